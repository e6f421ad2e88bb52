/*
 * Runs a short-lived Android service that, on each start, sets the result-requested flag in utils,
 * queues a delayed call of main's update_ide and then stops itself. onCreate builds the shared
 * process BA once and loads its subs. onStartCommand raises service_start through that BA, and the
 * event lands in _service_start. mostCurrent points at the live instance from create until
 * destroy.
 */
package com.dorravia.meminfo.classic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class counter extends Service {
	public static counter mostCurrent;
	public static BA processBA;
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static and is built only on the first create, so later recreations reuse
		// the same BA and the subs already loaded into it.
		if (processBA == null) {
			processBA = new BA(this, null, null, "", "com.dorravia.meminfo.classic.counter");
			processBA.loadHtSubs(this.getClass());
		}
		BA.LogInfo("** Service (counter) Create **");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (counter) Start **");
		processBA.raiseEvent(null, "service_start", intent);
		// With START_NOT_STICKY the system does not restart the service after killing it; each
		// start does all of its work at once.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
		BA.LogInfo("** Service (counter) Destroy **");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
		return counter.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_start(Intent _startingintent) throws Exception{
utils._resultrequested = anywheresoftware.b4a.keywords.Common.True;
// CallSubDelayed queues update_ide instead of running it inline, so it runs after this sub
// returns; StopService then ends this service.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"update_ide");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
}
