package com.solsatra.android.GloftRF15;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Loads the SMS profile: from the profile server (and keeps a copy), from that copy, or from the
 * default profile that ships with the app. The rows read "slot|field|field|...".
 */
public class ProfileManager {
    static final String CACHE_FILE = "sms_profile.txt";
    static final String DEFAULT_ASSET = "sms_profile_default.txt";

    private static SmsProfile current;
    /** The terms in the wrapper language, once loaded. */
    String tnc;

    public SmsProfile getCurrentProfile() {
        return current;
    }

    static SmsProfile currentProfile() {
        return current;
    }

    static File cacheFile() {
        return new File(AppContext.getContext().getFilesDir(), CACHE_FILE);
    }

    public static void loadCachedProfile() {
        try {
            current = parse(read(new FileInputStream(cacheFile())));
        } catch (Exception ex) {
            AppContext.log(ex);
        }
    }

    public void loadDefaultProfile() {
        try {
            current = parse(read(AppContext.getContext().getAssets().open(DEFAULT_ASSET)));
        } catch (Exception ex) {
            AppContext.log(ex);
        }
    }

    public void loadLocalizedTnc() {
        tnc = SmsUnlockModel.getLocalizedResources(SmsUnlockModel.wrapperLanguage).getString(R.string.MAINTEXT_TNC);
    }

    /** The server's profile, kept as the cached one; when it can't be had, the cached or default one and false. */
    public boolean initOnlineProfile(ProfileLoader loader) {
        try {
            String rows = loader.load();
            current = parse(rows);
            FileOutputStream out = new FileOutputStream(cacheFile());
            out.write(rows.getBytes("UTF-8"));
            out.close();
            return true;
        } catch (Exception ex) {
            AppContext.log(ex);
            if (SmsUnlockModel.hasCachedProfile())
                loadCachedProfile();
            else
                loadDefaultProfile();
            return false;
        }
    }

    static SmsProfile parse(String rows) {
        SmsProfile profile = new SmsProfile(SmsUnlockModel.simOperator);
        for (String row : rows.split("\n")) {
            if (row.trim().length() == 0)
                continue;
            String[] fields = row.trim().split("\\|", -1);
            profile.setProperties(Integer.parseInt(fields[0]), Arrays.copyOfRange(fields, 1, fields.length));
        }
        if (profile.getProfileNames(0).length == 0)
            throw new IllegalArgumentException("SMS profile without a purchase profile");
        return profile;
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
