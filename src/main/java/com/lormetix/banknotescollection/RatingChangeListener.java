/*
 * Rating bar handler for the rate-app dialog that records the app as rated and then acts on the
 * score. A rating of 4 or more opens a page URL built from two string resources. A lower rating
 * starts an email to support with stars in the subject, or shows a thanks dialog when no app can
 * send the email. The dialog is then dismissed.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import java.util.List;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.FileUtils;
import com.lormetix.common.TextListHelper;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
	final RateAppDialog owner;
	final Context context;

	RatingChangeListener(RateAppDialog rate, Context c)
	{
		owner=rate;
		context=c;
	}

	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
	{
		ratingBar.setRating(rating);

		// Marked as rated
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		AppSettings settings = AppSettings.getInstance();
		settings.rated=true;
		FileUtils.logDebug("Rated");
		editor.putBoolean("rated", true);
		editor.apply();

		// The rating is truncated to an int: 3.5 becomes 3 and takes the feedback branch, while
		// 4.0 and 4.5 open the page.
		if ((int)rating>=4)
		{
			// Open the app page
			String sUrl = owner.getResources().getString(R.string.apps_url)+owner.getResources().getString(R.string.app_this_url);
			Uri uri = Uri.parse(sUrl); 
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			owner.startActivity(goToMarket);			
		}
		else
		{
			// The subject starts with one star per whole rating point; for example, a rating of
			// 2.5 gives "**".
			String sSubject = TextListHelper.repeat("*", (int)rating);
			final Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
			PackageManager packageManager = context.getPackageManager();
			// Checks that some activity can handle the mailto intent before starting it, since
			// startActivity throws ActivityNotFoundException when none can.
			List<ResolveInfo> activities = packageManager.queryIntentActivities(feedbackIntent, 0);
			boolean isIntentSafe = activities.size() > 0;
			if (isIntentSafe)
			{
				feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, sSubject + " " + owner.getResources().getString(R.string.app_name));
				owner.startActivity(feedbackIntent);
			}
			else
			{
				ConfirmDialogFragment frag=new ConfirmDialogFragment();
				frag.setContent(R.string.thanks, R.string.thanks_for_rate, AppUtils.getThemeResourceId(context, R.attr.info_resource_src), context.getResources());
				// The cast requires the context to be a FragmentActivity.
				frag.show(((android.support.v4.app.FragmentActivity) context).getSupportFragmentManager(), "info");				
			}
		}

		// Runs after whichever branch was taken, including when another activity has just been
		// started.
		owner.getDialog().dismiss();
	}
}
