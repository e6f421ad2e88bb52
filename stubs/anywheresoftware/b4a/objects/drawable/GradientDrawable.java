// Stand-in for the B4A runtime: a gradient drawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable.Orientation;

/**
 * Wraps a platform gradient drawable built by Initialize.
 */
public class GradientDrawable {
	private android.graphics.drawable.GradientDrawable drawable;

	public void Initialize(Orientation orientation, int[] colors) {
		drawable = new android.graphics.drawable.GradientDrawable(orientation, colors);
	}

	public void setCornerRadius(float radius) {
		drawable.setCornerRadius(radius);
	}

	public android.graphics.drawable.GradientDrawable getObject() {
		return drawable;
	}
}
