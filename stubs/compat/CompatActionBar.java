package compat;

import android.app.ActionBar;
import android.app.Activity;

/** Stand-in for AppCompat's action bar: shows or hides the activity's action bar. */
public final class CompatActionBar {
    public final Activity activity;
    public boolean hideRequested;

    public CompatActionBar(Activity activity) {
        this.activity = activity;
    }

    public final void updateVisibility(boolean visible) {
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }
}
