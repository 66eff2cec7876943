package android.support.v4.a;

import android.app.RemoteInput;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebSettings;

import com.solsatra.android.GloftRF15.Start;
import com.solsatra.android.GloftRF15.HashUtil;
import com.solsatra.android.GloftRF15.CryptoHelper;
import com.solsatra.android.GloftRF15.AppContext;
import com.solsatra.android.GloftRF15.S800x480.GameSettings;
import com.solsatra.android.GloftRF15.S800x480.ImageCache;
import com.solsatra.android.GloftRF15.S800x480.ImageResource;
import com.solsatra.android.GloftRF15.S800x480.ScoreEntry;
import com.solsatra.android.GloftRF15.S800x480.ServerConfig;
import com.solsatra.android.GloftRF15.S800x480.DeviceInfo;
import com.solsatra.android.wrapper.PrefsStore;
import com.solsatra.android2d.socialnetwork.SocialManager;
import com.solsatra.android2d.socialnetwork.SocialScore;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.android.gms.d.cn;
import com.google.android.gms.d.da;
import com.google.android.gms.d.fk;
import com.google.android.gms.d.fn;
import com.google.android.gms.d.gd;
import com.google.android.gms.d.iz;
import com.google.android.gms.d.ja;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for reading and writing id-plus-size fields in a Parcel, reading in-app purchase
 * extras, ad request conversion, push preferences and guarded social calls. The instance side only
 * implements bolts.Continuation through then().
 */
public class PlatformUtils implements bolts.Continuation {
    e fragment;
    PlatformUtils parentRequest;
    PlatformUtils sourceRequest;
    int startIndex;
    int endIndex;
    int retryCount;
    int flags;
    int pendingCount;
    ArrayList<e> pendingItems;

    PlatformUtils() {
    }

    /**
     * A missing RESPONSE_CODE returns 0. A Long is narrowed to int. Any other type returns 5.
     * Throws if the intent has no extras.
     */
    public static int getResponseCode(Intent data) {
        Object response = data.getExtras().get("RESPONSE_CODE");
        if (response == null) {
            isLoggable(0x5);
            return 0;
        } else if (response instanceof Integer) {
            return (int) (Integer) response;
        } else {
            if (response instanceof Long) {
                return (int) (long) (Long) response;
            }

            String logStr = "Unexpected type for intent response code. " + response.getClass().getName();
            isLoggable(0x5);
            return 0x5;
        }
    }

    /**
     * Same mapping as the Intent form, applied to a Bundle directly.
     */
    public static int getResponseCode(Bundle extras) {
        Object response = extras.get("RESPONSE_CODE");
        if (response == null) {
            isLoggable(0x5);
            return 0;
        } else if (response instanceof Integer) {
            return (int) (Integer) response;
        } else {
            if (response instanceof Long) {
                return (int) (long) (Long) response;
            }

            String logStr = "Unexpected type for intent response code. " + response.getClass().getName();
            isLoggable(0x5);
            return 0x5;
        }
    }

    /**
     * Reads the outer object header and returns the position where the object ends. Callers read
     * fields until they reach that position.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The low 16 bits of an object header must equal 20293. Any other value means this is not
        // an object written by the matching writer.
        if ((0xFFFF & header) != 20293) {
            throw new f("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches an int overflow from a huge size. end > dataSize rejects a size that
        // runs past the parcel.
        if ((end < start) || (end > parcel.dataSize())) {
            throw new f("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Here fieldId is the whole header int already read from the parcel, not a bare id. A header
     * of 0x00080003 gives size 8. A header whose high half is 0xFFFF takes its size from the next
     * int, which moves the parcel position forward.
     */
    public static int readSize(Parcel parcel, int header) {
        // sizes of 0xFFFF or more are stored in a separate int after the header
        if ((header & 0xFFFF0000) != -65536)
            return header >> 16 & 0xFFFF;
        return parcel.readInt();
    }

    /**
     * Error codes other than the three listed, including INTERNAL_ERROR, map to 0.
     */
    public static int errorCodeToInt(AdRequest.ErrorCode code) {
        int result = 0;
        switch (code) {
            case INVALID_REQUEST:
                result = 1;
                break;
            case NETWORK_ERROR:
                result = 2;
                break;
            case NO_FILL:
                result = 3;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * A size of 0 means the field holds no value and returns null. Otherwise the position is set
     * to start + size after reading. This skips any bytes the creator did not consume and rejoins
     * the field layout even if the creator read too much.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int fieldId, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, fieldId);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        T parcelable = creator.createFromParcel(parcel);
        parcel.setDataPosition(size + start);
        return parcelable;
    }

    /**
     * The first standard size with the same width and height wins, with SMART_BANNER checked
     * first. Otherwise a custom size keeps the width, height and format string.
     */
    public static AdSize toAdSize(com.google.android.gms.d.q sizeParcel) {
        AdSize[] sizes = {AdSize.SMART_BANNER, AdSize.BANNER, AdSize.IAB_MRECT, AdSize.IAB_BANNER, AdSize.IAB_LEADERBOARD, AdSize.IAB_WIDE_SKYSCRAPER};
        for (int i = 0; i < sizes.length; i++)
            if ((sizes[i].getWidth() == sizeParcel.width) && (sizes[i].getHeight() == sizeParcel.height))
                return sizes[i];
        return new AdSize(createAdSize(sizeParcel.width, sizeParcel.height, sizeParcel.aSp));
    }

    public static MediationAdRequest toMediationRequest(com.google.android.gms.d.n request) {
        HashSet keywords = null;
        if (request.aSe != null)
            keywords = new HashSet(request.aSe);
        // aSc is used as epoch milliseconds.
        Date birthday = new Date(request.aSc);
        AdRequest.Gender gender = AdRequest.Gender.UNKNOWN;
        // Only 1 and 2 map to a gender. Every other value stays UNKNOWN.
        if (request.aSd == 1) {
            gender = AdRequest.Gender.MALE;
        } else if (request.aSd == 2) {
            gender = AdRequest.Gender.FEMALE;
        }
        boolean isTesting = request.aSf;
        Location location = request.aSk;
        return new MediationAdRequest(birthday, gender, keywords, isTesting, location);
    }

