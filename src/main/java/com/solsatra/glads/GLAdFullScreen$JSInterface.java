/*
 * Bridge object exposed to the ad page's JavaScript, registered by GLAdFullScreen.setup under the
 * name "Android". It lets the page declare its own back handler and start native video playback.
 * State is shared through GLAdFullScreen's static fields, and the JavaScript callback name given
 * to playVideo is kept statically so handleBackKey can call it when the back key stops the video.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

class GLAdFullScreen$JSInterface
{
    Context context;
    private static String videoCallbackName;
    
    GLAdFullScreen$JSInterface(final Context context, final ViewGroup viewGroup) {
        this.context = context;
    }
    
    /**
     * Does nothing unless a video is playing. Otherwise it stops playback, empties and detaches
     * the video container, clears the references, then runs the stored page callback as
     * "javascript:<name>()".
     */
    public static void handleBackKey() {
        if (GLAdFullScreen.isVideoPlaying) {
            GLAdFullScreen.isVideoPlaying = false;
            GLAdFullScreen.videoView.stopPlayback();
            GLAdFullScreen.videoView = null;
            GLAdFullScreen.videoContainer.removeAllViews();
            GLAdFullScreen.rootLayout.removeView(GLAdFullScreen.videoContainer);
            GLAdFullScreen.videoContainer = null;
            GLAdFullScreen.webView.loadUrl(new StringBuilder("javascript:").append(GLAdFullScreen$JSInterface.videoCallbackName).append("()").toString());
        }
    }
    
    @JavascriptInterface
    public void checkBackPressed(final String s) {
        // Any value other than the exact string "true", null included, turns the page's back
        // handler off.
        if (s != null && s.equals("true")) {
            GLAdFullScreen.hasBackHandler = true;
        }
        else {
            GLAdFullScreen.hasBackHandler = false;
        }
    }
    
    @JavascriptInterface
    public void playVideo(final String s, final String s2, final String videoCallbackName, final String s3) {
        // A call while a video is already playing is ignored. The view work is posted to the UI
        // thread because bridge methods are invoked on a separate WebView thread.
        if (!GLAdFullScreen.isVideoPlaying) {
            GLAdFullScreen$JSInterface.videoCallbackName = videoCallbackName;
            final Bitmap bitmap = null;
            ((Activity)this.context).runOnUiThread(new PlayVideoTask(this, s, videoCallbackName, s2, bitmap));
        }
    }
    
    static {
        GLAdFullScreen$JSInterface.videoCallbackName = null;
    }
}
