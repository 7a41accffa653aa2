/*
 * The prompt opens on the first launch that has reached seven stored launches and is at least
 * three days past the stored first-launch time. Choosing Later resets both counters. Rate now and
 * No thanks set the flag that makes app_launched return at once from then on.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

/**
 * Small working replacement for the AppRater library, which no registry here serves. It counts
 * launches and the first launch day, asks for a rating once both are reached, and reports each
 * choice to the OnAppRater that the app sets.
 */
public class AppRater {
	private static final String PREF_NAME = "apprater";
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static OnAppRater onAppRater;

	public interface OnAppRater {
		void show();

		void rateNow();

		void remindLater();

		void dontReminder();

		void cancel();
	}

	public static void setOnAppRaterEvents(OnAppRater listener) {
		onAppRater = listener;
	}

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		long launches = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).commit();

		if (launches >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MILLIS)
			showRateDialog(context, prefs);
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Rate this app?");
		builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				if (onAppRater != null)
					onAppRater.rateNow();
				rateNow(context);
			}
		});
		builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// the count and the days start again
				prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
				if (onAppRater != null)
					onAppRater.remindLater();
			}
		});
		builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				if (onAppRater != null)
					onAppRater.dontReminder();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (onAppRater != null)
					onAppRater.cancel();
			}
		});
		AlertDialog dialog = builder.create();
		// reported once the dialog is up, after the caller has set its OnAppRater
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				if (onAppRater != null)
					onAppRater.show();
			}
		});
		dialog.show();
	}

	public static void rateNow(Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			Log.e("AppRater", "no store app", e);
		}
	}
}
