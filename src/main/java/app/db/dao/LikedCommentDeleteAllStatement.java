/*
 * Supplies the DELETE statement that LikedCommentDao keeps as deleteAllStatement and uses for each
 * deleteAll call.
 */
package app.db.dao;

public class LikedCommentDeleteAllStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM liked_comment";
    }

    public LikedCommentDeleteAllStatement(LikedCommentDao likedCommentDao, androidx.room.RoomDatabase database) {
        super(database);
    }
}
