/*
 * Profile store built from an indexed property table plus two keyed tables. Slot 14 holds the key
 * of the selected ProfileEntry, slot 2 holds the key of the current ProviderInfo, and other slots
 * hold one string each. setProperties fills the tables from string arrays, and getProperty maps a
 * sub-index back to an entry's value fields. A slot 14 or 2 read needs a matching entry stored
 * first, because the lookup result is dereferenced directly.
 */
package com.solsatra.android.GloftRF15;

import java.util.HashMap;

public final class SmsProfile
{
    /**
     * Size of the property table. Indices at or above it are logged and ignored by both set and
     * get.
     */
    public static int PROFILE_MAX;
    private String[] properties;
    private HashMap<String, ProfileEntry> profiles;
    private HashMap<String, ProviderInfo> providers;
    
    static {
        PROFILE_MAX = 20;
    }
  
    public SmsProfile(final String s) {
        
        this.properties = new String[ PROFILE_MAX];
        this.profiles = new HashMap<>();
        this.providers = new HashMap<>();
        // The constructor argument goes into slot 0.
        this.properties[0] = s;
    }
    
    public final void setProperties(final int n, final String[] array) {
        
        if (n >= SmsProfile.PROFILE_MAX) {
            AppContext.log("SMSProfile: property " + n + " exceeds PROFILE_MAX");
            return;
        }
        // Arrays with more than one value matter only for slots 14 and 2. For any other slot such
        // an array is dropped and nothing is stored.
        if (array.length > 1) {
            // The first value is both the map key and value0, and up to eleven values are copied.
            // The latest call becomes the selected entry. Example: {"A","B","C"} stores value0 A,
            // value1 B and value2 C under key A and sets properties[14] to A.
            if (n == 14) {
                final String s = array[0];
                final String s2 = array[1];
                AppContext.log("SETTING PROFILES " + s);
                AppContext.log("SETTING PROFILES " + s2);
                final ProfileEntry profileEntry = new ProfileEntry();
                profileEntry.value0 = s;
                profileEntry.value1 = s2;
                if (array.length > 2) {
                    profileEntry.value2 = array[2];
                }
                if (array.length > 3) {
                    profileEntry.value3 = array[3];
                }
                if (array.length > 4) {
                    profileEntry.value4 = array[4];
                }
                if (array.length > 5) {
                    profileEntry.value5 = array[5];
                }
                if (array.length > 6) {
                    profileEntry.value6 = array[6];
                }
                if (array.length > 7) {
                    profileEntry.value7 = array[7];
                }
                if (array.length > 8) {
                    profileEntry.value8 = array[8];
                }
                if (array.length > 9) {
                    profileEntry.value9 = array[9];
                }
                if (array.length > 10) {
                    profileEntry.value10 = array[10];
                }
                this.profiles.put(s, profileEntry);
                this.properties[14] = s;
                return;
            }
            // Reads indices 0, 1, 2 and 4, so fewer than five values throws. Index 3 is not
            // stored. Only the first provider becomes current while properties[2] is null, and
            // later ones just join the map.
            if (n == 2) {
                final String s3 = array[0];
                final String s4 = array[1];
                final String s5 = array[2];
                final String s6 = array[4];
                final ProviderInfo providerInfo = new ProviderInfo();
                providerInfo.value0 = s3;
                providerInfo.value1 = s4;
                providerInfo.value2 = s5;
                providerInfo.value4 = s6;
                this.providers.put(s3, providerInfo);
                if (this.properties[2] == null) {
                    this.properties[2] = s3;
                }
            }
        }
        else {
            // A single value is stored directly. For slot 14 or 2 this overwrites the selector key
            // instead of adding an entry, and an empty array throws here.
            this.properties[n] = array[0];
        }
    }
    
    /**
     * Returns null for an out-of-range slot. Otherwise it returns the value that n2 selects within
     * the slot, or the plain slot value.
     */
    public final String getProperty(final int n, final int n2) {
        String s;
        if (n >= SmsProfile.PROFILE_MAX) {
            AppContext.log("SMSProfile: property " + n + " exceeds PROFILE_MAX");
            s = null;
        }
        else {
            s = "";
            // Sub-indices 2 to 10 return at once, skipping the log and character replacement
            // applied to 0 and 1. An n2 above 10 yields empty text.
            if (n == 14) {
                final ProfileEntry profileEntry = this.profiles.get(this.properties[14]);
                if (n2 == 0) {
                    s = profileEntry.value0;
                }
                else if (n2 == 1) {
                    s = profileEntry.value1;
                }
                else if (n2 == 2) {
                    return profileEntry.value2;
                }
                else if (n2 == 3) {
                    return profileEntry.value3;
                }
                else if (n2 == 4) {
                    return profileEntry.value4;
                }
                else if (n2 == 5) {
                    return profileEntry.value5;
                }
                else if (n2 == 6) {
                    return profileEntry.value6;
                }
                else if (n2 == 7) {
                    return profileEntry.value7;
                }
                else if (n2 == 8) {
                    return profileEntry.value8;
                }
                else if (n2 == 9) {
                    return profileEntry.value9;
                }
                else if (n2 == 10) {
                    return profileEntry.value10;
                }
            }
            else if (n == 2) {
                // Only value0 and value1 are reachable here. Any other n2 gives empty text.
                final ProviderInfo providerInfo = this.providers.get(this.properties[2]);
                if (n2 == 0) {
                    s = providerInfo.value0;
                }
                else {
                    s = "";
                    if (n2 == 1) {
                        s = providerInfo.value1;
                    }
                }
            }
            else {
                s = this.properties[n];
            }
            AppContext.log("property = " + n + " value " + s);
            if (s != null) {
                // Replaces U+0080 with the euro sign and U+0092 with a backtick.
                s = s.replace('\u0080', '\u20ac').replace('\u0092', '`');
            }
        }
        return s;
    }
    
    /**
     * Wraps the value in a one-element array, so it always takes the single-value branch of
     * setProperties.
     */
    public final void setProperty(final int n, final String s) {
        this.setProperties(n, new String[] { s });
    }
    
    /**
     * Uses sub-index 0, so for slots 14 and 2 it returns value0, the entry's key.
     */
    public final String getStringProperty(final int n) {
        return this.getProperty(n, 0);
    }
    
    /**
     * Returns every stored entry name whatever n is, or null if the conversion throws.
     */
    public final String[] getProfileNames(final int n) {
        String[] k;
        try {
            k = AppContext.toStringArray(this.profiles.keySet().toArray());
        }
        catch (Exception ex) {
            AppContext.log(ex);
            k = null;
        }
        return k;
    }
    
    /**
     * Returns null when no provider key is set or no provider matches it.
     */
    public final ProviderInfo getCurrentProvider() {
        return this.providers.get(this.properties[2]);
    }
}
