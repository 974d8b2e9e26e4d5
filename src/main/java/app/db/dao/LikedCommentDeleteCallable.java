/*
 * Deletes the row matching one liked comment's id inside a transaction and returns the
 * affected-row count: 1 if the comment was stored, 0 if not. An exception skips
 * setTransactionSuccessful, so the delete is rolled back.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class LikedCommentDeleteCallable implements Callable {
    public final LikedCommentDao dao;
    public final LikedComment entity;

    public LikedCommentDeleteCallable(LikedCommentDao likedCommentDao, LikedComment likedComment) {
        this.dao = likedCommentDao;
        this.entity = likedComment;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            int count = this.dao.deletionAdapter.handle(this.entity) + 0;
            this.dao.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
