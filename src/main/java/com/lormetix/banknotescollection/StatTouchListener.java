/*
 * Sends every touch on the view to the activity's gesture detector. Returning true consumes the
 * event, so the view's own touch handling never runs.
 */
package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class StatTouchListener implements View.OnTouchListener {

	final StatActivity activity;
	
	StatTouchListener(StatActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
        return true;
	}

}
