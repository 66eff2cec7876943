/*
 * Runs on the UI thread after unlock: it resumes the VideoView if a video was playing, and resumes
 * the WebView and calls the page's onResume function.
 */
package com.solsatra.android.GloftRF15;

import android.os.Build;

final class ResumeTask implements Runnable
{
	private KeyguardWaitThread keyguardThread;

	ResumeTask( KeyguardWaitThread kwt )
	{
		keyguardThread = kwt;
	}

	@Override
	public final void run()
	{
		if ( keyguardThread.videos.videoPlaying && keyguardThread.videos.videoView != null )
		{
			// Any exception from resume is ignored so that the WebView steps still run.
			try
			{
				keyguardThread.videos.videoView.resume();
			}
			catch ( Exception e )
			{
			}
		}
		if ( keyguardThread.videos.webView != null )
		{
			// WebView.onResume exists only from API level 11.
			if ( Build.VERSION.SDK_INT >= 11 )
			{
				keyguardThread.videos.webView.onResume();
			}
			keyguardThread.videos.webView.loadUrl( "javascript:onResume()" );
		}
	}
}
