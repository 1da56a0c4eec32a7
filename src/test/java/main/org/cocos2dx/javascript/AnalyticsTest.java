/*
 * AnalyticsTest checks that an event sent through AppActivity.umEvent, and the session around a
 * launch and pause, end up as rows in the database Umeng writes locally. The queries poll because
 * that writing happens on Umeng's own thread.
 */
package main.org.cocos2dx.javascript;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnalyticsTest extends AppTestBase {

    /** Umeng keeps what it will send in its database, written by its own worker thread. */
    private int umengRows(String sql, String... args) throws InterruptedException {
        String path = activity.getDatabasePath("ua.db").getPath();
        // The loop polls up to 50 times, 100 ms apart (about 5 s), and returns the first non-zero
        // count, or 0 if rows never appear.
        for (int tries = 0; tries < 50; tries++) {
            Thread.sleep(100);
            if (!activity.getDatabasePath("ua.db").exists()) {
                continue;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.rawQuery(sql, args)) {
                if (cursor.getCount() > 0) {
                    return cursor.getCount();
                }
            } catch (RuntimeException tableNotYetMade) {
                // Umeng creates its tables on first write.
            } finally {
                db.close();
            }
        }
        return 0;
    }

    @Test
    public void eventAndSessionReachUmeng() throws Exception {
        launch();
        AppActivity.umEvent("level_win");
        idle();
        controller.pause();
        // The pause happens before both queries, which read the event table for level_win and the
        // session table for at least one row.
        assertEquals(1, umengRows("SELECT __e FROM __et WHERE __e = ?", "level_win"));
        assertTrue(umengRows("SELECT __ii FROM __sd") >= 1);
    }
}
