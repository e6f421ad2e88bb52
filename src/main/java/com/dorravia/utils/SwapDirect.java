/*
 * Manages one swap file at path/fileName.swp. The setters choose its place, name and size.
 * CreateSwapfile writes it on a background thread with progress and finish events. setSwapEnabled
 * and SwapOffAll run root commands through this class's own RSDos on a background thread, record
 * error flags from the output and then raise the update sub. Path, name and size must be set
 * before creating or switching, and SetUpdateEventName must be called first so asRoot captures it.
 */
package com.dorravia.utils;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The swap engine: makes the swap file <path>/<name>.swp and switches it on (mkswap + swapon) or off
 * as root, in the background; each switch then raises the sub set by SetUpdateEventName.
 */
public class SwapDirect {
	public static class VmSettings {
		/** Written to /proc/sys/vm/swappiness when the swap is switched on. */
		public int swappiness = 60;
	}

	public final VmSettings VM = new VmSettings();
	/** Stops CreateSwapfile at its next megabyte. */
	public volatile boolean CancelCreateFile;
	private long sizeMB;
	private String path = "";
	private String fileName = "";
	private BA updateBA;
	private String updateSub = "";
	/**
	 * All three flags are rewritten by every asRoot run, so read them after its update event.
	 */
	private boolean invalidArgError, kernelSupportError, permissionDeniedError;
	private final RSDos dos = new RSDos();

	public void setSwapFileSizeMB(long sizeMB) {
		this.sizeMB = sizeMB;
	}

	public void setSwapPath(String path) {
		this.path = path;
	}

	public void setSwapFileName(String fileName) {
		this.fileName = fileName;
	}

	private String swapFile() {
		// Path "/sdcard" with name "test" gives "/sdcard/test.swp".
		return new File(path, fileName + ".swp").getAbsolutePath();
	}

	public void SetUpdateEventName(BA ba, Object module, String sub) {
		updateBA = BA.forModule(ba, module);
		updateSub = sub;
	}

	/** The files and devices in /proc/swaps. */
	private ArrayList<String> activeSwaps() {
		ArrayList<String> swaps = new ArrayList<String>();
		String[] lines = dos.StringFromFile("/proc/swaps").split("\n");
		// Starts at 1 to skip the header; the first whitespace field is the file or device, with
		// \040 turned back into a space.
		for (int i = 1; i < lines.length; i++)
			if (lines[i].trim().length() > 0)
				swaps.add(lines[i].split("\\s+")[0].replace("\\040", " "));
		return swaps;
	}

	public boolean getSwapEnabled() {
		// The path must match its /proc/swaps spelling exactly, since this is a plain string
		// compare.
		return activeSwaps().contains(swapFile());
	}

	public boolean getOtherSwapEnabled() {
		ArrayList<String> swaps = activeSwaps();
		// Removes this app's file, so any swap left over counts as another swap.
		swaps.remove(swapFile());
		return !swaps.isEmpty();
	}

	/** Writes the swap file in the background, raising <prefix>_progress(percent) and <prefix>_finish(0 = made). */
	public void CreateSwapfile(BA ba, Object module, String prefix) {
		final BA target = BA.forModule(ba, module);
		final String progressSub = prefix + "_progress", finishSub = prefix + "_finish";
		final File file = new File(swapFile());
		CancelCreateFile = false;
		new Thread(new Runnable() {
			public void run() {
				int result = 0;
				try (FileOutputStream out = new FileOutputStream(file)) {
					byte[] megabyte = new byte[1024 * 1024];
					// With sizeMB 200, progress after the 50th megabyte is 50*100/200 = 25. With
					// sizeMB 0 nothing is written and finish reports 0 for an empty file. mb*100
					// is computed in long.
					for (long mb = 1; mb <= sizeMB; mb++) {
						// Cancel is checked before each megabyte; the throw lands in the catch,
						// which deletes the partial file and reports 1.
						if (CancelCreateFile)
							throw new IOException("cancelled");
						out.write(megabyte);
						target.raiseEventFromDifferentThread(null, null, 0, progressSub, false,
								new Object[] { (int) (mb * 100 / sizeMB) });
					}
					// sync forces the data to disk before finish reports success.
					out.getFD().sync();
				} catch (IOException e) {
					BA.LogInfo("swap file not made: " + e.getMessage());
					file.delete();
					result = 1;
				}
				// Finish is raised on both paths, with 0 when the file was made and 1 when it
				// wasn't.
				target.raiseEventFromDifferentThread(null, null, 0, finishSub, false, new Object[] { result });
			}
		}).start();
	}

	/** The busybox prefix of the swap commands, "" where the device has none. */
	private String busybox() {
		return dos.BBoxPath.length() > 0 ? dos.BBoxPath + " " : "";
	}

	/** On: mkswap + swapon with VM.swappiness; off: swapoff. */
	public void setSwapEnabled(boolean enabled) {
		String f = "'" + swapFile() + "'";
		String bb = busybox();
		// Switching on runs "echo 60 > /proc/sys/vm/swappiness; mkswap 'f' && swapon 'f'", so
		// swapon runs only if mkswap succeeds, while the swappiness write always runs.
		asRoot(enabled ? "echo " + VM.swappiness + " > /proc/sys/vm/swappiness; " + bb + "mkswap " + f + " && " + bb
				+ "swapon " + f : bb + "swapoff " + f, true);
	}

	/** Switches off every swap in /proc/swaps; removeFiles deletes their files too, quiet raises nothing. */
	public void SwapOffAll(boolean removeFiles, boolean quiet) {
		// Starting with "true" keeps the command valid when no swap is active and lets every part
		// be appended after "; ".
		StringBuilder cmd = new StringBuilder("true");
		for (String swap : activeSwaps())
			cmd.append("; ").append(busybox()).append("swapoff '").append(swap).append("'")
					.append(removeFiles ? "; rm -f '" + swap + "'" : "");
		asRoot(cmd.toString(), !quiet);
	}

	/** Runs the command as root in the background, keeps the errors it answers, then raises the update sub. */
	private void asRoot(final String command, final boolean raise) {
		// Target and sub are captured at call time, so the event goes where it was set when the
		// switch began.
		final BA target = updateBA;
		final String sub = updateSub;
		new Thread(new Runnable() {
			public void run() {
				RSDos.RSDosContext c = new RSDos.RSDosContext();
				try {
					dos.RunAsRoot2(command, c);
				} catch (InterruptedException e) {
					c.Output = e.toString();
				}
				// The flags come from text matches on the command output, e.g. "Function not
				// implemented" sets kernelSupportError.
				invalidArgError = c.Output.contains("Invalid argument");
				kernelSupportError = c.Output.contains("Function not implemented");
				permissionDeniedError = c.Output.contains("Permission denied") || c.Output.contains("not permitted");
				if (raise && sub.length() > 0)
					target.raiseEventFromDifferentThread(null, null, 0, sub, false, null);
			}
		}).start();
	}

	public boolean getInvalidArgError() {
		return invalidArgError;
	}

	public boolean getKernelSupportError() {
		return kernelSupportError;
	}

	public boolean getPermissionDeniedError() {
		return permissionDeniedError;
	}

	public void setPermissionDeniedError(boolean error) {
		permissionDeniedError = error;
	}
}
