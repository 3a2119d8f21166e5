/*
 * Adds each list value to a Uri builder as its own query parameter, with a numbered name for each
 * value after the first.
 */
package com.hihonor.dlinstall.ipc;

import android.net.Uri;

import java.util.List;

public final class UriQueryUtils {
    // Appends the values as name, name_2, name_3, ...
    public static final Uri.Builder appendListParams(Uri.Builder $this$appendListParams, String name, List values) {
        int size = values.size();
        for (int i = 0; i < size; i++) {
            // For example, name "id" with three values gives id, id_2, id_3.
            String paramName = i == 0 ? name : name + '_' + (i + 1);
            // Every element must be a String, or the cast throws.
            $this$appendListParams.appendQueryParameter(paramName, (String) values.get(i));
        }
        return $this$appendListParams;
    }
}
