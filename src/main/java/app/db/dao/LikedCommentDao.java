package app.db.dao;

import java.util.List;

/**
 * Builds deferred streams over the liked_comment table. Each write runs in its own transaction
 * when the stream is subscribed.
 */
public final class LikedCommentDao implements LikeEntry {
    public final b.u.r __db;
    public final b.u.b_2 deletionAdapter;
    public final b.u.u deleteAllStatement;
    public final b.u.c_2 insertionAdapter;

    /**
     * The adapters and the delete-all statement are created once and reused by every callable that
     * this DAO creates.
     */
    public LikedCommentDao(b.u.r database) {
        this.__db = database;
        this.insertionAdapter = new LikedCommentInsertionAdapter(this, database);
        this.deletionAdapter = new LikedCommentDeletionAdapter(this, database);
        this.deleteAllStatement = new LikedCommentDeleteAllStatement(this, database);
    }

    // Gives the callables access to the insertion adapter.
    public static b.u.c_2 insertionAdapterOf(LikedCommentDao likedCommentDao) {
        return likedCommentDao.insertionAdapter;
    }

    public d.c.k<Long> insert(LikedComment likedComment) {
        return d.c.k.a(new LikedCommentInsertCallable(this, likedComment));
    }

    public d.c.k<List<Long>> insertAll(List<LikedComment> list) {
        return d.c.k.a(new LikedCommentInsertAllCallable(this, list));
    }

    /**
     * Adds one placeholder per id to the IN clause. An empty list gives "IN ()" with zero
     * bindings.
     */
    public d.c.k<List<LikedComment>> findByCommentIds(List<Integer> list) {
        StringBuilder builder = b.u.b.b_2.a();
        builder.append("SELECT * FROM liked_comment WHERE comment_id IN (");
        int size = list.size();
        b.u.b.b_2.a(builder, size);
        builder.append(")");
        // Bindings start at 1, so list index k maps to placeholder k+1. For example, [5, 9] binds
        // 5 to 1 and 9 to 2.
        b.u.t query = b.u.t.a(builder.toString(), size + 0);
        int i = 1;
        for (Integer num : list) {
            if (num == null) {
                // A null entry binds NULL, which matches no comment_id.
                query.a(i);
            } else {
                query.a(i, num.intValue());
            }
            i++;
        }
        return d.c.k.a(new LikedCommentQueryCallable(this, query));
    }

    /**
     * Resolves to 0 when the comment was not liked.
     */
    public d.c.k<Integer> delete(LikedComment likedComment) {
        return d.c.k.a(new LikedCommentDeleteCallable(this, likedComment));
    }

    public d.c.k<Integer> deleteAll() {
        return d.c.k.a(new LikedCommentDeleteAllCallable(this));
    }
}
