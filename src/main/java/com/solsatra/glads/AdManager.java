/*
 * Static hub for an ad client. The game pushes player and device settings in through setters, and
 * buildRequestParams fills a placeholder template with them and with live device readings. The
 * result is encrypted and POSTed to the ad server. Offline banner and fullscreen fetches save the
 * server's timeout values to small files and pass the returned asset lists to the banner and
 * interstitial caches. A display-state number drives the fullscreen flow: showFullScreenAd starts
 * only at 2, updateState moves the number and fires the registered callbacks, and requestAd forces
 * it back to 2. Pending flags let setLanguage and resume cancel fetches whose replies arrive late.
 */
package com.solsatra.glads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.solsatra.android.wrapper.Config;
import com.solsatra.android.wrapper.Hud;
import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.android2d.tracking.TrackingManager;

final public class AdManager {    
    private static String version = "";
    private static String gameName = "";
    /**
     * Index into languageCodes, set by setLanguage and passed to both caches with each asset
     * update; buildRequestParams reads it to fill game_lang.
     */
    static int languageIndex = 0;
    private static String anonymousAccount = "";
    private static String facebookId = "";
    private static String gliveUsername = "";
    private static String facebookAccessToken = "";
    private static String gameCenterUid = "";
    private static String clientId = "";
    private static String dataCenter = "";
    
    /**
     * Prefix for every request URL; it stays empty until resetBaseUrl sets it.
     */
    static String baseUrl = "";
    private static ViewGroup adContainer = null;

    /**
     * Current fullscreen state, written only by updateState; starts at 2, the only value from
     * which showFullScreenAd begins a flow.
     */
    static int displayState = 2;
    /**
     * Written by setPendingState; stopAds treats 0 as a banner still to hide and then resets it to
     * 2.
     */
    static int pendingState = 2;     
    
    private static FullScreenStateCallback stateListener = null;
    private static android.support.v4.a.n overlayFragment = null;
    private static android.support.v4.a.n bannerFragment = null;
    private static RewardCallback bannerListener = null;
    private static AdHideCallback fullscreenListener = null;
    private static NotDisplayReasonCallback timeoutListener = null;
    private static AdShownCallback interstitialListener = null;
    private static AvailabilityCallback eventListener = null;
    
    /**
     * Used by resetBaseUrl when the glads.url property is absent or empty.
     */
    private static String defaultBaseUrl = "https://adserver.example/ads/adserver/index.php";
    /**
     * Each upper-case token is swapped by buildRequestParams with String.replace, which replaces
     * every occurrence; the filled string is then encrypted as a whole rather than sent as is.
     */
    private static String requestTemplate = "game=FROM&os=android&device_country=COUNTRY&device_lang=DV_LG&game_lang=LANG&udid=UDIDPHONE&game_ver=VERSION&device_model=DEVICE_MDL&firmware=FIRMWARE_D&jb=JAILBRAKE&anonymous=ANONYMOUS_ACCOUNT&fbid=FACEBOOK_ID&facebook_access_token=FACEBOOK_ACCESS_TOKEN_GAME&gliveusername=GLIVE_USERNAME&gcid=GAMECENTER_UID&clientid=CLIENT_ID&data_center=DATA_CENTER_GAME&width=DVC_PIXEL_WIDTH&height=DVC_PIXEL_HEIGHT&google_adid=GOOGLE_AD_ID&google_optout=GOOGLE_OPT_OUT&hdidfv=D_HDIDFV&androidid=D_ANDROIDID&device_date=DEV_DATE&adult_content=USER_ADULT_CONTENT&user_age=CURRENT_USER_AGE&vast=1&mraid=1&nt=NETWORK_TYPE&igb=USE_IGB";
    /**
     * The body actually sent: the encrypted, filled template takes the place of ENC_DATA.
     */
    private static String encodedTemplate = "data=ENC_DATA&enc=1";
    /**
     * These query strings are appended to baseUrl to form the request URL; LOCATION is a
     * placeholder for the ad location.
     */
    static String initQuery = "?event=init";
    static String fullscreenQuery = "?ad=fullscreen&location=LOCATION&notifyrd=1";
    static String bannerOfflineQuery = "?ad=banner&offline=1&timeoutvalue=1";
    static String fullscreenOfflineQuery = "?ad=fullscreen&offline=1&timeoutvalue=1";
    static String fullscreenCheckQuery = "?ad=fullscreen&location=LOCATION&check=2";
    /**
     * Fallbacks in seconds, used when no cached timeout file parses; they are declared before the
     * two fields below, so they already hold their values when those initializers run.
     */
    private static int defaultBannerTimeout = 10;
    private static int defaultInterstitialTimeout = 8;
    
