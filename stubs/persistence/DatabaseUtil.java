package persistence;

import android.database.Cursor;

/** Stand-in for the event store's database helpers. */
public final class DatabaseUtil {
    /** Maps the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, ResultMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
