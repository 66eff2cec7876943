package com.solsatra.android.GloftRF15;

import android.webkit.WebChromeClient;

/**
 * Console output from the page is ignored.
 */
final class AdConsoleClient extends WebChromeClient
{
	AdConsoleClient( AdServerInterstitial adServerInterstitial )
	{
	}

	@Override
	public final void onConsoleMessage( final String message, final int lineNumber, final String sourceID )
	{
	}
}
