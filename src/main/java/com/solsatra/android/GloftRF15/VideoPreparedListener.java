/*
 * Starts playback once the media is prepared, first dismissing the loading dialog if it is still
 * showing.
 */
package com.solsatra.android.GloftRF15;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	private VideoSetupTask setup;
	private ProgressDialog dialog;

	VideoPreparedListener( VideoSetupTask ownTask, ProgressDialog progressDialog )
	{
		setup = ownTask;
		dialog = progressDialog;
	}

	@Override
	public final void onPrepared( final MediaPlayer mp )
	{
		if ( dialog.isShowing() )
		{
			dialog.dismiss();
		}
		setup.jsInterface.videos.videoView.start();
	}
}
