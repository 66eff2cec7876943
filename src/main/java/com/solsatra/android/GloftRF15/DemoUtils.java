/*
 * Static helpers for a demo and unlock wrapper, sharing state through public static fields that
 * other classes read. The text helpers build localized menu strings from the stored trial count,
 * the ad flags and the demo duration. setWrapperLanguage maps language aliases, then persists the
 * result and applies it. The three show methods bring the wrapper activity to the front and record
 * a screen code in pendingScreenType. Unless the game has started or the host intent carries
 * IS_FULL, they also post a refresh task that starts the terms flow. Other helpers schedule an
 * alarm broadcast to DemoUnlockReceiver, check and request SMS and phone-state permissions off the
 * main thread, and store and read a day/month/year birthday.
 */
package com.solsatra.android.GloftRF15;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.android2d.igp.IGP;
import com.solsatra.android2d.igp.IgpSession;

public class DemoUtils {
    /**
     * Set to true by each show method once the wrapper activity has been started; no method here
     * sets it back to false.
     */
    public static boolean screenShown = false;
    public static boolean smsFlowActive = false;
    /**
     * Screen code written by the show methods: 3 for terms, 5 for support, 4 for buy; it stays -1
     * until one of them runs.
     */
    public static int pendingScreenType = -1;

    /**
     * Delay used by scheduleDemoUnlock, 43200 seconds by default; once the cheat-promo preference
     * exists it is overwritten with 10, and being static it stays 10 for the rest of the process.
     */
    private static int demoAlarmDelaySeconds = 12 * 60 * 60;

    /**
     * Replaced with a new instance on each showBuyScreen call made while a host activity exists,
     * and used only to read the SIM state.
     */
    private static DeviceInfo billingHelper;
    public static int pendingResultCode = -1;

    public static String getSupportText(String lang){
        Resources res = SmsUnlockModel.getLocalizedResources(lang);
        return res.getString(R.string.MAINTEXT_SUPPORT);
    }

    /**
     * With no trials left and no ads, returns the fixed no-more-trials string. Otherwise it joins
     * a time part (ad text, or the demo duration in seconds) and a trials part with a space, then
     * puts the count in place of every "$".
     */
    public static String getDemoStatusText(String lang) {

        Resources res = SmsUnlockModel.getLocalizedResources(lang);
        // Falls back to SmsUnlockModel.demoTrials when the attempts preference is missing, so a
        // fresh install reports the configured trial count.
        int count = AppContext.parsePrefInt(AppContext.getPref("PREFERENCES_DEMO_ATTEMPTS", SmsUnlockModel.demoTrials));
        String demoDetails;
        // use ads in demo timer and if ads are avaiable give unlimited demo
        if (count == 0 && !SmsUnlockModel.isGLAdsAvailable) {
            demoDetails = res.getString(R.string.MAINTEXT_MAIN_MENU_NO_MORE_TRIALS);
        } else {


            // Filled in only on the non-ads branch; the ads branch builds demoDetails without it.
            String main_demo_time = res.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_TIME);
            if(SmsUnlockModel.useAdsInDemoTime && SmsUnlockModel.isGLAdsAvailable){

                 demoDetails = res.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_TIME_ADS_MATCH);
                // demoPackageNameIds is indexed in step with demoPackages; the loop does not
                // break, so when several entries match case-insensitively the last match wins.
                for(int i = 0;i<AppContext.demoPackages.length;i++){
                    if(SmsUnlockModel.packageName.equalsIgnoreCase(AppContext.demoPackages[i])){
                        demoDetails = res.getString(AppContext.demoPackageNameIds[i]);
                    }

                }

            }else{
                String minute = res.getString(R.string.MAINTEXT_MINUTE);
                String second = res.getString(R.string.MAINTEXT_SECOND);
                // The duration is divided by 1000 and shown as seconds only; e.g. if durationFor
                // returns 90000 the text carries "90".
                long demoTimeSeconds = AppContext.durationFor(SmsUnlockModel.demoTime) / 1000;
                // The inner call fills (SECOND) in the seconds template first, and its result then
                // replaces (TIME) in the demo-time template.
                main_demo_time = SmsUnlockModel.replacePlaceholder(main_demo_time, "(TIME)", String.valueOf(SmsUnlockModel.replacePlaceholder(second,
                        "(SECOND)", String.valueOf(demoTimeSeconds))));
                demoDetails =  main_demo_time;
            }



