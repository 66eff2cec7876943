/*
 * Runs on a playback error. It dismisses the loading dialog, leaves video mode, drops the
 * VideoView and calls the page's errorCallback.
 */
package com.solsatra.android.GloftRF15;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	private VideoSetupTask setup;
	private ProgressDialog dialog;

	VideoErrorListener( VideoSetupTask ownTask, ProgressDialog progressDialog )
	{
		setup = ownTask;
		dialog = progressDialog;
	}

	@Override
	public final boolean onError( MediaPlayer mp, int what, int extra )
	{
		if ( dialog.isShowing() )
		{
			dialog.dismiss();
		}
		setup.jsInterface.videos.videoPlaying = false;
		setup.jsInterface.videos.setContentView( setup.jsInterface.videos.mainLayout );
		// With videoView null, ResumeTask no longer tries to resume this video.
		setup.jsInterface.videos.videoView = null;
		setup.jsInterface.videos.webView.loadUrl( "javascript:" + setup.errorCallback + "()" );
		// Returning true reports the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}
}
