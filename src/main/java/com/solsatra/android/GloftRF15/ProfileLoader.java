package com.solsatra.android.GloftRF15;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the SMS profile server for the profile of the phone's operator. The server's address is the
 * setting "sms.profile.url" (a system property).
 */
public class ProfileLoader {
    private DeviceInfo device;

    public ProfileLoader(DeviceInfo device) {
        this.device = device;
    }

    /** The profile rows; throws when the server is not set or does not answer 200. */
    String load() throws IOException {
        String server = System.getProperty("sms.profile.url");
        if (server == null)
            throw new IOException("no SMS profile server set");
        URL url = new URL(server + "?game=" + URLEncoder.encode(SmsUnlockModel.getIgpCode(), "UTF-8")
            + "&operator=" + URLEncoder.encode(device.getSimOperator(), "UTF-8")
            + "&lang=" + URLEncoder.encode(SmsUnlockModel.wrapperLanguage, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != 200)
                throw new IOException("SMS profile server answered " + conn.getResponseCode());
            return ProfileManager.read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }
}
