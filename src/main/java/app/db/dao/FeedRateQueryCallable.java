/*
 * Runs a prepared feed_rate query and maps each cursor row to a FeedRate built from its feed_id
 * and rate columns. FeedRateDao's findByFeedIds and getAll create it, and it is called when the
 * returned Single is subscribed. The same bound query object is reused on each call.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FeedRateQueryCallable implements Callable {
    public final FeedRateDao dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public FeedRateQueryCallable(FeedRateDao feedRateDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = feedRateDao;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws instead of reading the wrong one.
            int feedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "feed_id");
            int rateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            // getCount sizes the list up front. An empty result gives an empty list, not null.
            List<FeedRate> feedRates = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                feedRates.add(new FeedRate(cursor.getInt(feedIdIndex), cursor.getInt(rateIndex)));
            }
            return feedRates;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is garbage collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
