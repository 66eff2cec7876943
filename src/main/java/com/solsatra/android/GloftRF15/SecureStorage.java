package com.solsatra.android.GloftRF15;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Keeps, for the life of the process, the data that a store's endpoint serves, under the store's
 * key. The endpoint is pointed at the address of the "blocklist.url" setting (a system property);
 * without that setting nothing is fetched. The fetch runs at the first contains or load of the key,
 * on the caller's thread. A failed fetch keeps what the key held before.
 */
public final class SecureStorage
{
    private static final HashMap<String, byte[]> stored = new HashMap<String, byte[]>();
    private static final HashMap<String, String> endpoints = new HashMap<String, String>();
    private String key;

    public void initKey(String key)
    {
        this.key = key;
    }

    public void setEndpoint(String url)
    {
        String setting = System.getProperty("blocklist.url");
        synchronized (stored)
        {
            if (setting == null)
                endpoints.remove(this.key);
            else
                endpoints.put(this.key, setting);
        }
    }

    public static boolean contains(String key)
    {
        return load(key) != null;
    }

    public static byte[] load(String key)
    {
        String url;
        synchronized (stored)
        {
            url = endpoints.remove(key);
        }
        if (url != null)
        {
            try
            {
                HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() == 200)
                {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        data.write(buffer, 0, read);
                    in.close();
                    synchronized (stored)
                    {
                        stored.put(key, data.toByteArray());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        synchronized (stored)
        {
            return stored.get(key);
        }
    }
}