    /**
     * Runs at class load and reads a file from app storage, so SystemInfo.getContext() must return
     * a context when the class is first used, or class initialisation fails.
     */
    static int bannerTimeout = getBannerTimeoutValue();
    static int interstitialTimeout = getInterstitialTimeoutValue();

    /**
     * 0 means no age given; setUserAge stores any age under 13 as 0.
     */
    private static int userAge = 0;
    private static Gender gender = Gender.UNKNOWN;

    private static String tags = "";
	/**
	 * Gate for awaitAvailability; written only under the class monitor by requestAvailability.
	 */
	private static boolean enabled = false;
    
    private static AtomicBoolean isDownloadingBanner = new AtomicBoolean(false); 
	public static String deviceId = "";
    public static Queue pendingQueue = new LinkedList();
    
    /**
     * setLanguage takes the first case-insensitive match, so "es" always resolves to index 4 and
     * never to the last entry, and an unknown code resolves to index 0.
     */
    static String[] languageCodes = {"en", "de", "fr", "it", "es", "bz", "pt", "jp", "zh", "kr", "ru", "tr", "pl", "cz", "nl", "th", "vi", "ar", "id", "zt", "es"};
    
    static boolean restartPending = false;
    /**
     * Raised by cancelOfflineRequests and lowered when an offline banner fetch begins; if it is
     * raised when that fetch returns, the reply is discarded.
     */
    static boolean bannerOfflinePending = false;
    static boolean fullscreenOfflinePending = false;
    /**
     * Set by requestAd when it runs outside state 2; while it is set, requestFullscreen shows
     * nothing. showFullScreenAd clears it.
     */
    static boolean fullscreenSuppressed = false;
    /**
     * Cleared by startFullscreenAdTimer2 and claimed by markFullscreenStarted.
     */
    static boolean fullscreenStarted = false;

    
    public static void dispatchEvent(String adType, int availability)
    {
    	// With no listener registered, the event is dropped.
    	if(eventListener!= null) eventListener.onAdAvailability(adType,availability);
    }
    
