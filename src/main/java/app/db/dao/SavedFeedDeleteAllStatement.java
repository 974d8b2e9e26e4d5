package app.db.dao;

/**
 * Removes every saved_feed row with no filter.
 */
public class SavedFeedDeleteAllStatement extends b.u.u {
    @Override
    public String c() {
        return "DELETE FROM saved_feed";
    }

    public SavedFeedDeleteAllStatement(FeedDaoImpl feedDaoImpl, b.u.r database) {
        super(database);
    }
}
