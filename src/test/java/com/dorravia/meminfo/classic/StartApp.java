/*
 * Opens main and lets its looper run for about three seconds. It then draws the whole window into
 * a bitmap, saves it as a PNG, and prints the title and every visible text view, button labels
 * included.
 */
package com.dorravia.meminfo.classic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (see README): opens main, runs it a few seconds, prints its texts, writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Phone.start();
		long end = System.currentTimeMillis() + 3000;
		// Used as a plain delay: the condition turns true after 3 s of real time, while each wait
		// step moves the looper 50 ms, so main's timers keep running.
		Phone.waitUntil(() -> System.currentTimeMillis() > end, 10);
		View screen = main.mostCurrent.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The target folder must already exist under the working directory, or opening the file
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + main.mostCurrent.getTitle());
		print(screen);
		System.out.println("== screenshot: target/screen.png");
	}

	private static void print(View v) {
		if (v instanceof TextView && v.isShown())
			System.out.println(((TextView) v).getText() + (v.isEnabled() ? "" : "  [disabled]"));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
