/*
 * Runs the app's main screen, which shows RAM, storage and swap usage and drives a root-based
 * swapfile test, and hands every Android lifecycle, key, menu and permission callback to the BA
 * runtime as named events handled by the static subs below. onCreate polls until the layout has a
 * size, then afterFirstLayout raises globals, activity_create and activity_resume. activity_create
 * opens the root tunnel, whose outcome arrives as root_access or root_error. Those subs pick a
 * storage path and start T_Timer1, whose ticks queue update_ide to refresh the bars. The swap test
 * chains startteststart, starttester_cont, create_finish and starttester_cont2, and update_ide
 * later judges the result. All of them share static state: mostCurrent, the test flags, testResult
 * and kernelWarningShown.
 */
package com.dorravia.meminfo.classic;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import com.dorravia.utils.Display;
import com.dorravia.utils.RSDialog;
import com.dorravia.utils.RSDos;
import com.dorravia.utils.RSProgressDialog;
import com.dorravia.utils.ResourceReader;
import com.dorravia.utils.SysInfo;
import com.dorravia.utils.playstore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance of this activity and outlive it for the whole
 * process; instance fields hold the views and helpers that _globals recreates for each new
 * instance.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused; the static subs reach every view through it and need a current instance when they
	 * run.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
	 * before polling starts.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that sub as its firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the process globals of all five modules once per process,
     * however often the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances, so event subs
	 * and process state survive when the activity is recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public static String swapFileName = "";
    /**
     * Refresh timer; each tick queues update_ide, which disables the timer while it works and
     * enables it again at its end.
     */
    public static Timer _t_timer1 = null;
    public static anywheresoftware.b4a.objects.collections.List itemList = null;
    /**
     * Becomes true in starttester_cont2 once swap is on and the counter service is scheduled, and
     * goes false when update_ide judges a result, when swap is switched off or when the kernel
     * error appears.
     */
    public static boolean testRunning = false;
    /**
     * True from startteststart until the test ends, fails on an unusable path, or swap is switched
     * off.
     */
    public static boolean testStarted = false;
    /**
     * Once true, the root subs leave the button alone and update_ide no longer shows the kernel or
     * permission dialogs; root_error also sets it.
     */
    public static boolean kernelWarningShown = false;
    public static long totalMemory = 0;
    /**
     * Consumed by activity_resume, which starts the test only when testStarted is also true.
     */
    public static boolean pendingTestStart = false;
    public static com.dorravia.utils.RSactions actions = null;
    public static Timer menuTimer = null;
    public static com.dorravia.utils.RSDos dos = null;
    /**
     * Holds 0 for no verdict, 1 for swap used and 2 for swap accepted but never used; update_ide
     * sets it and returns it to 0 when it shows the matching dialog.
     */
    public static int testResult = 0;
    public static anywheresoftware.b4a.objects.RuntimePermissions permissions = null;
    public static String externalPath = "";
    public static String mountInfo = "";
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Both arrays get eight drawables in _globals; activity_create fills slots 0 to 4, one pair
     * per progress bar.
     */
    public GradientDrawable[] topBottomDrawables = null;
    public GradientDrawable[] leftRightDrawables = null;
    public ProgressBarWrapper _progressbar1 = null;
    public ProgressBarWrapper _progressbar2 = null;
    public ProgressBarWrapper _progressbar3 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public ButtonWrapper _button1 = null;
    public ProgressBarWrapper _progressbar4 = null;
    public LabelWrapper _label6 = null;
    public LabelWrapper _label8 = null;
    public ProgressBarWrapper _progressbar5 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label4 = null;
    public SysInfo sysInfo = null;
    public ResourceReader resources = null;
    public ImageViewWrapper _imageview1 = null;
    public Display display = null;
    public LabelWrapper _label7 = null;
    public RSDialog dialog = null;
    public PanelWrapper _panel1 = null;
    public playstore playStore = null;
    public RSProgressDialog progressDialog = null;
    public utils swapUtils = null;
    public counter counterService = null;
    public dlist dlistActivity = null;
    public drive driveActivity = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "com.dorravia.meminfo.classic.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Dropped here and set again in afterFirstLayout, so nothing reaches this instance's views
        // through the shared BA before they exist.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to the starter helper; when the call returns true, the first
        // poll is posted here 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It does nothing once the flag is set or while
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and ActivityWrapper, sets up globals, raises activity_create and
	 * then activity_resume. Returns early whenever another instance has become current, because a
	 * handler can pause or replace this one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "", "com.dorravia.meminfo.classic.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 for the views this instance's layout creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorravia.meminfo.classic.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before globals and activity_create run, because those use the
        // timers, dos and permissions created there.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have moved focus to another screen; onPause then clears mostCurrent
		// and the resume below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during activity_create appear; the call is
        // made through reflection and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are kept in the order added and turned into platform menu items in
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Lower-casing with BA.cul maps an item's event name to its sub, so "tasklist" raises
			// tasklist_click and runs _tasklist_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       // Raised only when a matching sub exists, so no event goes out otherwise.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName plus "_click" with the item title as sender, and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached on first use, so subExists runs once per instance for each key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress: a null or true result counts as handled, and false on the back key
	 * finishes the activity. _activity_keypress here always returns false, so back closes the
	 * screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns and raises activity_resume only if the instance it was made for
     * is still current; a pause in between drops the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the result before the hook, which gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and rebuilds this instance's wrappers before
     * activity_create loads the layout.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per permission, with true when it was granted,
     * for example two events for two requested permissions; these events resume the WaitFor in the
     * root subs.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * True while main or drive has a current instance, that is while either screen is resumed.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (drive.mostCurrent != null);
return vis;}
public static void  _root_error() throws Exception{
// Starts the resumable sub at state 0; it returns at its first WaitFor and continues when a
// permission result arrives.
ResumableSub_root_error rsub = new ResumableSub_root_error(null);
rsub.resume(processBA, null);
}
/**
 * Runs after the root tunnel fails. Trace: state 0 requests both storage permissions and waits; 7
 * stores the result, picks externalPath and disables the button; 1 goes to 3 when no kernel
 * warning was shown, which marks it shown; 6 starts the refresh timer and ends at -1.
 */
