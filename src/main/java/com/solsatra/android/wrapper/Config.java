package com.solsatra.android.wrapper;

/**
 * The wrapper's settings. The launcher activity writes them before the wrapper starts; the wrapper
 * and the game read them.
 */
public class Config
{
    public static String screenOrientation = "sensorLandscape";
    public static String operatorCode;
    public static String gameCode;
    public static String defaultOperatorCode;
    public static String backupOperatorCode;
    public static String sdkVersion;
    public static String webViewUrl;
    public static String webViewParams;

    public static boolean singleAxisAutoAlign;
    public static boolean multipleAxisAutoAlign;
    public static boolean useVibration;
    public static boolean debugEnabled;
    public static boolean useMultitouch;
    public static boolean useVirtualKeypad;
    public static boolean soundEnabled;
    public static boolean useHardwareKeys;
    public static boolean useBilling;
    public static boolean useSmsBilling;
    public static boolean deferUpdates;
    public static boolean useTestServer;
    public static boolean igpEnabled;
    public static boolean useTracking;
    public static boolean useAnalytics;
    public static boolean usePushNotifications;
    public static boolean useCloudSave;
    public static boolean extrasEnabled;
    public static boolean kitKatOrNewer;
    public static boolean useWebView;
    public static boolean webViewEnabled;
    public static boolean useRealScreenSize;

    public static int scaleMode;
    public static int splashDelay;
}
