/*
 * Runnable that replaces the activity's content with a full-screen VideoView playing url. It shows
 * a cancelable loading dialog and attaches the prepared, error, completion and key listeners,
 * which share that dialog and this task's callback names. When a bitmap is given, it also adds a
 * close button. Each exit path restores videos.mainLayout and calls a page JavaScript function by
 * name.
 */
package com.solsatra.android.GloftRF15;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoSetupTask implements Runnable
{
	private String url;
	/**
	 * Name of the page function called after an error, a Back press or the close button.
	 */
	final String errorCallback;
	/**
	 * Name of the page function called when playback reaches the end.
	 */
	final String completeCallback;
	private Bitmap closeImage;
	final AdServerVideos.JSInterface jsInterface;

	VideoSetupTask( AdServerVideos.JSInterface jsInterface, String videoUrl, String errorCallbackName, String completeCallbackName, Bitmap closeBitmap )
	{
		this.jsInterface = jsInterface;
		url = videoUrl;
		errorCallback = errorCallbackName;
		completeCallback = completeCallbackName;
		closeImage = closeBitmap;
	}

	@Override
	public final void run()
	{
		// Set first so that ResumeTask treats the video as active if the device locks during
		// setup.
		jsInterface.videos.videoPlaying = true;
		jsInterface.videos.videoLayout = new RelativeLayout( jsInterface.context );
		// Replaces the WebView content until a listener sets mainLayout back.
		jsInterface.videos.setContentView( jsInterface.videos.videoLayout );
		jsInterface.videos.videoView = new VideoView( jsInterface.context );
		RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		videoViewParams.addRule( RelativeLayout.CENTER_IN_PARENT );
		jsInterface.videos.videoLayout.addView( jsInterface.videos.videoView, videoViewParams );
		// The dialog is dismissed by the prepared, error or completion listener; because it is
		// cancelable, the user can also close it early.
		ProgressDialog loadingDialog = ProgressDialog.show( jsInterface.videos, null, AdServerVideos.getLocalizedText( jsInterface.videos, "loading" ) );
		loadingDialog.setCancelable( true );
		// A null controller means no playback controls are shown.
		jsInterface.videos.videoView.setMediaController( null );
		jsInterface.videos.videoView.setVideoURI( Uri.parse( url ) );
		// Focus lets VideoKeyListener receive the Back key.
		jsInterface.videos.videoView.requestFocus();
		jsInterface.videos.videoView.setOnPreparedListener( new VideoPreparedListener( this, loadingDialog ) );
		jsInterface.videos.videoView.setOnErrorListener( new VideoErrorListener( this, loadingDialog ) );
		jsInterface.videos.videoView.setOnCompletionListener( new VideoCompletionListener( this, loadingDialog ) );
		jsInterface.videos.videoView.setOnKeyListener( new VideoKeyListener( this ) );
		// Without a bitmap, the only ways out are Back, an error or the end of the video.
		if ( closeImage != null )
		{
			ImageButton closeBtn = new ImageButton( jsInterface.context );
			closeBtn.setImageBitmap( closeImage );
			closeBtn.setBackgroundColor( Color.TRANSPARENT );
			closeBtn.setScaleType( ImageView.ScaleType.FIT_XY );
			closeBtn.setPadding( 0, 0, 0, 0 );
			// 70 dp is converted to pixels, so at a density of 2.0 the button is 140 px square.
			int dimension = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 70, jsInterface.videos.getResources().getDisplayMetrics() );
			RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams( dimension, dimension );
			closeBtnParams.addRule( RelativeLayout.ALIGN_PARENT_TOP );
			closeBtnParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
			jsInterface.videos.videoLayout.addView( closeBtn, closeBtnParams );
			closeBtn.setOnTouchListener( new CloseButtonTouchListener( this ) );
		}
	}
}
