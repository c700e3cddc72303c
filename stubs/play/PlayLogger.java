package play;

import android.util.Log;

/** Stand-in for the review library's logger. */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public final void error(String message) {
        Log.e(tag, message);
    }
}
