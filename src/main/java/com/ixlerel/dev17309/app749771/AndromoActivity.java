package com.ixlerel.dev17309.app749771;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.Locale;

/**
 * Base of the gallery screens: it sets the content view, makes the layout's toolbar the action
 * bar and leads the up arrow to the parent screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    // Tells whether the app's theme is of the given look, such as "material", by its name
    public static class ThemeChecker {
        public boolean matches(Activity activity, String look) {
            int theme = activity.getApplicationInfo().theme;
            return theme != 0 && activity.getResources().getResourceEntryName(theme)
                    .toLowerCase(Locale.US).contains(look);
        }
    }

    // The parent screen is reachable under the same theme check
    public static class NavigationHelper extends ThemeChecker {
        public boolean isReachable(Activity activity, String look) {
            return matches(activity, look);
        }
    }

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean getHandleCustomWindowColor();

    // No analytics service is bound in this build; the screens still name themselves.
    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();

        if (isToolbarEnabled()) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && getParentClass() != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected void setToolbarTitle(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> parentClass = item.getItemId() == android.R.id.home ? getParentClass() : null;
        if (parentClass != null) {
            Intent intent = new Intent(this, parentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The first class named in getParentClassNamesArray that resolves and is not this screen
    private Class<?> getParentClass() {
        if (!isParentReachable()) {
            return null;
        }
        for (String className : getParentClassNamesArray()) {
            try {
                Class<?> parentClass = Class.forName(className);
                if (parentClass != getClass()) {
                    return parentClass;
                }
            } catch (ClassNotFoundException e) {
                // not in this build: try the next name
            }
        }
        return null;
    }
}