public static class ResumableSub_root_error extends BA.ResumableSub {
public ResumableSub_root_error(com.dorravia.meminfo.classic.main parent) {
this.parent = parent;
}
com.dorravia.meminfo.classic.main parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each case sets the next state; the loop stops only at -1 or when a WaitFor returns to await the
// event.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
permissions.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// The state is set to 7 after WaitFor so the next resume, carrying permission and granted flag in
// result, lands in case 7.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;

case 1:
this.state = 6;
if (kernelWarningShown==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
kernelWarningShown = anywheresoftware.b4a.keywords.Common.True;
break;

case 6:
this.state = -1;
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 7:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
_det_external();
// The button keeps the "No ROOT access" text set in activity_create and stays disabled, since the
// test needs root.
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

default:
break;
}
}
}
}

public static String  _activity_actionbarhomeclick() throws Exception{
return "";
}
/**
 * Keeps the screen on, loads the MAIN layout with its widgets hidden, sets up both timers, the bar
 * drawables and the menu, and shows a disabled button until root is known. Ends by opening the
 * root tunnel, so the screen is refreshed only after root_access or root_error runs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent.display.SetWindowFlags(mostCurrent.activityBA,Display.getWINFLAG_KEEPSCREENON());
if (itemList.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
itemList.Initialize();
};
mostCurrent._activity.LoadLayout("MAIN",mostCurrent.activityBA);
// Hidden until update_ide has filled in real values and shows them again.
_setwidgetsvisible(anywheresoftware.b4a.keywords.Common.False);
// The tick event of menuTimer is showmenp, handled by _showmenp_tick; 30 ms is its delay before
// the menu opens.
menuTimer.Initialize(processBA,"showmenp",30);
// Created disabled; its interval is set to 200 ms below and a root sub enables it.
_t_timer1.Initialize(processBA,"T_Timer1",1);
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Bar and slot pairs: progressbar5 uses slot 4, progressbar1 slot 0, progressbar3 slot 2,
// progressbar4 slot 3 and progressbar2 slot 1. Each pair is a transparent to dark gray
// left-to-right gradient and a cyan to blue top-to-bottom one, both with a 3 dip corner radius.
mostCurrent.leftRightDrawables[4] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"LEFT_RIGHT");
mostCurrent.topBottomDrawables[4] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"TOP_BOTTOM");
Display.setProgressDrawable(mostCurrent._progressbar5.getObject(),mostCurrent.topBottomDrawables[4].getObject(),mostCurrent.leftRightDrawables[4].getObject());
mostCurrent.leftRightDrawables[0] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"LEFT_RIGHT");
mostCurrent.topBottomDrawables[0] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"TOP_BOTTOM");
Display.setProgressDrawable(mostCurrent._progressbar1.getObject(),mostCurrent.topBottomDrawables[0].getObject(),mostCurrent.leftRightDrawables[0].getObject());
mostCurrent.leftRightDrawables[2] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"LEFT_RIGHT");
mostCurrent.topBottomDrawables[2] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"TOP_BOTTOM");
Display.setProgressDrawable(mostCurrent._progressbar3.getObject(),mostCurrent.topBottomDrawables[2].getObject(),mostCurrent.leftRightDrawables[2].getObject());
mostCurrent.leftRightDrawables[3] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"LEFT_RIGHT");
mostCurrent.topBottomDrawables[3] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"TOP_BOTTOM");
Display.setProgressDrawable(mostCurrent._progressbar4.getObject(),mostCurrent.topBottomDrawables[3].getObject(),mostCurrent.leftRightDrawables[3].getObject());
mostCurrent.leftRightDrawables[1] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"LEFT_RIGHT");
mostCurrent.topBottomDrawables[1] = _creategradient(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.DipToCurrent(3),"TOP_BOTTOM");
Display.setProgressDrawable(mostCurrent._progressbar2.getObject(),mostCurrent.topBottomDrawables[1].getObject(),mostCurrent.leftRightDrawables[1].getObject());
// Each event name reaches the sub with that name plus "_click", for example "offswap" runs
// _offswap_click and "quit" runs _quit_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("TaskList"),"tasklist");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Drive(s) Details"),"drive");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Environment"),"env");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("SwapOff All!"),"offswap");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Remove Swapfiles"),"olds");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("SwapInfo"),"swapinfo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("MountInfo"),"mountinfo");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Memory Details"),"memd");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Kernel Details"),"kernd");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Quit"),"quit");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(""),"moreapps");
kernelWarningShown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._button1.setText(BA.ObjectToCharSequence("No ROOT access"));
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_t_timer1.setInterval(200);
// root_access or root_error is raised once the tunnel has been opened
dos.OpenTunnel(processBA,main.getObject());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
public static boolean  _activity_keyup(int _keycode) throws Exception{
return false;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// a denied storage permission is deliberately ignored
if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && _result==anywheresoftware.b4a.keywords.Common.False) {
}
return "";
}
/**
 * A 200 ms interval brings the next refresh soon; update_ide sets it back to 10000 ms when it
 * runs. A deferred test start runs only when both flags are set, and pendingTestStart is cleared
 * first so it runs once.
 */
public static String  _activity_resume() throws Exception{
_t_timer1.setInterval(200);
anywheresoftware.b4a.keywords.Common.DoEvents();
if (testStarted && pendingTestStart) {
pendingTestStart = false;
_startteststart();
 };
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
return "";
}
/**
 * Cancels any swapfile still being written. When a test is running with swap active it requests
 * the result, which update_ide judges on the next tick 300 ms later; otherwise it stops the
 * counter service, clears the swap path and opens the drive screen to choose a new path.
 */
public static String  _bt1_cl() throws Exception{
mostCurrent.swapUtils._swapdirect.CancelCreateFile = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent.swapUtils._isswapactive(mostCurrent.activityBA) && testRunning) { 
mostCurrent.swapUtils._resultrequested = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._button1.setText(BA.ObjectToCharSequence("Test finished"));
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_t_timer1.setInterval(300);
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
mostCurrent.swapUtils._swappath = "";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait.."+anywheresoftware.b4a.keywords.Common.CRLF+"searching ..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent.driveActivity.getObject());
 };
return "";
}
public static String  _but2_close(int _r) throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * DoEvents lets pending UI work run before the test logic in _bt1_cl.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","");
_bt1_cl();
return "";
}
public static String  _button1_down() throws Exception{
return "";
}
/**
 * A long press behaves exactly like a tap.
 */
