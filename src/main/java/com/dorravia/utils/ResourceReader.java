/*
 * Looks up strings by resource name in the app's own package, and reads the platform OK and Copy
 * texts and the app label. Every lookup goes through BA.applicationContext.
 */
package com.dorravia.utils;

import android.content.Context;

import anywheresoftware.b4a.BA;

/** The app's strings (res/values/strings.xml) and the system's button texts. */
public class ResourceReader {
	public static String Format(String format, Object[] args) {
		// String.format uses the default locale here.
		return String.format(format, args);
	}

	public String String(String name) {
		Context c = BA.applicationContext;
		// getIdentifier returns 0 when no string has that name, and getString(0) then throws
		// Resources.NotFoundException.
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}

	public String getTXT_OK() {
		return BA.applicationContext.getString(android.R.string.ok);
	}

	public String getTXT_COPY() {
		return BA.applicationContext.getString(android.R.string.copy);
	}

	public static String ApplicationLabel() {
		Context c = BA.applicationContext;
		return c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
	}
}
