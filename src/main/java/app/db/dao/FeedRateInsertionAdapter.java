/*
 * Binds a feed rate's id and rate to an INSERT OR REPLACE, so saving a feed id that already exists
 * overwrites its stored rate instead of failing on the key.
 */
package app.db.dao;

public class FeedRateInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `feed_rate`(`feed_id`,`rate`) VALUES (?,?)";
    }

    public FeedRateInsertionAdapter(FeedRateDao feedRateDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        FeedRate feedRate = (FeedRate) entity;
        // Indices are 1-based and follow the column order written in createQuery.
        statement.bindLong(1, feedRate.getFeedId());
        statement.bindLong(2, feedRate.getRate());
    }
}
