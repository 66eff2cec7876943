package com.solsatra.android.GloftRF15;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page client of an AdServerVideos: "link:" links open outside (LinkOpenTask, off the UI
 * thread as they may redirect), "exit:" closes; the loading dialog goes when the page is there.
 */
final class VideoOwner extends WebViewClient
{
	AdServerVideos videos;

	VideoOwner( AdServerVideos videos )
	{
		this.videos = videos;
	}

	@Override
	public final boolean shouldOverrideUrlLoading( WebView view, String url )
	{
		if ( url.startsWith( "link:" ) )
		{
			new Thread( new LinkOpenTask( this, url ) ).start();
			return true;
		}
		if ( url.startsWith( "exit:" ) )
		{
			videos.exit();
			return true;
		}
		return false;
	}

	@Override
	public final void onPageStarted( WebView view, String url, Bitmap favicon )
	{
	}

	@Override
	public final void onPageFinished( WebView view, String url )
	{
		if ( videos.loadingDialog != null && videos.loadingDialog.isShowing() )
		{
			videos.loadingDialog.dismiss();
		}
	}
}
