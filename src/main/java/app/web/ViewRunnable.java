/*
 * Applies one change to the activity's web view, chosen by kind: kind 0 makes it visible, and any
 * other kind sets its height to MATCH_PARENT (-1).
 */
package app.web;

import android.view.View;

import com.cyvelio.roulettekicker.MainActivity;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public ViewRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: activity.webView.setVisibility(View.VISIBLE); return;
            default:
                // requestLayout is needed because editing the layout params alone does not trigger
                // a new layout pass.
                activity.webView.getLayoutParams().height = -1;
                activity.webView.requestLayout();
        }
    }
}
