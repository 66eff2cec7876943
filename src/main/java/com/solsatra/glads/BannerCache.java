/*
 * Mirrors a server-provided banner list into per-id folders under the app's files directory, with
 * one HTML file and one tag file per id and version. updateBanners stores the version and deletes
 * cached folders whose id is not in the new list. It then calls downloadBanners, which fetches
 * each entry with a conditional GET and writes the body and ETag. The static downloading flag
 * makes overlapping updateBanners calls return at once, and stopDownload sets cancelled, which the
 * download loop checks before each entry.
 */
package com.solsatra.glads;

import com.solsatra.android.wrapper.SystemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BannerCache {
	/**
	 * Appended to file names as "<id>_<version>.html" and ".tag"; changed by updateBanners and
	 * setVersion.
	 */
	private static int bannerVersion;
	private static boolean downloading = false;
	private static boolean cancelled = false;
	private static final String bannerDir = "/glads/offline/banners/";

	/**
	 * Deletes children depth-first. Each entry is renamed to its path plus the current time in
	 * milliseconds, and that renamed path is deleted. Exceptions end the walk silently.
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

	private static void downloadBanners(JSONArray aBanner) {
		if (aBanner.length() > 0) {
			JSONObject banner;
			String bannerId;
			String bannerURL;
			HttpURLConnection connection;
			String eTag = null;
			String interstitial = null;
			// Clearing cancelled here means only stopDownload calls made while this loop runs can
			// stop it.
			cancelled = false;
			for (int i = 0; i < aBanner.length(); i++) {
				if (cancelled) {
					// An early return must also clear downloading, or every later updateBanners
					// call would be skipped.
					downloading = false;
					return;
				}
				banner = aBanner.optJSONObject(i);
				bannerId = banner.optString("id");
				// Skips ids that resolve outside the cache folder, such as "../x", before any path
				// is built from them.
				if (!isInsideCacheDir(bannerId)) {
					continue;
				}
				bannerURL = banner.optString("URL");
				// Null when no tag file exists, which makes the request unconditional.
				String eTagFromFile = readFile(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir + bannerId + "/" + bannerId + "_" + bannerVersion + ".tag");
				connection = null;
				try {
					final URL url = new URL(bannerURL);
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					connection.setRequestProperty("Charset", "UTF-8");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// With a stored tag the server may answer with a non-200 status such as 304,
					// and the cached files then stay untouched.
					if (eTagFromFile != null) {
						connection.setRequestProperty("If-None-Match", eTagFromFile);
					}
					connection.connect();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						eTag = connection.getHeaderField("Etag");
						// A missing Etag header is stored as an empty string, so the tag file is
						// still written after a successful HTML write.
						if (eTag == null) {
							eTag = "";
						}
						interstitial = AdManager.readStream(connection.getInputStream());
					} else {
						interstitial = null;
						eTag = null;
					}
				} catch (Exception ex) {
					// Any failure, such as a bad URL, a timeout or a read error, leaves
					// interstitial null, so nothing is written for this entry.
					interstitial = null;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				if (interstitial != null) {
					// Writes the HTML before the tag, and the tag only if the HTML file stands, so a
					// failed HTML write leaves no tag and the next update downloads it again.
					writeFile(bannerDir + bannerId, bannerId + "_" + bannerVersion + ".html", interstitial);
					writeFile(bannerDir + bannerId, bannerId + "_" + bannerVersion + ".tag", new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir + bannerId, bannerId + "_" + bannerVersion + ".html").exists() ? eTag : null);
				}
			}
		}
		// Also reached for an empty list, so the flag is cleared either way.
		downloading = false;
	}

	/**
	 * The version is stored even while a download is running, and the running loop reads it per
	 * entry, so later files are written under the new number.
	 */
	public static void updateBanners(JSONArray aBanner, int version) {
		BannerCache.bannerVersion = version;
		if (!downloading) {
			boolean foundInUpdate;
			JSONObject banner;
			boolean foundInCache;
			downloading = true;
			ArrayList<String> cachedBanners = new ArrayList<String>();
			File cacheDir = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir);
			if (cacheDir.exists()) {
				for (String f : cacheDir.list()) {
					// Only folders holding HTML for the current version count as cached, so
					// folders with only older-version files are neither matched nor deleted here.
					if ((new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir + f, f + "_" + bannerVersion + ".html")).exists()) {
						cachedBanners.add(f);
					}
				}
			}
			for (String cachedId : cachedBanners.toArray(new String[0])) {
				foundInUpdate = false;
				// Scans the whole list for each cached id; entries that are not JSON objects are
				// skipped by the catch.
				for (int i = 0; i < aBanner.length(); ++i) {
					try {
						banner = aBanner.getJSONObject(i);
						foundInCache = cachedId.equals(banner.optString("id"));
						if (foundInCache) {
							foundInUpdate = true;
						}
					} catch (JSONException ignored) {
					}
				}
				if (!foundInUpdate) {
					deleteRecursively(new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir + cachedId));
				}
			}
			downloadBanners(aBanner);
		}
	}

	/**
	 * Reads the whole file as text, 1,024,000 characters at a time. A full chunk is appended whole
	 * and a partial one is cut to charsRead, so 1,500,000 characters arrive as 1,024,000 then
	 * 476,000. A missing or unreadable file returns null.
	 */
	private static String readFile(String path) {
		File file;
		File f = null;
		String s = "";
		int charsRead = 0;
		try {
			file = new File(path);
			f = file;
			FileReader fr = new FileReader(f);
			char[] buffer = new char[1024000];
			while ((charsRead = fr.read(buffer)) != -1) {
				if (charsRead == 1024000)
					s += new String(buffer);
				else
					s += new String(buffer).substring(0, charsRead);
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
	 * Changes only the number used in file names; no files are moved or fetched.
	 */
	public static void setVersion(int newVersion) {
		bannerVersion = newVersion;
	}

	/**
	 * Compares canonical paths. "abc" resolves to base/abc and passes, while "../abc" or an id
	 * resolving to the base itself fails the prefix test that includes the trailing separator. An
	 * IOException counts as outside.
	 */
	private static boolean isInsideCacheDir(String id) {
		try {
			File base = new File(SystemInfo.getContext().getFilesDir().getAbsolutePath() + bannerDir).getCanonicalFile();
			File dir = new File(base, id).getCanonicalFile();
			return dir.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * dirname is relative to the files directory, and missing folders are created. Data overwrites
	 * the file, and null data deletes it. On IOException the partly written file is deleted.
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
	 * Takes effect before the next entry; a request already under way still finishes and is
	 * written.
	 */
	public static void stopDownload() {
		cancelled = true;
	}
}
