/*
 * Supplies a shared statement that removes every row from saved_feed.
 */
package app.db.dao;

public class SavedFeedDeleteAllStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM saved_feed";
    }

    public SavedFeedDeleteAllStatement(SavedFeedDaoImpl feedDaoImpl, androidx.room.RoomDatabase database) {
        super(database);
    }
}
