package requests;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import consent.ErrorResponse;
import consent.LoadCallback;

import executors.TaskExecutors;

import params.ConsentRequestParams;

/** Stand-in for the consent library's information update: with no network it fails. */
public final class ConsentUpdateTask implements Runnable {
    public final TaskExecutors executors;
    public final Activity activity;
    public final ConsentRequestParams params;
    public final Runnable success;
    public final LoadCallback failure;

    public ConsentUpdateTask(TaskExecutors executors, Activity activity, ConsentRequestParams params, Runnable success, LoadCallback failure) {
        this.executors = executors;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // Only connectivity is checked and no consent status is fetched, unlike the consent
        // library, whose update asks its server.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            failure.onLoadFailure(new ErrorResponse("No network connection.", 2).toError());
        } else {
            success.run();
        }
    }
}