	/**
	 * Returns the file's text, or null when it is missing or unreadable; the directory is created
	 * first. The path is built by plain concatenation, e.g. a files dir of /data/x/files plus
	 * "glads" gives /data/x/filesglads, so reader and writer must be given the same subpath.
	 */
	private static String readCachedFile(String subpath, String fname) 
	{
		String contents = "";
		try {			
			File dir = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath()+subpath);
			dir.mkdirs();
			File file = new File(dir, fname);
			FileReader fr = new FileReader(file);
			char[] buffer = new char[1024000];
			int len;
			while ((len = fr.read(buffer)) != -1) {
				contents += (len == buffer.length)?new String(buffer):new String(buffer).substring(0, len);				
			}
			fr.close();
			return contents;
		} 
		catch (FileNotFoundException e) {
			return null;
		} 
		catch (IOException e) {
			return null;
		}
	}	
	
	/**
	 * Reads UTF-8 lines and ends each with \n, even a last line that had none; a null stream gives
	 * "". A read error is printed and the text read so far is returned, and the stream is closed
	 * in every case.
	 */
	public static String readStream(InputStream inputStream) throws IOException {
		String result = "";
		if (inputStream!=null) {
			StringBuilder sb=new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
			} 
			finally {
				inputStream.close();
			}
			result=sb.toString();
		}
		return result;
	}
	    
	/**
	 * Builds key=value pairs joined by &, each side URL-encoded as UTF-8; pairs follow HashMap
	 * iteration order, not the order of the original query. An empty map gives "".
	 */
	private static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException
	{
		StringBuilder postData = new StringBuilder();
	    boolean first = true;
	    for (Map.Entry<String, String> param : params.entrySet()) 
	    {
	    	if(first) {
	    		first = false;
	    	} else {
	    		postData.append("&");
	    	}
	    	postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
	    	postData.append("=");
	    	postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
	    }
	    
	    return postData.toString();
	}
	
	
	public static void logEvent(int appId, String adType, String additionalParams){
    }
	
	/**
	 * Packs the event into eight strings for the tracker, prefixing numeric fields with INT:, e.g.
	 * a campaignId of 7 is sent as "INT:7". A missing native library or any exception is caught
	 * here and does not reach the caller.
	 */
	public static void sendTrackingEvent(AdEvent event)
	{
		try { 
            if(TrackingManager.getInstance()!=null){                
            	String objectList [] = new String[8];
            	objectList[0] = event.adType;
            	objectList[1] = event.additionalParams;
            	objectList[2] = "INT:"+event.interaction;
            	objectList[3] = "INT:"+event.campaignId;
            	objectList[4] = "INT:"+event.creativeId;
            	objectList[5] = "INT:"+event.interruptReason;
            	objectList[6] = "INT:"+event.locationId;
            	objectList[7] = "INT:"+event.timeSpent;
            	
            	// The tracker gets "N/A" in place of a null or empty additionalParams.
            	if(event.additionalParams == null || event.additionalParams.equals("") )
            		objectList[1] = "N/A";
            	                	
            	TrackingManager.trackEvent(event.eventId, objectList);            	
            }
    	}
    	catch(UnsatisfiedLinkError e){}
    	catch(Exception e){}
	}
	
	/**
	 * Each setter replaces the single listener of its kind; passing null turns that callback off,
	 * because every call site checks for null first.
	 */
	public static void setBannerListener(RewardCallback cb)
	{
		bannerListener = cb;
	}
	
	public static void setStateListener(FullScreenStateCallback cb)
	{
	    stateListener = cb;
	}
	
	public static void setInterstitialListener(AdShownCallback cb)
	{
	    interstitialListener = cb;
	}
	
	public static void setFullscreenListener(AdHideCallback cb)
	{
		fullscreenListener = cb;
	}
    
	public static void setTimeoutListener(NotDisplayReasonCallback cb)
	{
	    timeoutListener = cb;
	}
	    
	public static void setEventListener(AvailabilityCallback cb)
	{
	    eventListener = cb;
	}
	
	/**
	 * Ends any fullscreen flow: the fullscreen, MRAID and expanded-banner views are closed when
	 * one is showing or the state is 0, then the state returns to 2. Moving from 1 to 2 also calls
	 * onAdWillHide with the given state. A call made outside state 2 sets fullscreenSuppressed, so
	 * a pending show is dropped, and with startTimer it reports reason 5.
	 */
	public static void requestAd(boolean state, boolean startTimer)
	{
		if (displayState != 2) fullscreenSuppressed = true;
	    // Claims the start flag so that a running FullScreenAdTimer finds it already set; the
	    // return value is not needed here.
	    markFullscreenStarted();
	    
	    if (isFullscreenShowing() || displayState == 0)
	    {
	        GLAdFullScreen.closeAd();
	        MRAIDFullScreen.closeAd();
	        MraidBannerManager.closeExpanded();
	    }
	    updateState(2, state);
	    	    
	    // Timeout or notify!
	    if (fullscreenSuppressed && startTimer) notifyTimeout(5);
	}

	public static void resetFullscreen(boolean state)
	{
	    // Tells the fullscreen listener the ad will hide without hiding the banner; no state
	    // changes.
	    if(fullscreenListener!= null) fullscreenListener.onAdWillHide(false);
	}
	
	// The argument is ignored; the flag is always set.
	static boolean markRestartPending(boolean value)
	{
		restartPending = true;
		return true;
	}
	
	/**
	 * The container is used by handleBackKey to post to the UI thread and by buildRequestParams to
	 * decide whether pixel sizes are sent.
	 */
	public static void setAdContainer(ViewGroup container)
	{
	    adContainer = container;
	    ViewCallbackManager.attachTo(adContainer);
	}
	
	public static void trackDisplayAds(Object [] eventParams)
    {
		try{
	        if(TrackingManager.getInstance()!=null){
	        	// A fixed event id, with the caller's objects passed through unchanged; tracker
	        	// errors are swallowed.
	        	TrackingManager.trackEventObjects(180437,eventParams);
	        }
		}
    	catch(UnsatisfiedLinkError e){}
    	catch(Exception e){}
    }
		
