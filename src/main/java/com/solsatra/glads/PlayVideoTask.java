package com.solsatra.glads;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays the video the page asked for over the page, in a native VideoView, with the page's skip
 * text (bottom right) and close image (top right) when it gives them. When it ends or fails, or
 * the skip text or close image is tapped, the views go and the page's callback runs, as on the back
 * key.
 */
final class PlayVideoTask implements Runnable, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {
	private GLAdFullScreen$JSInterface jsInterface;
	private String url;
	private String callbackName;
	private String skipText;
	private Bitmap closeImage;

	PlayVideoTask(GLAdFullScreen$JSInterface jsInterface, String url, String callbackName, String skipText, Bitmap closeImage) {
		this.jsInterface = jsInterface;
		this.url = url;
		this.callbackName = callbackName;
		this.skipText = skipText;
		this.closeImage = closeImage;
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
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		GLAdFullScreen.videoContainer.addView(GLAdFullScreen.videoView, params);
		if (this.skipText != null && this.skipText.length() > 0) {
			TextView skip = new TextView(this.jsInterface.context);
			skip.setText(this.skipText);
			skip.setTextColor(0xFFFFFFFF);
			skip.setBackgroundColor(0x80000000);
			skip.setPadding(16, 8, 16, 8);
			skip.setOnClickListener(this);
			RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			skipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			GLAdFullScreen.videoContainer.addView(skip, skipParams);
		}
		if (this.closeImage != null) {
			ImageButton close = new ImageButton(this.jsInterface.context);
			close.setImageBitmap(this.closeImage);
			close.setBackgroundColor(Color.TRANSPARENT);
			close.setScaleType(ImageView.ScaleType.FIT_XY);
			close.setPadding(0, 0, 0, 0);
			close.setOnClickListener(this);
			int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, this.jsInterface.context.getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			GLAdFullScreen.videoContainer.addView(close, closeParams);
		}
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
	public final void onClick(View view) {
		GLAdFullScreen$JSInterface.handleBackKey();
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		GLAdFullScreen$JSInterface.handleBackKey();
		return true;
	}
}
