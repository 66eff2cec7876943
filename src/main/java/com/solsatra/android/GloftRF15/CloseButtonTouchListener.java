/*
 * Handles touches on the video close button. Pressing it darkens the image, and moving outside its
 * bounds clears the tint. Releasing inside the bounds ends the video state, restores the main
 * layout and calls the page's error callback that VideoSetupTask names.
 */
package com.solsatra.android.GloftRF15;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CloseButtonTouchListener implements View.OnTouchListener
{
	private VideoSetupTask setup;

	CloseButtonTouchListener( VideoSetupTask vst )
	{
		setup = vst;
	}

	@Override
	public final boolean onTouch( View v, MotionEvent event )
	{
		float x = event.getX();
		float y = event.getY();
		switch ( event.getAction() )
		{
			case MotionEvent.ACTION_DOWN:
				( (ImageButton) v ).setColorFilter( Color.argb( 100, 0, 0, 0 ), PorterDuff.Mode.SRC_ATOP );
				break;

			case MotionEvent.ACTION_MOVE:
				// Coordinates are relative to the view, so x = -1 or x beyond the width counts as
				// outside.
				if ( ( x < 0.0f ) || ( x > v.getWidth() ) || ( y < 0.0f ) || ( y > v.getHeight() ) )
				{
					( (ImageButton) v ).setColorFilter( Color.argb( 0, 0, 0, 0 ), PorterDuff.Mode.SRC_ATOP );
					break;
				}
				( (ImageButton) v ).setColorFilter( Color.argb( 100, 0, 0, 0 ), PorterDuff.Mode.SRC_ATOP );
				break;

			case MotionEvent.ACTION_UP:
				// A release outside the bounds only clears the tint and calls nothing.
				if ( ( x < 0.0f ) || ( x > v.getWidth() ) || ( y < 0.0f ) || ( y > v.getHeight() ) )
				{
					( (ImageButton) v ).setColorFilter( Color.argb( 0, 0, 0, 0 ), PorterDuff.Mode.SRC_ATOP );
					break;
				}
				setup.jsInterface.videos.videoPlaying = false;
				setup.jsInterface.videos.setContentView( setup.jsInterface.videos.mainLayout );
				setup.jsInterface.videos.webView.loadUrl( "javascript:" + setup.errorCallback + "()" );
				break;

			default:
				// Other actions, such as cancel, are not consumed.
				return false;
		}
		return true;
	}
}
