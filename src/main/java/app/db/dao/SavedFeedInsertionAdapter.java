package app.db.dao;

/**
 * Binds a SavedFeed to the insert statement. OR REPLACE keeps one row per feed_id.
 */
public class SavedFeedInsertionAdapter extends b.u.c_2 {
    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `saved_feed`(`feed_id`) VALUES (?)";
    }

    public SavedFeedInsertionAdapter(FeedDaoImpl feedDaoImpl, b.u.r database) {
        super(database);
    }

    @Override
    public void a(b.w.a.f_2 statement, Object entity) {
        statement.a(1, ((SavedFeed) entity).feedId);
    }
}
