// Stand-in for the B4A runtime: a list of text lines; a tap raises <id>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object> values = new ArrayList<Object>();
	private ArrayAdapter<CharSequence> lines;

	@Override
	public void setObject(ListView view) {
		super.setObject(view);
		lines = new ArrayAdapter<CharSequence>(view.getContext(), android.R.layout.simple_list_item_1);
		view.setAdapter(lines);
	}

	public void AddSingleLine2(CharSequence text, Object returnValue) {
		lines.add(text);
		values.add(returnValue);
	}

	public Object getValue(int position) {
		return values.get(position);
	}
}
