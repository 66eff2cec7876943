package com.solsatra.android.GloftRF15;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page client of an AdServerInterstitial: "skt:" store links go to the store (StoreLaunchTask),
 * "exit:" closes the interstitial, other links open in the browser.
 */
final class InterstitialOwner extends WebViewClient
{
	AdServerInterstitial interstitial;

	InterstitialOwner( AdServerInterstitial interstitial )
	{
		this.interstitial = interstitial;
	}

	@Override
	public final boolean shouldOverrideUrlLoading( WebView view, String url )
	{
		if ( url.startsWith( "skt:" ) )
		{
			interstitial.runOnUiThread( new StoreLaunchTask( this, url ) );
		}
		else if ( url.startsWith( "exit:" ) )
		{
			AdServerInterstitial.finishInterstitial( interstitial );
		}
		else
		{
			interstitial.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
		}
		return true;
	}
}
