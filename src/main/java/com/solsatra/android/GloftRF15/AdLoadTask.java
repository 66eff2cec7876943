/*
 * Runs on the UI thread: it reads the WebView user agent into AdController.userAgent, then creates
 * and shows the controller's progress dialog at 100 and registers DialogDismissListener on it.
 */
package com.solsatra.android.GloftRF15;

import android.webkit.WebView;

import com.solsatra.android.wrapper.SystemInfo;

final class AdLoadTask implements Runnable
{
	private AdController manager;

	AdLoadTask( AdController controller )
	{
		manager = controller;
	}

	@Override
	public final void run()
	{
		// Reuses a WebView left by an earlier controller.
		if ( AdController.userAgentWebView == null )
		{
			AdController.userAgentWebView = new WebView( SystemInfo.getContext() );
		}

		AdController.userAgent = AdController.userAgentWebView.getSettings().getUserAgentString();

		manager.dialog = new AdProgressDialog( AdController.activity, AdController.cancelable );
		manager.dialog.setProgress( 100 );
		manager.dialog.show();
		manager.dialog.setOnDismissListener( new DialogDismissListener( this ) );
	}
}
