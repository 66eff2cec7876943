/*
 * Back key handler for the VideoView. Back stops playback, drops the view, restores the main
 * layout and calls the page's errorCallback; other keys return false so the view handles them
 * normally.
 */
package com.solsatra.android.GloftRF15;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener
{
	private VideoSetupTask setup;

	VideoKeyListener( VideoSetupTask ownTask )
	{
		setup = ownTask;
	}

	@Override
	public final boolean onKey( View v, int keyCode, KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			setup.jsInterface.videos.videoPlaying = false;
			setup.jsInterface.videos.setContentView( setup.jsInterface.videos.mainLayout );
			setup.jsInterface.videos.videoView.stopPlayback();
			setup.jsInterface.videos.videoView = null;
			setup.jsInterface.videos.webView.loadUrl( "javascript:" + setup.errorCallback + "()" );
			return true;
		}
		return false;
	}
}