public static String  _button1_longclick() throws Exception{
_button1_click();
return "";
}
public static String  _button1_up() throws Exception{
return "";
}
/**
 * Only the positive button opens the store page; any other button does nothing.
 */
public static String  _con_grat(int _r) throws Exception{
if (_r==android.content.DialogInterface.BUTTON_POSITIVE) { 
mostCurrent.playStore.OpenLink("market://details?id=com.example.app");
 };
return "";
}
/**
 * On the positive button, shows a follow-up message box; other buttons do nothing.
 */
public static String  _con_grat2(int _r) throws Exception{
if (_r==android.content.DialogInterface.BUTTON_POSITIVE) { 
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,mostCurrent._activity.getObject(),"");
mostCurrent.dialog.MessageBox(mostCurrent.activityBA,("The Test is not full finished! It will works but no swap-memory was used in the short test "+anywheresoftware.b4a.keywords.Common.CRLF+"your device seems to be EXAMPLECORP RAMEXPANDER compatible"),"Buy it on your own risk!","get it on market now",anywheresoftware.b4a.keywords.Common.Null,"no thx later",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
/**
 * Only the positive button starts rating the app in the store.
 */
public static String  _con_grat3(int _r) throws Exception{
if (_r==android.content.DialogInterface.BUTTON_POSITIVE) { 
mostCurrent.playStore.RateThis();
 };
return "";
}
/**
 * Receives the outcome of the swapfile creation started in starttester_cont: a non-zero code
 * reports an error on the button and in a message box. Zero sets swappiness to 100 and turns swap
 * on with starttester_cont2 as the update event, so that sub continues the test.
 */
public static String  _create_finish(int _r) throws Exception{
if (_r!=0) { 
mostCurrent._button1.setText(BA.ObjectToCharSequence("Check your sdcard and try again!"));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error while creating swapfile"),BA.ObjectToCharSequence("Attention"),mostCurrent.activityBA);
 }else {
mostCurrent._button1.setText(BA.ObjectToCharSequence("...activating SWAP please wait!!!"));
try {
// DoEvents lets the new button text draw before swap is enabled; an exception is logged and does
// not stop the flow.
anywheresoftware.b4a.keywords.Common.DoEvents();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent.swapUtils._swapdirect.VM.swappiness = 100;
mostCurrent.swapUtils._swapdirect.SetUpdateEventName(processBA,main.getObject(),"starttester_cont2");
mostCurrent.swapUtils._swapdirect.setSwapEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows the number p on the button as the file is being created.
 */
public static String  _create_progress(int _p) throws Exception{
mostCurrent._button1.setText(BA.ObjectToCharSequence("Creating Swapfile "+BA.NumberToString(_p)+""));
return "";
}
/**
 * Runs only while externalPath is empty. It tries the dos search first, then the first external
 * app directory outside the primary external storage, cut just before Android/data. A candidate
 * whose DiskSize is below 1 is dropped for the primary external root or, when that is empty, the
 * internal dir; if that also fails, "/sdcard" is used.
 */
public static String  _det_external() throws Exception{
 int _i = 0;
 String _s = "";
if ((externalPath).equals("")) { 
try {
externalPath = dos.SearchExternalDrive();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
if ((externalPath).equals("")) { 
// take the first safe external dir that is not below the primary external storage
try {
String[] _sdcards = permissions.GetAllSafeDirsExternal("");
for (String _dir : _sdcards) {
if (_dir.startsWith(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())==anywheresoftware.b4a.keywords.Common.False) { 
_s = _dir;
break;
 };
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (_s.trim().length()>0) { 
// Example: "/storage/ABCD-1234/Android/data/pkg/files" has "Android/data" at index 19, and
// _truncate(s, 19) keeps "/storage/ABCD-1234".
_i = _s.indexOf("Android/data");
// Greater than zero skips both a missing match (-1) and a match at the very start, where nothing
// would remain.
if (_i>0) { 
_s = _truncate(_s,_i);};
 };
if (_s.trim().length()>0) { 
externalPath = _s;};
 };
// A size below 1 means the path is not a usable volume, so the search falls back.
if (dos.DiskSize(externalPath)<1) { 
externalPath = "";};
if ((externalPath).equals("")) { 
if ((anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()).equals("") == false) { 
externalPath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else {
externalPath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
 };
if (dos.DiskSize(externalPath)<1) { 
externalPath = "";};
if ((externalPath).equals("")) { 
externalPath = "/sdcard";
 };
 };
return "";
}
/**
 * The click only queues drive_df_get, so the menu handler returns before the shell command runs.
 */
public static String  _drive_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"drive_df_get");
return "";
}
/**
 * Runs the command with a 10 s timeout and shows its output in a monospace dialog 95 percent of
 * the screen wide; a blank output shows nothing. A new RSDialog replaces the shared one each time.
 */
public static String  _drive_df_get() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
 String _os = "";
_c = new com.dorravia.utils.RSDos.RSDosContext();
mostCurrent.dialog = new RSDialog();
dos.ProcessTimeout = 10;
dos.Run(dos.BBoxPath+"",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
if (_c.Output.trim().length()>=1) { 
_os = _c.Output.replace("busybox.rsft","").replace("","").replace("","");
mostCurrent.dialog.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
mostCurrent.dialog.setMsgTextSize(12);
mostCurrent.dialog.setDialogWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(95,mostCurrent.activityBA));
mostCurrent.dialog.MsgBox(mostCurrent.activityBA,_os,"Drives");
 };
return "";
}
public static String  _env_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","env_dump");
return "";
}
/**
 * Above API level M with root access the shell variables and system properties are read as root,
 * otherwise in a normal shell; the output appears in a monospace dialog.
 */
public static String  _env_dump() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
 String _os = "";
_c = new com.dorravia.utils.RSDos.RSDosContext();
mostCurrent.dialog = new RSDialog();
if (dos.Android_SDK_Version()>android.os.Build.VERSION_CODES.M && mostCurrent.swapUtils._rootaccess==anywheresoftware.b4a.keywords.Common.True) { 
dos.RunAsRoot2("set && getprop",_c);
 }else {
dos.Run("set && getprop",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
 };
_os = _c.Output.replace("busybox.rsft","");
mostCurrent.dialog.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
mostCurrent.dialog.setMsgTextSize(12);
mostCurrent.dialog.MsgBox(mostCurrent.activityBA,_os,"environment");
return "";
}
/**
 * Raised through initializeGlobals before activity_create, so each new instance gets fresh
 * wrappers for LoadLayout to bind and eight new drawables per array. It also empties externalPath
 * and mountInfo, so det_external searches again after recreation.
 */
public static String  _globals() throws Exception{
mostCurrent.topBottomDrawables = new GradientDrawable[8];
{
int d1 = mostCurrent.topBottomDrawables.length;
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent.topBottomDrawables[i1] = new GradientDrawable();
}
}
;
mostCurrent.leftRightDrawables = new GradientDrawable[8];
{
int d1 = mostCurrent.leftRightDrawables.length;
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent.leftRightDrawables[i1] = new GradientDrawable();
}
}
;
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._progressbar2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._progressbar3 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._progressbar4 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbar5 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.sysInfo = new com.dorravia.utils.SysInfo();
mostCurrent.resources = new com.dorravia.utils.ResourceReader();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.display = new com.dorravia.utils.Display();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.dialog = new com.dorravia.utils.RSDialog();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
externalPath = "";
mostCurrent.playStore = new com.dorravia.utils.playstore();
mostCurrent.progressDialog = new com.dorravia.utils.RSProgressDialog();
mountInfo = "";
return "";
}
/**
 * Tapping the image opens the running-task list, like the TaskList menu item.
 */
public static String  _imageview1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"tasklist_get");
return "";
}
public static String  _kernd_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","showkerni");
return "";
}
/**
 * Stops the refresh timer and, behind a progress dialog, runs a find that prints and deletes *.swp
 * files up to four levels below /, first as root and then in a normal shell. Each output line goes
 * to update_kill. After a 3 s pause it closes the dialog, queues Activity_Resume to restore the
 * 200 ms refresh, and restarts the timer.
 */
public static String  _kill_all2() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
_c = new com.dorravia.utils.RSDos.RSDosContext();
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.swapUtils._dos.ProcessSetEventName(processBA,main.getObject(),"update_kill");
mostCurrent.swapUtils._dos.ProcessTimeout = 30;
// 12 * 100 lets the progress dialog show up to 1200 characters.
mostCurrent.progressDialog.setMaxTextLength(12*100);
mostCurrent.progressDialog.Show(mostCurrent.activityBA,mostCurrent.resources.String("st_deloldswapfile"),mostCurrent.resources.String("st_pleasewait_killingswapfile"),"");
mostCurrent.swapUtils._dos.RunAsRoot2(mostCurrent.swapUtils._dos.BBoxPath+" find 2>/dev/null / -name *.swp -maxdepth 4 -type f -print -delete",_c);
mostCurrent.swapUtils._dos.ProcessSetEventName(processBA,main.getObject(),"update_kill");
mostCurrent.swapUtils._dos.ProcessTimeout = 30;
mostCurrent.progressDialog.setMaxTextLength(12*100);
mostCurrent.progressDialog.Show(mostCurrent.activityBA,mostCurrent.resources.String("st_deloldswapfile"),mostCurrent.resources.String("st_pleasewait_killingswapfile"),"");
mostCurrent.swapUtils._dos.Run(mostCurrent.swapUtils._dos.BBoxPath+" find 2>/dev/null / -name *.swp -maxdepth 4 -type f -print -delete",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent.swapUtils._dos.Pause(3000);
mostCurrent.progressDialog.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","Activity_Resume");
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * label1 and label3 open memory details, label2, label6 and label8 the drive list, label4 and
 * label5 the store page, and label7 the environment dump.
 */
public static String  _label1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","showmemi");
return "";
}
public static String  _label2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"drive_df_get");
return "";
}
public static String  _label3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","showmemi");
return "";
}
public static String  _label4_click() throws Exception{
_moreapps_click();
return "";
}
public static String  _label5_click() throws Exception{
_moreapps_click();
return "";
}
public static String  _label6_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"drive_df_get");
return "";
}
public static String  _label7_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","env_dump");
return "";
}
public static String  _label8_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"drive_df_get");
return "";
}
/**
 * Used to shorten device strings for label7 and to cut a path before Android/data in det_external;
 * strings shorter than l are returned unchanged.
 */
