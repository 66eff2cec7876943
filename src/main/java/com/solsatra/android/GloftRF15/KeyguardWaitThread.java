package com.solsatra.android.GloftRF15;

import android.app.KeyguardManager;

final class KeyguardWaitThread extends Thread
{
	final AdServerVideos videos;

	KeyguardWaitThread( AdServerVideos adServerVideos )
	{
		videos = adServerVideos;
	}

	@Override
	public final void run()
	{
		KeyguardManager kgMgr = (KeyguardManager) videos.getSystemService( "keyguard" );
		// Loops until the keyguard no longer restricts input, then resumes on the UI thread.
		while ( kgMgr.inKeyguardRestrictedInputMode() )
		{
		}
		videos.runOnUiThread( new ResumeTask( this ) );
	}
}
