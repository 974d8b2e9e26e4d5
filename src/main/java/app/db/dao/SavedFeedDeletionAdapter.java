package app.db.dao;

/**
 * Deletes the saved_feed row that has the entity's feed_id. Only that key is bound.
 */
public class SavedFeedDeletionAdapter extends b.u.b_2 {
    @Override
    public String c() {
        return "DELETE FROM `saved_feed` WHERE `feed_id` = ?";
    }

    public SavedFeedDeletionAdapter(FeedDaoImpl feedDaoImpl, b.u.r database) {
        super(database);
    }

    @Override
    public void a(b.w.a.f_2 statement, Object entity) {
        statement.a(1, ((SavedFeed) entity).feedId);
    }
}
