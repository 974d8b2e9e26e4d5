/*
 * Inserts one feed rate in its own transaction and returns its rowid. Because feed_id is the
 * table's INTEGER key, that rowid equals the feed id, and any existing row with that id is
 * replaced.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class FeedRateInsertCallable implements Callable {
    public final FeedRateDao dao;
    public final FeedRate entity;

    public FeedRateInsertCallable(FeedRateDao feedRateDao, FeedRate feedRate) {
        this.dao = feedRateDao;
        this.entity = feedRate;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            long id = FeedRateDao.insertionAdapterOf(this.dao).insertAndReturnId(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
