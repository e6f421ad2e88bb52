/*
 * Activity that lists the writable drives from dlist, each with its free space. A tap stores the
 * chosen path in utils._swappath, sets main's two test flags and closes the activity. onCreate
 * builds the shared process BA once, then a per-activity BA on a fresh layout, and raises globals
 * before activity_create. onResume and onPause keep mostCurrent and the paused flag in step with
 * the screen.
 */
package com.dorravia.meminfo.classic;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;

public class drive extends Activity {
	public static drive mostCurrent;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public ListViewWrapper _listview1 = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mostCurrent must be set before the events below are raised, since _globals and
		// _activity_create reach every field through it.
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "com.dorravia.meminfo.classic.drive");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "", "com.dorravia.meminfo.classic.drive");
		_activity = new ActivityWrapper(activityBA, "activity");
		// globals must come before activity_create: _globals creates _listview1, and
		// _activity_create adds rows to it.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (drive) Create **");
		// true is passed as the firsttime argument on every create, not only the first.
		processBA.raiseEvent2(null, true, "activity_create", false, true);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
		// mostCurrent is null while the activity is paused, so any sub that reads it must not run
		// then.
		mostCurrent = null;
	}
    public static Class<?> getObject() {
		return drive.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("drive",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Select a path for the test swapfile"));
for (String _path : dlist._getdrives(mostCurrent.activityBA)) {
// DiskFree gives kB and SizeToHumanReadable formats kB, so 2097152 kB shows as "2.00 GB free". The
// row shows path and space, but the row's value is the bare path, which is what itemclick
// receives.
mostCurrent._listview1.AddSingleLine2(BA.ObjectToCharSequence(_path+"  ("+com.dorravia.utils.SysInfo.SizeToHumanReadable(utils._dos.DiskFree(_path))+" free)"),_path);
}
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// _value is the bare path stored as the row's value, not the text shown with the free space.
utils._swappath = String.valueOf(_value);
main.testStarted = anywheresoftware.b4a.keywords.Common.True;
// Both flags on main are set before Finish, so they are in place when this activity closes.
main.pendingTestStart = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
return "";
}
}
