package app.db.dao;

/**
 * Binds a LikedComment to the insert statement. OR REPLACE makes liking the same comment twice
 * leave a single row.
 */
public class LikedCommentInsertionAdapter extends b.u.c_2 {
    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `liked_comment`(`comment_id`) VALUES (?)";
    }

    public LikedCommentInsertionAdapter(LikedCommentDao likedCommentDao, b.u.r database) {
        super(database);
    }

    @Override
    public void a(b.w.a.f_2 statement, Object entity) {
        statement.a(1, ((LikedComment) entity).commentId);
    }
}
