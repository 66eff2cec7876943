/*
 * Sets up the static state shared by the ad flow and starts its two asynchronous steps. The
 * constructor stores the activity, applies the optional locale, posts AdLoadTask to the UI thread
 * to show the progress dialog, and caches the localized error texts. loadAd then strips newlines
 * from the URL and runs FetchTask on a background thread. finish clears the completion flag,
 * dismisses any dialog through DismissDialogTask, and shows ShowCallbackDialog unless the user
 * already dismissed the progress dialog.
 */
package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.content.res.Configuration;
import android.webkit.WebView;

import java.util.Locale;

public final class AdController
{

	/**
	 * Filled by AdLoadTask on the UI thread from a WebView's settings, so it stays null until that
	 * task has run.
	 */
	static String userAgent;
	/**
	 * Kept static so the WebView used only to read the user agent is created at most once.
	 */
	static WebView userAgentWebView;

	public static String exceptionMessage;
	public static String ioErrorMessage;

	public static Activity activity;

	public static boolean cancelable = true;

	public static String locale;

	/**
	 * Set true by DialogDismissListener when the progress dialog is dismissed; finish reads it to
	 * decide whether to show the callback dialog.
	 */
	public static boolean dismissed;

	public static boolean paused;

	AdProgressDialog dialog;
	String title;

	String url;

	/**
	 * Inits the state of the module.
	 */
	AdController( Activity activity, final boolean forceActiveMobileData )
	{
		this.title = "";
		this.url = "";
		this.dialog = null;
		// Must be stored before applyLocale and AdLoadTask run, since both read
		// AdController.activity.
		AdController.activity = activity;

		DownloadConfig.downloadCompleted = true;

		AdController.applyLocale();

		// The dialog is created later on the UI thread, so this.dialog can still be null right
		// after construction, which is why finish checks it.
		activity.runOnUiThread( new AdLoadTask( this ) );

		String ioExceptionMsg = activity.getString( R.string.string_error_io_exception );
		if ( ioExceptionMsg.equals( "" ) )
		{
			ioErrorMessage = activity.getString( R.string.string_error_io_exception );
		}
		else
		{
			ioErrorMessage = ioExceptionMsg;
		}

		String exceptionMsg = activity.getString( R.string.string_error_exception );
		if ( exceptionMsg.equals( "" ) )
		{
			exceptionMessage = activity.getString( R.string.string_error_exception );
		}
		else
		{
			exceptionMessage = exceptionMsg;
		}

		String downloadingMsg = activity.getString( R.string.string_downloading );
		if ( downloadingMsg.equals( "" ) )
		{
			downloadingMsg = activity.getString( R.string.string_downloading );
		}

		String downloadFinishedMsg = activity.getString( R.string.string_download_finish_dialog_successfull );
		if ( downloadFinishedMsg.equals( "" ) )
		{
			downloadFinishedMsg = activity.getString( R.string.string_download_finish_dialog_successfull );
		}

		AdController.cancelable = true;

	}

	/**
	 * Does nothing when locale is null; otherwise sets the JVM default locale and updates the base
	 * context's resources, which needs activity to be set.
	 */
	public static void applyLocale()
	{
		if ( AdController.locale != null )
		{
			Locale target = new Locale( AdController.locale );
			Locale.setDefault( target );
			Configuration config = new Configuration();
			config.locale = target;
			AdController.activity.getBaseContext().getResources().updateConfiguration( config, null );
		}
	}

	public final void finish( final DownloadCallback downloadCallback )
	{
		DownloadConfig.downloadCompleted = false;

		if ( AdController.activity != null )
		{
			if ( this.dialog != null )
			{
				AdController.activity.runOnUiThread( new DismissDialogTask( this ) );
			}
		}

		if ( !AdController.dismissed )
		{
			activity.runOnUiThread( new ShowCallbackDialog( this, downloadCallback ) );
		}
	}

	public final void loadAd( final String urlPath, final DownloadCallback downloadCallback )
	{
		// Every newline is removed, so "ab\ncd" becomes "abcd".
		this.url = urlPath.replaceAll( "\n", "" );

		Thread downloadThread = new Thread( new FetchTask( this, downloadCallback ) );
		// Runs the fetch at priority 7, two above normal.
		downloadThread.setPriority( Thread.NORM_PRIORITY + 2 );
		downloadThread.start();
	}

}