// ### CONNECTION STUFF ###	
	
	public static void initAsync(final String url)
	{
	    // Runs init on its own thread so the caller does not wait for the network.
	    InitThread initThread = new InitThread(url);
	    initThread.start();
	}
	
	public static void setDataCenter(String dc) {
		// A null is ignored and the previous value kept: buildRequestParams passes this to
		// String.replace, which throws on a null replacement.
		if (dc!=null) dataCenter = dc;
	}
	
	public static void setAnonymousAccount(String aa) {
		anonymousAccount=aa;
	}
	public static void setFacebookId(String fbid) { facebookId = fbid; }
	public static void setFacebookAccessToken(String fbact) { facebookAccessToken = fbact; }
	
	/**
	 * POSTs the query as a form body and returns the body of a 200 reply with its line breaks
	 * removed, or "" on any other status or any exception. A negative timeout keeps the connection
	 * defaults; otherwise seconds become milliseconds plus one, e.g. 8 gives 8001 ms and 0 gives 1
	 * ms instead of the unlimited wait a 0 would mean.
	 */
	static String postRequest(String baseUrl, String query, final int timeout) {
		String response = "";
		try {
			URL url = new URL(baseUrl);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("POST");	        
			// The body below is written; outside Android's own connection this must be asked for.
			conn.setDoOutput(true);
			if (timeout>=0){
	            conn.setConnectTimeout(timeout*1000+1);
				conn.setReadTimeout(timeout*1000+1);
			}
			
	        HashMap<String, String> params = new HashMap<String, String>();
	        // The query is split back into pairs so encodeParams can re-encode them. A later
	        // duplicate key overwrites an earlier one, and only parts that split into one or two
	        // pieces are kept.
	        for (String pair : query.split("[&]")) {
		        String[] a = pair.split("[=]");
		        if(a.length==2){
			        params.put(a[0],a[1]);
		        } else if(a.length==1){
		        	// handle case of key without value
			        params.put(a[0],"");
		        }
	        }
	        
	        OutputStream os = conn.getOutputStream();
	        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
	        writer.write(encodeParams(params));
	        writer.flush();
	        writer.close();
	        os.close();
	        
	        // The body must be fully written and closed before the response code is read, because
	        // reading the code sends the request.
	        int mResponse = conn.getResponseCode();
	        if (mResponse == HttpURLConnection.HTTP_OK) {
	        	BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        	String line;
	        	while ((line = br.readLine()) != null) {
	        		response += line;
	        	}        
	        	br.close();
	        }
	        conn.disconnect();
		}
		catch (Exception e) {
			e.printStackTrace();
			response = "";
		}
		return response;
	}
	
	
	public static void setVersion(String v){
		version = v;
	}
	public static void setGameName(String gn){
		gameName = gn;
	}
	public static void setClientId(String clid){
		// Only the first non-empty id is kept; later calls do not replace it.
		if (clientId == null || clientId.equals("")) clientId = clid;;
	}
	
	// Shows the cached interstitial, falling back to the offline one; reports reason 2 if neither exists.
	static void requestFullscreen(String location)
	{
		String cachedAd = InterstitialCache.randomCachedHtml();
		if (cachedAd.length() <= 0)
		{
			String offlineAd = InterstitialCache.randomAssetHtml();
			if (offlineAd.length() <= 0)
			{
				updateState(2, false);
				notifyTimeout(2);
			}
			else if (!fullscreenSuppressed)
			{
				Display disp = ((WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				GLAdFullScreen.showFullscreenAd(offlineAd, location, (float) disp.getWidth() > disp.getHeight());
			}
		}
		else if (!fullscreenSuppressed)
		{
			Display disp = ((WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			GLAdFullScreen.showFullscreenAd(cachedAd, location, (float) disp.getWidth() > disp.getHeight());
		}
	}
	
	/**
	 * Clears fullscreenStarted before the timer thread starts, so whichever of the timer and
	 * requestAd claims the flag first through markFullscreenStarted acts on it.
	 */
	static void startFullscreenAdTimer2(String location, int timeout, boolean isVideo)
	{
	    
	    fullscreenStarted = false;
	    Thread timer = new Thread(new FullScreenAdTimer(timeout,isVideo,location));
	    timer.start();
	}
	
	public static void handleBackKey()
	{
	    // Before setAdContainer has been called this does nothing; otherwise BackKeyRunnable runs
	    // on the container's UI thread.
	    if (adContainer!=null) {
	        adContainer.post(new BackKeyRunnable());
	    }
	}
	
	public static void setGender(int value)
	{
	    // Values other than 0, 1 and 2 leave the previous gender in place.
	    switch (value)
	    {
	    case 0: gender = Gender.UNKNOWN; break;
	    case 1: gender = Gender.MALE; break;
	    case 2: gender = Gender.FEMALE; break;
	    }
	}
	
	public static void setPendingState(int state)
	{
	    pendingState = state;
	}
	
	public static void notifyTimeout(int reason)
	{
	    // Reason codes used in this class are 2 from requestFullscreen and 5 from requestAd.
	    if (timeoutListener != null)
	        timeoutListener.onNotDisplayReason(reason);
	}
	
	public static void trackDisplayAdsFailed(final int reason)
    {
		try{
	        if(TrackingManager.getInstance()!=null){
	        	// The reason is sent as "INT:" plus its number, e.g. 2 becomes "INT:2".
	        	TrackingManager.trackEvent(209318,new String[]{"INT:"+reason});
	        }
		}
    	catch(UnsatisfiedLinkError e){}
    	catch(Exception e){}
    }
	
	public static void showFullScreenAd(String location, boolean isVideo)
	{
	    // Only state 2 starts a flow. The state moves to 0 before the thread starts, so a second
	    // call during that flow does nothing, and clearing fullscreenSuppressed lets this flow
	    // display again after an earlier requestAd.
	    if (displayState == 2)
	    {
	        fullscreenSuppressed = false;
	        updateState(0, false);

	    	FullScreenAdThread2 fullScreenAdThread2 = new FullScreenAdThread2(location, isVideo);
	    	fullScreenAdThread2.start();
	    }
	}
	
	/**
	 * Overwrites the file, or deletes it when contents is null; IO errors are ignored, so callers
	 * cannot tell that a write failed.
	 */
	static void writeCachedFile(String subpath, String fname, String contents) {
		try {			
			File dir = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath()+subpath);
			dir.mkdirs();
			File file = new File(dir, fname);
			if (contents!=null) {
				FileWriter fw = new FileWriter(file,false);
				try {
					fw.write(contents);
					fw.flush();
				} finally {
					fw.close();
				}
			}
			else file.delete();
		} 
		catch (IOException e) {
			
		}
	}	
	
	
// ### UI workflow ###
	public static void loadBanner(String type, boolean timeoutExpired)
	{
	    // Passes the type to the banner listener's reportReward, if a listener is set.
	    if (bannerListener!= null) bannerListener.reportReward(type);
	}
	
	/**
	 * Blocks the calling thread on the network with no timeout. A reply such as
	 * {"timeout":12,"assets":[...]} saves 12 to banner.to, which is read back at the next class
	 * load, and sets bannerTimeout to 12 before the caches are updated.
	 */
	static void startBannerOfflineConnection()
	{
		// Lowered first, so only a cancel made during this call discards the reply.
		bannerOfflinePending = false;
		String urlString = baseUrl + bannerOfflineQuery;
		String urlParams = buildEncodedParams();
		String response = postRequest(urlString, urlParams, -1);
		// A cancel request may arrive while the connection is running.
		if (!bannerOfflinePending && response != null)
		{
			try {
				JSONObject json = new JSONObject(response);
				int timeout = json.optInt("timeout", -1);
				if (timeout != -1) {
					writeCachedFile("glads", "banner.to", String.valueOf(timeout));
					bannerTimeout = timeout;
				}
				// A reply without "assets", or an empty reply, throws JSONException and leaves the
				// caches unchanged; a timeout read before the throw is still saved.
				BannerCache.updateBanners(json.getJSONArray("assets"), languageIndex);
			}
			catch (JSONException e) {
			}
		}
	}
	
	public static void startBannerLoad()
	{
		// Any non-null baseUrl passes this check, the empty string included.
		if (baseUrl!=null) new InitAdsThread().start();
	}
	
	public static boolean isAvailable()
	{
	    // Only the interstitial cache is consulted; banners play no part.
	    return InterstitialCache.hasCachedAds();
	}

// ### Lifecycle stuff ###	
	public static void pause()
	{
		AdBannerTracker.pause();
		GLAdFullScreen.pause();
		MraidBannerManager.pause();
		MRAIDFullScreen.pause();
	}
	public static void resume()
	{
	
		AdBannerTracker.resume();
		GLAdFullScreen.resume();
		VASTFullScreen.resume();
	    // A restart flagged through markRestartPending cancels offline fetches and runs
	    // ClearAdsThread, whose clearAds lowers the flag again.
	    if (restartPending)
	    {
	    	cancelOfflineRequests();
	    	ClearAdsThread clearAdsThr = new ClearAdsThread();
	    	clearAdsThr.start();
	    }
	    MraidBannerManager.resume();
	    MRAIDFullScreen.resume();
	}
	
	public static void setLanguage(String lang)
	{
	    // This local hides the field of the same name; the field is read and written explicitly
	    // through AdManager further down.
	    int languageIndex = 0;
	    // When nothing matches, the loop leaves the index equal to the array length, which the
	    // next line turns into 0.
	    for (languageIndex=0; languageIndex<languageCodes.length; languageIndex++)
	        if (lang.equalsIgnoreCase(languageCodes[languageIndex])) break;
	    if (languageIndex<0 || languageIndex>=languageCodes.length) languageIndex=0;
	    
	    // The caches get the index even when it has not changed.
	    BannerCache.setVersion(languageIndex);
		InterstitialCache.setVersion(languageIndex);

	    
	    // Only a real change cancels running fetches and starts ResetAdsThread; passing the
	    // current language starts no reset.
	    if (languageIndex != AdManager.languageIndex)
	    {
	        
	        cancelOfflineRequests();
	        
	        AdManager.languageIndex = languageIndex;
	        ResetAdsThread resetAdsThr = new ResetAdsThread();
	        resetAdsThr.start();
	    }
	}

	/**
	 * A cached value wins over the default: a file holding "12" gives 12, while a missing file or
	 * text that is not an int gives 10.
	 */
	private static int getBannerTimeoutValue() {	
		String cachedTimeout = readCachedFile("glads", "banner.to");
    	if (cachedTimeout!=null) {
    		try {
    			int timeout = Integer.parseInt(cachedTimeout);
    			return timeout;
    		}
    		catch (Exception e){}
    	}
    	return defaultBannerTimeout;
	}
	
	
	/**
	 * Same rule as the banner value, with a fallback of 8 and the file interstitial.to.
	 */
	private static int getInterstitialTimeoutValue() {	
		String cachedTimeout = readCachedFile("glads", "interstitial.to");
    	if (cachedTimeout!=null) {
    		try {
    			int timeout = Integer.parseInt(cachedTimeout);
    			return timeout;
    		}
    		catch (Exception e){}
    	}
    	return defaultInterstitialTimeout;
	}
	
	/**
	 * False when there is no active network, when it is not connected, or when the lookup throws.
	 */
	static boolean isNetworkConnected() {
		try {
		    ConnectivityManager conMan = (ConnectivityManager) SystemInfo.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		    if (netInfo!=null && netInfo.isConnected()) return true;
		}
		catch (Exception e) { return false; }
		return false;
	}

	/**
	 * The diagonal in inches is pixels over dpi, truncated toward zero: 1080x1920 at 420 dpi gives
	 * about 2.57 by 4.57 inches, a diagonal of 5.24, truncated to 5, so not a tablet; 6 or more
	 * counts as a tablet.
	 */
	static boolean isTablet()
	{
		WindowManager wm = (WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		float wInch = (float) display.getWidth() / metrics.xdpi;
		float hInch = (float) display.getHeight() / metrics.ydpi;
		int inches = (int) Math.sqrt(wInch*wInch+hInch*hInch);
		boolean isTablet = (inches >= 6);
				
		return isTablet ;
	}
	
	// Falls back to the built-in default server unless the setting glads.url (a system property) names one.
	public static void resetBaseUrl() {
		baseUrl = System.getProperty("glads.url");
		if (baseUrl==null || baseUrl.equals("")) {
			baseUrl = defaultBaseUrl;
		}
	}
	
	public static String getBaseUrl() {
		// A null baseUrl is returned as "".
		return (baseUrl != null)?baseUrl:"";
	}

	public static ViewGroup getAdContainer() {
		return adContainer;
	}

	/**
	 * Raising both flags makes any fetch in progress drop its reply when it returns, and the
	 * caches are told to stop downloading; a fetch that starts afterwards lowers its flag again.
	 */
	private static void cancelOfflineRequests() {
		bannerOfflinePending = true;
		fullscreenOfflinePending = true;
		BannerCache.stopDownload();
		InterstitialCache.stopDownload();
	}
	
	public static void refreshAd()
	{
	    // Ends any fullscreen flow with the banner kept, reporting reason 5 if the state was not
	    // 2.
	    requestAd(false, true);
		
	}
	
	static synchronized void lock()
	{
		
	}
	
	// True only for the call that sets the flag, so the timer and the request act on an expiry once.
	static synchronized boolean markFullscreenStarted()
	{
	    boolean first = !fullscreenStarted;
	    fullscreenStarted = true;
	    return first;
	}
		
	/**
	 * updateState calls this on entering state 1.
	 */
	public static void notifyAdReady()
	{
	    if (interstitialListener!=null) interstitialListener.onAdShown();
	}

	public static void onStart()
	{
	}
	
	public static void onStop()
	{
	}

	/**
	 * Fills the template on the calling thread from stored settings, the display, locale,
	 * telephony, clock and location, then appends optional pairs; every stored value must be
	 * non-null, because String.replace throws on a null replacement.
	 */
	private static String buildRequestParams()
	{
	    String reqBody = requestTemplate;
	    if (isTablet()) reqBody+="&tablet=1";
	        
	    WindowManager wm = (WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int h;

        // The shorter side decides hd: 1080x1920 gives 1080, above 800, so hd=1; 720x1280 gives
        // hd=0.
        h = Math.min(disp.getWidth(), disp.getHeight());
        reqBody += (h>800)?"&hd=1":"&hd=0";
        
	    reqBody=reqBody.replace("VERSION", version);
	    reqBody=reqBody.replace("FROM", gameName);
	    
	    String loc = Locale.getDefault().getCountry();
	    String locLang = Locale.getDefault().getLanguage();
	    // This reads the field; the method has no local of that name.
	    String lang = languageCodes[languageIndex];
	    
	    reqBody=reqBody.replace("LANG", lang);
	    reqBody=reqBody.replace("DV_LG", locLang);
	    reqBody=reqBody.replace("COUNTRY", loc);
	    reqBody=reqBody.replace("JAILBRAKE", "0");
	    
	    reqBody=reqBody.replace("D_HDIDFV", deviceId);
	    reqBody=reqBody.replace("D_ANDROIDID", SystemInfo.getAndroidId());
	    
	    int pixelWidth;
	    int pixelHeight;
	    // Without a container the two pixel tokens stay in the body unreplaced.
	    if (adContainer != null) {
	        
	        Display defDisp = ((WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        // The reflective getRealSize reports the full panel size, including the area taken by
	        // system bars.
	        if (Config.useRealScreenSize) {
	        	Point size = new Point();
	        	try {
		        	Class<?> c = Class.forName("android.view.Display");
					Method m = c.getDeclaredMethod("getRealSize",Point.class);
					if (!m.isAccessible()) m.setAccessible(true);
					// If the reflective call fails, the display's reported size is sent instead.
					m.invoke(defDisp, size);
				} catch (Exception e) {
					size.set(defDisp.getWidth(), defDisp.getHeight());
				}
	        	pixelWidth = size.x;
	        	pixelHeight = size.y;
	        	
	        	// Fix for "reported" landscape mode: 
	        	if ((Config.screenOrientation.compareTo("sensorLandscape") == 0 && pixelWidth < pixelHeight)
	                    || (Config.screenOrientation.compareTo("portrait") == 0 && pixelWidth > pixelHeight)) {
	                int temp = pixelWidth;
	                pixelWidth = pixelHeight;
	                pixelHeight = temp;
	            }
	        	
	        }
	        else {       
	            pixelWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	            pixelHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
	            
	            // Swaps the values so the reported size matches the configured orientation, e.g.
	            // 1080x1920 under sensorLandscape is sent as 1920x1080.
	            if (    (Config.screenOrientation.compareTo("sensorLandscape") == 0 && pixelWidth < pixelHeight)
	                 || (Config.screenOrientation.compareTo("portrait") == 0 && pixelWidth > pixelHeight) ) {
	                int temp = pixelWidth;
	                pixelWidth = pixelHeight;
	                pixelHeight = temp;
	            }
	        }
	        
	        reqBody=reqBody.replace("DVC_PIXEL_WIDTH",String.valueOf(pixelWidth));
	        reqBody=reqBody.replace("DVC_PIXEL_HEIGHT",String.valueOf(pixelHeight));
	    }
	    reqBody=reqBody.replace("ANONYMOUS_ACCOUNT",anonymousAccount);
	    reqBody=reqBody.replace("FACEBOOK_ID",facebookId);
	    reqBody=reqBody.replace("FACEBOOK_ACCESS_TOKEN_GAME",facebookAccessToken);
	    reqBody=reqBody.replace("GLIVE_USERNAME",gliveUsername);
	    reqBody=reqBody.replace("GAMECENTER_UID",gameCenterUid);
	    reqBody=reqBody.replace("CLIENT_ID",clientId);
	    reqBody=reqBody.replace("DATA_CENTER_GAME",dataCenter);
	    // Spaces are removed, e.g. manufacturer "Maker" and model "Phone 2" give Maker_Phone2.
	    reqBody=reqBody.replace("DEVICE_MDL",(Build.MANUFACTURER+"_"+Build.MODEL).replaceAll(" ",""));        
	    reqBody=reqBody.replace("FIRMWARE_D",Build.VERSION.RELEASE);
	    reqBody=reqBody.replace("UDIDPHONE",SystemInfo.getDeviceId());
	    reqBody=reqBody.replace("GOOGLE_AD_ID",SystemInfo.getGoogleAdId());
	    reqBody=reqBody.replace("GOOGLE_OPT_OUT", (SystemInfo.isGoogleAdOptOut()) ? "1" : "0");
	    TelephonyManager mTelephonyManager = (TelephonyManager)SystemInfo.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	    // Operator country and code are added only when telephony is available.
	    if (SystemInfo.isTelephonyAvailable())
	    {
	        
	        reqBody+="&op_country="+mTelephonyManager.getNetworkCountryIso();
	        reqBody+="&op_mccmnc="+mTelephonyManager.getNetworkOperator();
	    }
	    Time now = new Time(Time.getCurrentTimezone());
	    now.setToNow();
	    
	    // Local time in the device's current zone, formatted as year-month-day_hour:minute:second.
	    reqBody=reqBody.replace("DEV_DATE", now.format("%Y-%m-%d_%H:%M:%S"));
	    // An age of 0, meaning unset or under 13, sends adult_content=0; any other age sends 1.
	    reqBody=reqBody.replace("USER_ADULT_CONTENT", (userAge!=0) ? "1" : "0" );
	    reqBody=reqBody.replace("CURRENT_USER_AGE", String.valueOf(userAge));
	    // Network type 1 is reported as wifi; every other value is reported as cellular.
	    reqBody=reqBody.replace("NETWORK_TYPE", (SystemInfo.getNetworkType() == 1) ? "wifi" : "cellular");
	    reqBody=reqBody.replace("USE_IGB","0");
	    switch (gender) {
	        case MALE: reqBody+="&gender=male"; break;
	        case FEMALE: reqBody+="&gender=female"; break;
	        default: break;
	    }
	    // Coordinates and accuracy are added only when the location status is 0.
	    if (SystemInfo.getLocationStatus() == 0)
	    {
	        reqBody+="&gps_lat="+SystemInfo.getLatitude();
	        reqBody+="&gps_long="+SystemInfo.getLongitude();
	        reqBody+="&gps_acc="+SystemInfo.getLocationAccuracy();
	    }
	    
	    // A null or empty tags string adds nothing.
	    if (!TextUtils.isEmpty(tags))
	        reqBody+="&tags="+tags;
	    
	    return reqBody;
	}
		

	static String buildEncodedParams()
	{
        // The whole filled template is encrypted, so the request URL carries none of these values
        // in clear text.
        String data = buildRequestParams();
        String enc = Hud.encrypt(data);
        return encodedTemplate.replace("ENC_DATA",enc);
	}
		

    public static void stopAds()
    {
        
        // Waits for any other synchronized class method to release the monitor before touching
        // banner state.
        lock();
        // A banner is hidden if it is visible or still pending (pendingState 0); pendingState then
        // returns to 2, so the next call hides only what is visible.
        if (AdBannerTracker.isBannerVisible() || MraidBannerManager.isBannerVisible() || pendingState == 0)
        {
            AdBannerTracker.postDismiss();
            MraidBannerManager.scheduleHide();
        }
        setPendingState(2);
    }

	public static boolean isFullscreenShowing() {
		// requestAd uses this to decide whether the fullscreen views must be closed.
		return GLAdFullScreen.isAdSupported() || MRAIDFullScreen.isShowing() || MraidBannerManager.isExpanded();
	}
	
	/**
	 * Same flow as the banner fetch, but the reply goes to the interstitial cache,
	 * interstitialTimeout and the file interstitial.to.
	 */
	static void startFullScreenAdOfflineConnection()
	{
		fullscreenOfflinePending = false;
		String urlString = baseUrl + fullscreenOfflineQuery;
		String urlParams = buildEncodedParams();
		String response = postRequest(urlString, urlParams, -1);
		// A cancel request may arrive while the connection is running.
		if (!fullscreenOfflinePending && response != null)
		{
			try {
				JSONObject json = new JSONObject(response);
				int timeout = json.optInt("timeout", -1);
				if (timeout != -1) {
					writeCachedFile("glads", "interstitial.to", String.valueOf(timeout));
					interstitialTimeout = timeout;
				}
				InterstitialCache.updateInterstitials(json.getJSONArray("assets"), languageIndex);
			}
			catch (JSONException e) {}
		}
	}

    public static void setUserAge(int age) {
        // Ages under 13, negative ones included, are stored as 0: 12 becomes 0, 13 stays 13.
        if (age<13) age = 0;
        userAge = age;
    }
    
	/**
	 * Drops what an earlier session left queued: the restart flag and the display records not
	 * yet tracked.
	 */
	static void clearAds()
	{
		restartPending = false;
		pendingQueue.clear();
	}

	/**
	 * Fetches the offline banner and fullscreen lists again; the caches download what they name.
	 */
	static void resetAds()
	{
		startBannerOfflineConnection();
		startFullScreenAdOfflineConnection();
	}

	/**
	 * Opens (true) or closes availability checks: InitThread waits until init has refreshed the
	 * caches.
	 */
	static synchronized void requestAvailability(boolean ready)
	{
		enabled = ready;
		// Wakes every thread blocked in awaitAvailability so each can recheck the flag.
		AdManager.class.notifyAll();
	}

	/**
	 * The loop keeps a woken caller waiting until the flag is actually true; an interrupt ends the
	 * wait with InterruptedException.
	 */
	static synchronized void awaitAvailability() throws InterruptedException
	{
		while (!enabled) AdManager.class.wait();
	}

    /**
     * Order matters: the state listener hears the new value first, then a move from 1 to 2 fires
     * onAdWillHide(hideBanner), and entering 1 fires onAdShown; displayState is written last, so
     * the callbacks still see the old state. E.g. from 1, updateState(2, true) gives
     * onStateChanged(2), then onAdWillHide(true), then displayState becomes 2.
     */
    public static void updateState(int newState, boolean hideBanner)
    {
        if (stateListener != null)
        {
            stateListener.onStateChanged(newState);
        }
        if (newState == 2 && displayState == 1)
        {
            if (fullscreenListener != null) fullscreenListener.onAdWillHide(hideBanner);
        }
        if (newState == 1) notifyAdReady();
        
        displayState = newState;
    }     
}
