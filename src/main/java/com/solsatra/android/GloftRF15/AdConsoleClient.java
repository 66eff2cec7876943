package com.solsatra.android.GloftRF15;

import android.webkit.WebChromeClient;

/**
 * Console output from the page is formatted into a local string only.
 */
final class AdConsoleClient extends WebChromeClient
{
	AdConsoleClient( AdServerInterstitial adServerInterstitial )
	{
	}

	@Override
	public final void onConsoleMessage( final String message, final int lineNumber, final String sourceID )
	{
		final String str = "data/ADS_SERVER/src_preprocess\\adserver\\AdServerInterstitial.java: 328 : " + message
				+ " -- From line " + lineNumber + " of " + sourceID;
	}
}
