/*
 * Runs DELETE FROM feed_rate inside a transaction and returns the number of rows removed. The
 * shared statement is acquired before the transaction and released after it ends, so it goes back
 * to the DAO even when the delete throws.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class FeedRateDeleteAllCallable implements Callable {
    public final FeedRateDao dao;

    public FeedRateDeleteAllCallable(FeedRateDao feedRateDao) {
        this.dao = feedRateDao;
    }

    @Override
    public Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.deleteAllStatement.acquire();
        this.dao.__db.beginTransaction();
        try {
            Integer count = statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.deleteAllStatement.release(statement);
        }
    }
}
