package com.solsatra.glads.vast;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;

/**
 * Shows the video of VASTPlayer.current full screen. Playback reports start, the quartiles and
 * complete; a touch opens the click-through; the back key or the end of the video closes it
 * (close).
 */
public class VASTActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Runnable {
    private VASTPlayer player;
    private VideoView videoView;
    private Handler handler = new Handler();
    private int quartile;
    private boolean closed;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = VASTPlayer.current;
        if (player == null) {
            finish();
            return;
        }
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(0xFF000000);
        videoView = new VideoView(this);
        layout.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        setContentView(layout);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoURI(Uri.parse(player.mediaUrl));
        player.fireEvent(TRACKING_EVENTS_TYPE.creativeView);
    }

    public void onPrepared(MediaPlayer mp) {
        videoView.start();
        if (!started) {
            started = true;
            player.fireEvent(TRACKING_EVENTS_TYPE.start);
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, 250);
    }

    /** Reports the quartiles as playback passes them. */
    public void run() {
        int duration = videoView.getDuration();
        if (closed || duration <= 0)
            return;
        int reached = videoView.getCurrentPosition() * 4 / duration;
        TRACKING_EVENTS_TYPE[] marks = { TRACKING_EVENTS_TYPE.firstQuartile, TRACKING_EVENTS_TYPE.midpoint, TRACKING_EVENTS_TYPE.thirdQuartile };
        while (quartile < reached && quartile < 3)
            player.fireEvent(marks[quartile++]);
        handler.postDelayed(this, 250);
    }

    public void onCompletion(MediaPlayer mp) {
        player.fireEvent(TRACKING_EVENTS_TYPE.complete);
        close();
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        close();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && player != null && player.clickThrough != null) {
            player.fireClick();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(player.clickThrough)));
            } catch (Exception e) {
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        close();
        super.onDestroy();
    }

    private void close() {
        if (closed || player == null)
            return;
        closed = true;
        handler.removeCallbacks(this);
        videoView.stopPlayback();
        player.fireEvent(TRACKING_EVENTS_TYPE.close);
        player.dismiss();
        finish();
    }
}
