/*
 * Background thread that waits until the keyguard no longer restricts input, then posts ResumeTask
 * to the activity's UI thread.
 */
package com.solsatra.android.GloftRF15;

import android.app.KeyguardManager;
import android.content.Context;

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
		KeyguardManager kgMgr = (KeyguardManager) videos.getSystemService( Context.KEYGUARD_SERVICE );
		// Polls continuously with no delay until the device is unlocked.
		while ( kgMgr.inKeyguardRestrictedInputMode() )
		{
		}
		videos.runOnUiThread( new ResumeTask( this ) );
	}
}
