/*
 * Serves full-screen ad HTML from two sources: a download cache under the app's files directory
 * and HTML bundled in assets. updateInterstitials and downloadInterstitials keep the cache in step
 * with a server list. They put interstitialVersion in every file name, use a downloading flag
 * against overlapping runs and check a cancelled flag set by stopDownload. hasCachedAds,
 * listCachedIds and randomCachedHtml only see ids whose folder holds HTML for the current version.
 * randomAssetHtml instead picks an asset folder under a bucket chosen from the smaller screen side
 * and reads a language-specific file.
 */
package com.solsatra.glads;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.wrapper.SystemInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InterstitialCache {
	/**
	 * Used in cached file names as "<id>_<version>.html", and by randomAssetHtml as an index into
	 * AdManager.languageCodes.
	 */
	private static int interstitialVersion;
	private static boolean downloading = false;
	private static boolean cancelled = false;
	private static final String interstitialDir = "/glads/offline/fullscreen/";
	private static final String assetDir = "ads/interstitials/";

	/**
	 * Deletes children depth-first. Each entry is renamed to its path plus the current millisecond
	 * time, and that renamed path is deleted. Exceptions end the walk silently.
	 */
	private static void deleteRecursively(File f) {
		try {
			if (f.isDirectory()) {
				for (String child : f.list()) {
					deleteRecursively(new File(f, child));
				}
			}
			File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
			f.renameTo(to);
			to.delete();
		} catch (Exception ignored) {
		}
	}

	private static void downloadInterstitials(JSONArray aInterstitial) {
		if (aInterstitial.length() > 0) {
			JSONObject interstitial;
			String interstitialId;
			String interstitialURL;
			HttpURLConnection connection;
			String eTag = null;
			String interstitial2 = null;
			// Reset per run, so only a stopDownload issued during this loop stops it.
			cancelled = false;
			for (int i = 0; i < aInterstitial.length(); i++) {
				if (cancelled) {
					// The early return must also clear downloading, or later updateInterstitials
					// calls would all be skipped.
					downloading = false;
					return;
				}
				interstitial = aInterstitial.optJSONObject(i);
				interstitialId = interstitial.optString("id");
				// Ids that resolve outside the cache folder, such as "../x", are skipped before
				// any path is built from them.
				if (!isInsideCacheDir(interstitialId)) {
					continue;
				}
				interstitialURL = interstitial.optString("URL");
				// Null when no tag is stored, so the request is sent without If-None-Match.
				String eTagFromFile = readFile(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir + interstitialId + "/" + interstitialId + "_" + interstitialVersion + ".tag");
				connection = null;
				try {
					URL url = new URL(interstitialURL);
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					connection.setRequestProperty("Charset", "UTF-8");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					if (eTagFromFile != null) {
						connection.setRequestProperty("If-None-Match", eTagFromFile);
					}
					connection.connect();
					// Non-200 answers, including 304 for an unchanged tag, write nothing and keep
					// the cached copy.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						eTag = connection.getHeaderField("Etag");
						// A missing header becomes an empty tag, so a tag file still exists next
						// to freshly written HTML.
						if (eTag == null) {
							eTag = "";
						}
						interstitial2 = AdManager.readStream(connection.getInputStream());
					} else {
						interstitial2 = null;
						eTag = null;
					}
				} catch (Exception ex) {
					// Any failure leaves interstitial2 null, so the entry is skipped.
					interstitial2 = null;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				if (interstitial2 != null) {
					writeFile(interstitialDir + interstitialId, interstitialId + "_" + interstitialVersion + ".html", interstitial2);
					// The tag is kept only if the HTML file exists, so a failed HTML write leaves
					// no tag and the next run fetches the file unconditionally.
					writeFile(interstitialDir + interstitialId, interstitialId + "_" + interstitialVersion + ".tag", hasHtml(interstitialId) ? eTag : null);
				}
			}
		}
		downloading = false;
	}

	public static void updateInterstitials(JSONArray aInterstitial, int version) {
		// Set before the downloading check, so a running loop writes its remaining files under
		// this version.
		InterstitialCache.interstitialVersion = version;
		if (!downloading) {
			boolean foundInUpdate;
			JSONObject interstitial;
			downloading = true;
			// Only ids with current-version HTML are candidates for deletion; folders holding only
			// older versions are left in place.
			String[] to = listCachedIds();
			for (String current : to) {
				foundInUpdate = false;
				// Cached ids missing from the new list are deleted; entries that are not JSON
				// objects are skipped.
				for (int i = 0; i < aInterstitial.length(); i++) {
					try {
						interstitial = aInterstitial.getJSONObject(i);
						if (current.equals(interstitial.optString("id"))) {
							foundInUpdate = true;
						}
					} catch (JSONException ignored) {
					}
				}
				if (!foundInUpdate) {
					deleteRecursively(new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir + current));
				}
			}
			downloadInterstitials(aInterstitial);
		}
	}

	/**
	 * Concatenates 1,024,000-character chunks, cutting the last one to charsRead, and returns null
	 * if the file is missing or unreadable.
	 */
	private static String readFile(String path) {
		File file;
		File f = null;
		int charsRead = 0;
		String s = "";
		try {
			file = new File(path);
			f = file;
			FileReader fr = new FileReader(f);
			char[] buffer = new char[1024000];
			while ((charsRead = fr.read(buffer)) != -1) {
				if (charsRead == 1024000) {
					s += new String(buffer);
				} else {
					s += new String(buffer).substring(0, charsRead);
				}
			}
			fr.close();
		} catch (FileNotFoundException ex) {
			s = null;
		} catch (IOException e) {
			s = null;
		}
		return s;
	}

	/**
	 * Changes only which file names are looked up; nothing is moved or fetched.
	 */
	public static void setVersion(int newVersion) {
		interstitialVersion = newVersion;
	}

	/**
	 * "abc" resolves to base/abc and passes, while "../abc" or an id resolving to the base fails
	 * the prefix test with the trailing separator. An IOException counts as outside.
	 */
	private static boolean isInsideCacheDir(String id) {
		try {
			File base = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir).getCanonicalFile();
			File dir = new File(base, id).getCanonicalFile();
			return dir.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * dirname is relative to the files directory. Data overwrites the file, null data deletes it,
	 * and on IOException the partly written file is deleted.
	 */
	private static void writeFile(String dirname, String filename, String data) {
		File file = null;
		try {
			file = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + dirname);
			file.mkdirs();
			file = new File(file, filename);
			if (data != null) {
				FileWriter fileWriter = new FileWriter(file, false);
				try {
					fileWriter.write(data);
					fileWriter.flush();
				} finally {
					fileWriter.close();
				}
			} else {
				file.delete();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			if (file != null) {
				file.delete();
			}
		}
	}

	/**
	 * Checked before each entry, so a request already in progress finishes first.
	 */
	public static void stopDownload() {
		cancelled = true;
	}

	/**
	 * Returns true at the first folder holding current-version HTML; a missing cache folder or
	 * old-version files give false.
	 */
	public static boolean hasCachedAds() {
		File cacheDir = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir);
		if (cacheDir.exists()) {
			for (String f : cacheDir.list()) {
				if (hasHtml(f)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	private static String[] listCachedIds() {
		ArrayList<String> cachedBanners = new ArrayList<String>();
		File cacheDir = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir);
		if (cacheDir.exists()) {
			for (String f : cacheDir.list()) {
				if (hasHtml(f)) {
					cachedBanners.add(f);
				}
			}
		}
		return cachedBanners.toArray(new String[0]);
	}

	/**
	 * Each cached id is equally likely. No ids, or an unreadable file, give "".
	 */
	public static String randomCachedHtml() {
		String[] cachedIds = listCachedIds();
		String retval = "";
		if (cachedIds.length == 0) {
			retval = "";
		} else {
			int randomIndex = new Random().nextInt(cachedIds.length);
			String chosenId = cachedIds[randomIndex];
			retval = readFile(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir + chosenId + "/" + chosenId + "_" + interstitialVersion + ".html");
			if (retval == null) {
				retval = "";
			}
		}
		return retval;
	}

	/**
	 * Checks only that the file exists, not its contents.
	 */
	private static boolean hasHtml(String id) {
		File f = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + interstitialDir + id, id + "_" + interstitialVersion + ".html");
		return f.exists();
	}

	/**
	 * interstitialVersion indexes AdManager.languageCodes, so it must be a valid index. Falls
	 * back to languageCodes[0], then to "".
	 */
	public static String randomAssetHtml() {
		String[] assetIds = listAssetIds();
		String retval = "";
		if (assetIds.length == 0) {
			retval = "";
		} else {
			final int randomIndex = new Random().nextInt(assetIds.length);
			final String chosenId = assetIds[randomIndex];
			// Builds ads/interstitials/<bucket>/<id>/<id>_<language code>.html. A missing file
			// yields null, which triggers the languageCodes[0] fallback.
			retval = readAsset(assetDir + screenSizeBucket() + "/" + chosenId + "/" + chosenId + "_" + AdManager.languageCodes[interstitialVersion] + ".html");
			if (retval == null) {
				retval = readAsset(assetDir + screenSizeBucket() + "/" + chosenId + "/" + chosenId + "_" + AdManager.languageCodes[0] + ".html");
			}
			if (retval == null) {
				retval = "";
			}
		}
		return retval;
	}

	/**
	 * Bytes are collected before decoding so that a multi-byte UTF-8 character split across reads
	 * still decodes correctly. Any exception, including a missing asset, returns null.
	 */
	private static String readAsset(String path) {
		String s = "";
		int charsRead = 0;
		try {
			InputStream fr = SystemInfo.getContext().getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024000];
			while ((charsRead = fr.read(buffer)) != -1) {
				out.write(buffer, 0, charsRead);
			}
			fr.close();
			s = out.toString("UTF-8");
		} catch (Exception e) {
			s = null;
		}
		return s;
	}

	private static String[] listAssetIds() {
		String[] assetList;
		try {
			// Each entry under the bucket folder is treated as an id; an IOException gives an
			// empty array, so randomAssetHtml returns "".
			assetList = SystemInfo.getContext().getAssets().list(assetDir + screenSizeBucket());
		} catch (IOException e) {
			assetList = new String[0];
		}
		return assetList;
	}

	private static String screenSizeBucket() {
		Display display = ((WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// The smaller side makes the bucket the same in both orientations: 720x1280 and 1280x720
		// both give 720, which is "medium", while 1080x1920 gives "large" and 480x800 gives
		// "small".
		int h = Math.min(width, height);
		if (h <= 320) {
			return "tiny";
		}
		if (h <= 640) {
			return "small";
		}
		if (h <= 768) {
			return "medium";
		}
		if (h <= 1080) {
			return "large";
		}
		return "xlarge";
	}
}