public static String  _truncate(String _u,int _l) throws Exception{
if (_u.length()>=_l) { 
_u = _u.substring(0,_l-1);
 };
return _u;
}
public static String  _memd_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","showmemi");
return "";
}
public static String  _moreapps_click() throws Exception{
mostCurrent.playStore.ShowMoreFromRSFT();
return "";
}
/**
 * Runs mount with no timeout set. A non-blank output is saved in mountInfo so mount_tapped can
 * copy it later, and shown in a wide monospace dialog with OK and copy buttons whose clicks go to
 * mount_tapped.
 */
public static String  _mount_info() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
_c = new com.dorravia.utils.RSDos.RSDosContext();
mostCurrent.dialog = new RSDialog();
dos.ProcessTimeout = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",dos.BBoxPath+" mount",0);
dos.Run(dos.BBoxPath+" mount",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
if (_c.Output.trim().length()>=1) { 
mountInfo = _c.Output;
mostCurrent.dialog.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
mostCurrent.dialog.setMsgTextSize(12);
mostCurrent.dialog.setDialogWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(95,mostCurrent.activityBA));
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,main.getObject(),"mount_tapped");
mostCurrent.dialog.MessageBox(mostCurrent.activityBA,mountInfo,"Mountlist",mostCurrent.resources.getTXT_OK(),anywheresoftware.b4a.keywords.Common.Null,mostCurrent.resources.getTXT_COPY(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent.swapUtils._dos.ClipboardSetText("Mounts","");
 };
return "";
}
/**
 * The neutral button copies the mount list saved by _mount_info; other buttons only close the
 * dialog.
 */
public static String  _mount_tapped(int _r) throws Exception{
if (_r==android.content.DialogInterface.BUTTON_NEUTRAL) { 
mostCurrent.swapUtils._dos.ClipboardSetText("Mounts",mountInfo);
 };
return "";
}
public static String  _mountinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","mount_info");
return "";
}
/**
 * Stops the counter service and clears both test flags and any pending result request before all
 * swap is switched off; swapoffall_finish then refreshes the screen.
 */
