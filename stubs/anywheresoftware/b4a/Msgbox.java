// Stand-in for the B4A runtime: keeps the message boxes shown, so that a pausing activity closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

	public static void show(Dialog dialog) {
		shown.add(dialog);
		dialog.show();
	}

	public static void dismiss(boolean includeAll) {
		isDismissing = true;
		for (Dialog d : shown)
			d.dismiss();
		shown.clear();
	}
}
