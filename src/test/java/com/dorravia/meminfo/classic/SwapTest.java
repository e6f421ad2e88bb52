/*
 * Runs main's swap test end to end against the host's real /proc, so it needs a Linux host where
 * vm.swappiness can be written and swap turned on and off. The first test walks the whole path:
 * button, drive list, swap entry and alarm, counter service, result dialog and the SwapOff menu.
 * The other two inject a path through startTestOn and check the error each path gives. The
 * swappiness saved at class load and noSwapLeft put the host back as it was after every test.
 */
package com.dorravia.meminfo.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SwapTest {
	/**
	 * Reads a whole file in the platform charset and rethrows IO errors unchecked, so it can be
	 * used in the static field and inside BooleanSupplier lambdas.
	 */
	private static String read(String file) {
		try (java.io.InputStream in = Files.newInputStream(Paths.get(file))) {
			return new String(in.readAllBytes());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static final String swappiness = read("/proc/sys/vm/swappiness");

	@After
	public void noSwapLeft() throws Exception {
		// Writes back the value read at class load, trailing newline included.
		Files.write(Paths.get("/proc/sys/vm/swappiness"), swappiness.getBytes());
		// The first space-separated column of a /proc/swaps line is the swap file. Every entry
		// ending in .swp is swapped off, waiting for each, so the next test starts with none
		// active.
		for (String line : read("/proc/swaps").split("\n"))
			if (line.split(" ")[0].endsWith(".swp"))
				new ProcessBuilder("swapoff", line.split(" ")[0]).start().waitFor();
		// Removes the file the tmpfs test may leave; delete just returns false when there is none.
		new File("/dev/shm/.swp").delete();
	}

	@Test
	public void testRunsFromTheButtonThroughTheDriveListToTheResult() throws Exception {
		ActivityController<main> mainScreen = Phone.start();
		main m = main.mostCurrent;
		Phone.waitUntil(() -> m._button1.getObject().isEnabled(), 15);
		m._button1.getObject().performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(drive.class.getName(), started.getComponent().getClassName());
		mainScreen.pause().stop();

		ActivityController<drive> driveScreen = Robolectric.buildActivity(drive.class, started).setup();
		ListView list = driveScreen.get()._listview1.getObject();
		// Clicks each row whose value is the external storage root; if no row matches, the
		// isFinishing check below fails.
		String path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
		for (int i = 0; i < list.getCount(); i++)
			if (drive.mostCurrent._listview1.getValue(i).equals(path))
				list.performItemClick(null, i, i);
		assertTrue(driveScreen.get().isFinishing());
		driveScreen.pause().stop().destroy();
		// Brings main back as Android does when drive closes. startTestOn sets the state the drive
		// list leaves and replays this same pause and resume.
		mainScreen.restart().resume();

		// The expected swap entry is the absolute path of .swp inside the picked folder.
		String swapFile = new File(path, ".swp").getAbsolutePath();
		Phone.waitUntil(() -> m._button1.getObject().getText().toString().equals("Tap for Result"), 30);
		assertTrue(read("/proc/swaps").contains(swapFile));
		AlarmManager alarms = (AlarmManager) m.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

		// Starts counter by hand in place of the alarm asserted above, with flags 0 and start id
		// 1.
		Robolectric.buildService(counter.class).create().startCommand(0, 1);
		Phone.waitUntil(() -> Phone.dialog().startsWith("congratulations!"), 15);
		assertEquals("Test finished", m._button1.getObject().getText().toString());

		Phone.tapMenu("SwapOff All!");
		Phone.waitUntil(() -> !read("/proc/swaps").contains(swapFile), 15);
	}

	/** Starts main and its test on the path, as the drive list leaves it when the path is picked. */
	private static main startTestOn(String path) throws Exception {
		ActivityController<main> mainScreen = Phone.start();
		Phone.waitUntil(() -> main.mostCurrent._button1.getObject().isEnabled(), 15);
		utils._swappath = path;
		main.testStarted = true;
		main.pendingTestStart = true;
		mainScreen.pause().resume();
		return main.mostCurrent;
	}

	@Test
	public void aPathWhereSwaponSaysInvalidArgumentGivesThePathError() throws Exception {
		// /dev/shm is a tmpfs mount, on which Linux swapon fails with EINVAL.
		main m = startTestOn("/dev/shm");
		Phone.waitUntil(() -> m._button1.getObject().getText().toString().equals("try again!"), 30);
		assertTrue(Phone.dialog().startsWith("Path Error\nThis Path is not usable for Swap!"));
		assertFalse(main.testStarted);
	}

	@Test
	public void aPathThatCantBeWrittenGivesTheFileError() throws Exception {
		// No file can be created under /proc, so the swap file cannot be written.
		main m = startTestOn("/proc");
		Phone.waitUntil(() -> Phone.dialog().equals("Attention\nError while creating swapfile"), 30);
		assertEquals("Check your sdcard and try again!", m._button1.getObject().getText().toString());
	}
}
