/*
 * Runs when playback ends. It dismisses the loading dialog if it is still up, clears videoPlaying,
 * restores the main layout and calls the page function named completeCallback, so "onDone" becomes
 * "javascript:onDone()".
 */
package com.solsatra.android.GloftRF15;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	private VideoSetupTask setup;
	private ProgressDialog dialog;

	VideoCompletionListener( VideoSetupTask ownTask, ProgressDialog progressDialog )
	{
		setup = ownTask;
		dialog = progressDialog;
	}

	@Override
	public final void onCompletion( MediaPlayer mp )
	{
		if ( dialog.isShowing() )
		{
			dialog.dismiss();
		}
		setup.jsInterface.videos.videoPlaying = false;
		setup.jsInterface.videos.setContentView( setup.jsInterface.videos.mainLayout );
		setup.jsInterface.videos.webView.loadUrl( "javascript:" + setup.completeCallback + "()" );
	}
}
