package persistence;

import android.database.Cursor;

import logging.DbLog;

/** Stand-in for the event store's database helpers. */
public final class DatabaseUtil {
    public static final DbLog dbLog = new DbLog();

    /** Maps the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, ResultMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
