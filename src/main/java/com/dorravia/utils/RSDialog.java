/*
 * Builds AlertDialogs whose message can get a typeface, text size and window width, applied after
 * the dialog is shown. SetEventName stores the target BA and sub. MessageBox captures them at call
 * time, so a later SetEventName doesn't change where an open dialog reports. MsgBox shows a single
 * OK button with no listener, so it raises nothing.
 */
package com.dorravia.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** Message dialogs; a tapped button raises the sub set by SetEventName with its DialogInterface value. */
public class RSDialog {
	/**
	 * typeface null, msgTextSize 0 and dialogWidth 0 each leave the dialog's default in place.
	 */
	private Typeface typeface;
	private int msgTextSize;
	private int dialogWidth;
	private BA eventBA;
	private String eventSub = "";

	public void setTypeFace(Typeface typeface) {
		this.typeface = typeface;
	}

	public void setMsgTextSize(int size) {
		this.msgTextSize = size;
	}

	public void setDialogWidth(int width) {
		this.dialogWidth = width;
	}

	public void SetEventName(BA ba, Object module, String sub) {
		// BA.forModule resolves the module object to the BA that the click event is raised on.
		eventBA = BA.forModule(ba, module);
		eventSub = sub;
	}

	public void MsgBox(BA ba, String text, String title) {
		show(ba, text, title, new ResourceReader().getTXT_OK(), null, null, null, null);
	}

	/** Buttons: positive -1, negative -2, neutral -3; an empty or null text gives no button. */
	public void MessageBox(BA ba, String text, String title, Object positive, Object negative, Object neutral,
			Bitmap icon) {
		// Copied into finals at call time, so a dialog already on screen keeps the event target it
		// was opened with.
		final BA target = eventBA;
		final String sub = eventSub;
		show(ba, text, title, positive, negative, neutral, icon, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				// When no sub is set, a click just closes the dialog.
				if (sub.length() > 0)
					target.raiseEvent(null, sub, which);
			}
		});
	}

	private void show(BA ba, String text, String title, Object positive, Object negative, Object neutral, Bitmap icon,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(text);
		// Any object is accepted through toString; positive "Yes", negative "" and neutral null
		// give a dialog with only a Yes button.
		if (positive != null && positive.toString().length() > 0)
			b.setPositiveButton(positive.toString(), listener);
		if (negative != null && negative.toString().length() > 0)
			b.setNegativeButton(negative.toString(), listener);
		if (neutral != null && neutral.toString().length() > 0)
			b.setNeutralButton(neutral.toString(), listener);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		// The message view is styled only after show(), once the dialog's views exist.
		AlertDialog d = b.show();
		TextView message = d.findViewById(android.R.id.message);
		if (typeface != null)
			message.setTypeface(typeface);
		if (msgTextSize > 0)
			message.setTextSize(msgTextSize);
		if (dialogWidth > 0)
			d.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
