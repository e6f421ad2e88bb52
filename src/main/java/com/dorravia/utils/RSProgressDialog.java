/*
 * Wraps one indeterminate, non-cancelable ProgressDialog. Show closes any earlier dialog before
 * opening a new one. setText cuts the message to maxTextLength characters. setText needs Show to
 * have run first, because dialog is null before Show and after Finish.
 */
package com.dorravia.utils;

import android.app.ProgressDialog;

import anywheresoftware.b4a.BA;

/** A progress dialog whose text shows what is being done. */
public class RSProgressDialog {
	private ProgressDialog dialog;
	private int maxTextLength = Integer.MAX_VALUE;

	public void setMaxTextLength(int length) {
		maxTextLength = length;
	}

	public void Show(BA ba, String title, String text, String notUsed) {
		Finish();
		dialog = new ProgressDialog(ba.context);
		dialog.setTitle(title);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		setText(text);
		dialog.show();
	}

	public void setText(String text) {
		// With a maximum of 10, "/storage/old.swp" shows as "/storage/o".
		dialog.setMessage(text.length() > maxTextLength ? text.substring(0, maxTextLength) : text);
	}

	public void Finish() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}
}
