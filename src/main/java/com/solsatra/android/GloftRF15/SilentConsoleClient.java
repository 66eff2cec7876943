/*
 * Returning true marks each page console message as handled, so the WebView does not pass it on.
 */
package com.solsatra.android.GloftRF15;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentConsoleClient extends WebChromeClient
{
	SilentConsoleClient( AdServerVideos adServerVideos )
	{
	}

	@Override
	public final boolean onConsoleMessage( ConsoleMessage consoleMessage )
	{
		return true;
	}
}
