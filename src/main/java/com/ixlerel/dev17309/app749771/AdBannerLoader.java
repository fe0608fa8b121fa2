/*
 * Stand-in for the ad network, which is not part of this project: it puts a plain placeholder
 * banner into the screen's ad slot instead of a real ad.
 */
package com.ixlerel.dev17309.app749771;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlerel.dev17309.app749771.ads.AdPlacements;

public final class AdBannerLoader {

    private AdBannerLoader() {}

    public static void load(Activity activity, LinearLayout adLayout) {
        loadBanner(activity, adLayout, AdPlacements.CONTENT);
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdPlacements placement) {
        if (adLayout == null) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                activity.getResources().getDisplayMetrics());
        adLayout.removeAllViews();
        adLayout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
