/*
 * Supplies the shared statement that deletes a tag by id; callers bind the id at index 1 before
 * executing it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TagDeleteQuery  extends SharedSQLiteStatement{
   public TagDeleteQuery(TagDaoImpl tagDao,RoomDatabase database){
      super(database);
   }
   @Override
   public String createQuery(){
      return "DELETE FROM tag WHERE id = ?";
   }
}
