package com.ellafen.common.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Intents for system actions.
 */
public class IntentUtils {

    /** Install intent for a downloaded apk, or null when the file is missing. */
    public static Intent getInstallAppIntent(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        // RootUtils.init must have run, else getContext throws.
        Context context = RootUtils.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider" and must match the FileProvider
        // declared in the manifest, else getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(filePath)), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is needed when starting
        // from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
