package com.solsatra.android.GloftRF15;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyInterceptWebView extends WebView
{
	private AdServerVideos videos;

	/**
	 * Gamepad buttons are forwarded to the video activity before the IME or WebView can use them.
	 */
	public KeyInterceptWebView( AdServerVideos adServer, Context context )
	{
		super( context );

		videos = adServer;
	}

	/**
	 * Listener for KeyEvent keys that are not intercepted by WebView but should
	 * be bypassed to the Activity.
	 * 
	 */
	@Override
	public final boolean dispatchKeyEventPreIme( KeyEvent event )
	{
		// pass gamepad buttons to onKeyDown and onKeyUp
		boolean consume = true;
		switch ( event.getKeyCode() )
		{
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_BUTTON_B:
			case KeyEvent.KEYCODE_BUTTON_X:
			case KeyEvent.KEYCODE_BUTTON_Y:
			case KeyEvent.KEYCODE_BUTTON_L1:
			case KeyEvent.KEYCODE_BUTTON_R1:
			case KeyEvent.KEYCODE_BUTTON_START:
			case KeyEvent.KEYCODE_BUTTON_SELECT:
				// Both press and release are forwarded. The key is reported consumed for every
				// action.
				if ( event.getAction() == KeyEvent.ACTION_DOWN )
				{
					videos.onKeyDown( event.getKeyCode(), event );
				}
				else if ( event.getAction() == KeyEvent.ACTION_UP )
				{
					videos.onKeyUp( event.getKeyCode(), event );
				}
				break;
			default:
				consume = super.dispatchKeyEventPreIme( event );
		}

		// if none of these keys then proceed with the normal dispatch
		return consume;
	}
}
