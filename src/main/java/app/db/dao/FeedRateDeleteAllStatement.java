/*
 * Supplies the statement FeedRateDao keeps as deleteAllStatement, which removes every row of
 * feed_rate.
 */
package app.db.dao;

public class FeedRateDeleteAllStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM feed_rate";
    }

    public FeedRateDeleteAllStatement(FeedRateDao feedRateDao, androidx.room.RoomDatabase database) {
        super(database);
    }
}
