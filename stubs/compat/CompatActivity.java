package compat;

import android.app.Activity;

/** Stand-in for AppCompat's activity: a plain Activity with a compat action bar. */
public class CompatActivity extends Activity {
    private CompatActionBar actionBar;

    public CompatActionBar getCompatActionBar() {
        if (actionBar == null) {
            actionBar = new CompatActionBar(this);
        }
        return actionBar;
    }
}
