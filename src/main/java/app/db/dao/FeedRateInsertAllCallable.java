/*
 * Inserts a list of feed rates in one transaction and returns their rowids in list order. If any
 * insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole
 * batch, so no partial list is kept.
 */
package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class FeedRateInsertAllCallable implements Callable {
    public final FeedRateDao dao;
    public final List entities;

    public FeedRateInsertAllCallable(FeedRateDao feedRateDao, List list) {
        this.dao = feedRateDao;
        this.entities = list;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            List<Long> ids = FeedRateDao.insertionAdapterOf(this.dao).insertAndReturnIdsList(this.entities);
            this.dao.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