public static String  _offswap_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
testRunning = anywheresoftware.b4a.keywords.Common.False;
testStarted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.swapUtils._resultrequested = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.swapUtils._swapdirect.SetUpdateEventName(processBA,main.getObject(),"swapoffall_finish");
mostCurrent.swapUtils._swapdirect.SwapOffAll(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _olds_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","kill_all2");
return "";
}
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _path_err(int _r) throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Runs on the first activity creation of the process only: main, utils, counter, dlist and drive
 * set up their process globals in that order. A checked exception is wrapped in a RuntimeException
 * and ends creation.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
utils._process_globals();
counter._process_globals();
dlist._process_globals();
drive._process_globals();

		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates the objects shared for the whole process: the refresh and menu timers, the task list,
 * the shell helper dos, the permission helper and the action helper, with all test flags cleared.
 */
public static String  _process_globals() throws Exception{
swapFileName = "";
_t_timer1 = new anywheresoftware.b4a.objects.Timer();
itemList = new anywheresoftware.b4a.objects.collections.List();
testRunning = false;
swapFileName = BA.__b(new byte[]{}, 183913);
testStarted = anywheresoftware.b4a.keywords.Common.False;
kernelWarningShown = anywheresoftware.b4a.keywords.Common.False;
totalMemory = 0;
pendingTestStart = anywheresoftware.b4a.keywords.Common.False;
actions = new com.dorravia.utils.RSactions();
menuTimer = new anywheresoftware.b4a.objects.Timer();
dos = new com.dorravia.utils.RSDos();
testResult = 0;
permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * If a test is running and no result was requested yet, it requests one, queues update_ide and
 * pauses 10 s. It stops the counter service if it runs. When no kernel warning was shown, a test
 * was started and no other swap is enabled, it switches swap off with quit_swap as the event and
 * returns; otherwise it runs quit_swap at once.
 */
public static String  _q1_quit() throws Exception{
if (testRunning) { 
if (mostCurrent.swapUtils._resultrequested==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent.swapUtils._resultrequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","update_ide");
mostCurrent.swapUtils._dos.Pause(10000);
 };
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent.counterService.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
 };
if (kernelWarningShown==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent.swapUtils._swapdirect.getOtherSwapEnabled()==anywheresoftware.b4a.keywords.Common.False && testStarted) { 
mostCurrent.swapUtils._swapdirect.SetUpdateEventName(processBA,main.getObject(),"quit_swap");
mostCurrent.swapUtils._disable_swap(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,main.getObject(),"quit_swap");
return "";
}
/**
 * Quitting is queued so the menu click returns first.
 */
public static String  _quit_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","q1_quit");
return "";
}
/**
 * Stops the counter service when it is not paused, runs the cleanup command for the helper
 * binaries, and then exits the application.
 */
public static String  _quit_swap() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent.counterService.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
 };
mostCurrent.swapUtils._dos.PrepareCleanUpAssetsCommand(mostCurrent.swapUtils._dos.BBoxPath);
mostCurrent.swapUtils._dos.RunOrRunAsKill();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * switchObjectToInt returns the position of the matching value: negative gives 0 and searches by
 * model, neutral gives 1 and searches by brand and manufacturer, and any other button gives -1
 * with no search. A pending result request is cleared in every case.
 */
public static String  _romsearch_result(int _dr) throws Exception{
switch (BA.switchObjectToInt(_dr,android.content.DialogInterface.BUTTON_NEGATIVE,android.content.DialogInterface.BUTTON_NEUTRAL)) {
case 0: {
actions.OpenURLwithDefaultBrowser("http://www.google.com/search?q="+mostCurrent.sysInfo.getMODEL()+" custom rom");
 break; }
case 1: {
actions.OpenURLwithDefaultBrowser("http://www.google.com/search?q="+mostCurrent.sysInfo.getBRAND()+" "+mostCurrent.sysInfo.getMANUFACTURER()+" custom rom ");
 break; }
}
;
mostCurrent.swapUtils._resultrequested = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static void  _root_access() throws Exception{
// Starts the resumable sub at state 0; it returns at its first WaitFor and continues on the
// permission result.
ResumableSub_root_access rsub = new ResumableSub_root_access(null);
rsub.resume(processBA, null);
}
/**
 * Runs after the root tunnel succeeds. Trace: state 0 records root access, requests the write
 * permission and waits; 5 stores the result and picks externalPath; 1 goes to 3 when no kernel
 * warning was shown, which enables the start button; 4 starts the refresh timer and ends at -1.
 */
public static class ResumableSub_root_access extends BA.ResumableSub {
public ResumableSub_root_access(com.dorravia.meminfo.classic.main parent) {
this.parent = parent;
}
com.dorravia.meminfo.classic.main parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
mostCurrent.swapUtils._rootaccess = anywheresoftware.b4a.keywords.Common.True;
permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// The state is set to 5 after WaitFor, so the next resume, with permission and granted flag in
// result, continues in case 5.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 5;
return;

case 1:
this.state = 4;
if (kernelWarningShown==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._button1.setText(BA.ObjectToCharSequence("START RAMEXPANDER TEST HERE"));
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 4:
this.state = -1;
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 5:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
_det_external();
break;

default:
break;
}
}
}
}

/**
 * Shows uname output; when it is shorter than 10 characters, the contents of /proc/version are put
 * in front of it, for example an empty output leaves just the version file. Errors are logged and
 * the box still opens.
 */
public static String  _showkerni() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
 String _s = "";
_c = new com.dorravia.utils.RSDos.RSDosContext();
_s = "";
try {
dos.Run("uname -a",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
if (_c.Output.trim().length()<10) { 
_s = anywheresoftware.b4a.keywords.Common.File.ReadString("/proc/","version");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_s+_c.Output),BA.ObjectToCharSequence("Kernel Info"),mostCurrent.activityBA);
return "";
}
/**
 * Builds one text from the current swap path, /proc/swaps and /proc/meminfo, each file under its
 * own FILE heading, and shows it in a monospace dialog whose close raises but2_close.
 */
