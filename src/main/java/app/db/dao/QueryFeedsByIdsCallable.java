/*
 * Reads feed_id from each row of a prepared saved_feed query and wraps it in a SavedFeed,
 * returning the list in cursor order. SavedFeedDaoImpl uses it for both the lookup by ids and the
 * fetch of all rows.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class QueryFeedsByIdsCallable implements Callable {
   public final SavedFeedDaoImpl feedDao;
   public final RoomSQLiteQuery statement;
   public  QueryFeedsByIdsCallable(SavedFeedDaoImpl feedDao,RoomSQLiteQuery statement){
      this.feedDao=feedDao;
      this.statement=statement;
   }
   @Override
   public Object call(){
      Cursor cursor=DBUtil.query(feedDao.database,statement,false);
      try{
         // Only feed_id is read; any other columns returned by SELECT * are ignored.
         int feedIdIndex=CursorUtil.getColumnIndexOrThrow(cursor,"feed_id");
         // An empty result gives an empty list.
         List<SavedFeed> list=new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()){
            int feedId=cursor.getInt(feedIdIndex);
            list.add(new SavedFeed(feedId));
         }
         return list;
      }finally {
         cursor.close();
      }
   }
   @Override
   public void finalize(){
      // The query goes back to Room's pool only when this callable is finalized.
      this.statement.release();
   }
}
