// Stand-in for the B4A runtime (not served by any registry): a small working replacement,
// written from the calls of this app's modules. One BA per module and one per activity instance;
// subs are the module's static `_name` methods, raised by their lower-cased name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * Modules' static underscore-prefixed methods become subs, keyed by the rest of the name
 * lower-cased. forModule builds and caches one BA per module class, while a BA given a process BA
 * sends sub lookup, the pause flag, pending waits and the last exception to it. raiseEvent2 first
 * resumes a sub waiting on that event name, else invokes the static sub with the params, skipping
 * it when missing or while paused unless allowed, and rethrows a sub's exception unchecked.
 * Cross-thread and UI raises are posted to the main-thread handler.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	private static final HashMap<Class<?>, BA> modules = new HashMap<Class<?>, BA>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final String className;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private final HashMap<String, ResumableSub> waitingFor = new HashMap<String, ResumableSub>();
	private boolean activityPaused;
	private Exception lastException;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA == null ? this : processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
	}

	/** The BA of a module: a module class, or "" and any other object for the calling one. */
	public static BA forModule(BA ba, Object module) {
		if (!(module instanceof Class))
			return ba;
		Class<?> cls = (Class<?>) module;
		BA target = modules.get(cls);
		if (target == null) {
			target = new BA(applicationContext, null, null, "", cls.getName());
			target.loadHtSubs(cls);
		}
		return target;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
		modules.put(cls, this);
	}

	public Class<?> moduleClass() throws ClassNotFoundException {
		return Class.forName(className);
	}

	public boolean subExists(String sub) {
		return processBA.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		processBA.activityPaused = paused;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false; // no hooks are registered in this app
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissedEvent,
			Object... params) {
		BA p = processBA;
		String name = event.toLowerCase(cul);
		if (params == null)
			params = new Object[0];
		try {
			ResumableSub waiting = p.waitingFor.remove(name);
			if (waiting != null) {
				waiting.resume(this, params);
				return null;
			}
			Method sub = p.htSubs.get(name);
			if (sub == null || (p.activityPaused && !allowDuringPause)) {
				if (throwErrorIfMissedEvent)
					LogInfo("event not raised: " + name + " (" + p.className + ")");
				return null;
			}
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissedEvent, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissedEvent, params);
			}
		});
	}

	/** Common.WaitFor: the next raise of this event resumes the sub instead of calling a sub. */
	public void waitFor(String event, ResumableSub sub) {
		processBA.waitingFor.put(event.toLowerCase(cul), sub);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// this app starts no activity for a result
	}

	public void setLastException(Exception e) {
		processBA.lastException = e;
	}

	public Exception getLastException() {
		return processBA.lastException;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** Strings that the app's code hides: this stand-in decodes none of them. */
	public static String __b(byte[] data, int key) {
		return "";
	}
}
