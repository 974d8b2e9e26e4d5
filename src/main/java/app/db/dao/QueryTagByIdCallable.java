/*
 * Reads the first row of a prepared tag query as a Tag. An empty result raises
 * EmptyResultSetException, so the Single fails with an error instead of emitting a value.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class QueryTagByIdCallable implements Callable{
   public final TagDaoImpl tagDao;
   public final RoomSQLiteQuery statement;

   public QueryTagByIdCallable(TagDaoImpl tagDao,RoomSQLiteQuery statement){
      this.tagDao=tagDao;
      this.statement=statement;
   }

   @Override
   public Object call(){
      Cursor cursor=DBUtil.query(tagDao.database,this.statement,false);
      try{
         // A missing column throws here, before the row is read.
         int idIndex=CursorUtil.getColumnIndexOrThrow(cursor,"id");
         int nameIndex=CursorUtil.getColumnIndexOrThrow(cursor,"name");
         int countIndex=CursorUtil.getColumnIndexOrThrow(cursor,"count");
         int imageUrlIndex=CursorUtil.getColumnIndexOrThrow(cursor,"image_url");
         // Only the first row is used; any later rows are ignored.
         Tag tag=cursor.moveToFirst()?new Tag(cursor.getInt(idIndex),cursor.getString(nameIndex),cursor.getInt(countIndex),cursor.getString(imageUrlIndex)):null;
         if(tag!=null){
            return tag;
         }
         // The message carries the SQL text with its ? placeholders, not the bound id, for example
         // SELECT * FROM tag WHERE id = ?.
         throw new EmptyResultSetException("Query returned empty result set: "+this.statement.getSql());
      }finally {
         cursor.close();
      }
   }
   @Override
   public void finalize(){
      // Gives the pooled query back only when this callable is finalized.
      this.statement.release();
   }
}
