package com.lormetix.banknotescollection;

import android.view.View;

import com.lormetix.common.AppUtils;

class AboutLinkTapListener implements View.OnClickListener {
    final AboutActivity activity;
	final String url;
  
	/** The constructor.
	 * 
 	 * @param activity The About activity.
	 * @param url The hyperlink to open.
	 */
    AboutLinkTapListener(AboutActivity activity, String url) {
    	this.activity = activity;
    	this.url = url;
    }
    
	/**
	 * Opens the link in the activity.
	 */
	@Override
	public void onClick(View v) {
        AppUtils.openUrl(activity, url);
	}
}
