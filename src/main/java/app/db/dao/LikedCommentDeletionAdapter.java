/*
 * Deletes a liked comment by binding its comment id as the only key parameter, so only that id of
 * the passed entity decides which row goes.
 */
package app.db.dao;

public class LikedCommentDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `liked_comment` WHERE `comment_id` = ?";
    }

    public LikedCommentDeletionAdapter(LikedCommentDao likedCommentDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((LikedComment) entity).getCommentId());
    }
}
