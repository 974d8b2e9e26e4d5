package app.db.dao;

import java.util.concurrent.Callable;

/**
 * Clears feed_rate and returns the count of deleted rows.
 */
public class FeedRateDeleteAllCallable implements Callable {
    public final FeedRateDao dao;

    public FeedRateDeleteAllCallable(FeedRateDao feedRateDao) {
        this.dao = feedRateDao;
    }

    @Override
    public Object call() {
        // The statement is acquired before the transaction starts and released in the finally
        // block, after the transaction ends, so it goes back even when the delete fails.
        b.w.a.f_2 statement = this.dao.deleteAllStatement.a();
        this.dao.__db.c();
        try {
            Integer count = ((b.w.a.a.g_2) statement).a();
            this.dao.__db.k();
            return count;
        } finally {
            this.dao.__db.e();
            this.dao.deleteAllStatement.a(statement);
        }
    }
}
