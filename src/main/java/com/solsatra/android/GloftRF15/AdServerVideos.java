package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ad server video page (the intent's data URL). The page plays videos natively through
 * window.Android.playVideo(url, errorCallback, completeCallback) (VideoSetupTask) and leaves with
 * window.Android.exit(); the back key leaves while it loads (ExitKeyListener).
 */
public class AdServerVideos extends Activity
{
	boolean videoPlaying;
	RelativeLayout videoLayout;
	VideoView videoView;
	View mainLayout;
	WebView webView;
	ProgressDialog loadingDialog;

	/** The page's window.Android. */
	static final class JSInterface
	{
		AdServerVideos videos;
		Context context;

		JSInterface( AdServerVideos videos )
		{
			this.videos = videos;
			this.context = videos;
		}

		@JavascriptInterface
		public void playVideo( String url, String errorCallback, String completeCallback )
		{
			videos.runOnUiThread( new VideoSetupTask( this, url, errorCallback, completeCallback, null ) );
		}

		@JavascriptInterface
		public void exit()
		{
			videos.exit();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		FrameLayout layout = new FrameLayout( this );
		webView = new KeyInterceptWebView( this, this );
		webView.getSettings().setJavaScriptEnabled( true );
		if ( Build.VERSION.SDK_INT >= 17 )
		{
			webView.addJavascriptInterface( new JSInterface( this ), "Android" );
		}
		webView.setWebChromeClient( new SilentConsoleClient( this ) );
		VideoOwner owner = new VideoOwner( this );
		webView.setWebViewClient( owner );
		layout.addView( webView, -1, -1 );
		mainLayout = layout;
		setContentView( mainLayout );
		loadingDialog = ProgressDialog.show( this, null, getLocalizedText( this, "loading" ) );
		loadingDialog.setOnKeyListener( new ExitKeyListener( owner ) );
		if ( getIntent().getDataString() != null )
		{
			webView.loadUrl( getIntent().getDataString() );
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if ( videoPlaying && videoView != null )
		{
			videoView.pause();
		}
		if ( Build.VERSION.SDK_INT >= 11 )
		{
			webView.onPause();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		new KeyguardWaitThread( this ).start();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BACK )
		{
			exit();
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	void exit()
	{
		if ( loadingDialog != null && loadingDialog.isShowing() )
		{
			loadingDialog.dismiss();
		}
		finish();
	}

	/** The string resource named key, or the key itself when there is none. */
	static String getLocalizedText( AdServerVideos videos, String key )
	{
		int id = videos.getResources().getIdentifier( key, "string", videos.getPackageName() );
		return id == 0 ? key : videos.getString( id );
	}

	/** Where a redirecting link leads (its Location header); null when it does not redirect. */
	static String resolveLink( AdServerVideos videos, String link )
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL( link.replace( "link:", "" ) ).openConnection();
			connection.setInstanceFollowRedirects( false );
			String location = connection.getHeaderField( "Location" );
			connection.disconnect();
			return location;
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	static void openLink( AdServerVideos videos, String link )
	{
		try
		{
			videos.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( link ) ) );
		}
		catch ( Exception e )
		{
		}
	}
}