public static String  _showmemi() throws Exception{
 com.dorravia.utils.RSDialog _dialog2 = null;
 String _s = "";
_dialog2 = new com.dorravia.utils.RSDialog();
_dialog2.setMsgTextSize(15);
_s = dos.StringFromFile("/proc/swaps");
_s = "FILE: /proc/swaps"+anywheresoftware.b4a.keywords.Common.CRLF+_s+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"FILE: /proc/meminfo"+anywheresoftware.b4a.keywords.Common.CRLF+dos.StringFromFile("/proc/meminfo");
_s = anywheresoftware.b4a.keywords.Common.CRLF+"SwapPath: "+mostCurrent.swapUtils._swappath+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_s;
_dialog2.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_dialog2.SetEventName(mostCurrent.activityBA,mostCurrent._activity.getObject(),"but2_close");
_dialog2.MessageBox(mostCurrent.activityBA,_s,mostCurrent.resources.String("st_meminfo"),"",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * One-shot: the timer disables itself before opening the menu, so the menu opens once per
 * showmenu_click, 30 ms after it.
 */
public static String  _showmenp_tick() throws Exception{
menuTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _showmenu_click() throws Exception{
menuTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows /proc/swaps; if the file cannot be read, the error is only logged and no box appears.
 */
public static String  _showswapi() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString("/proc/","swaps")),BA.ObjectToCharSequence("Swapfile Information"),mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Marks the test started and, unless one is already running, sets a 20 MB swapfile at swappiness
 * 100 on the chosen path and stops the refresh timer. Swap that is already on is first switched
 * off with starttester_cont as the update event; otherwise starttester_cont runs at once.
 */
public static String  _startteststart() throws Exception{
testStarted = anywheresoftware.b4a.keywords.Common.True;
if (testRunning==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._button1.setText(BA.ObjectToCharSequence("please wait... Test in Progress"));
mostCurrent.swapUtils._swappiness = "100";
mostCurrent.swapUtils._swapsizemb = 20;
mostCurrent._button1.setText(BA.ObjectToCharSequence("creating swapfile"));
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.swapUtils._swapdirect.setSwapFileSizeMB(mostCurrent.swapUtils._swapsizemb);
mostCurrent.swapUtils._swapdirect.setSwapPath(mostCurrent.swapUtils._swappath);
mostCurrent.swapUtils._swapdirect.setSwapFileName(swapFileName);
mostCurrent._button1.setText(BA.ObjectToCharSequence("Creating Swapfile"));
if (mostCurrent.swapUtils._swapdirect.getSwapEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.swapUtils._swapdirect.SetUpdateEventName(processBA,main.getObject(),"starttester_cont");
mostCurrent.swapUtils._swapdirect.setSwapEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,"","starttester_cont");
 };
 };
return "";
}
/**
 * Creation reports through the "create" event name, reaching _create_progress and _create_finish.
 */
public static String  _starttester_cont() throws Exception{
mostCurrent.swapUtils._swapdirect.CreateSwapfile(processBA,main.getObject(),"create");
return "";
}
/**
 * Runs after swap is switched on. On success it marks the test running and schedules the counter
 * service 5 * 60 * 1000 = 300000 ms from now. An invalid-argument error shows a path dialog and
 * clears testStarted so the test can be retried; any other failure shows an error on the button.
 * The refresh timer restarts at 200 ms in all three cases.
 */
public static String  _starttester_cont2() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","cont 2",0);
if (mostCurrent.swapUtils._swapdirect.getSwapEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","swapenabled-true",0);
testRunning = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._button1.setText(BA.ObjectToCharSequence("tap to cancel test"));
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent.counterService.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+5*60*1000,anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent.swapUtils._swapdirect.getInvalidArgError()) { 
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,main.getObject(),"path_err");
mostCurrent.dialog.MessageBox(mostCurrent.activityBA,("This Path is not usable for Swap! "+anywheresoftware.b4a.keywords.Common.CRLF+"Try again and select a other one"+anywheresoftware.b4a.keywords.Common.CRLF+"Dieser Pfad ist nicht Swapf\u00e4hig!"+anywheresoftware.b4a.keywords.Common.CRLF+"Bitte Test wiederholen"+anywheresoftware.b4a.keywords.Common.CRLF+"und anderen Pfad w\u00e4hlen!"),"Path Error","",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._button1.setText(BA.ObjectToCharSequence("try again!"));
testStarted = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._button1.setText(BA.ObjectToCharSequence("Error activating swap"));
 };
_t_timer1.setInterval(200);
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Switches swap off through utils, with the update event name reset first.
 */
public static String  _sw_o() throws Exception{
mostCurrent.swapUtils._swapdirect.SetUpdateEventName(processBA,main.getObject(),"");
mostCurrent.swapUtils._disable_swap(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _swapinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","showswapi");
return "";
}
/**
 * Refreshes the screen once all swap has been switched off.
 */
public static String  _swapoffall_finish() throws Exception{
_update_ide();
return "";
}
public static String  _swo_2() throws Exception{
mostCurrent.swapUtils._resultrequested = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The tick only queues update_ide, so the refresh runs after the current message is handled.
 */
public static String  _t_timer1_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","update_ide");
return "";
}
public static String  _tasklist_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"tasklist_get");
return "";
}
/**
 * Above API level M with root access the command runs as root, otherwise in a normal shell.
 * PerXToCurrent(100) is the screen width in pixels: below 480 and below 640 pick shorter commands,
 * wider screens list pid, user, nice, rss, vsz, time and args, and the normal shell adds a plain
 * ps fallback. Non-blank output appears in a small monospace dialog.
 */
public static String  _tasklist_get() throws Exception{
 com.dorravia.utils.RSDos.RSDosContext _c = null;
 String _os = "";
_c = new com.dorravia.utils.RSDos.RSDosContext();
if (dos.Android_SDK_Version()>android.os.Build.VERSION_CODES.M && mostCurrent.swapUtils._rootaccess==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)<480) { 
dos.RunAsRoot2(dos.BBoxPath+"",_c);
 }else 
{
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)<640) { 
dos.RunAsRoot2(dos.BBoxPath+"",_c);
 }else {
dos.RunAsRoot2(dos.BBoxPath+" ps -ef w100 -o pid,user,nice,rss,vsz,time,args",_c);
 }}
