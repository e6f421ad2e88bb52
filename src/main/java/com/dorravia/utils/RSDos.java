/*
 * Runs commands through sh -c or su -c, gathering merged stdout and stderr into
 * RSDosContext.Output and optionally raising a line event for each line. OpenTunnel checks root on
 * a background thread and sets rootOpen, which DeviceRootUsable and RunOrRunAsKill read.
 * PrepareCleanUpAssetsCommand sets cleanUpCommand, and RunOrRunAsKill runs it. Disk, mount, file,
 * clipboard and SDK helpers round this out.
 */
package com.dorravia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** Shell commands (sh), root commands (su), disks and files. */
public class RSDos {
	/**
	 * Output holder passed in by the caller, so run can hand back the text without a return value.
	 */
	public static class RSDosContext {
		public String Output = "";
	}

	/** The busybox that the commands start with, "" where the device has none. */
	public String BBoxPath = findBusybox();
	/** Seconds a command may run, 0 = no limit. */
	public long ProcessTimeout = 0;
	private BA lineBA;
	private String lineSub = "";
	private boolean rootOpen;
	private String cleanUpCommand = "";

	private static String findBusybox() {
		// PATH is searched first, then the fixed system dirs; the first executable busybox found
		// wins.
		for (String dir : (System.getenv("PATH") + ":/system/xbin:/system/bin:/sbin").split(":")) {
			File f = new File(dir, "busybox");
			if (f.canExecute())
				return f.getAbsolutePath();
		}
		return "";
	}

	public void Run(String command, String[] env, RSDosContext context) throws InterruptedException {
		ProcessBuilder pb = new ProcessBuilder("sh", "-c", command);
		if (env != null)
			for (String e : env)
				pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
		run(pb, context);
	}

	public void RunAsRoot2(String command, RSDosContext context) throws InterruptedException {
		run(new ProcessBuilder("su", "-c", command), context);
	}

	/** Puts the output (and errors) of the command into context.Output, line by line to the event set. */
	private void run(ProcessBuilder pb, RSDosContext context) throws InterruptedException {
		StringBuilder out = new StringBuilder();
		try {
			// Merging stderr keeps errors in order with the output and lets a single reader drain
			// both.
			final Process p = pb.redirectErrorStream(true).start();
			// With a timeout, a watchdog thread kills the process once the limit passes; that
			// closes the stream and ends the read loop below. A timeout of 0 starts no watchdog.
			if (ProcessTimeout > 0) {
				final long timeout = ProcessTimeout;
				new Thread(new Runnable() {
					public void run() {
						try {
							if (!p.waitFor(timeout, TimeUnit.SECONDS))
								p.destroyForcibly();
						} catch (InterruptedException e) {
							p.destroyForcibly();
						}
					}
				}).start();
			}
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null;) {
				// Every line gets its own '\n', so output "a" and "b" ends up as "a\nb\n".
				out.append(line).append('\n');
				// The line event is raised on the calling thread, once per line, with "" as its
				// second argument.
				if (lineSub.length() > 0)
					lineBA.raiseEvent(null, lineSub, line, "");
			}
			// Waits for the process to exit after its output has reached EOF.
			p.waitFor();
		} catch (IOException e) {
			// When the process can't start or the read fails, the exception message becomes the
			// output.
			out.append(e.getMessage());
		}
		context.Output = out.toString();
	}

	/** Checks root in the background, then raises root_access or root_error on the module. */
	public void OpenTunnel(BA ba, Object module) {
		final BA target = BA.forModule(ba, module);
		new Thread(new Runnable() {
			public void run() {
				RSDosContext c = new RSDosContext();
				try {
					// Running id as root prints uid=0 only when root is granted.
					RunAsRoot2("id", c);
				} catch (InterruptedException e) {
					c.Output = "";
				}
				rootOpen = c.Output.contains("uid=0");
				// raiseEventFromDifferentThread passes the event from this worker thread to the
				// module.
				target.raiseEventFromDifferentThread(null, null, 0, rootOpen ? "root_access" : "root_error", false, null);
			}
		}).start();
	}

	public boolean DeviceRootUsable() {
		return rootOpen;
	}

	/** Raises event(line, tag) on the module for each output line of the commands that follow. */
	public void ProcessSetEventName(BA ba, Object module, String event) {
		lineBA = BA.forModule(ba, module);
		lineSub = event;
	}

	/** Size of the filesystem holding the path, in kB; 0 when the path doesn't exist. */
	public long DiskSize(String path) {
		File f = new File(path);
		// Bytes are divided down to kB, so a filesystem of 32 GiB gives 33554432.
		return f.exists() ? f.getTotalSpace() / 1024 : 0;
	}

	/** Free space of the filesystem holding the path, in kB; 0 when the path doesn't exist. */
	public long DiskFree(String path) {
		File f = new File(path);
		return f.exists() ? f.getUsableSpace() / 1024 : 0;
	}

	/** The mount point of a removable card, "" when none is mounted. */
	public String SearchExternalDrive() {
		for (String line : StringFromFile("/proc/mounts").split("\n")) {
			String[] m = line.split(" ");
			// Fields are device, mount point and type. A vfat, exfat, sdcardfs or fuse mount under
			// /storage/ or /mnt/ is returned, skipping paths containing emulated and paths ending
			// in /self.
			if (m.length > 2 && m[2].matches("vfat|exfat|sdcardfs|fuse") && m[1].matches("/(storage|mnt)/.+")
					&& !m[1].contains("emulated") && !m[1].endsWith("/self"))
				return m[1];
		}
		return "";
	}

	public String StringFromFile(String path) {
		try (java.io.InputStream in = Files.newInputStream(Paths.get(path))) {
			// A missing or unreadable file gives "".
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public void Pause(long milliseconds) throws InterruptedException {
		Thread.sleep(milliseconds);
	}

	public void ClipboardSetText(String label, String text) {
		ClipboardManager cm = (ClipboardManager) BA.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(label, text));
	}

	public int Android_SDK_Version() {
		return Build.VERSION.SDK_INT;
	}

	/** Prepares the removal of the busybox, if RSDos unpacked it into the app's own files. */
	public void PrepareCleanUpAssetsCommand(String bboxPath) {
		// The trailing slash stops a sibling dir whose name merely starts with the same text from
		// matching.
		boolean unpacked = bboxPath.startsWith(BA.applicationContext.getFilesDir().getAbsolutePath() + "/");
		// Single quotes keep a path with spaces as one argument.
		cleanUpCommand = unpacked ? "rm -f '" + bboxPath + "'" : "";
	}

	/** Runs the clean-up (as root where root is open) and closes root access. */
	public void RunOrRunAsKill() throws InterruptedException {
		if (cleanUpCommand.length() > 0) {
			if (rootOpen)
				RunAsRoot2(cleanUpCommand, new RSDosContext());
			else
				Run(cleanUpCommand, null, new RSDosContext());
		}
		// rootOpen is cleared even when there is no clean-up command.
		rootOpen = false;
	}
}
