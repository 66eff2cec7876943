/*
 * Key listener for a dialog that calls videos.exit() when Back is released. It returns true for
 * every key, so the dialog consumes all key events.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener
{
	private VideoOwner host;

	ExitKeyListener( VideoOwner owner )
	{
		host = owner;
	}

	@Override
	public final boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
	{
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getAction() == KeyEvent.ACTION_UP ) )
		{
			host.videos.exit();
		}
		return true;
	}
}
