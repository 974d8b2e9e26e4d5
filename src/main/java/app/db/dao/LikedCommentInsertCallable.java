/*
 * Inserts one liked comment in its own transaction and returns its rowid, which equals its comment
 * id. Inserting an already-stored comment replaces that row instead of failing, so the call can be
 * repeated.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class LikedCommentInsertCallable implements Callable {
    public final LikedCommentDao dao;
    public final LikedComment entity;

    public LikedCommentInsertCallable(LikedCommentDao likedCommentDao, LikedComment likedComment) {
        this.dao = likedCommentDao;
        this.entity = likedComment;
    }

    @Override
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            long id = LikedCommentDao.insertionAdapterOf(this.dao).insertAndReturnId(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
