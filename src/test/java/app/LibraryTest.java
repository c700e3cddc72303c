/*
 * Robolectric tests for two library pieces: DbFunction's cursor and database mappers, run against
 * an in-memory SQLite event store, and ReceiverRegistration's broadcast registration, driven by a
 * subclass that records what it receives. The first test builds the tables, applies a DbFunction
 * of each kind to a cursor, the database or a Throwable and checks the mapped value. The second
 * toggles setActive and sends broadcasts, idling the main looper so they are delivered.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.broadcast.ReceiverRegistration;
import app.web.DbFunction;

import java.util.ArrayList;
import java.util.List;

import locking.DbException;
import mapping.PriorityMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.ConsentRequest;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void mappersReadTheEventStore() {
        // SQLiteDatabase.create(null) gives an in-memory database, so each run starts from empty
        // tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, payload BLOB)");
        // Contexts 1 and 2 have events and context 3 has none; the fcm extras text is expected
        // back as bytes {1, 2}.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'fcm', 2, 'AQI='), (3, 'idle', 1, NULL)");
        db.execSQL("INSERT INTO events VALUES (1, 1, X'0102'), (2, 2, X'03'), (3, 2, X'04')");

        // Kind 0 joins the payload blobs in row order: X'0102', X'03' and X'04' give 1, 2, 3, 4.
        byte[] joined = (byte[]) new DbFunction(0).apply(db.rawQuery("SELECT payload FROM events ORDER BY _id", null));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, joined);

        // With no rows each kind has its own empty value: kind 6 gives 0L, kind 8 gives null, kind
        // 10 gives false.
        String none = "SELECT _id FROM events WHERE _id > 9";
        assertEquals(0L, new DbFunction(6).apply(db.rawQuery(none, null)));
        assertNull(new DbFunction(8).apply(db.rawQuery(none, null)));
        assertEquals(false, new DbFunction(10).apply(db.rawQuery(none, null)));
        // With a row, kind 8 returns the first column as a long: max(_id) over events is 3.
        assertEquals(3L, new DbFunction(8).apply(db.rawQuery("SELECT max(_id) FROM events", null)));

        // Kind 5 maps the whole database to ConsentRequest objects; of the three contexts only two
        // come back, cct and fcm, the two that have events.
        List<?> infos = (List<?>) new DbFunction(5).apply(db);
        assertEquals(2, infos.size());
        for (Object info : infos) {
            ConsentRequest context = (ConsentRequest) info;
            // Priority 0 maps to PriorityMapper.DEFAULT with null extras; priority 2 maps to
            // HIGHEST with the extras text turned into bytes.
            if (context.backendName.equals("cct")) {
                assertEquals(PriorityMapper.DEFAULT, context.priority);
                assertNull(context.extras);
            } else {
                assertEquals(PriorityMapper.HIGHEST, context.priority);
                assertArrayEquals(new byte[] {1, 2}, context.extras);
            }
        }

        // Kind 3 throws a DbException with the lock-timeout message and keeps the given Throwable
        // as its cause.
        Throwable cause = new IllegalStateException("busy");
        try {
            new DbFunction(3).apply(cause);
            fail();
        } catch (DbException e) {
            assertEquals("Timed out while trying to acquire the lock.", e.getMessage());
            assertSame(cause, e.getCause());
        }
    }

    /**
     * Listens for app.PING and keeps every delivered intent in order, so the test can count
     * deliveries.
     */
    static final class Collector extends ReceiverRegistration {
        final List<Intent> received = new ArrayList<>();

        Collector(Context context) {
            super(null, new IntentFilter("app.PING"), context);
        }

        @Override
        public void onReceive(Intent intent) {
            received.add(intent);
        }
    }

    @Test
    public void registrationFollowsActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Collector collector = new Collector(context);
        // setActive(true) registers the receiver, but the broadcast only arrives once the main
        // looper is idled.
        collector.setActive(true);
        context.sendBroadcast(new Intent("app.PING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collector.received.size());

        // Deactivating clears the receiver field and unregisters it, so the second ping is not
        // delivered and the count stays at 1.
        collector.setActive(false);
        assertNull(collector.receiver);
        context.sendBroadcast(new Intent("app.PING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collector.received.size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
