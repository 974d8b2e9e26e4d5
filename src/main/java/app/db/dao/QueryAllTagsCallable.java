/*
 * Runs a prepared tag query when called and turns each cursor row into a Tag, returning the tags
 * as a list in cursor order; the query object is released when this callable is finalized.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class QueryAllTagsCallable implements Callable {
   public final TagDaoImpl tagDao;
   public final RoomSQLiteQuery statement;
   public  QueryAllTagsCallable(TagDaoImpl tagDao,RoomSQLiteQuery statement){
      this.tagDao=tagDao;
      this.statement=statement;
   }
   @Override
   public Object call(){
      // false asks Room not to copy the cursor into memory first, so rows are read straight from
      // the database cursor.
      Cursor cursor=DBUtil.query(tagDao.database,statement,false);
      try{
         // Indices are looked up once by column name; a missing column throws before any row is
         // read.
         int idIndex=CursorUtil.getColumnIndexOrThrow(cursor,"id");
         int nameIndex=CursorUtil.getColumnIndexOrThrow(cursor,"name");
         int countIndex=CursorUtil.getColumnIndexOrThrow(cursor,"count");
         int imageUrlIndex=CursorUtil.getColumnIndexOrThrow(cursor,"image_url");
         // An empty result yields an empty list, never null.
         List<Tag> list=new ArrayList<Tag>(cursor.getCount());
         while (cursor.moveToNext()){
            int id=cursor.getInt(idIndex);
            String name=cursor.getString(nameIndex);
            int count=cursor.getInt(countIndex);
            String imageUrl=cursor.getString(imageUrlIndex);
            list.add(new Tag(id,name,count,imageUrl));
         }
         return list;
      }finally {
         cursor.close();
      }
   }
   @Override
   public void finalize(){
      // Release happens on finalization rather than after call, so the bound query stays usable if
      // call runs again.
      this.statement.release();
   }
}
