/*
 * Empties liked_comment in one transaction and returns how many rows were deleted. The shared
 * statement is acquired before the transaction begins and released in finally after it ends, so a
 * failed delete still returns it to the DAO for reuse.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class LikedCommentDeleteAllCallable implements Callable {
    public final LikedCommentDao dao;

    public LikedCommentDeleteAllCallable(LikedCommentDao likedCommentDao) {
        this.dao = likedCommentDao;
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
