/*
 * Writes one comment id per row with INSERT OR REPLACE. Storing a comment id that is already
 * present keeps a single row for it instead of raising a key conflict.
 */
package app.db.dao;

public class LikedCommentInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `liked_comment`(`comment_id`) VALUES (?)";
    }

    public LikedCommentInsertionAdapter(LikedCommentDao likedCommentDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((LikedComment) entity).getCommentId());
    }
}
