// Stand-in for the B4A runtime: a horizontal progress bar.
package anywheresoftware.b4a.objects;

public class ProgressBarWrapper extends ViewWrapper<android.widget.ProgressBar> {
	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
