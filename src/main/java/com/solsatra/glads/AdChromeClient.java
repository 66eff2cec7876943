package com.solsatra.glads;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * The ad page's console messages are marked handled and not logged.
 */
final class AdChromeClient extends WebChromeClient {
	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return true;
	}
}
