package app.db.dao;

/**
 * Removes every feed_rate row with no filter.
 */
public class FeedRateDeleteAllStatement extends b.u.u {
    @Override
    public String c() {
        return "DELETE FROM feed_rate";
    }

    public FeedRateDeleteAllStatement(FeedRateDao feedRateDao, b.u.r database) {
        super(database);
    }
}
