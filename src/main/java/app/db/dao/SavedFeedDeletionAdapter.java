/*
 * Deletes one saved feed by binding its feed id as the key, so that id alone decides which row
 * goes. An unknown id deletes nothing.
 */
package app.db.dao;

public class SavedFeedDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `saved_feed` WHERE `feed_id` = ?";
    }

    public SavedFeedDeletionAdapter(SavedFeedDaoImpl feedDaoImpl, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((SavedFeed) entity).getFeedId());
    }
}
