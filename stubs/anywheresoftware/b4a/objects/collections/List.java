// Stand-in for the B4A runtime: a list.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private ArrayList<Object> items;

	public void Initialize() {
		items = new ArrayList<Object>();
	}

	public boolean IsInitialized() {
		return items != null;
	}
}
