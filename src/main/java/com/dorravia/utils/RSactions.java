package com.dorravia.utils;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/** Opens links in the app that views them. */
public class RSactions {
	/**
	 * Starts the ACTION_VIEW intent from the application context, which is not an activity, so
	 * FLAG_ACTIVITY_NEW_TASK is required.
	 */
	public void OpenURLwithDefaultBrowser(String url) {
		BA.applicationContext.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
