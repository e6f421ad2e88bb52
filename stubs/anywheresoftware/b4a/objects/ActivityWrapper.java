// Stand-in for the B4A runtime: an activity module's activity, its layouts and option menu.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public BALayout getObject() {
		return ba.vg;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		// shell mode is never on in this app
	}

	/**
	 * Inflates res/layout/<name>.xml into the activity, puts each view with an id into the module's
	 * field _<id> and raises <id>_click, <id>_longclick, <id>_touch and <id>_itemclick.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		Resources res = ba.context.getResources();
		// Looks up an Android XML layout resource by the lower-cased name, whereas B4A loads the
		// designer's .bal file of that name from the app's assets.
		int layout = res.getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		View root = ba.activity.getLayoutInflater().inflate(layout, ba.vg, false);
		bind(ba, root);
		ba.vg.addView(root);
	}

	@SuppressWarnings("unchecked")
	private static void bind(final BA ba, View view) throws Exception {
		if (view.getId() != View.NO_ID) {
			final String id = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			ViewWrapper<View> wrapper = null;
			try {
				wrapper = (ViewWrapper<View>) ba.activity.getClass().getField("_" + id).get(ba.activity);
				wrapper.setObject(view);
			} catch (NoSuchFieldException e) {
				// a view that no field holds only raises its events
			}
			final Object sender = wrapper;
			if (ba.subExists(id + "_click"))
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(sender, id + "_click");
					}
				});
			if (ba.subExists(id + "_longclick"))
				view.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						ba.raiseEvent(sender, id + "_longclick");
						return true;
					}
				});
			if (ba.subExists(id + "_touch"))
				view.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent e) {
						ba.raiseEvent(sender, id + "_touch", e.getAction(), e.getX(), e.getY());
						return true;
					}
				});
			if (ba.subExists(id + "_itemclick"))
				((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
						ba.raiseEvent(sender, id + "_itemclick", position, ((ListViewWrapper) sender).getValue(position));
					}
				});
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i));
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void RequestFocus() {
		ba.vg.requestFocus();
	}
}
