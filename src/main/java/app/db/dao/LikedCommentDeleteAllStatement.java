package app.db.dao;

/**
 * Removes every liked_comment row with no filter.
 */
public class LikedCommentDeleteAllStatement extends b.u.u {
    @Override
    public String c() {
        return "DELETE FROM liked_comment";
    }

    public LikedCommentDeleteAllStatement(LikedCommentDao likedCommentDao, b.u.r database) {
        super(database);
    }
}
