// Stand-in for the B4A runtime: this app has no starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: no starter service runs first, the activity goes on at once. */
		public static boolean startFromActivity(BA ba, Runnable continueWith, boolean unused) {
			return true;
		}
	}
}
