/*
 * Robolectric test that starts the app through Phone and waits up to 15 for button1 to be enabled.
 * It then checks each label's text against a pattern. The RAM total is checked against a figure
 * worked out here from /proc/meminfo with the same SysInfo helpers.
 */
package com.dorravia.meminfo.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorravia.utils.SysInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void startShowsMemoryAndStorageFiguresAndTheTestButton() throws Exception {
		Phone.start();
		main m = main.mostCurrent;
		// The label checks below run only once this condition holds.
		Phone.waitUntil(() -> m._button1.getObject().isEnabled(), 15);
		String meminfo = new String(Files.readAllBytes(Paths.get("/proc/meminfo")));
		// The expected total goes through the same valueAfter and SizeToHumanReadable as the app,
		// so 3809280 kB is expected as "3.63 GB".
		long total = Long.parseLong(SysInfo.valueAfter(meminfo, "MemTotal:").split(" ")[0]);
		assertTrue(m._label1.getObject().getText().toString(),
				m._label1.getObject().getText().toString().matches("RAM  Free: .+ / " + SysInfo.SizeToHumanReadable(total)));
		assertTrue(m._label2.getObject().getText().toString().startsWith("SDCARD Free: "));
		// Either label prefix is accepted.
		assertTrue(m._label8.getObject().getText().toString().matches("(INTERN|CACHE) Free: .+"));
		assertTrue(m._label3.getObject().getText().toString().startsWith("SWAP  Free: "));
		assertTrue(m._label6.getObject().getText().toString().matches("PHONE Free: .+ / [1-9].*"));
		assertTrue(m._label7.getObject().getText().toString().contains("Android"));
		assertEquals(View.VISIBLE, m._progressbar1.getObject().getVisibility());
		assertEquals("START RAMEXPANDER TEST HERE", m._button1.getObject().getText().toString());
	}
}
