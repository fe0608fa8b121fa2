package com.ixlerel.dev17309.app749771;

import android.app.Activity;
import android.content.Intent;

// Starts the screens of the app
public final class ActivityLauncher {

    private ActivityLauncher() {}

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
