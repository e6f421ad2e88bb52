// Stand-in for the B4A runtime: while enabled, raises <event>_tick every interval (ms).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Each tick reschedules itself on the main handler before raising the sub.
 */
public class Timer implements Runnable {
	private BA ba;
	private String tickSub;
	private long interval;
	private boolean enabled;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.tickSub = eventName + "_tick";
		this.interval = interval;
		setEnabled(false);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		BA.handler.removeCallbacks(this);
		if (enabled)
			BA.handler.postDelayed(this, interval);
	}

	public void setInterval(long interval) {
		this.interval = interval;
		setEnabled(enabled);
	}

	public void run() {
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, tickSub);
	}
}