    /**
     * Always unbinds the connection, including on failure. Remote and interrupt errors are
     * rethrown as IOException.
     */
    public static com.google.android.gms.a.a.a_2 fetchAdvertisingId(Context context, com.google.android.gms.b.h connection)
            throws IOException {
        try {
            iz service = ja.m(connection.vf());
            return new com.google.android.gms.a.a.a_2(service.getId(),
                    service.aP(true));
        } catch (RemoteException e) {
            throw new IOException("Remote exception");
        } catch (InterruptedException e) {
            throw new IOException("Interrupted exception");
        } finally {
            try {
                // unbindService throws IllegalArgumentException if the connection is no longer
                // registered. That is ignored so it cannot hide the result or the original
                // exception.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public static com.google.android.gms.a.d createAdSize(int width,
                                                          int height, String formatString) {
        return new com.google.android.gms.a.d(width, height, formatString);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }

    /**
     * Returns null when the key is missing or is not an array. Otherwise returns an unmodifiable
     * list in array order.
     */
    public static List<String> getStringList(JSONObject object, String name)
            throws JSONException {
        List list = null;
        JSONArray array = object.optJSONArray(name);
        if (array != null) {
            list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++)
                list.add(array.getString(i));
            list = Collections.unmodifiableList(list);
        }
        return list;
    }

    public static void logInt(int i) {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.logInt(i);
    }

    public static void logIntPair(int i1, int i2) {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.logIntPair(i1, i2);
    }

    /**
     * commit() writes to storage before returning.
     */
    public static void savePushCount(Context context, int i) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("pn_count_push_local", i);
        editor.commit();
    }

    /**
     * Zoom works by gesture while the on-screen zoom buttons stay hidden.
     */
    public static void configureWebSettings(Context context, WebSettings settings) {
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAppCacheMaxSize(0L);
        settings.setAppCacheEnabled(true);
        settings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }

    public static void savePushFirstTime(Context context, String str) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pn_time_first_push_local", str);
        editor.commit();
    }

    /**
     * Fills placeholders in each URL and starts one gd per URL. The refresh flag is written as "1"
     * or "0".
     */
    public static void sendTrackingUrls(Context context, String sdkVersion,
                                        fk adResponse, String adLocationId, boolean isRefresh, List<String> urls) {
        String str = "0";
        if (isRefresh)
            str = "1";
        Iterator iterator = urls.iterator();
        while (iterator.hasNext()) {
            // replaceAll treats the placeholder as a regex and the value as a replacement string,
            // so '$' or '\' in a value is interpreted rather than copied.
            String realUrl = ((String) iterator.next()).replaceAll("@gw_adlocid@", adLocationId)
                    .replaceAll("@gw_adnetrefresh@", str)
                    .replaceAll("@gw_qdata@", adResponse.aXF.aTD)
                    .replaceAll("@gw_sdkver@", sdkVersion)
                    .replaceAll("@gw_sessid@", fn.aXW)
                    .replaceAll("@gw_seqnum@", adResponse.aWk);
            // Without aTU, the @gw_adnetid@ and @gw_allocid@ placeholders stay in the URL
            // unchanged.
            if (adResponse.aTU != null) {
                realUrl = realUrl.replaceAll("@gw_adnetid@", adResponse.aTU.aTs)
                        .replaceAll("@gw_allocid@", adResponse.aTU.aTu);
            }
            new gd(context, sdkVersion, realUrl).start();
        }
    }

    /**
     * apply() does not exist before API 9. On older versions the editor is handed to a new thread
     * so the caller does not block.
     */
    public static void putStringPref(Context context, String prefsName,
                                     String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            new Thread(new com.google.android.gms.tagmanager.c(editor)).start();
        }
    }

    /**
     * Fixed-width fields must declare exactly their width: 4 for int and boolean, 8 for long. Any
     * other size throws f and leaves the parcel position after the header.
     */
    public static void checkSize(Parcel parcel, int fieldId, int expectedSize) {
        int size = readSize(parcel, fieldId);
        if (size == expectedSize)
            return;
        throw new f("Expected size " + expectedSize + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    /**
     * A null bundle writes no field at all, so the reader finds the field absent rather than
     * empty.
     */
    public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle, boolean allowNull) {
        if (bundle == null)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcel.writeBundle(bundle);
        writeObjectSize(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int fieldId, IBinder binder, boolean allowNull) {
        if (binder == null)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        writeObjectSize(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int parcelableFlags, boolean allowNull) {
        if (parcelable == null)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, parcelableFlags);
        writeObjectSize(parcel, start);
    }

    /**
     * A null string writes nothing, so readString later sees the field missing and not a size of
     * 0.
     */
    public static void writeString(Parcel parcel, int fieldId, String value, boolean allowNull) {
        if (value == null)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcel.writeString(value);
        writeObjectSize(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int fieldId, List<String> list, boolean allowNull) {
        if (list == null)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcel.writeStringList(list);
        writeObjectSize(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Appends the simple class name, '{' and the identity hash in hex. No closing brace is
     * appended here.
     */
    public static void appendObjectInfo(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. They fall back to the last segment of
            // the binary name, for example "Outer$1".
            if (simpleName == null || simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int index = simpleName.lastIndexOf('.');
                if (index > 0)
                    simpleName = simpleName.substring(index + 1);
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    public static void logPair(String first, String second) {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.logPair(first, second);
    }

    public static void sendMessage(String title, String message, String link, String caption, String imageUrl, String description, String actionName, String actionLink, String extraData) {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.sendMessage(title, message, link, caption, imageUrl, description, actionName, actionLink, extraData);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void loadLeaderboard(ScoreEntry[] topScores, ScoreEntry[] headToHead, String boardId, String userId) {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.loadLeaderboard(topScores, null, boardId, userId);
    }

    /**
     * The feature defaults to on when the preference is unset. Both ends of the window are
     * inclusive: 07:30 is 450 and quiet, 08:00 is 480 and still quiet, 08:01 is not.
     */
    public static boolean isDoNotDisturbActive(Context context) {
        boolean dndActive = false;
        SharedPreferences prefs = getPrefs(context);
        if (prefs.getBoolean("pn_dont_disturbe_enable", true)) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minutes = hour * 60 + now.get(Calendar.MINUTE);
            // quiet hours run from 23:00 to 08:00
            if (minutes <= 480 || minutes >= 1380) {
                dndActive = true;
            }
        }
        return dndActive;
    }

    /**
     * Returns false for null data, an empty URL, an unparseable component or no matching activity.
     * The listener is called only after startActivity succeeds.
     */
    public static boolean openIntentFromAd(Context context, cn openData, da listener) {
        boolean handled = false;
        if (openData == null) {
            isLoggable(5);
        } else {
            Intent intent = new Intent();
            if (TextUtils.isEmpty(openData.aUi)) {
                isLoggable(5);
            } else {
                // setData clears any type, so data and MIME type are set together when a type is
                // given.
                if (!TextUtils.isEmpty(openData.mimeType))
                    intent.setDataAndType(Uri.parse(openData.aUi), openData.mimeType);
                else {
                    intent.setData(Uri.parse(openData.aUi));
                }
                intent.setAction(Intent.ACTION_VIEW);
                if (!TextUtils.isEmpty(openData.packageName)) {
                    intent.setPackage(openData.packageName);
                }
                if (!TextUtils.isEmpty(openData.aUj)) {
                    // Splits at the first '/' only, so "pkg/cls" becomes package "pkg" and class
                    // "cls". A string without '/' aborts the launch.
                    String[] componentName = openData.aUj.split("/", 2);
                    if (componentName.length < 2) {
                        isLoggable(5);
                        return handled;
                    }
                    intent.setClassName(componentName[0], componentName[1]);
                }
                try {
                    isLoggable(2);
                    context.startActivity(intent);
                    listener.wb();
                    handled = true;
                } catch (ActivityNotFoundException e) {
                    isLoggable(5);
                }
            }
        }
        return handled;
    }

    /**
     * Two nulls compare equal. A null left side with a non-null right side is false.
     */
    public static boolean equalsNullSafe(Object left, Object right) {
        return (left == right) || ((left != null) && (left.equals(right)));
    }

    /**
     * SHA1withRSA over the message bytes in the platform default charset. Algorithm, key and
     * signature errors all return false.
     */
    public static boolean verifySignature(PublicKey key, String message, String signature) {
        boolean verified = false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(message.getBytes());
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                isLoggable(6);
            } else {
                verified = true;
            }
        } catch (NoSuchAlgorithmException e) {
            isLoggable(6);
        } catch (InvalidKeyException e) {
            isLoggable(6);
        } catch (SignatureException e) {
            isLoggable(6);
        }
        return verified;
    }

    /**
     * A null input gives null. Otherwise there is one entry per item, in the same order.
     */
    static RemoteInput[] toRemoteInputs(bb[] extras) {
        RemoteInput[] results = null;
        if (extras != null) {
            results = new RemoteInput[extras.length];
            for (int i = 0; i < extras.length; i++) {
                bb entry = extras[i];
                results[i] = new RemoteInput.Builder(entry.getResultKey())
                        .setLabel(entry.getLabel())
                        .setChoices(entry.getChoices())
                        .setAllowFreeFormInput(entry.getAllowFreeFormInput())
                        .addExtras(entry.getExtras())
                        .build();
            }
        }
        return results;
    }

    /**
     * All push preferences live in the private "GLPN" file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("GLPN", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the social status is 0. The score type is set to the index that was asked
     * for.
     */
    public static ScoreEntry getScoreEntry(int i) {
        ScoreEntry localScore = null;
        if (SocialManager.getSocialStatus() != 0) {
            SocialScore socialScore = SocialManager.getScore(i);
            localScore = new ScoreEntry();
            localScore.id = socialScore.id;
            localScore.name = socialScore.name;
            localScore.displayName = socialScore.displayName;
            localScore.pictureUrl = socialScore.pictureUrl;
            localScore.rank = socialScore.rank;
            localScore.platform = socialScore.platform;
            localScore.country = socialScore.country;
            localScore.score = socialScore.score;
            localScore.timestamp = socialScore.timestamp;
            localScore.setScoreType(i);
        }
        return localScore;
    }

    /**
     * A cache hit returns ImageCache.getCurrent(). Only images that loaded are cached, so a failed
     * load is tried again on the next call. Returns null with social off.
     */
    public static ImageResource getResource(String path) {
        ImageResource resource = null;
        if (GameSettings.socialNetworkEnabled) {
            if (ImageCache.contains(path)) {
                resource = ImageCache.getCurrent();
            } else {
                javax.microedition.lcdui.Image image = SocialManager.loadImage(path);
                if (image != null) {
                    resource = new ImageResource(image);
                    ImageCache.put(path, resource);
                }
            }
        }
        return resource;
    }

    /**
     * String.valueOf turns a null message into "null" instead of throwing inside the throw.
     */
    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(errorMessage));
        return reference;
    }

    /**
     * A null intent or a missing extra gives null.
     */
    public static String getPurchaseData(Intent data) {
        String purchaseData = null;
        if (data != null) {
            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        }
        return purchaseData;
    }

    /**
     * Lists writable storage directories. Keys are "sdCard" and "externalSdCard", then "sdCard_2",
     * "sdCard_3" and so on. The result is never empty.
     */
    public static Map<String, File> findExternalStorages() {
        List sdCards = new ArrayList(10);
        List androidVolds = new ArrayList(10);
        // /mnt/sdcard is seeded into both lists so it always passes the filter below, even if
        // neither file lists it.
        sdCards.add("/mnt/sdcard");
        androidVolds.add("/mnt/sdcard");
        File voldFile;
        Scanner sc = null;
        String[] temp = null;
        String[] splits = null;
        String dir = null;
        try {
            voldFile = new File("/proc/mounts");
            if (voldFile.exists()) {
                sc = new Scanner(voldFile);
                while (sc.hasNext()) {
                    String line = sc.nextLine();
                    // In /proc/mounts the second space-separated field is the mount point. An
                    // exception stops reading this file, but the other file is still read.
                    if (line.startsWith("/dev/block/vold/")) {
                        temp = line.split(" ");
                        dir = temp[1];
                        if (!dir.equals("/mnt/sdcard"))
                            sdCards.add(dir);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (sc != null) {
                sc.close();
                sc = null;
            }
        }

        try {
            voldFile = new File("/system/etc/vold.fstab");
            if (voldFile.exists()) {
                sc = new Scanner(voldFile);
                while (sc.hasNext()) {
                    String line = sc.nextLine();
                    if (line.startsWith("dev_mount")) {
                        splits = line.split(" ");
                        // A vold.fstab dev_mount line has the mount point as its third field. Any
                        // ":" suffix is cut off, so "/mnt/ext:13" becomes "/mnt/ext".
                        dir = splits[2];
                        if (dir.contains(":")) {
                            dir = dir.substring(0, dir.indexOf(":"));
                        }
                        if (!dir.equals("/mnt/sdcard"))
                            androidVolds.add(dir);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (sc != null) {
                sc.close();
            }
        }
        // keep only mount points that are also declared in vold.fstab
        for (int ii = 0; ii < sdCards.size(); ii++) {
            // Removing an item shifts later items down, so ii is stepped back to avoid skipping
            // the next one.
            if (!androidVolds.contains(sdCards.get(ii))) {
                sdCards.remove(ii);
                ii--;
            }
        }
        androidVolds.clear();
        Map sdcardsMap = new HashMap(10);

        // a fingerprint of each directory's contents, to skip the same card mounted twice
        List sdCardsFiles = new ArrayList(10);
        File sdcardDir;
        String key, content = null;
        Iterator itr = sdCards.iterator();
        while (itr.hasNext()) {
            dir = (String) itr.next();
            sdcardDir = new File(dir);
            // Directories that do not exist, are not directories, or are not writable are dropped
            // here.
            if (sdcardDir.exists() && sdcardDir.isDirectory() && sdcardDir.canWrite()) {
                File[] files = sdcardDir.listFiles();
                content = "[";
                if (files != null) {
                    for (int ii = 0; ii < files.length; ii++) {
                        // The fingerprint is the name hash and length of each entry. Two mount
                        // points with identical listings count once. Every empty directory
                        // fingerprints as "[]", so only the first empty one is kept.
                        content += files[ii].getName().hashCode() + ":" + files[ii].length() + ", ";
                    }
                }
                content += "]";
                if (!sdCardsFiles.contains(content)) {
                    // The key depends on how many cards are already in the map, so the iteration
                    // order of sdCards decides which path becomes "sdCard".
                    key = "sdCard_" + sdcardsMap.size();
                    if (sdcardsMap.size() == 0)
                        key = "sdCard";
                    else if (sdcardsMap.size() == 1)
                        key = "externalSdCard";
                    sdCardsFiles.add(content);
                    sdcardsMap.put(key, sdcardDir);
                }
            }
        }
        sdCards.clear();
        // The fallback is the platform external storage directory, so callers always get an
        // "sdCard" entry.
        if (sdcardsMap.isEmpty()) {
            sdcardsMap.put("sdCard", Environment.getExternalStorageDirectory());
        }
        return sdcardsMap;
    }

    /**
     * Moves past the payload of a field this reader does not handle, using the size from the
     * header.
     */
    public static void skipField(Parcel parcel, int fieldId) {
        int size = readSize(parcel, fieldId);
        parcel.setDataPosition(size + parcel.dataPosition());
    }

    /**
     * Each field starts with one int: field id in the low 16 bits, payload size in the high 16
     * bits. Field 3 with size 8 gives 0x00080003. The fieldId must fit in 16 bits, or it
     * overwrites the size half.
     */
    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        // The check uses >= because a high half of 0xFFFF is the marker for the long form. A size
        // of exactly 65535 therefore also goes to the separate int. Size 70000 for field 3 writes
        // 0xFFFF0003 and then 70000.
        if (size >= 65535) {
            parcel.writeInt(0xFFFF0000 | fieldId);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(fieldId | size << 16);
    }

    /**
     * Produces the same fields as toRemoteInputs, stored as plain Bundle keys. A null input gives
     * null.
     */
    static Bundle[] toBundles(bb[] extras) {
        Bundle[] bundles = null;
        if (extras != null) {
            bundles = new Bundle[extras.length];
            for (int i = 0; i < extras.length; i++) {
                bb extra = extras[i];
                Bundle bundle = new Bundle();
                bundle.putString("resultKey", extra.getResultKey());
                bundle.putCharSequence("label", extra.getLabel());
                bundle.putCharSequenceArray("choices", extra.getChoices());
                bundle.putBoolean("allowFreeFormInput", extra.getAllowFreeFormInput());
                bundle.putBundle("extras", extra.getExtras());
                bundles[i] = bundle;
            }
        }
        return bundles;
    }

    /**
     * Builds an id from a device value and the game name. The device value comes from DeviceInfo
     * for types 1 and 2, and from a fallback chain for other types. The id is hashed, given a
     * prefix that depends on the type, and encoded. Returns null if encoding fails.
     */
    public static String getDeviceId() {
        String deviceId = "";
        int appType = DeviceInfo.getHdidfvUpdate();
        String packageName = AppContext.getContext().getPackageName();
        // Drops a fixed 21-character package prefix. A package name shorter than 21 characters
        // makes substring throw.
        String gameName = packageName.substring(21, packageName.length());
        String prefskey = gameName + "_fed_anon_name";

        String androidId = null;
        String prefsId = null;

        String str1 = "hdidfv_update " + appType;
        String str2 = "packageName " + packageName;
        String str3 = "gameName " + gameName;
        // Type 2 ids contain random digits, so the first one generated is stored and returned on
        // later calls. PrefsStore gets a context only if it has none yet.
        if (appType == 2) {
            Context context = PrefsStore.getContext();
            if (context == null) {
                PrefsStore.setContext(AppContext.getContext());
            }
            prefsId = PrefsStore.getString(prefskey);
            if (prefsId != null && !prefsId.equals(""))
                return prefsId;
        }

        androidId = "";
        if (appType == 2) {
            androidId = DeviceInfo.getHdidfv(Start.instance);
        } else if (appType == 1) {
            androidId = DeviceInfo.getHdidfv(Start.instance);
        } else {
            // For other types, each source is tried in turn: android_id, then serial, then IMEI,
            // then MAC address. The first non-empty value wins.
            if (androidId.equals("")) {
                Context context = AppContext.getContext();
                if (context != null) {
                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    // android_id is rejected when it is null, equal to this one fixed value, or
                    // shorter than 15 characters.
                    if (androidId != null && !androidId.equals("9774d56d682e549c") && androidId.length() >= 15) {

                    } else {
                        androidId = "";
                    }
                } else {
                    androidId = "";
                }
            }
            if (androidId.equals("")) {
                androidId = DeviceInfo.getSerial();
            }
            if (androidId.equals("")) {
                androidId = DeviceInfo.getImei();
            }
            if (androidId.equals("")) {
                androidId = DeviceInfo.getMacAddress();
            }
        }

        deviceId = androidId;
        deviceId += gameName;

        // CryptoHelper keeps static state, so it is reset first. The digest must cover only this
        // id.
        CryptoHelper.reset();

        try {
            CryptoHelper.update(deviceId, null);
            deviceId = CryptoHelper.digestHex();
            // Keeps the first 16 hex characters of the digest. The digest must be at least that
            // long.
            deviceId = deviceId.substring(0, 16);
            if (appType == 1) {
                deviceId = "android_" + deviceId;
            } else if (appType == 2) {
                // Format: "android_v2_<game>_<10 random digits>_<last 8 of the 16 chars>". For a
                // game "X" this is, for example, android_v2_X_0123456789_abcdef01.
                String vDev = "android_v2_" + gameName + "_";
                String digits = "0123456789";
                Random ranGen = new Random();
                for (int i = 0; i < 10; i++)
                    vDev += digits.charAt(ranGen.nextInt(digits.length()));
                vDev += "_" + deviceId.substring(8);
                deviceId = vDev;
            }
            deviceId = HashUtil.encode(deviceId.getBytes());

            // Only type 2 is stored. Type 0 is cut to 16 characters after encoding, and type 1
            // keeps its full encoded length.
            if (appType == 2) {
                PrefsStore.putString(prefskey, deviceId);
            } else if (appType == 0) {
                if (deviceId.length() > 16)
                    deviceId = deviceId.substring(0, 16);
            }

        } catch (UnsupportedEncodingException ex) {
            deviceId = null;
        }
        return deviceId;
    }

    /**
     * Returns null for null input, invalid JSON or a missing key, because getString throws for a
     * missing key.
     */
    public static String getDeveloperPayload(String purchaseData) {
        String payload = null;
        if (purchaseData != null) {
            try {
                payload = new JSONObject(purchaseData).getString("developerPayload");
            } catch (JSONException e) {
                isLoggable(5);
            }
        }
        return payload;
    }

    public static void writeIntField(Parcel parcel, int fieldId, int value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    /**
     * Levels 5 and up, warning and error, always pass. Level 2, verbose, never passes. Levels 3
     * and 4 follow the "Ads" tag setting.
     */
    public static boolean isLoggable(int level) {
        return ((level >= 5) || (Log.isLoggable("Ads", level))) && level != 2;
    }

    /**
     * Push is treated as enabled until the preference is written.
     */
    public static boolean isPushEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("enablePushNotification", true);
    }

    /**
     * Any non-zero int reads as true, while writeBoolean only writes 1 or 0.
     */
    public static boolean readBoolean(Parcel parcel, int fieldId) {
        checkSize(parcel, fieldId, 4);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int fieldId) {
        checkSize(parcel, fieldId, 4);
        return parcel.readInt();
    }

    /**
     * Binds to the advertising id service in the com.google.android.gms package. It throws code 9
     * if com.android.vending is not installed. The caller owns the returned connection and must
     * unbind it, as fetchAdvertisingId does.
     */
    public static com.google.android.gms.b.h getAdInfoClient(Context context)
            throws com.google.android.gms.b.d, com.google.android.gms.b.e, IOException {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new com.google.android.gms.b.d(9);
        }
        try {
            com.google.android.gms.b.f.D(context);
        } catch (com.google.android.gms.b.d e) {
            throw new IOException(e);
        }
        com.google.android.gms.b.h connection = new com.google.android.gms.b.h();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Flag 1 is Context.BIND_AUTO_CREATE.
        if (context.bindService(intent, connection, 1))
            return connection;
        throw new IOException("Connection failure");
    }

    /**
     * Returns null unless the resolution string contains "800x480".
     */
    public static String getServerUrl() {
        if (DeviceInfo.resolution.indexOf("800x480") >= 0) {
            return ServerConfig.getServerUrl();
        }
        return null;
    }

    public static long readLong(Parcel parcel, int fieldId) {
        checkSize(parcel, fieldId, 8);
        return parcel.readLong();
    }

    /**
     * Binding and waiting for the service blocks, so this throws on the main looper thread.
     */
    public static com.google.android.gms.a.a.a_2 getAdIdentifier(Context context)
            throws com.google.android.gms.b.d, com.google.android.gms.b.e, IOException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        com.google.android.gms.b.h connection = getAdInfoClient(context);
        return fetchAdvertisingId(context, connection);
    }

    public static String getEventConfigJson() {
        String event_config_json = "{\"events\":{\"51806\":{\"name\":\"IAP Pack Purchased\",\"prio\":1,\"params\":[{\"n\":2878,\"p\":\"country_code\",\"k\":\"27y\",\"type\":\"stringDimension\"},{\"n\":408,\"p\":\"currency_code\",\"k\":\"bc\",\"type\":\"stringDimension\"},{\"n\":2460,\"p\":\"iap_action\",\"k\":\"1wc\",\"type\":\"dimension\"},{\"n\":1339,\"p\":\"pack_name\",\"k\":\"117\",\"type\":\"stringDimension\"},{\"n\":1441,\"p\":\"price_paid\",\"k\":\"141\",\"type\":\"metric\",\"metric_type\":\"float\"},{\"n\":1442,\"p\":\"price_promo_percentage\",\"k\":\"142\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1460,\"p\":\"purchase_location\",\"k\":\"14k\",\"type\":\"dimension\"},{\"n\":1470,\"p\":\"quantity_promo_percentage\",\"k\":\"14u\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":3625,\"p\":\"store_certificate\",\"k\":\"2sp\",\"type\":\"stringDimension\",\"encrypt\":\"yes\"},{\"n\":2877,\"p\":\"transaction_id\",\"k\":\"27x\",\"type\":\"stringDimension\"}]},\"205737\":{\"name\":\"Trials\",\"params\":[{\"n\":5444,\"p\":\"trials_number\",\"k\":\"478\",\"type\":\"metric\",\"metric_type\":\"int\"}]},\"187101\":{\"name\":\"User Demographics Info\",\"params\":[{\"n\":4771,\"p\":\"user_age\",\"k\":\"3oj\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":5670,\"p\":\"user_gender\",\"k\":\"4di\",\"type\":\"dimension\"}]},\"51909\":{\"name\":\"Visit Screen\",\"batch_size\":1000,\"params\":[{\"n\":1618,\"p\":\"screen_from\",\"k\":\"18y\",\"type\":\"dimension\"},{\"n\":1620,\"p\":\"screen_to\",\"k\":\"190\",\"type\":\"dimension\"}]},\"176672\":{\"name\":\"[ETS] Errors\",\"params\":[{\"n\":3656,\"p\":\"error_id\",\"k\":\"2tk\",\"type\":\"stringDimension\"},{\"n\":4460,\"p\":\"error_msg\",\"k\":\"3fw\",\"type\":\"stringDimension\"}]},\"51854\":{\"name\":\"[Gaia] Clicks on CRM Popup\",\"params\":[{\"n\":320,\"p\":\"click_type\",\"k\":\"8w\",\"type\":\"dimension\"},{\"n\":1403,\"p\":\"pointcut_id\",\"k\":\"12z\",\"type\":\"stringDimension\"},{\"n\":1412,\"p\":\"popup_id\",\"k\":\"138\",\"type\":\"stringDimension\"}]},\"51852\":{\"name\":\"[Gaia] CRM Config Downloaded\",\"params\":[{\"n\":217,\"p\":\"campaign_list\",\"k\":\"61\",\"type\":\"stringDimension\"}]},\"51853\":{\"name\":\"[Gaia] Display CRM Popup\",\"params\":[{\"n\":1403,\"p\":\"pointcut_id\",\"k\":\"12z\",\"type\":\"stringDimension\"},{\"n\":1412,\"p\":\"popup_id\",\"k\":\"138\",\"type\":\"stringDimension\"}]},\"51855\":{\"name\":\"[Gaia] Get CRM Reward\",\"params\":[{\"n\":1403,\"p\":\"pointcut_id\",\"k\":\"12z\",\"type\":\"stringDimension\"},{\"n\":1577,\"p\":\"reward_amount\",\"k\":\"17t\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1583,\"p\":\"reward_name\",\"k\":\"17z\",\"type\":\"stringDimension\"}]},\"51935\":{\"name\":\"[Gaia] PN Tracking\",\"params\":[{\"n\":3757,\"p\":\"pn_token\",\"k\":\"2wd\",\"type\":\"stringDimension\"},{\"n\":3756,\"p\":\"transport_type\",\"k\":\"2wc\",\"type\":\"dimension\"}]},\"119453\":{\"name\":\"[Game Options] Device Specs\",\"params\":[{\"n\":530,\"p\":\"device_id\",\"k\":\"eq\",\"type\":\"stringDimension\"},{\"n\":830,\"p\":\"gpu\",\"k\":\"n2\",\"type\":\"stringDimension\"},{\"n\":871,\"p\":\"height_px\",\"k\":\"o7\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1141,\"p\":\"manufacturer\",\"k\":\"vp\",\"type\":\"stringDimension\"},{\"n\":1159,\"p\":\"max_cpu_freq\",\"k\":\"w7\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1215,\"p\":\"model\",\"k\":\"xr\",\"type\":\"stringDimension\"},{\"n\":1266,\"p\":\"no_cores\",\"k\":\"z6\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1942,\"p\":\"total_mem\",\"k\":\"1hy\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":2080,\"p\":\"width_px\",\"k\":\"1ls\",\"type\":\"metric\",\"metric_type\":\"int\"}]},\"119456\":{\"name\":\"[Game Options] FPS Report\",\"params\":[{\"n\":2833,\"p\":\"cc_p\",\"k\":\"26p\",\"type\":\"stringDimension\"},{\"n\":321,\"p\":\"client_id\",\"k\":\"8x\",\"type\":\"stringDimension\"},{\"n\":352,\"p\":\"config_version\",\"k\":\"9s\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":2834,\"p\":\"cp_name\",\"k\":\"26q\",\"type\":\"stringDimension\"},{\"n\":2835,\"p\":\"cpu_p\",\"k\":\"26r\",\"type\":\"stringDimension\"},{\"n\":530,\"p\":\"device_id\",\"k\":\"eq\",\"type\":\"stringDimension\"},{\"n\":700,\"p\":\"fps_average\",\"k\":\"jg\",\"type\":\"metric\",\"metric_type\":\"float\"},{\"n\":701,\"p\":\"fps_max\",\"k\":\"jh\",\"type\":\"metric\",\"metric_type\":\"float\"},{\"n\":702,\"p\":\"fps_min\",\"k\":\"ji\",\"type\":\"metric\",\"metric_type\":\"float\"},{\"n\":2836,\"p\":\"gpu_p\",\"k\":\"26s\",\"type\":\"stringDimension\"},{\"n\":1141,\"p\":\"manufacturer\",\"k\":\"vp\",\"type\":\"stringDimension\"},{\"n\":2837,\"p\":\"mem_p\",\"k\":\"26t\",\"type\":\"stringDimension\"},{\"n\":1215,\"p\":\"model\",\"k\":\"xr\",\"type\":\"stringDimension\"}]},\"119455\":{\"name\":\"[Game Options] Profile Slider Update\",\"params\":[{\"n\":321,\"p\":\"client_id\",\"k\":\"8x\",\"type\":\"stringDimension\"},{\"n\":352,\"p\":\"config_version\",\"k\":\"9s\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":530,\"p\":\"device_id\",\"k\":\"eq\",\"type\":\"stringDimension\"},{\"n\":1141,\"p\":\"manufacturer\",\"k\":\"vp\",\"type\":\"stringDimension\"},{\"n\":1215,\"p\":\"model\",\"k\":\"xr\",\"type\":\"stringDimension\"},{\"n\":1448,\"p\":\"profile_used\",\"k\":\"148\",\"type\":\"stringDimension\"}]},\"51922\":{\"name\":\"[GLOT] App Details\",\"params\":[{\"n\":591,\"p\":\"download_code\",\"k\":\"gf\",\"type\":\"stringDimension\"},{\"n\":901,\"p\":\"igp_code\",\"k\":\"p1\",\"type\":\"stringDimension\"},{\"n\":3203,\"p\":\"injected_igp\",\"k\":\"2gz\",\"type\":\"stringDimension\"}]},\"51885\":{\"name\":\"[GLOT] Errors\",\"params\":[{\"n\":4691,\"p\":\"error_reason\",\"k\":\"3mb\",\"type\":\"stringDimension\"},{\"n\":646,\"p\":\"error_tracker_id\",\"k\":\"hy\",\"type\":\"stringDimension\"},{\"n\":5183,\"p\":\"event_or_package_uuid\",\"k\":\"3zz\",\"type\":\"stringDimension\"},{\"n\":816,\"p\":\"glot_revision\",\"k\":\"mo\",\"type\":\"stringDimension\"}]},\"51936\":{\"name\":\"[GLOT] Install Referral\",\"params\":[{\"n\":3765,\"p\":\"utm_campaign\",\"k\":\"2wl\",\"type\":\"stringDimension\"},{\"n\":3764,\"p\":\"utm_content\",\"k\":\"2wk\",\"type\":\"stringDimension\"},{\"n\":3762,\"p\":\"utm_medium\",\"k\":\"2wi\",\"type\":\"stringDimension\"},{\"n\":3761,\"p\":\"utm_source\",\"k\":\"2wh\",\"type\":\"stringDimension\"},{\"n\":3763,\"p\":\"utm_term\",\"k\":\"2wj\",\"type\":\"stringDimension\"}]},\"51856\":{\"name\":\"[GLOT] Launch\\/Resume\",\"prio\":1,\"params\":[{\"n\":2465,\"p\":\"channel_id\",\"k\":\"1wh\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":393,\"p\":\"crash_detection\",\"k\":\"ax\",\"type\":\"dimension\"},{\"n\":591,\"p\":\"download_code\",\"k\":\"gf\",\"type\":\"stringDimension\"},{\"n\":901,\"p\":\"igp_code\",\"k\":\"p1\",\"type\":\"stringDimension\"},{\"n\":1054,\"p\":\"launch_type\",\"k\":\"ta\",\"type\":\"dimension\"},{\"n\":1883,\"p\":\"time_between_sessions\",\"k\":\"1gb\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1891,\"p\":\"time_spent\",\"k\":\"1gj\",\"type\":\"metric\",\"metric_type\":\"int\"}]},\"51905\":{\"name\":\"[GLOT] User's Device\",\"params\":[{\"n\":248,\"p\":\"carrier\",\"k\":\"6w\",\"type\":\"stringDimension\"},{\"n\":614,\"p\":\"d_country\",\"k\":\"h2\",\"type\":\"stringDimension\"},{\"n\":615,\"p\":\"d_lang\",\"k\":\"h3\",\"type\":\"stringDimension\"},{\"n\":616,\"p\":\"d_name\",\"k\":\"h4\",\"type\":\"stringDimension\"},{\"n\":2209,\"p\":\"encr\",\"k\":\"1pd\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":765,\"p\":\"fw\",\"k\":\"l9\",\"type\":\"stringDimension\"},{\"n\":815,\"p\":\"glot_rev\",\"k\":\"mn\",\"type\":\"stringDimension\"},{\"n\":1023,\"p\":\"jb\",\"k\":\"sf\",\"type\":\"metric\",\"metric_type\":\"int\"}]},\"165062\":{\"name\":\"[Glads] View Ads\",\"params\":[{\"n\":3671,\"p\":\"ad\",\"k\":\"2tz\",\"type\":\"stringDimension\"},{\"n\":3664,\"p\":\"additional_params\",\"k\":\"2ts\",\"type\":\"stringDimension\"},{\"n\":3658,\"p\":\"ads_interaction\",\"k\":\"2tm\",\"type\":\"dimension\"},{\"n\":216,\"p\":\"campaign_id\",\"k\":\"60\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":3672,\"p\":\"creative_id\",\"k\":\"2u0\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":925,\"p\":\"interrupt_reason\",\"k\":\"pp\",\"type\":\"dimension\"},{\"n\":3673,\"p\":\"location_id\",\"k\":\"2u1\",\"type\":\"metric\",\"metric_type\":\"int\"},{\"n\":1891,\"p\":\"time_spent\",\"k\":\"1gj\",\"type\":\"metric\",\"metric_type\":\"int\"}]}}}";
        return event_config_json;
    }

    public static String readString(Parcel parcel, int fieldId) {
        int size = readSize(parcel, fieldId);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        String str = parcel.readString();
        parcel.setDataPosition(size + start);
        return str;
    }

    /**
     * Returns null for null input, invalid JSON or a missing "purchaseToken" key.
     */
    public static String getPurchaseToken(String purchaseData) {
        String token = null;
        if (purchaseData != null) {
            try {
                token = new JSONObject(purchaseData).getString("purchaseToken");
            } catch (JSONException e) {
                isLoggable(5);
            }
        }
        return token;
    }

    public static void flushSocial() {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.flush();
    }

    public static IBinder readBinder(Parcel parcel, int fieldId) {
        int size = readSize(parcel, fieldId);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(size + start);
        return binder;
    }

    /**
     * An invalid key spec throws IllegalArgumentException, while a missing RSA provider throws
     * RuntimeException.
     */
    public static PublicKey parsePublicKey(String key) {
        try {
            byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            isLoggable(6);
            throw new IllegalArgumentException(e);
        }
    }

    public static void resetSocial() {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.reset();
    }

    public static String getPassword() {
        if (GameSettings.socialNetworkEnabled) {
            return SocialManager.getPassword();
        }
        return "";
    }

    public static Bundle readBundle(Parcel parcel, int fieldId) {
        int size = readSize(parcel, fieldId);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(size + start);
        return bundle;
    }

    public static void initSocial() {
        if (GameSettings.socialNetworkEnabled)
            SocialManager.init();
    }

    /**
     * Throws with the given message when the caller is not on the main looper thread.
     */
    public static void checkMainThreadMessage(String message) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException(message);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int fieldId) {
        int size = readSize(parcel, fieldId);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        ArrayList<String> list = parcel.createStringArrayList();
        parcel.setDataPosition(size + start);
        return list;
    }

    public static boolean isSocialReady() {
        if (GameSettings.socialNetworkEnabled)
            return SocialManager.isReady();
        return false;
    }

    /**
     * Object fields always use the long form, so the size slot is a fixed int just before the
     * returned start position. Every call must be paired with writeObjectSize(parcel, start) after
     * the payload is written.
     */
    public static int beginObjectHeader(Parcel parcel, int fieldId) {
        // the size is written as 0 here and patched by writeObjectSize
        parcel.writeInt(0xFFFF0000 | fieldId);
        // Placeholder size. The field reads as empty until it is patched.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * The acceleration name returns one shared connection, created on first use. "sms:" matches
     * only in all-lower or all-upper case. Unrecognised names return null.
     */
    public static javax.microedition.io.Connection openConnection(String name)
            throws IOException {
        javax.microedition.io.Connection connection = null;
        if ("android://sensorinfo_JSR256_acceleration".equals(name)) {
            if (javax.microedition.sensor.SensorConnection.instance == null)
                javax.microedition.sensor.SensorConnection.instance = new javax.microedition.sensor.SensorConnection();
            connection = javax.microedition.sensor.SensorConnection.instance;
        } else if ((name.startsWith("sms:")) || (name.startsWith("sms:".toUpperCase()))) {
            connection = new javax.wireless.messaging.MessageConnection(name);
        } else if (name.startsWith("http://")) {
            connection = new javax.microedition.io.HttpConnection(name, 3);
        } else if (name.startsWith("https://")) {
            connection = new javax.microedition.io.HttpsConnection(name, 3);
        } else if (name.startsWith("socket://")) {
            connection = new javax.microedition.io.SocketConnection(name);
        }
        return connection;
    }

    public static boolean isSocialEnabled() {
        if (GameSettings.socialNetworkEnabled)
            return SocialManager.isEnabled();
        return false;
    }

    /**
     * With social off this returns an empty ScoreEntry rather than null. Otherwise the entry's
     * type is -2.
     */
    public static ScoreEntry getLocalScore() {
        if (GameSettings.socialNetworkEnabled) {
            SocialScore socialScore = SocialManager.getLocalScore();
            ScoreEntry androidScore = new ScoreEntry();
            androidScore.id = socialScore.id;
            androidScore.name = socialScore.name;
            androidScore.displayName = socialScore.displayName;
            androidScore.pictureUrl = socialScore.pictureUrl;
            androidScore.rank = socialScore.rank;
            androidScore.platform = socialScore.platform;
            androidScore.country = socialScore.country;
            androidScore.score = socialScore.score;
            androidScore.timestamp = socialScore.timestamp;
            androidScore.setScoreType(-2);
            return androidScore;
        }
        return new ScoreEntry();
    }

    /**
     * Patches the size slot 4 bytes before start and then returns to the end. A start of 108 and
     * an end of 140 writes 32 at position 104.
     */
    public static void writeObjectSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int getSocialStatus() {
        return SocialManager.getSocialStatus();
    }

    /**
     * Cancellation is checked before isFaulted(). When neither holds, the result is
     * bolts.Task.forResult(null), so the input task's value is not passed on.
     */
    @Override
    public Object then(bolts.Task task) {
        if (task.isCancelled())
            return bolts.Task.cancelled();
        if (task.isFaulted())
            return bolts.Task.forError(task.getError());
        return bolts.Task.forResult(null);
    }
}
