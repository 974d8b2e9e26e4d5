/*
 * Inserts a list of liked comments in a single transaction and returns their rowids in input
 * order. These equal the comment ids, because comment_id is the INTEGER key. A failure rolls back
 * every row of the batch.
 */
package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class LikedCommentInsertAllCallable implements Callable {
    public final LikedCommentDao dao;
    public final List entities;

    public LikedCommentInsertAllCallable(LikedCommentDao likedCommentDao, List list) {
        this.dao = likedCommentDao;
        this.entities = list;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            List<Long> ids = LikedCommentDao.insertionAdapterOf(this.dao).insertAndReturnIdsList(this.entities);
            this.dao.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
