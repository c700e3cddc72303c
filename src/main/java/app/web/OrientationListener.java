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
    public final void onOrientationChanged(int i) {
        MainActivity act = activity;
        if (i == 0)   act.currentSku = "portrait";
        if (i == 90)  act.currentSku = "reverse_landscape";
        if (i == 180) act.currentSku = "reverse_portrait";
        if (i == 270) act.currentSku = "landscape";
    }
}
