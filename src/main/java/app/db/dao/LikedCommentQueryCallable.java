/*
 * Executes a bound liked_comment query when its Single is subscribed and turns each cursor row
 * into a LikedComment holding the comment_id value. The cursor is closed in the finally block. The
 * query object stays with the callable, so repeated subscriptions reuse it.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LikedCommentQueryCallable implements Callable {
    public final LikedCommentDao dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public LikedCommentQueryCallable(LikedCommentDao likedCommentDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = likedCommentDao;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // The column index is resolved by name once, before iterating, and throws if the
            // result has no comment_id column.
            int commentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment_id");
            List<LikedComment> likedComments = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                likedComments.add(new LikedComment(cursor.getInt(commentIdIndex)));
            }
            return likedComments;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is garbage collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
