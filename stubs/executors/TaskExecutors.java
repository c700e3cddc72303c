package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the consent library's executors: its work is queued on the main looper. */
public final class TaskExecutors {
    public final Executor backgroundExecutor = new Handler(Looper.getMainLooper())::post;
}
