package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris for the SDK's downloaded files, through the app's FileProvider (authority
 * "&lt;package&gt;.gcjoint.fileprovider", paths in res/xml/gcjoint_file_paths.xml).
 */
public final class FileUriHelper {
    private FileUriHelper() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