;
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)<480) { 
dos.Run(dos.BBoxPath+"",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
 }else 
{
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)<640) { 
dos.Run(dos.BBoxPath+"",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
 }else {
dos.Run(dos.BBoxPath+" ps -ef w100 -o pid,user,nice,rss,vsz,time,args"+"||ps -efw "+"-o pid,user,nice,rss,vsz,time,args",(String[])(anywheresoftware.b4a.keywords.Common.Null),_c);
 }}
;
 };
if (_c.Output.trim().length()>=1) { 
_os = _c.Output.replace("busybox.rsft","").replace("","").replace("","");
mostCurrent.dialog.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
mostCurrent.dialog.setMsgTextSize(10);
mostCurrent.dialog.setDialogWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(95,mostCurrent.activityBA));
mostCurrent.dialog.MsgBox(mostCurrent.activityBA,_os,"Running Tasks");
 };
return "";
}
/**
 * Refreshes every label and bar, judges a pending test result and shows result, kernel or
 * permission dialogs. The timer is stopped while it works and its interval set to 10000 ms, then
 * it is enabled again at the end, so later refreshes come every 10 s unless a sub sets a shorter
 * interval.
 */
public static String  _update_ide() throws Exception{
 String _os = "";
 long _free = 0L;
 long _disksize = 0L;
 String _drivename = "";
 String _drivepath = "";
 String _path = "";
 long _swap = 0L;
 long _swapfree = 0L;
 long _swappercent = 0L;
 String _cpumax = "";
_t_timer1.setInterval(10000);
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_cpumax = SysInfo.getCPUMaxMhz();
// When the maximum CPU clock cannot be read, BogoMIPS is shown instead.
if (_cpumax.length()<1) { 
_cpumax = SysInfo.getCPUBogoMIPS();};
try {
mostCurrent._label7.setText(BA.ObjectToCharSequence(mostCurrent.sysInfo.getBRAND()+" "+_truncate(mostCurrent.sysInfo.getMODEL(),12)+" "+_truncate(mostCurrent.sysInfo.getMANUFACTURER(),12)+" "+anywheresoftware.b4a.keywords.Common.CRLF+_truncate(mostCurrent.sysInfo.getDEVICE(),18)+" Android "+mostCurrent.sysInfo.getRelease()+" "+mostCurrent.sysInfo.getCPUABI()+" "+anywheresoftware.b4a.keywords.Common.CRLF+"Cpu("+BA.NumberToString(mostCurrent.sysInfo.getCPUCores())+"):"+_truncate(mostCurrent.sysInfo.getCPUManufacturer(),10)+" Speed :"+_cpumax));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_os = anywheresoftware.b4a.keywords.Common.File.ReadString("/proc/","meminfo");
_free = SysInfo.getSystemMemoryFree();
totalMemory = mostCurrent.sysInfo.getSystemMemoryTotal();
// The percentage is truncated, for example 1000 free of 3000 gives 33.3 and then 33; the storage
// and swap bars round instead.
mostCurrent._progressbar1.setProgress((int) (long) (100*_free/(double)totalMemory));
mostCurrent._label1.setText(BA.ObjectToCharSequence(ResourceReader.Format("RAM  Free: %1$s / %2$s",new Object[]{SysInfo.SizeToHumanReadable(_free),SysInfo.SizeToHumanReadable(totalMemory)})));
_path = externalPath;
_disksize = dos.DiskSize(_path);
_free = dos.DiskFree(_path);
mostCurrent._label2.setText(BA.ObjectToCharSequence(ResourceReader.Format("SDCARD Free: %1$s / %2$s",new Object[]{SysInfo.SizeToHumanReadable(_free),SysInfo.SizeToHumanReadable(_disksize)})));
mostCurrent._progressbar2.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round(_free*100/(double)_disksize)));
// show the primary external storage as internal drive unless it is missing, already shown or the same as /data
if (dos.DiskSize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())!=0 && !anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().equals(_path) && dos.DiskSize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal())!=dos.DiskSize("/data")) { 
_drivepath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_drivename = "INTERN";
 }else {
_drivepath = "/cache";
_drivename = "CACHE";
 };
_disksize = dos.DiskSize(_drivepath);
_free = dos.DiskFree(_drivepath);
mostCurrent._label8.setText(BA.ObjectToCharSequence(ResourceReader.Format(_drivename+" Free: %1$s / %2$s",new Object[]{SysInfo.SizeToHumanReadable(_free),SysInfo.SizeToHumanReadable(_disksize)})));
mostCurrent._progressbar5.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round(100*_free/(double)_disksize)));
_swap = SysInfo.getSWAPMemoryTotal();
_swapfree = mostCurrent.sysInfo.getSWAPMemoryFree();
// 100 means all swap is free, that is unused; values below 100 mean the kernel has put pages into
// swap.
_swappercent = anywheresoftware.b4a.keywords.Common.Round(100*_swapfree/(double)_swap);
mostCurrent._progressbar3.setProgress((int) (_swappercent));
mostCurrent._label3.setText(BA.ObjectToCharSequence(ResourceReader.Format("SWAP  Free: %1$s / %2$s",new Object[]{SysInfo.SizeToHumanReadable(_swapfree),SysInfo.SizeToHumanReadable(_swap)})));
_swap = SysInfo.getTotalInternalMemorySize();
_swapfree = mostCurrent.sysInfo.getAvailableInternalMemorySize();
mostCurrent._progressbar4.setProgress((int) (long) (100*_swapfree/(double)_swap));
mostCurrent._label6.setText(BA.ObjectToCharSequence(ResourceReader.Format("PHONE Free: %1$s / %2$s",new Object[]{SysInfo.SizeToHumanReadable(_swapfree),SysInfo.SizeToHumanReadable(_swap)})));
_setwidgetsvisible(anywheresoftware.b4a.keywords.Common.True);
// Verdict 1 needs a requested result with SwapTotal, read in kB and divided by 1024, at least the
// test size, for example 20480 kB gives 20 against 20 MB. Swap must also be partly used while
// active, or unused with totalMemory / 1000 above 500. An unused swap that meets only the size
// check gives verdict 2. Both stop the counter service and end the test.
if ((mostCurrent.swapUtils._resultrequested && _swappercent<100 && mostCurrent.swapUtils._isswapactive(mostCurrent.activityBA) && anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent.swapUtils._getmeminfovalue(mostCurrent.activityBA,_os,"SwapTotal:"))/(double)1024)>=mostCurrent.swapUtils._swapsizemb) || (mostCurrent.swapUtils._resultrequested && _swappercent==100 && anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent.swapUtils._getmeminfovalue(mostCurrent.activityBA,_os,"SwapTotal:"))/(double)1024)>=mostCurrent.swapUtils._swapsizemb && totalMemory/(double)1000>500)) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
testRunning = anywheresoftware.b4a.keywords.Common.False;
testStarted = anywheresoftware.b4a.keywords.Common.False;
testResult = 1;
 }else if(mostCurrent.swapUtils._resultrequested && _swappercent==100 && anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent.swapUtils._getmeminfovalue(mostCurrent.activityBA,_os,"SwapTotal:"))/(double)1024)>=mostCurrent.swapUtils._swapsizemb) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
