/*
 * Opens market: links through RSactions as ACTION_VIEW intents. RateThis builds its link from the
 * app's own package name, so it points at this app's page.
 */
package com.dorravia.utils;

import anywheresoftware.b4a.BA;

/** Market pages of this app and its maker. */
public class playstore {
	public void OpenLink(String link) {
		new RSactions().OpenURLwithDefaultBrowser(link);
	}

	public void RateThis() {
		OpenLink("market://details?id=" + BA.applicationContext.getPackageName());
	}

	public void ShowMoreFromRSFT() {
		OpenLink("market://search?q=pub:RSFT");
	}
}
