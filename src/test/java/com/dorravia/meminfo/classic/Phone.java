/*
 * Starts main for a test as a first launch would find it, and drives the main looper from the test
 * thread. start clears the static state of main, drive and counter, grants both storage
 * permissions, runs setup, then waits until label1 has text. tapMenu and dialog act on
 * main.mostCurrent and the latest dialog, so they need start to have run first.
 */
package com.dorravia.meminfo.classic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as a fresh process would, with storage permission granted, and runs its looper. */
class Phone {
	static ActivityController<main> start() throws Exception {
		// Static fields outlive an activity, so without this reset a second start in the same run
		// would begin with the previous run's instances and flags.
		main.processBA = null;
		main.isFirst = true;
		main.mostCurrent = null;
		main.previousOne = null;
		java.lang.reflect.Field globals = main.class.getDeclaredField("processGlobalsRun");
		globals.setAccessible(true);
		globals.set(null, false);
		drive.processBA = null;
		counter.processBA = null;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		// Waits up to 15 s, so the caller gets the screen only after main has filled label1.
		waitUntil(() -> main.mostCurrent._label1.getObject().getText().length() > 0, 15);
		return controller;
	}

	/** Taps the option menu item with this title, as a user does from the menu. */
	static void tapMenu(String title) {
		android.view.Menu menu = shadowOf(main.mostCurrent).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((com.android.internal.view.menu.MenuItemImpl) menu.getItem(i)).invoke();
	}

	/** Title and message of the dialog shown last. */
	static String dialog() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage();
	}

	/** Runs the main looper (and its clock) until the condition holds; fails after the given seconds. */
	static void waitUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
		// The long multiply keeps large limits from overflowing int; a limit of 15 gives a
		// deadline 15000 ms away.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each pass moves the looper clock 50 ms but sleeps only 10 ms of real time, so timers
			// run ahead of the wall clock. A 15 s limit allows at most 1500 passes, which is up to
			// 75 s of looper time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}
}
