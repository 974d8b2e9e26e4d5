/*
 * Reads and writes rows of the feed_rate table as lazy RxJava Single values. Each method prepares
 * its SQL or picks a helper, then wraps a callable in Single.fromCallable. No database work
 * happens until the Single is subscribed, and the work runs again on each subscription. The
 * callables read the __db, insertionAdapter and deleteAllStatement fields, which the constructor
 * creates once and every call then shares.
 */
package app.db.dao;

import java.util.List;

public final class FeedRateDao implements FeedRateStore {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.EntityInsertionAdapter insertionAdapter;

    public FeedRateDao(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.insertionAdapter = new FeedRateInsertionAdapter(this, database);
        this.deleteAllStatement = new FeedRateDeleteAllStatement(this, database);
    }

    // Gives the callables access to the insertion adapter.
    public static androidx.room.EntityInsertionAdapter insertionAdapterOf(FeedRateDao feedRateDao) {
        return feedRateDao.insertionAdapter;
    }

    /**
     * Appends one placeholder per id. For example, ids [3, 7] give feed_id IN (?,?) with 3 bound
     * at index 1 and 7 at index 2. An empty list binds nothing and leaves IN ().
     */
    public io.reactivex.Single<List<FeedRate>> findByFeedIds(List<Integer> feedIds) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("SELECT * FROM feed_rate WHERE feed_id IN (");
        int size = feedIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (Integer num : feedIds) {
            // A null id is bound as NULL. It matches no row, because feed_id is never NULL and a
            // comparison with NULL is not true.
            if (num == null) {
                query.bindNull(i);
            } else {
                query.bindLong(i, num.intValue());
            }
            i++;
        }
        return io.reactivex.Single.fromCallable(new FeedRateQueryCallable(this, query));
    }

    public io.reactivex.Single<List<FeedRate>> getAll() {
        return io.reactivex.Single.fromCallable(new FeedRateQueryCallable(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM feed_rate", 0)));
    }

    public io.reactivex.Single<Long> insert(FeedRate feedRate) {
        return io.reactivex.Single.fromCallable(new FeedRateInsertCallable(this, feedRate));
    }

    public io.reactivex.Single<List<Long>> insertAll(List<FeedRate> list) {
        return io.reactivex.Single.fromCallable(new FeedRateInsertAllCallable(this, list));
    }

    public io.reactivex.Single<Integer> deleteAll() {
        return io.reactivex.Single.fromCallable(new FeedRateDeleteAllCallable(this));
    }
}
