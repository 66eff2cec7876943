package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * An ad server page (the intent's data URL) shown full screen; its links are handled by
 * InterstitialOwner.
 */
public class AdServerInterstitial extends Activity
{
	WebView adWebView;
	ViewGroup adLayout;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		adLayout = new FrameLayout( this );
		adWebView = new WebView( this );
		adWebView.getSettings().setJavaScriptEnabled( true );
		adWebView.setWebChromeClient( new AdConsoleClient( this ) );
		adWebView.setWebViewClient( new InterstitialOwner( this ) );
		adLayout.addView( adWebView, -1, -1 );
		setContentView( adLayout );
		if ( getIntent().getDataString() != null )
		{
			adWebView.loadUrl( getIntent().getDataString() );
		}
	}

	@Override
	public void onBackPressed()
	{
		finishInterstitial( this );
	}

	/** The store's page of the product the link names; null when no store app takes it. */
	static Intent getStoreIntent( AdServerInterstitial interstitial, Context context, String product )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + product ) );
		return context.getPackageManager().resolveActivity( intent, 0 ) == null ? null : intent;
	}

	void showError( String message )
	{
		Toast.makeText( this, message, Toast.LENGTH_LONG ).show();
	}

	static void finishInterstitial( AdServerInterstitial interstitial )
	{
		interstitial.runOnUiThread( new InterstitialCloseRunnable( interstitial ) );
	}

	static void access$2100( AdServerInterstitial interstitial, WebView webView )
	{
		interstitial.adWebView = webView;
	}
}
