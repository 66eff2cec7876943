/*
 * Runs a background scan on a worker thread launched by start2, while no scan is already marked as
 * running. The worker waits five seconds and merges hash strings from stored JSON into the known
 * list. It then hashes each running process name with a salt using SHA-256. On a match it sets
 * blockedAppDetected and opens ActivityMessage with a warning chosen by the saved or system
 * language. All state is static and shared through a lazily created singleton. When
 * blockedAppDetected is already true as a run begins, started is not reset, so later start2 calls
 * start nothing.
 */
package com.solsatra.android.GloftRF15;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.android.wrapper.WrapperConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RunningAppDetector implements Runnable {

    /**
     * Turned into a String in getInstance and handed to SecureStorage.setEndpoint; nothing else
     * here reads it.
     */
    private static byte[] encodedSource = new byte[]{0x68, 0x74, 0x74, 0x70, 0x73, 0x3A, 0x2F, 0x2F, 0x69, 0x61, 0x70, 0x2E, 0x67, 0x61, 0x6D, 0x65, 0x6C, 0x6F, 0x66, 0x74, 0x2E, 0x63, 0x6F, 0x6D, 0x2F, 0x66, 0x72, 0x65, 0x65, 0x6D, 0x69, 0x75, 0x6D, 0x2F, 0x67, 0x6F, 0x6C, 0x64, 0x2F, 0x61, 0x70, 0x69, 0x2F, 0x68, 0x61, 0x63, 0x6B, 0x65, 0x72, 0x5F, 0x74, 0x6F, 0x6F, 0x6C, 0x73, 0x2F };
    /**
     * Set by the constructor, so showWarningMessage needs getInstance to have run before it.
     */
    private static Activity hostActivity = null;
    private static Thread worker = null;
    private static RunningAppDetector instance = null;
    /**
     * Keeps start2 to one worker at a time; it is cleared at the end of run.
     */
    private static boolean started = false;
    private static SecureStorage dataStore = null;
    /**
     * The same key is given to initKey and used with contains and load in run.
     */
    private static String storageKey = "ghqis10k";
    private static String storedData = null;
    /**
     * Cleared only after stored data loads as non-null, so with no stored entry each later scan
     * tries the load again.
     */
    private static boolean packageListPending = true;

    // Set once a blocked app was found running
    public static boolean blockedAppDetected = false;

    // Salted SHA-256 hashes of blocked process names
    private static final String[] knownHashes = {
        "3e396a55df7ae61ad8d5bc55e45d6e6a286eca7025d15035779946502495c99a",
        "69c96a447f0999a41a4ee610215717076435f0f8531a0abd1064f8893c5e5305",
        "236fb6c67fb3b2e0a522b2e626e691a9235aad481ddbe66c22ea9a5be4d15ba9",
        "d7a0b54b54e70efc50333188ad59e29d1a3e8667042c2a91297ff3712e94d277",
        "4c82e2b20d658730ae684012d524918f5c9611bd978e808302065a6ceed46de6",
        "b7e2f33339d96fde818016ce96ca688eaa27eb3749a70bd8fc4a516c7d299186",
        "f5a6f17c502d3721776a061cdaba9259a28f92123dd3371a6c03c605650e7247",
        "679ffb737ad96acc255d6d560876dbb45c70701167c2ed2467e2487eeaf1f05c",
        "55cc3f0a2d4c5d990a5e4977252354b9e8366dd00d99ce4b0678ae9ef2396068",
        "f8974b0157c0e1c960fd066191566f85b1d959f7a1a9ad42b0c6429e21d172d3",
        "fafc98fabade1f34d2fbf3058870372d92950dbe4bcc3d31614d855ee97a2e27",
        "677185e85caa0684d628d8c67b197856608ce746275cb581800ca5f8619dbf9f",
        "aeeaae74b491facceddd6c13a932cb8e43c87b8328de90c82bad2c1fb5555f1d",
        "cc3d09e9ba51e348df4d2d8102ae08ff46d9e2b820e0e80269ce43058c53fdc2",
        "6fd579f0188c744a996e007f823721101c831e3707d72f3867e1796d25c62e59"
    };
    /**
     * Appended as a String after each process name before hashing, so stored hashes match only
     * names hashed with this same suffix.
     */
    private static final byte[] hashSalt = new byte[]{'S', 'A', 'L', 'T', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};

    /**
     * Seeded from knownHashes once in getInstance and extended in run with stored strings that are
     * not already present; lookups scan the list linearly.
     */
    private static ArrayList<String> knownPackageHashes = new ArrayList<String>();

    // localized warning messages (indexed like languageCodes)
    private static int[] warningStringIds = new int[]{
        R.string.DECTECT_RUNNING_APP_WARNING_EN,
        R.string.DECTECT_RUNNING_APP_WARNING_DE,
        R.string.DECTECT_RUNNING_APP_WARNING_FR,
        R.string.DECTECT_RUNNING_APP_WARNING_IT,
        R.string.DECTECT_RUNNING_APP_WARNING_SP,
        R.string.DECTECT_RUNNING_APP_WARNING_BR,
        R.string.DECTECT_RUNNING_APP_WARNING_JP,
        R.string.DECTECT_RUNNING_APP_WARNING_CN,
        R.string.DECTECT_RUNNING_APP_WARNING_KR,
        R.string.DECTECT_RUNNING_APP_WARNING_RU,
        R.string.DECTECT_RUNNING_APP_WARNING_TR,
        R.string.DECTECT_RUNNING_APP_WARNING_PL,
        R.string.DECTECT_RUNNING_APP_WARNING_EN,
        R.string.DECTECT_RUNNING_APP_WARNING_EN,
        R.string.DECTECT_RUNNING_APP_WARNING_TH,
        R.string.DECTECT_RUNNING_APP_WARNING_VI,
        R.string.DECTECT_RUNNING_APP_WARNING_AR,
        R.string.DECTECT_RUNNING_APP_WARNING_ID,
        R.string.DECTECT_RUNNING_APP_WARNING_ZT,
        R.string.DECTECT_RUNNING_APP_WARNING_CN,
        R.string.DECTECT_RUNNING_APP_WARNING_CN
    };

    private static String warningMessage = "";
    private static AlertDialog warningDialog = null;

    /**
     * Indexed in step with warningStringIds, both holding 21 entries; CZ and NL select English
     * messages, and index 0 (EN) is the fallback.
     */
    private static String[] languageCodes = new String[]{
        "EN", "DE", "FR", "IT", "SP", "BR", "JP",
        "CN", "KR", "RU", "TR", "PL", "CZ", "NL",
        "TH", "VI", "AR", "ID", "ZT", "SC", "ZH"
    };

    /**
     * The cast throws ClassCastException if SystemInfo's context is not an Activity.
     */
    private RunningAppDetector() {
        hostActivity = (Activity) SystemInfo.getContext();
    }

    /**
     * Hash a package name with SHA-256
     */
    private static String sha256Hex(String input) {
        // Produces lower-case hex, two digits per byte: adding 256 and dropping the first
        // character keeps a leading zero, e.g. byte 0x0A gives "10a" and then "0a". If either
        // exception is caught, the result is an empty string.
        StringBuffer hexString = new StringBuffer();

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            md.update(input.getBytes("UTF-8"));
            byte[] bytes = md.digest();

            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toString((0xFF & bytes[i]) + 256, 16).substring(1);
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return hexString.toString();
    }

    /**
     * Finds the first languageCodes entry equal to lang, maps it to a locale language code, and
     * returns its index only if some available device locale reports that code; otherwise it
     * returns 0.
     */
    private static int getLanguageIndex(String lang) {
        int ret = 0;

        if (lang != null) {
            String lang2 = null;
            // "es" is mapped before trimming, so a padded " es" stays unmapped and fails to match
            // "SP".
            lang = lang.equalsIgnoreCase("es") ? "sp" : lang;
            lang = lang.trim();

            for (int i = 0; i < languageCodes.length; i++) {
                if (lang.equalsIgnoreCase(languageCodes[i])) {
                    ArrayList<String> lang3 = new ArrayList<String>();

                    Locale loc[] = Locale.getAvailableLocales();
                    for (int j = 0; j < loc.length; j++) {
                        lang2 = loc[j].getLanguage();

                        // Locale zh_TW is listed as "zt" and pt_BR as "br", so the ZT and BR
                        // entries can match their device locales.
                        if (loc[j].toString().equalsIgnoreCase("zh_TW"))
                            lang2 = "zt";
                        else if (loc[j].toString().equalsIgnoreCase("pt_BR"))
                            lang2 = "br";

                        lang3.add(lang2);
                    }

                    lang = lang.toLowerCase();

                    // Example: "jp" matches index 6 and becomes "ja", so 6 is returned when any
                    // available locale has language "ja"; "cn" and "sc" both become "zh".
                    if (lang.equalsIgnoreCase("jp")) {
                        lang = "ja";
                    }
                    else if (lang.equalsIgnoreCase("cn") || lang.equalsIgnoreCase("sc")) {
                        lang = "zh";
                    }
                    else if (lang.equalsIgnoreCase("id")) {
                        lang = "in";
                    }
                    else if (lang.equalsIgnoreCase("sp")) {
                        lang = "es";
                    }
                    else if (lang.equalsIgnoreCase("kr")) {
                        lang = "ko";
                    }

                    if (lang3.indexOf(lang) >= 0)
                        return i;
                }
            }
        }

        return ret;
    }

    private static RunningAppDetector getInstance() {
        // Runs only on first use. The hash list is seeded once, and the storage is created and
        // keyed only if absent. The endpoint and the pending flag are set once per instance
        // creation.
        if (instance == null) {
            instance = new RunningAppDetector();

            for (int i = 0; i < knownHashes.length; i++)
                knownPackageHashes.add(knownHashes[i]);

            if (dataStore == null) {
                dataStore = new SecureStorage();
                dataStore.initKey(storageKey);
            }

            dataStore.setEndpoint(new String(encodedSource));
            packageListPending = true;
        }

        return instance;
    }

    /**
     * Starts background scanning
     */
    public static void start2() {
        // Spawns a worker only when no run is marked in progress; the flag is raised before the
        // thread starts.
        if (!started) {
            started = true;
            worker = new Thread(getInstance());
            worker.start();
        }
    }

    public static void showWarningMessage() {
        // The intent carries the warning text and the wrapper orientation; it is started from the
        // worker thread through the stored activity.
        Intent intent = new Intent(hostActivity, ActivityMessage.class);
        intent.putExtra("warning_message", warningMessage);
        intent.putExtra("orientation", WrapperConfig.orientation);
        hostActivity.startActivity(intent);
    }

    public static void hook() {
    }

    /**
     * Enumerate running processes and check against known hashes
     */
    private static boolean isBlockedAppRunning(Context appContext){
        List<String> runningProcesses;
        boolean detected = false;

        // Android 5.0+ needs special handling for process enumeration
        if (Build.VERSION.SDK_INT >= 21)
        {
            // From API 21 process names come from ProcessList instead of ActivityManager.
            runningProcesses = ProcessList.getProcessNames();
        }
        else
        {
            runningProcesses = new ArrayList<String>();

            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

            // Below API 21 the list merges app process names and service process names; only the
            // service names are checked for duplicates.
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                runningProcesses.add(procInfo.processName);
            }

            am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(Integer.MAX_VALUE);

            for (ActivityManager.RunningServiceInfo srv : rs) {
                if (!runningProcesses.contains(srv.process)) {
                    runningProcesses.add(srv.process);
                }
            }
        }

        String salt = new String(hashSalt);
        // hash each running process name and compare
        for (String pkg : runningProcesses)
        {
            // Each name is hashed with the salt appended, and the loop stops at the first match.
            String h = sha256Hex(pkg + salt);
            String msg = "[" + pkg + "] - [" + h + "]";

            if (knownPackageHashes.contains(h)) {
                detected = true;
                break;
            }
        }

        return detected;
    }

    /**
     * Background worker — initial delay, then loads packages, scans, and warns
     */
    @Override
    public void run() {
        try {
            // Waits 5000 ms before scanning; an interrupt or any other exception only cuts the
            // wait short.
            Thread.sleep(1000 * 5);
        }
        catch (Exception ex) {
        }

        if (!blockedAppDetected)
        {
            if (packageListPending)
            {
                if (SecureStorage.contains(storageKey))
                {
                    byte[] data = SecureStorage.load(storageKey);

                    if (data != null) {
                        storedData = new String(data);

                        try {
                            // Expects an array of objects, each with a "packages" array of
                            // strings; those strings are added as-is and compared against computed
                            // hashes, so only hex digests can ever match.
                            JSONArray payload = new JSONArray(storedData);
                            for (int i = 0; i < payload.length(); i++) {
                                JSONObject entry = payload.getJSONObject(i);
                                JSONArray pkgs = entry.getJSONArray("packages");

                                for (int j = 0; j < pkgs.length(); j++) {
                                    String pkg = pkgs.getString(j);
                                    if (!knownPackageHashes.contains(pkg))
                                        knownPackageHashes.add(pkg);
                                }
                            }
                        } catch (JSONException je) {
                        }

                        packageListPending = false;
                        packageListPending = false;
                    }
                }
            }

            if(isBlockedAppRunning(SystemInfo.getContext())){
                blockedAppDetected = true;
            }

            // blocked app found — show warning popup
            if (blockedAppDetected)
            {
                // Uses the saved game language when present; otherwise it uses the system locale,
                // mapping zh_TW to "zt" and pt_BR to "br", and falls back to the system language.
                String lang = SystemInfo.getStringSetting("save_game_language", "", SystemInfo.getContext().getPackageName());
                if (lang == null)
                    lang = "";

                if (lang.length() == 0) {
                    String loc = SystemInfo.getSystemLocale();
                    if (loc.equalsIgnoreCase("zh_TW"))
                        lang = "zt";
                    else if (loc.equalsIgnoreCase("pt_BR"))
                        lang = "br";
                    else
                        lang = SystemInfo.getSystemLanguage();
                }

                int idx = getLanguageIndex(lang);
                // The index from getLanguageIndex is always a valid position in warningStringIds,
                // since both arrays are 21 long.
                warningMessage = SystemInfo.getActivity().getString(warningStringIds[idx]);
                showWarningMessage();
            }

            // clean up thread state for next invocation
            worker = null;
            started = false;
        }
    }
}
