/*
 * Maps database inputs to results, with the constructor's kind choosing the mapping: cursor
 * readers for blobs, longs, booleans and backend records, a query that loads backend records, and
 * two kinds that wrap a cause in a DbException and throw. Kind 5 runs its query and hands the
 * cursor to DatabaseUtil.withCursor with a kind 7 instance, so those two work as a pair. Each
 * caller must pass the type its kind casts to (Cursor, SQLiteDatabase or Throwable), or apply
 * throws ClassCastException.
 */
package app.web;

import persistence.ResultMapper;
import persistence.DatabaseUtil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mapping.PriorityMapper;
import play.ResultStatus;
import transport.TransportFactory;

public final class DbFunction implements ResultMapper {
    public final int kind;
    public DbFunction(int kind) {this.kind = kind;}
    /**
     * Static and independent of kind; the status must be non-null because its fields are read
     * directly.
     */
    public static void logError(ResultStatus error) {
        Log.w("Error", error.responseCode + ": " + error.debugMessage);
    }
    @Override
    public final Object apply(Object arg) {
        // The default label is written first, but Java matches case labels regardless of order, so
        // only kinds outside 3 to 10 reach the blob concatenation.
        switch (kind) {
            default: { // blob bytes extraction
                Cursor cursor = (Cursor) arg;
                ArrayList<byte[]> bytes = new ArrayList<>();
                int totalLength = 0;
                // The first pass collects each row's column 0 blob and sums the lengths so the
                // result is allocated once; rows of 3 and 5 bytes give an 8-byte array.
                while (cursor.moveToNext()) {
                    byte[] b = cursor.getBlob(0);
                    bytes.add(b);
                    totalLength += b.length;
                }
                byte[] ret = new byte[totalLength];
                int start = 0;
                // The second pass copies the blobs back to back in row order, advancing start by
                // each length.
                for (int i = 0; i < bytes.size(); i++) {
                    byte[] b = bytes.get(i);
                    System.arraycopy(b, 0, ret, start, b.length);
                    start += b.length;
                }
                return ret;
            }

            case 3: {
                Throwable cause = (Throwable) arg;
                throw new locking.DbException("Timed out while trying to acquire the lock.", cause);
            }

            case 4: {
                Throwable cause = (Throwable) arg;
                throw new locking.DbException("Timed out while trying to open db.", cause);
            }

            case 5: { // backend infos loading
                SQLiteDatabase db = (SQLiteDatabase) arg;
                // DISTINCT with the join keeps one row per transport context that has at least one
                // event; a context with no events is left out, and one with many events appears
                // once.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority," +
                          " t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                return DatabaseUtil.withCursor(cursor, new DbFunction(7));
            }

            case 6: { // first column as long, 0 if there is no row
                Cursor cursor = (Cursor) arg;
                long id = 0L;
                // Only the first row is read; an empty cursor yields 0, the same value a stored 0
                // gives.
                if (cursor.moveToNext()) id = cursor.getLong(0);
                return Long.valueOf(id);
            }

            case 7: { // load backend infos
                Cursor cursor = (Cursor) arg;
                List<Object> ret = new ArrayList<>();
                while (cursor.moveToNext()) {
                    support.ConsentRequest contextBuilder = TransportFactory.builder();
                    contextBuilder.setBackendName(cursor.getString(1));
                    // Priority is stored as an int and turned back into its type by
                    // PriorityMapper.
                    contextBuilder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    String encExtras = cursor.getString(3);
                    byte[] extras;
                    // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT); a
                    // NULL column stays null rather than becoming an empty array.
                    if (encExtras == null) extras = null;
                    else extras = Base64.decode(encExtras, 0);
                    contextBuilder.extras = extras;
                    ret.add(contextBuilder.build());
                }
                return ret;
            }

            case 8: { // first row loading
                Cursor cursor = (Cursor) arg;
                Long l;
                // Unlike kind 6, an empty cursor gives null, so a missing row is distinguishable
                // from a stored 0.
                if (cursor.moveToNext()) {
                    l = cursor.getLong(0);
                }
                else l = null;
                return l;
            }

            case 9: // nextRow operation
                // Advances one row and returns whether that row exists, boxed as a Boolean.
                return ((Cursor) arg).moveToNext();

            case 10: { // data existence checking
                Cursor cursor = (Cursor) arg;
                // Uses the row count only and leaves the cursor position unchanged.
                return cursor.getCount() > 0;
            }
        }
    }
}
