package com.ixlerel.dev17309.app749771;

import android.app.Activity;

// Finds the id of the source that started a screen, -1 when it names none
public final class SourceIdResolver {

    private SourceIdResolver() {}

    public static int resolve(Activity activity) {
        return activity.getIntent().getIntExtra("source_id", -1);
    }
}