testRunning = anywheresoftware.b4a.keywords.Common.False;
testStarted = anywheresoftware.b4a.keywords.Common.False;
testResult = 2;
 };
mostCurrent.dialog.setMsgTextSize(18);
mostCurrent.dialog.setTypeFace(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF);
// A verdict is shown only when root is still usable, and is set back to 0 so its dialog appears
// once.
if (testResult==1 && dos.DeviceRootUsable()) { 
testResult = 0;
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,mostCurrent._activity.getObject(),"");
mostCurrent.dialog.MessageBox(mostCurrent.activityBA,("Congratulations! "+anywheresoftware.b4a.keywords.Common.CRLF+"Herzlichen Gl\u00fcckwunsch!"+anywheresoftware.b4a.keywords.Common.CRLF+"The Test is sucessful finished!"+anywheresoftware.b4a.keywords.Common.CRLF+"Der Test war erfolgreich! your device is full EXAMPLECORP RAMEXPANDER compatible!,You can NOW Pump Up your Ram up to additional 4 GB!"+" "+"Sie k\u00f6nnen nun ihren Ram ganz einfach um 4 GB aufstocken!"),"congratulations!","get it on market now",anywheresoftware.b4a.keywords.Common.Null,"no thx later",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._button1.setText(BA.ObjectToCharSequence("Test finished"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","");
 }else 
{
if (testResult==2 && dos.DeviceRootUsable()) { 
testResult = 0;
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,mostCurrent._activity.getObject(),"");
mostCurrent.dialog.MsgBox(mostCurrent.activityBA,"your device has accept an swapfile! but not used , you can try restart this application and then after the test start, you should starts more applications! to force the kernel to start swapping!","Info");
mostCurrent._button1.setText(BA.ObjectToCharSequence("Test finished"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","");
 }}
;
// The kernel error ends the test, disables the button and offers a custom-ROM search; setting
// kernelWarningShown keeps this dialog from repeating.
if (mostCurrent.swapUtils._swapdirect.getKernelSupportError()==anywheresoftware.b4a.keywords.Common.True && kernelWarningShown==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent.counterService.getObject());
testRunning = anywheresoftware.b4a.keywords.Common.False;
testStarted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._button1.setText(BA.ObjectToCharSequence("Firmware not Swap enabled"));
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
kernelWarningShown = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.dialog.SetEventName(mostCurrent.activityBA,mostCurrent._activity.getObject(),"romsearch_result");
mostCurrent.dialog.MessageBox(mostCurrent.activityBA,"your device kernel is not swap compatible , but you can use this adfree! When you need to find a custom rom for your device click on one from the find buttons. First try DeviceSearch! Good Luck!!","Info","","DeviceSearch","ModelSearch",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// The error flag is cleared before the dialog, so each permission failure is reported once.
if (mostCurrent.swapUtils._swapdirect.getPermissionDeniedError() && kernelWarningShown==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent.swapUtils._swapdirect.setPermissionDeniedError(anywheresoftware.b4a.keywords.Common.False);
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.RequestFocus();
mostCurrent.dialog.MsgBox(mostCurrent.activityBA,"For Ramexpander Test you should give me root rights!","Alert");
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// While a test runs with swap active, the button asks for a tap and the title shows progress;
// otherwise the title goes back to the app label when the button is enabled and no result is
// pending.
if (testRunning) { 
if (mostCurrent.swapUtils._isswapactive(mostCurrent.activityBA)) { 
mostCurrent._button1.setText(BA.ObjectToCharSequence("Tap for Result"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Swapfile test in Progress.. please wait!"));
 };
 }else {
if (mostCurrent._button1.getEnabled()) { 
if (mostCurrent.swapUtils._resultrequested==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(ResourceReader.ApplicationLabel()));};
 };
 };
_t_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Each non-blank output line from the find command replaces the progress dialog text.
 */
public static String  _update_kill(String _txt,String _tag) throws Exception{
if (_txt!= null && _txt.trim().length()>0 && _txt.toLowerCase().contains("")) { 
mostCurrent.progressDialog.setText(_txt);
 };
return "";
}
/**
 * The direction name selects the Orientation constant, for example "TOP_BOTTOM" or "LEFT_RIGHT",
 * and the long colours are narrowed to int ARGB values. On failure the exception is stored and the
 * drawable is returned without being initialized.
 */
public static GradientDrawable  _creategradient(long _clr1,long _clr2,float _crnradius,String _direction) throws Exception{
GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
try {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,_direction),new int[]{(int)(_clr1),(int)(_clr2)});
_gd.setCornerRadius(_crnradius);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return _gd;
}
/**
 * Shows or hides the five bars, labels 1, 2, 3, 6 and 8, the button and the image together; labels
 * 4, 5 and 7 and the panel keep their state.
 */
public static String  _setwidgetsvisible(boolean _visible) throws Exception{
mostCurrent._progressbar1.setVisible(_visible);
mostCurrent._progressbar2.setVisible(_visible);
mostCurrent._progressbar3.setVisible(_visible);
mostCurrent._progressbar4.setVisible(_visible);
mostCurrent._progressbar5.setVisible(_visible);
mostCurrent._label1.setVisible(_visible);
mostCurrent._label2.setVisible(_visible);
mostCurrent._label8.setVisible(_visible);
mostCurrent._label6.setVisible(_visible);
mostCurrent._label3.setVisible(_visible);
mostCurrent._button1.setVisible(_visible);
mostCurrent._imageview1.setVisible(_visible);
return "";
}
}
