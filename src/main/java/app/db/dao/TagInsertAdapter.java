/*
 * Binds a Tag's four fields to an insert-or-replace statement, so inserting a tag whose id already
 * exists overwrites that stored row.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TagInsertAdapter extends EntityInsertionAdapter {
   public TagInsertAdapter(TagDaoImpl tagDao,RoomDatabase database){
      super(database);
   }
   @Override
   public void bind(SupportSQLiteStatement statement,Object obj){
      Tag tag=(Tag)obj;
      // Indices 1 to 4 follow the column order in createQuery.
      statement.bindLong(1,tag.id);
      String name=tag.name;
      // Null strings are bound with bindNull, because bindString does not accept null.
      if(name==null){
         statement.bindNull(2);
      }else {
         statement.bindString(2,name);
      }
      statement.bindLong(3,tag.count);
      String imageUrl=tag.imageUrl;
      if(imageUrl==null){
         statement.bindNull(4);
      }else {
         statement.bindString(4,imageUrl);
      }
   }
   @Override
   public String createQuery(){
      // OR REPLACE means an id conflict replaces the stored row instead of failing the insert.
      return "INSERT OR REPLACE INTO `tag`(`id`,`name`,`count`,`image_url`) VALUES (?,?,?,?)";
   }
}
