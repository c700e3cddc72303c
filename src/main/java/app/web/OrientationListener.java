/*
 * Keeps the activity's screenOrientation string in step with the rotation degrees this listener
 * receives; JsBridge.getScreenOrientation hands that string to page scripts.
 */
package app.web;

import android.content.Context;
import android.view.OrientationEventListener;

import com.cyvelio.roulettekicker.MainActivity;

public final class OrientationListener extends OrientationEventListener {
    public final MainActivity activity;
    public OrientationListener(MainActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }
    @Override
    public final void onOrientationChanged(int orientation) {
        // Only the exact angles 0, 90, 180 and 270 change the value; any other reading, such as
        // 45, keeps the last one.
        if (orientation == 0)   activity.screenOrientation = "portrait";
        if (orientation == 90)  activity.screenOrientation = "reverse_landscape";
        if (orientation == 180) activity.screenOrientation = "reverse_portrait";
        if (orientation == 270) activity.screenOrientation = "landscape";
    }
}
