/*
 * Serves WebView requests from offline web packages unpacked into the app-private directory
 * "game_sdk_html". installPackageFile extracts a zip archive there and deletes the archive.
 * scheduleCleanup runs on a background thread; it treats the highest numeric subdirectory as the
 * current version and deletes every other entry. interceptRequest maps an http or https URL to
 * "<dir>/<version>/<host><path>" and returns that file as the response, or null so the WebView
 * loads from the network. The static version stays -1, which disables interception, until cleanup
 * has seen a numeric directory. The static offlineDisabled flag can switch interception off per
 * URL.
 */
package com.hihonor.gamecenter.fallback.core.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class OfflinePackageManager {

    /**
     * Becomes true when the last http or https URL given to updateOfflineFlag had offline=0; it is
     * false until then.
     */
    private static boolean offlineDisabled;

    /**
     * The single instance; the constructor is private, and the static helpers reach instance
     * methods through this field.
     */
    public static final OfflinePackageManager INSTANCE = new OfflinePackageManager();

    private static final String TAG;

    /**
     * -1 means no package is known. Only listVersions changes it, and only ever upward, so it
     * never goes back down while the process lives.
     */
    private static int version;

    static {
        TAG = "OfflinePackageManager";
        version = -1;
    }

    private OfflinePackageManager() {
    }

    public final void scheduleCleanup() {
        // Deleting stale versions is also what first sets version, so interception stays off until
        // this task has run.
        ThreadUtils.INSTANCE.execute(OfflinePackageManager::deleteStaleVersions);
    }

    private static final void deleteStaleVersions() {
        File localDir = INSTANCE.getHtmlDir(AppContextHolder.INSTANCE.getAppContext());
        String[] list = localDir.list();
        if (list != null) {
            boolean flag = false;
            // An empty directory skips listVersions entirely, leaving version at -1.
            if (!(list.length == 0)) {
                flag = true;
            }
            if (flag) {
                // Example: entries "3", "7" and "tmp" set version to 7 and delete "3" and "tmp",
                // including non-numeric entries and plain files.
                for (String dirPath : INSTANCE.listVersions()) {
                    SDKLog.INSTANCE.d(TAG, "deleteRecursively localDir->" + localDir + ",dirPath->" + dirPath);
                    OfflinePackageManager manager = INSTANCE;
                    File file = new File(localDir, dirPath);
                    manager.deleteRecursively(file);
                }
            } else {
                SDKLog.INSTANCE.d(TAG, "localDir is empty");
            }
        }
    }

    public final int getVersion() {
        return version;
    }

    /**
     * Entries are extracted relative to the html directory root, not to a version subdirectory.
     * resolveFile can only find the files if the entry names begin with a numeric version folder.
     */
    public final void installPackageFile(String filePath) {
        SDKLog.INSTANCE.d(TAG, "installOfflinePackageFile----filePath:" + filePath);

        File file = getHtmlDir(AppContextHolder.INSTANCE.getAppContext());
        if (!file.exists()) {
            // The mkdirs result is not checked; a failure surfaces later as an IOException when a
            // file is opened.
            file.mkdirs();
        }
        // An IOException here is rethrown unchanged through sneakyThrow, and the zip file is then
        // left in place because deleteFile is never reached.
        try (ZipFile zipFile = new ZipFile(filePath)) {
            Iterator<? extends ZipEntry> iterator = Collections.list(zipFile.entries()).iterator();
            while (iterator.hasNext()) {
                ZipEntry zipEntry = iterator.next();
                File outFile = new File(file, zipEntry.getName());
                String absolutePath = outFile.getAbsolutePath();
                // entries that would escape the target directory are skipped
                if (!absolutePath.contains("../")) {
                    if (zipEntry.isDirectory()) {
                        outFile.mkdirs();
                    } else {
                        File parentFile = outFile.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        try (InputStream inputStream = zipFile.getInputStream(zipEntry);
                             OutputStream os = new FileOutputStream(outFile)) {
                            copyStream(inputStream, os);
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
        // The archive is removed only after every entry has been written.
        deleteFile(new File(filePath));
    }

    /**
     * Copies in 8 KB chunks until read returns -1; the caller owns and closes both streams.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read = input.read(buffer);
        while (read >= 0) {
            output.write(buffer, 0, read);
            read = input.read(buffer);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure means the cast is never checked at runtime, so the checked exception
        // propagates as is. The RuntimeException return type is never produced; it only lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    private final void deleteFile(File file) {
        // Only regular files are removed, and a failed delete is silently ignored.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    public final void updateOfflineFlag(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                    String queryParameter = uri.getQueryParameter("offline");
                    if (queryParameter != null && queryParameter.equals("0")) {
                        offlineDisabled = true;
                        return;
                    }
                    offlineDisabled = false;
                }
            }
        } catch (Exception exception) {
            // an unparsable URL leaves the flag unchanged
        }
    }

    /**
     * Returns null, letting the WebView fetch from the network, when no version is known, offline
     * mode is disabled, or the URL ends in ".svg". It also returns null for schemes other than
     * http or https, when no local file exists, or when any exception is thrown.
     */
    public final WebResourceResponse interceptRequest(WebView webview, Uri uri) {
        WebResourceResponse webResourceResponse;

        if (version < 0) {
            return null;
        }
        if (offlineDisabled) {
            return null;
        }
        String string = uri.toString();
        // The check runs on the full URL string, so ".svg" followed by a query string is not
        // matched.
        if (string.endsWith(".svg")) {
            return null;
        }
        try {
            String scheme = uri.getScheme();
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {

                String host = uri.getHost();

                Context context = webview.getContext();
                File file = resolveFile(context, host, uri.getPath());

                if (file != null && file.exists() && file.isFile()) {
                    // The MIME type comes from the URL path extension, not from the file content.
                    WebResourceResponse buildResponse = INSTANCE.buildResponse(file, INSTANCE.guessMimeType(uri.toString()));
                    return buildResponse;
                }
            }
            webResourceResponse = null;
        } catch (Exception exception) {
            webResourceResponse = null;
        }
        return webResourceResponse;
    }

    /**
     * Always answers 200 "ok" with UTF-8 declared, images included. The body stream is null if the
     * file cannot be opened.
     */
    private final WebResourceResponse buildResponse(File file, String mimeType) {
        InputStream openStream = openStream(file);
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("Access-Control-Allow-Headers", "Content-Type");

        return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", hashMap, openStream);
    }

    /**
     * Example: with version 7, host "a.com" and path "/index.html", this returns
     * "<dir>/7/a.com/index.html". It returns null for an empty host, a null path, or a path ending
     * in "/".
     */
    private final File resolveFile(Context context, String host, String path) {
        if (TextUtils.isEmpty((CharSequence) host)) {
            return null;
        }
        if (path != null && !path.endsWith("/")) {
            File baseDir = new File(getHtmlDir(context), String.valueOf(version));
            File target = new File(baseDir, host + path);
            try {
                // Canonical paths resolve ".." and links, so a path that ends up outside the
                // version directory, or on that directory itself, is rejected.
                if (!target.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                    return null;
                }
            } catch (IOException exception) {
                return null;
            }
            return target;
        }
        return null;
    }

    private final File getHtmlDir(Context context) {
        // Context.getDir creates the directory if it is missing; mode 0 keeps it private to the
        // app.
        File dir = context.getDir("game_sdk_html", 0);
        return dir;
    }

    /**
     * Returns null if the file cannot be opened; otherwise the buffered stream is handed to the
     * WebResourceResponse, which takes over closing it.
     */
    private final InputStream openStream(File file) {
        InputStream in = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (Exception exception) {
            // an unreadable file yields no stream
        }
        return fileInputStream != null ? new BufferedInputStream(fileInputStream) : in;
    }

    private final String guessMimeType(String url) {
        String path = Uri.parse(url).getPath();
        String mimeType = path.endsWith(".css") ? "text/css"
                : (path.endsWith(".js") ? "application/x-javascript"
                        : ((!path.endsWith(".jpg")
                                && !path.endsWith(".gif")
                                && !path.endsWith(".png")
                                && !path.endsWith(".jpeg")
                                && !path.endsWith(".webp")
                                && !path.endsWith(".bmp"))
                                ? "text/html" : "image/*"));
        return mimeType;
    }

    // Lists all package directories, raises the current version to the highest numeric one
    // and returns every entry except the current version.
    private final ArrayList<String> listVersions() {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = getHtmlDir(AppContextHolder.INSTANCE.getAppContext());
        if (file != null) {
            String[] filePackages = file.list();
            if (filePackages != null) {
                for (String str : filePackages) {
                    // Each entry is added before parsing, so non-numeric names end up in the list
                    // returned for deletion.
                    arrayList.add(str);

                    try {
                        int value = Integer.parseInt(str);
                        // The comparison is numeric: entries "2" and "10" make version 10, not 2.
                        if (value > version) {
                            version = value;
                        }
                    } catch (NumberFormatException exception) {
                        // non-numeric entries are not versions
                    }
                }
            }
        }
        int currVersions = version;

        // Removes the current version's name by exact string match, so its directory is the only
        // one kept.
        if (currVersions != -1) {
            String value2 = String.valueOf(currVersions);
            arrayList.remove(value2);
        }
        return arrayList;
    }

    /**
     * Deletes children first, then the directory itself. Results of delete are ignored, and a
     * directory whose listing fails is still attempted.
     */
    private final void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        for (File listFile : listFiles) {
                            OfflinePackageManager manager = INSTANCE;
                            manager.deleteRecursively(listFile);
                        }
                    }
                    file.delete();
                }
            }
        }
    }

}
