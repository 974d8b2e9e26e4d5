/*
 * Reads and writes the liked_comment table, whose rows hold only a comment id, as lazy RxJava
 * Single values. The constructor builds the insertion adapter, the deletion adapter and the shared
 * delete-all statement once. Each method then wraps a callable around these, or around a freshly
 * bound query. The work runs only when the Single is subscribed.
 */
package app.db.dao;

import java.util.List;

public final class LikedCommentDao implements LikeEntry {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.EntityInsertionAdapter insertionAdapter;

    public LikedCommentDao(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.insertionAdapter = new LikedCommentInsertionAdapter(this, database);
        this.deletionAdapter = new LikedCommentDeletionAdapter(this, database);
        this.deleteAllStatement = new LikedCommentDeleteAllStatement(this, database);
    }

    // Gives the callables access to the insertion adapter.
    public static androidx.room.EntityInsertionAdapter insertionAdapterOf(LikedCommentDao likedCommentDao) {
        return likedCommentDao.insertionAdapter;
    }

    public io.reactivex.Single<Long> insert(LikedComment likedComment) {
        return io.reactivex.Single.fromCallable(new LikedCommentInsertCallable(this, likedComment));
    }

    public io.reactivex.Single<List<Long>> insertAll(List<LikedComment> list) {
        return io.reactivex.Single.fromCallable(new LikedCommentInsertAllCallable(this, list));
    }

    /**
     * Appends one placeholder per id. For example, [10, 11, 12] gives comment_id IN (?,?,?) with
     * the ids bound at indices 1 to 3. An empty list binds nothing.
     */
    public io.reactivex.Single<List<LikedComment>> findByCommentIds(List<Integer> commentIds) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("SELECT * FROM liked_comment WHERE comment_id IN (");
        int size = commentIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (Integer num : commentIds) {
            // Null ids are bound as NULL and can match no row, because comment_id is never NULL.
            if (num == null) {
                query.bindNull(i);
            } else {
                query.bindLong(i, num.intValue());
            }
            i++;
        }
        return io.reactivex.Single.fromCallable(new LikedCommentQueryCallable(this, query));
    }

    public io.reactivex.Single<List<LikedComment>> getAll() {
        return io.reactivex.Single.fromCallable(new LikedCommentQueryCallable(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM liked_comment", 0)));
    }

    /**
     * Matches on the entity's comment id only. The Single yields 1 when that row existed and 0
     * otherwise.
     */
    public io.reactivex.Single<Integer> delete(LikedComment likedComment) {
        return io.reactivex.Single.fromCallable(new LikedCommentDeleteCallable(this, likedComment));
    }

    public io.reactivex.Single<Integer> deleteAll() {
        return io.reactivex.Single.fromCallable(new LikedCommentDeleteAllCallable(this));
    }
}
