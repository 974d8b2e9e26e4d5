package app.db.dao;

import java.util.concurrent.Callable;

/**
 * Clears liked_comment and returns the count of deleted rows.
 */
public class LikedCommentDeleteAllCallable implements Callable {
    public final LikedCommentDao dao;

    public LikedCommentDeleteAllCallable(LikedCommentDao likedCommentDao) {
        this.dao = likedCommentDao;
    }

    @Override
    public Object call() {
        // The statement is acquired before the transaction and released after it ends, in the
        // finally block, even when the delete throws.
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
