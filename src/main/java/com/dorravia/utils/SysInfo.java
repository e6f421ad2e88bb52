/*
 * Static readings of /proc and /sys text files and of Build fields; memory and storage figures are
 * in kB. valueAfter is the shared parser that pulls values out of key-value text. Every call reads
 * the file fresh, and a missing file reads as "".
 */
package com.dorravia.utils;

import android.os.Build;

import anywheresoftware.b4a.BA;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Memory, storage and device figures; memory and storage in kB. */
public class SysInfo {
	private static final RSDos files = new RSDos();

	private static String read(String path) {
		return files.StringFromFile(path);
	}

	/** What follows the key (and its colon) on the first line that starts with it; "" when none does. */
	public static String valueAfter(String text, String key) {
		// (?im) makes the match case-insensitive and lets ^ and $ work per line; the key is
		// quoted, so regex characters in it match literally. "bogomips\t: 38.40" with key
		// "bogomips" gives "38.40", and "BogoMIPS" also matches.
		Matcher m = Pattern.compile("(?im)^" + Pattern.quote(key) + "[\\t :]*(.*)$").matcher(text);
		return m.find() ? m.group(1).trim() : "";
	}

	private static long meminfo(String key) {
		// "MemTotal:     3809280 kB" gives 3809280; a missing key gives -1.
		String v = valueAfter(read("/proc/meminfo"), key + ":").split(" ")[0];
		return v.length() == 0 ? -1 : Long.parseLong(v);
	}

	public static long getSystemMemoryTotal() {
		return meminfo("MemTotal");
	}

	public static long getSystemMemoryFree() {
		long available = meminfo("MemAvailable");
		// Falls back to MemFree when MemAvailable is absent (-1).
		return available >= 0 ? available : meminfo("MemFree");
	}

	public static long getSWAPMemoryTotal() {
		return meminfo("SwapTotal");
	}

	public static long getSWAPMemoryFree() {
		return meminfo("SwapFree");
	}

	/** The internal storage (/data) holds the app's own files. */
	public static long getTotalInternalMemorySize() {
		// getTotalSpace gives bytes, so dividing by 1024 gives kB.
		return BA.applicationContext.getFilesDir().getTotalSpace() / 1024;
	}

	public static long getAvailableInternalMemorySize() {
		return BA.applicationContext.getFilesDir().getUsableSpace() / 1024;
	}

	public static String SizeToHumanReadable(long kB) {
		// 1572864 kB gives "1.50 GB", 2048 gives "2.0 MB" and 512 gives "512 kB"; Locale.US keeps
		// the dot as the decimal mark.
		if (kB >= 1024 * 1024)
			return String.format(Locale.US, "%.2f GB", kB / (1024.0 * 1024));
		if (kB >= 1024)
			return String.format(Locale.US, "%.1f MB", kB / 1024.0);
		return kB + " kB";
	}

	public static String getBRAND() {
		return Build.BRAND;
	}

	public static String getMODEL() {
		return Build.MODEL;
	}

	public static String getMANUFACTURER() {
		return Build.MANUFACTURER;
	}

	public static String getDEVICE() {
		return Build.DEVICE;
	}

	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getCPUABI() {
		return Build.SUPPORTED_ABIS[0];
	}

	public static int getCPUCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static String getCPUManufacturer() {
		String cpuinfo = read("/proc/cpuinfo");
		String maker = "";
		// The first key with a non-empty value wins, tried in the order Hardware, vendor_id, CPU
		// implementer.
		for (String key : new String[] { "Hardware", "vendor_id", "CPU implementer" })
			if (maker.length() == 0)
				maker = valueAfter(cpuinfo, key);
		return maker;
	}

	/** Highest clock of cpu0, "" where the kernel doesn't tell it. */
	public static String getCPUMaxMhz() {
		String kHz = read("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").trim();
		// The value is in kHz and is divided down with integer division, so 2016000 becomes "2016
		// MHz".
		return kHz.length() == 0 ? "" : Long.parseLong(kHz) / 1000 + " MHz";
	}

	public static String getCPUBogoMIPS() {
		return valueAfter(read("/proc/cpuinfo"), "bogomips");
	}
}
