/*
 * Helpers for activity window flags and progress bar drawables. SetWindowFlags adds flags to the
 * window of a BA's activity, and getWINFLAG_KEEPSCREENON supplies the keep-screen-on flag to pass
 * to it.
 */
package com.dorravia.utils;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

/** Window flags and progress bar looks. */
public class Display {
	public void SetWindowFlags(BA ba, int flags) {
		// addFlags ORs in the given flags and never clears any that are already set.
		ba.activity.getWindow().addFlags(flags);
	}

	public static int getWINFLAG_KEEPSCREENON() {
		return WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	}

	/** Draws the bar's progress with one drawable over the other as its background. */
	public static void setProgressDrawable(ProgressBar bar, Drawable progress, Drawable background) {
		// The background is layer 0, and the progress drawable is clipped from the left, so the
		// filled width follows the bar's level.
		LayerDrawable layers = new LayerDrawable(new Drawable[] { background,
				new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL) });
		// ProgressBar looks up its layers by these two ids, so the layers must carry exactly these
		// ids.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.progress);
		bar.setProgressDrawable(layers);
	}
}
