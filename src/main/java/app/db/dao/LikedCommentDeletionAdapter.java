package app.db.dao;

/**
 * Deletes the row that matches the entity's comment_id. Only the key is bound.
 */
public class LikedCommentDeletionAdapter extends b.u.b_2 {
    @Override
    public String c() {
        return "DELETE FROM `liked_comment` WHERE `comment_id` = ?";
    }

    public LikedCommentDeletionAdapter(LikedCommentDao likedCommentDao, b.u.r database) {
        super(database);
    }

    @Override
    public void a(b.w.a.f_2 statement, Object entity) {
        statement.a(1, ((LikedComment) entity).commentId);
    }
}
