// Stand-in for the B4A runtime: runtime permissions and the app's external folders.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.ArrayList;

public class RuntimePermissions {
	/** Raises activity_permissionresult(permission, granted) now if granted, else after the user's answer. */
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
					new Object[] { permission, true });
			return;
		}
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Activity activity = activityBA == null ? null : activityBA.activity;
		if (activity != null)
			activity.requestPermissions(new String[] { permission }, 1); // answered in onRequestPermissionsResult
	}

	public String[] GetAllSafeDirsExternal(String subFolder) {
		ArrayList<String> dirs = new ArrayList<String>();
		for (File dir : BA.applicationContext.getExternalFilesDirs(null))
			if (dir != null)
				dirs.add(new File(dir, subFolder).getAbsolutePath());
		return dirs.toArray(new String[0]);
	}
}
