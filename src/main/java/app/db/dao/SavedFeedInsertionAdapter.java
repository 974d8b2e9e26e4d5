/*
 * Saves a feed id with INSERT OR REPLACE. Saving a feed that is already saved keeps one row for it
 * instead of failing on the primary key.
 */
package app.db.dao;

public class SavedFeedInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `saved_feed`(`feed_id`) VALUES (?)";
    }

    public SavedFeedInsertionAdapter(SavedFeedDaoImpl feedDaoImpl, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((SavedFeed) entity).getFeedId());
    }
}
