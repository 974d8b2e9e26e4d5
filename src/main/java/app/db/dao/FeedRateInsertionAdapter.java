package app.db.dao;

/**
 * Binds a FeedRate to the insert statement. OR REPLACE keeps one row per feed_id, so a second
 * insert for the same feed overwrites its rate.
 */
public class FeedRateInsertionAdapter extends b.u.c_2 {
    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `feed_rate`(`feed_id`,`rate`) VALUES (?,?)";
    }

    public FeedRateInsertionAdapter(FeedRateDao feedRateDao, b.u.r database) {
        super(database);
    }

    @Override
    public void a(b.w.a.f_2 statement, Object entity) {
        FeedRate feedRate = (FeedRate) entity;
        // Placeholders are 1-based and follow the column order in the SQL: feed_id first, then
        // rate.
        statement.a(1, feedRate.getFeedId());
        statement.a(2, feedRate.getRate());
    }
}
