/*
 * Robolectric tests that drive main's option menu through Phone and compare each shown dialog with
 * what the host reports: a ps table containing this JVM's pid, busybox output read through su,
 * /proc/swaps, mounts and uname. start runs before every test and waits until button1 is enabled.
 * tapFor and asRoot are the shared helpers. The drive test needs su on the host, and the swapfile
 * test needs a writable /tmp.
 */
package com.dorravia.meminfo.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;


@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private main m;

	@Before
	public void start() throws Exception {
		Phone.start();
		m = main.mostCurrent;
		Phone.waitUntil(() -> m._button1.getObject().isEnabled(), 15);
	}

	/** Taps the menu item and returns the message of the dialog with this title that it shows. */
	private static String tapFor(String menuItem, String title) throws Exception {
		Phone.tapMenu(menuItem);
		// The dialog text is matched as title, newline, message; the message is what remains after
		// title.length()+1 characters, so "Drives\nabc" gives "abc".
		Phone.waitUntil(() -> Phone.dialog().startsWith(title + "\n"), 30);
		return Phone.dialog().substring(title.length() + 1);
	}

	/** What the command prints as root, as the app's dialogs show it. */
	private static String asRoot(String command) throws Exception {
		// Errors are merged into the output as in RSDos.run, so the text compares like the app's.
		java.lang.Process p = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
		return new String(p.getInputStream().readAllBytes());
	}

	@Test
	@Config(qualifiers = "w800dp")
	public void taskListOnAWideScreenShowsPsTableFromTheMenuAndTheImage() throws Exception {
		// (?s) lets . span lines; the table needs a header with PID, USER and TIME, and a later
		// line starting with this JVM's pid.
		String table = "(?s)PID +USER .* TIME .*\n *" + ProcessHandle.current().pid() + " .*";
		assertTrue(tapFor("TaskList", "Running Tasks").matches(table));
		// Resetting means the wait below sees only the dialog opened by the image click, not the
		// one from the menu.
		ShadowAlertDialog.reset();
		m._imageview1.getObject().performClick();
		Phone.waitUntil(() -> Phone.dialog().startsWith("Running Tasks\n"), 30);
		assertTrue(Phone.dialog().substring("Running Tasks\n".length()).matches(table));
	}

	@Test
	public void driveDetailsShowWhatTheBusyboxCommandPrints() throws Exception {
		// Only the first line of the root output is compared, at the start of the dialog's
		// message.
		assertTrue(tapFor("Drive(s) Details", "Drives").startsWith(asRoot(utils._dos.BBoxPath).split("\n")[0]));
	}

	@Test
	public void environmentShowsTheShellVariables() throws Exception {
		assertTrue(tapFor("Environment", "environment").contains("PATH="));
	}

	@Test
	public void removeSwapfilesDeletesTheSwpFilesThatFindListsAndKeepsOthers() throws Exception {
		// Sets up one .swp at the top, one in a subdirectory and one non-.swp file; both .swp
		// files must be gone afterwards and the .txt file kept.
		Path dir = Files.createTempDirectory(Paths.get("/tmp"), "swapfiles");
		Path swapfile = Files.createFile(dir.resolve("old.swp"));
		Path deeper = Files.createFile(Files.createDirectory(dir.resolve("sub")).resolve("older.swp"));
		Path other = Files.createFile(dir.resolve("notes.txt"));
		try {
			Phone.tapMenu("Remove Swapfiles");
			// The first shown dialog is expected to be the progress dialog titled for the removal.
			Phone.waitUntil(() -> ShadowDialog.getShownDialogs().size() >= 2, 60);
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
			assertEquals("Remove old swap files", shadowOf(progress).getTitle());
			Phone.waitUntil(() -> !progress.isShowing(), 60);
			assertFalse(Files.exists(swapfile));
			assertFalse(Files.exists(deeper));
			assertTrue(Files.exists(other));
			String shown = shadowOf(progress).getMessage().toString();
			// The last message shown must be a .swp path that no longer exists.
			assertTrue(shown, shown.endsWith(".swp") && !Files.exists(Paths.get(shown)));
		} finally {
			// Children are deleted before their directories, and deleteIfExists tolerates files
			// already removed.
			for (Path p : new Path[] {swapfile, deeper, other, deeper.getParent(), dir})
				Files.deleteIfExists(p);
		}
	}

	@Test
	public void swapInfoShowsProcSwaps() throws Exception {
		assertTrue(tapFor("SwapInfo", "Swapfile Information").startsWith("Filename"));
	}

	@Test
	public void mountInfoListsTheMountsAndItsCopyButtonPutsThemOnTheClipboard() throws Exception {
		assertTrue(tapFor("MountInfo", "Mountlist").contains(" on / "));
		// The neutral button is expected to copy the list, so the clipboard must come to equal
		// main.mountInfo.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ClipboardManager clipboard = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
		Phone.waitUntil(() -> clipboard.getPrimaryClip().getItemAt(0).getText().toString().equals(main.mountInfo), 5);
	}

	@Test
	public void memoryDetailsShowSwapPathSwapsAndMeminfo() throws Exception {
		String details = tapFor("Memory Details", "Memory Details");
		// The details must hold, in order, the SwapPath line, the /proc/swaps section and then the
		// /proc/meminfo section.
		assertTrue(details.matches("(?s)\nSwapPath: .*FILE: /proc/swaps\nFilename.*FILE: /proc/meminfo\nMemTotal:.*"));
	}

	@Test
	public void kernelDetailsShowUname() throws Exception {
		assertTrue(tapFor("Kernel Details", "Kernel Info").startsWith("Linux "));
	}

	@Test
	public void moreAppsOpensTheMarket() throws Exception {
		// The item with an empty title is expected to start the same ACTION_VIEW search link that
		// playstore.ShowMoreFromRSFT builds.
		Phone.tapMenu("");
		Phone.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:RSFT", market.getDataString());
	}

	@Test
	public void showmenuOpensTheOptionMenu() throws Exception {
		ShadowWindowManagerImpl windows = Shadow.extract(m.getWindowManager());
		// The window count is taken before the click, so a newly shown menu window shows up as a
		// larger count.
		int before = windows.getViews().size();
		m.findViewById(R.id.showmenu).performClick();
		Phone.waitUntil(() -> windows.getViews().size() > before, 5);
	}

	@Test
	public void quitEndsTheApp() throws Exception {
		Phone.tapMenu("Quit");
		// Passes once Robolectric records this process as killed, within 15.
		Phone.waitUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 15);
	}
}
