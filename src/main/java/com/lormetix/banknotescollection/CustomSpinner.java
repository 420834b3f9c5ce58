/*
 * A LinearLayout that inflates a layout whose first child is a Spinner and shows one number in it.
 * The spinner's adapter wraps the one-element values array, so setValue rewrites that element and
 * notifies the adapter to redraw; clicks on the layout go to a SpinnerMenuClickListener.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.lormetix.common.ActionCallback;

public class CustomSpinner extends LinearLayout {
	
	Context context;
	private String[] values;
	private ArrayAdapter<String> adapter;
	ActionCallback listener;

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		values = new String[] {"0"};
		// In the layout editor nothing is inflated and adapter stays null, so setValue must not be
		// called there.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.custom_spinner_view, this, true);
			// getChildAt(0) requires the Spinner to be the first child of custom_spinner_view.
			Spinner spinner = (Spinner) this.getChildAt(0);
			adapter = new ArrayAdapter<String>(context, R.layout.spinner_item,
					values);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			spinner.setAdapter(adapter);
			this.setOnClickListener(new SpinnerMenuClickListener(this));
		}
	}
	
	public void setOnCheckedAllListener(ActionCallback listener) {
		this.listener = listener;
	}
	
	public void setValue(int value) {
		// Non-positive values show as "0": setValue(12) shows "12", setValue(-3) shows "0".
		if (value > 0) {
			values[0] = String.valueOf(value);
		} else {
			values[0] = "0";
		}
		adapter.notifyDataSetChanged();
	}
}