            // When count is 0 here, ads must be available (the outer test caught the other case),
            // so the unlimited suffix depends only on useAdsInDemoTime.
            if (count > 0) {
                // we use ads in demo timer and if ads are available give unlimited demo.
                if(SmsUnlockModel.useAdsInDemoTime && SmsUnlockModel.isGLAdsAvailable){
                    demoDetails =  demoDetails + " " + res.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_UNLIMITED_TRIALS);
                }else {
                    demoDetails = demoDetails + " " + SmsUnlockModel.replacePlaceholder(res.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_TRIALS), "(TRIALS)", String.valueOf(count));
                }
            } else {
                if(SmsUnlockModel.useAdsInDemoTime && SmsUnlockModel.isGLAdsAvailable){
                    demoDetails = demoDetails + " " + res.getString(R.string.MAINTEXT_MAIN_MENU_DEMO_UNLIMITED_TRIALS);
                }
            }
            // Runs after both suffixes are appended, so a "$" in any part, including the trials
            // template, becomes the count; e.g. count 2 turns "$" into "2".
            demoDetails =  SmsUnlockModel.replacePlaceholder(demoDetails, "$", String.valueOf(count));
        }
        return demoDetails;
    }

    /**
     * Always reinitializes the profile, since it passes reinit as true.
     */
    public static void applyLanguage(String lang){
        setWrapperLanguage(lang, true);
    }

    public static String getLocalizedText(String lang){
        return SmsUnlockModel.getPlusSmsCostText(lang);
    }

    /**
     * lang must be non-null, since equalsIgnoreCase is called on it before anything else.
     */
    public static void setWrapperLanguage(String lang, boolean reinit){
        AppContext.log(" setwrapper Language = " + lang + " SMSWrapperConfig.useNewLanguageDetectionRule true");
        // This unbraced if guards only the SystemInfo call; the alias mapping below runs for every
        // value, including "ec".
        if( !lang.equalsIgnoreCase("ec") )
            SystemInfo.applyWrapperLanguage(lang);
            // Examples: "LATAM" or "ES_LATAM" becomes "ec" and "SC" becomes "zt". "PT" becomes
            // "br" only with a launcher set and a BR device country. "ES" becomes "ec" only with a
            // launcher set and a device country other than ES. Any other value passes through as
            // given.
            if (lang.equalsIgnoreCase("LATAM") || lang.equalsIgnoreCase("ES_LATAM")) {
                lang = "ec";
            } else if (lang.equalsIgnoreCase("SC")) {
                lang = "zt";
            } else if (lang.equalsIgnoreCase("PT") && SmsUnlockModel.gameLauncher != null && LocaleInfo.getCurrentLocale().getCountry().equalsIgnoreCase("BR")) {
                lang = "br";
            } else if (lang.equalsIgnoreCase("ES") && SmsUnlockModel.gameLauncher != null && !LocaleInfo.getCurrentLocale().getCountry().equalsIgnoreCase("ES")) {
                lang = "ec";
            }
        // The chosen code is stored lower-cased, so later comparisons see "ec", "zt" or "br"
        // whatever case came in.
        SmsUnlockModel.wrapperLanguage = lang.toLowerCase();
        // With carrier support and no promo, the mapped language is discarded and upper-case "EN"
        // is stored and applied instead.
        if (SmsUnlockModel.carrierSupport && !SmsUnlockModel.useTnbPromo){
                SmsUnlockModel.wrapperLanguage = "EN";
        }

        AppContext.log(" current wrapper language = " + SmsUnlockModel.wrapperLanguage);
        // Persisted before LocaleInfo switches, so the stored preference and the active locale
        // hold the same value.
        AppContext.putPref("PREFERENCES_GAME_LANGUAGE", SmsUnlockModel.wrapperLanguage);
        //set new Language
        LocaleInfo.setLanguage(SmsUnlockModel.wrapperLanguage);



        // Requires Start.instance to be non-null; languageSet is raised before reinitProfile runs.
        if(reinit){
            SmsUnlockModel.languageSet = true;
            Start.instance.reinitProfile();

        }
    }

     public static void markGameUnlocked(){

         // Its only effect is removing the PREFERENCES_GAME_UNLOCKED key.
         AppContext.removePref("PREFERENCES_GAME_UNLOCKED");
         if(false){
            SmsUnlockModel.isGameCallStartDemo = true;
            SmsUnlockModel.startDemo2();
         }
     }

     public static void stopDemoTimer(){
         AppContext.log("Call Stop Demo Timer");
         SmsUnlockModel.isGameCallStartDemo = false;
         // Removing the callbacks drops any pending demoTimerTask posts on demoHandler, so the
         // timer stops even though nothing else here tracks it.
         Start.instance.demoHandler.removeCallbacks(Start.instance.demoTimerTask);

     }


     /**
      * Returns 2 when MIDlet.bhv is set and an SMS was recorded as sent, 1 when only bhv is set,
      * and 0 otherwise.
      */
     public static int getSmsState(){
         if(javax.microedition.midlet.MIDlet.bhv && AppContext.hasPref("PREFERENCES_SMS_WAS_SENT")){
             return 2;
         } else if(javax.microedition.midlet.MIDlet.bhv){
             return 1;
         }
         return 0;
     }


    public static boolean isDemoReady(){
        // True only when Start.instance has both the promo option and the promo state set.
        if(Start.instance.useTnbPromo && Start.instance.isPromoState){
            return true;
        }else{
            return false;
        }
    }


     public static int getDemoState(){
         return SmsUnlockModel.getAttemptsRemaining();
     }

     // demo schedule
     public static void scheduleDemoUnlock(){
         String packageName = AppContext.getContext().getPackageName();
         Intent intentAlarm = new Intent(AppContext.getContext(), DemoUnlockReceiver.class);
         // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
         // AlarmManager replaces an earlier pending alarm rather than adding a second one.
         PendingIntent sender = PendingIntent.getBroadcast(AppContext.getContext(), 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
         AlarmManager am = (AlarmManager) AppContext.getContext().getSystemService(AppContext.getContext().ALARM_SERVICE);
         if (AppContext.hasPref("PREFERENCES_CHEAT_PROMO_TIME")) {
              demoAlarmDelaySeconds = 10;
         }
         // The elapsed-realtime clock counts time in sleep, and the WAKEUP type wakes the device.
         // Example: 43200 * 1000 = 43,200,000 ms, which still fits in an int before it widens to
         // long.
         am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (demoAlarmDelaySeconds) * 1000, sender);
     }

    public static String getDemoData(){
        return SmsUnlockModel.getPriceTextWithoutTaxes2();
    }


    /**
     * Sets deviceId first because the IGP session id is built from it, and starts a session only
     * when none exists. Game init runs only for non-full builds without the new UI. Ads setup runs
     * only when ads are wanted in demo time but not yet available.
     */
    public static void initUserSession(){
        Resources res = Start.activity.getResources();
        SmsUnlockModel.deviceId = android.support.v4.a.PlatformUtils.getDeviceId();
        SystemInfo.sessionState = 1;
        String userId = SmsUnlockModel.deviceId;
        // initialize IGP
        if (IGP.getSession() == null) {
           IgpSession.start("anonymous:" + userId);
        }

        if (!SmsUnlockModel.isFullGame && !SmsUnlockModel.useNewTnbUi) {
            GameCore.initGame();
        }
        // initialize GLAds
        if (SmsUnlockModel.useAdsInDemoTime && !SmsUnlockModel.isGLAdsAvailable) {
            Start.adsLocation = res.getString(R.string.ads_location);
            if (!SmsUnlockModel.useNewTnbUi) {
                AdsManager.initGLAds();
            }
        }
    }


    /**
     * Records terms screen code 3 and starts the wrapper activity from the host activity when one
     * exists, otherwise from Start.activity. A refresh is queued only outside a full host launch
     * and before the game starts. It always clears isDemoActive.
     */
    public static void showTnCScreen2(){
        AppContext.log("********** SMSUtils: showTnCScreen() **********");


         screenShown = true;
         pendingScreenType = 3;

         ComponentName localname = new ComponentName(SmsUnlockModel.gamePackage, SmsUnlockModel.wrapperActivity);
         Intent i = new Intent();
         // REORDER_TO_FRONT with SINGLE_TOP brings an existing wrapper activity forward instead of
         // stacking another instance.
         i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         i.setComponent(localname);

         if (javax.microedition.midlet.MIDlet.hostActivity != null ){
                 javax.microedition.midlet.MIDlet.hostActivity.startActivity(i);
         } else{
             Start.activity.startActivity(i);
         }

         // Without a host activity the IS_FULL extra cannot be read, so that case counts as not
         // full.
         if ((javax.microedition.midlet.MIDlet.hostActivity == null || !javax.microedition.midlet.MIDlet.hostActivity.getIntent().hasExtra("IS_FULL")) && (!SmsUnlockModel.gameStarted)) {
             Handler h = new Handler(Looper.getMainLooper());
             h.post(new TnCScreenRefreshTask());
         }
         Start.instance.isDemoActive = false;

     }

    /**
     * Same sequence as showTnCScreen2, but with screen code 5 and SupportScreenRefreshTask.
     */
    public static void showSupportScreen2(){

        AppContext.log("********** SMSUtils: showSupportScreen() **********");
        screenShown = true;
        pendingScreenType = 5;

        ComponentName localname = new ComponentName(SmsUnlockModel.gamePackage, SmsUnlockModel.wrapperActivity);
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setComponent(localname);

        if (javax.microedition.midlet.MIDlet.hostActivity != null) {
                javax.microedition.midlet.MIDlet.hostActivity.startActivity(i);
        } else{
            Start.activity.startActivity(i);
        }

        if ((javax.microedition.midlet.MIDlet.hostActivity == null || !javax.microedition.midlet.MIDlet.hostActivity.getIntent().hasExtra("IS_FULL")) && (!SmsUnlockModel.gameStarted)) {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new SupportScreenRefreshTask());
        }
         Start.instance.isDemoActive = false;

    }




    public static int getRegionFlag(){
         // Returns 1 with carrier support and 0 otherwise.
         if(SmsUnlockModel.carrierSupport){
             return 1;
         }
         return 0;
    }

    /**
     * Reads the "day/month/year" birthday written by saveUserBirthday; returns -1 when it is
     * missing, empty or not exactly three parts. Non-numeric parts throw NumberFormatException.
     */
    public static int getUserAge(){

        // load birthday
        String bDay = AppContext.getPrefString("PREFERENCES_USER_BIRTHDAY");
        AppContext.log("load userBirthday " +bDay );
        if (bDay != null && bDay.length() > 0) {
            String[] d = bDay.split("/");
            if (d.length == 3) {
                // check if user had celebrated his birthday this year else substract one year from age
                Time d2 = new Time(Time.getCurrentTimezone());
                d2.setToNow();
                int day = Integer.parseInt(d[0]);
                int month = Integer.parseInt(d[1]);
                int year = Integer.parseInt(d[2]);
                // calculate age

                int ageEstimate = d2.year - year;
                // Example: 30 years after the stored year, in the same month but before the stored
                // day, the estimate drops from 30 to 29. Month values come from Time on both
                // sides, so they compare consistently.
                if ((d2.month < month) || (d2.month == month && d2.monthDay < day)){ // substract one year
                         ageEstimate--;
                }
            
                return ageEstimate;
            }else{
                 AppContext.log(" Invalid user birthday record");
            }
        }
        return -1;
    }


    public static boolean hasSmsPermission(){
        // Levels 22 and below grant permissions at install, so true is returned; newer levels ask
        // the activity at runtime.
        return Build.VERSION.SDK_INT <= 22 || Start.activity.checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(){
           return Build.VERSION.SDK_INT <= 22 || Start.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestSmsPermission(){
        // Each call starts a new thread, and nothing prevents overlapping requests.
        Thread runn = new Thread(new SmsPermissionRequestTask());
        runn.start();
   }

    public static void requestPhonePermission(){
         Thread runn = new Thread(new PhonePermissionRequestTask());
         runn.start();
    }



   /**
    * Opens the buy screen, or shows a toast and returns early without touching any state. The
    * early exit happens only with a host activity, an absent or unknown SIM, and both game flags
    * set. A flow of 1 or 2 sends a matching unlock code after the screen opens; any other flow
    * sends none.
    */
   public static void showBuyScreen(int flow){
       AppContext.log("********** DemoUnlock: stateBuy() **********");

        ComponentName localname = new ComponentName(SmsUnlockModel.gamePackage, SmsUnlockModel.wrapperActivity);
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setComponent(localname);

        if (javax.microedition.midlet.MIDlet.hostActivity != null) {
            billingHelper = new DeviceInfo();
            // getSimState is read twice, once per comparison, from the same fresh helper.
            if (billingHelper.getSimState() == TelephonyManager.SIM_STATE_ABSENT || billingHelper.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
                if (Start.gameFlagSet && GameFlags.networkUnlocked){
                    // handler to show message
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new NetworkUnavailableToast());
                    return;
                }
            }
            AppContext.log(" Start activity from Game. ");
            javax.microedition.midlet.MIDlet.hostActivity.startActivity(i);
        } else {
            AppContext.log(" Start activity from Wrapper. ");
            Start.activity.startActivity(i);
        }

        GameCore.gameCode = 193703;
        screenShown = true;
        pendingScreenType = 4;

        // Adds a carrierSupport check to the condition the other show methods use, so with carrier
        // support no terms refresh is queued.
        if ((javax.microedition.midlet.MIDlet.hostActivity == null || !javax.microedition.midlet.MIDlet.hostActivity.getIntent().hasExtra("IS_FULL")) && (!SmsUnlockModel.gameStarted)
          && !SmsUnlockModel.carrierSupport) {
             Handler h = new Handler(Looper.getMainLooper());
             h.post(new DemoBuyRefreshTask());
        }
         Start.instance.isDemoActive = false;

        
        // The code is sent after isDemoActive is cleared and the screen state is recorded.
        if(flow == 1){
            GameCore.sendUnlockCode(111111);
        }else if(flow == 2){
            GameCore.sendUnlockCode(222222);
        }

    }



   //save birthday derived from the given age
   public static void saveUserBirthday(int age){
       // Writes the current day, Time's month field and the current year minus age, joined by "/",
       // the order getUserAge splits on; read back on the same day, an age of 30 returns 30.
       Time d = new Time(Time.getCurrentTimezone());
       d.setToNow();
       String userBirthday = d.format(d.monthDay + "/" + d.month + "/" + (d.year - age));
       AppContext.log("save userBirthday " +userBirthday);
       AppContext.putPref("PREFERENCES_USER_BIRTHDAY",userBirthday);
   }



}
