// Stand-in for the B4A runtime (not served by any registry): the keywords this app's modules
// call, doing their work on Android.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final FileSystem File = new FileSystem();
	public static final DateTimes DateTime = new DateTimes();
	public static final ColorConstants Colors = new ColorConstants();
	public static final TypefaceConstants Typeface = new TypefaceConstants();

	public static class FileSystem {
		public String ReadString(String dir, String fileName) throws java.io.IOException {
			try (java.io.InputStream in = Files.newInputStream(Paths.get(dir, fileName))) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		public String getDirInternal() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}
	}

	public static class DateTimes {
		public long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class ColorConstants {
		public final int Transparent = 0, DarkGray = 0xFF444444, Cyan = 0xFF00FFFF, Blue = 0xFF0000FF;
	}

	public static class TypefaceConstants {
		public final android.graphics.Typeface MONOSPACE = android.graphics.Typeface.MONOSPACE;
		public final android.graphics.Typeface SANS_SERIF = android.graphics.Typeface.SANS_SERIF;
	}

	/** Calls the sub after the current work; "" is the calling module, a class is that module. */
	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				CallSubNew(ba, component, sub);
			}
		});
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		BA target = BA.forModule(ba, component);
		if (sub.length() == 0 || !target.subExists(sub)) {
			BA.LogInfo("sub not found: '" + sub + "'");
			return null;
		}
		return target.raiseEvent(component, sub);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.waitFor(event, sub);
	}

	private static Class<?> componentClass(BA ba, Object component) throws ClassNotFoundException {
		return component instanceof Class ? (Class<?>) component : BA.forModule(ba, component).moduleClass();
	}

	private static Intent componentIntent(BA ba, Object component) throws ClassNotFoundException {
		return new Intent(BA.applicationContext, componentClass(ba, component));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		BA.applicationContext.startActivity(componentIntent(ba, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, PendingIntent.getService(
				BA.applicationContext, 1, componentIntent(ba, service), PendingIntent.FLAG_IMMUTABLE));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.stopService(componentIntent(ba, service));
	}

	/** A module is paused while it has no running instance (its static mostCurrent is null). */
	public static boolean IsPaused(BA ba, Object component) throws Exception {
		return componentClass(ba, component).getField("mostCurrent").get(null) == null;
	}

	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns as soon as the dialog is shown, unlike B4A, whose Msgbox waits until the user closes
	 * it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).create());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density + 0.5f);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	/**
	 * Returns at once, unlike B4A, whose DoEvents handles the messages waiting in the queue before
	 * it returns.
	 */
	public static void DoEvents() {
		// nothing to pump: work posted to the looper runs once the current sub returns
	}

	public static void LogImpl(String tag, String text, int color) {
		BA.LogInfo(text);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
}
