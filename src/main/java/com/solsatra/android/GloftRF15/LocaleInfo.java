package com.solsatra.android.GloftRF15;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the wrapper shows its texts in. The game's codes "ec", "br" and "zt" stand for
 * Latin American Spanish, Brazilian Portuguese and traditional Chinese.
 */
public class LocaleInfo {
    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    static Locale toLocale(String lang) {
        if (lang.equalsIgnoreCase("ec"))
            return new Locale("es", "419");
        if (lang.equalsIgnoreCase("br"))
            return new Locale("pt", "BR");
        if (lang.equalsIgnoreCase("zt"))
            return new Locale("zh", "TW");
        return new Locale(lang.toLowerCase());
    }

    public static void setLanguage(String lang) {
        Locale locale = toLocale(lang);
        Locale.setDefault(locale);
        Resources res = AppContext.getContext().getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
