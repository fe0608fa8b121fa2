package com.ixlerel.dev17309.app749771;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

// Content uris for the app's own files, from the support library's FileProvider
public final class FileProviderWrapper {

    private FileProviderWrapper() {}

    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
