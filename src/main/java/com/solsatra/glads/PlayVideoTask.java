package com.solsatra.glads;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Plays the video the page asked for over the page, in a native VideoView. When it ends or fails,
 * the views go and the page's callback runs, as on the back key.
 */
final class PlayVideoTask implements Runnable, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private GLAdFullScreen$JSInterface jsInterface;
	private String url;
	private String callbackName;

	PlayVideoTask(GLAdFullScreen$JSInterface jsInterface, String url, String callbackName, String skipText, Bitmap closeImage) {
		this.jsInterface = jsInterface;
		this.url = url;
		this.callbackName = callbackName;
	}

	@Override
	public final void run() {
		if (GLAdFullScreen.rootLayout == null) {
			return;
		}
		GLAdFullScreen.isVideoPlaying = true;
		GLAdFullScreen.videoContainer = new RelativeLayout(this.jsInterface.context);
		GLAdFullScreen.videoContainer.setBackgroundColor(0xFF000000);
		GLAdFullScreen.videoView = new VideoView(this.jsInterface.context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		GLAdFullScreen.videoContainer.addView(GLAdFullScreen.videoView, params);
		GLAdFullScreen.rootLayout.addView(GLAdFullScreen.videoContainer, -1, -1);
		GLAdFullScreen.videoView.setOnCompletionListener(this);
		GLAdFullScreen.videoView.setOnErrorListener(this);
		GLAdFullScreen.videoView.setVideoURI(Uri.parse(this.url));
		GLAdFullScreen.videoView.start();
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		GLAdFullScreen$JSInterface.handleBackKey();
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		GLAdFullScreen$JSInterface.handleBackKey();
		return true;
	}
}
