/*
 * Inserts one Tag through the DAO's insertion adapter inside a transaction and returns the written
 * row id.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class InsertTagCallable implements Callable {
   public final TagDaoImpl tagDao;
   public final Tag tag;
   public InsertTagCallable(TagDaoImpl tagDao,Tag tag){
      this.tagDao=tagDao;
      this.tag=tag;
   }
   @Override
   public Object call(){
      TagDaoImpl tagDao=this.tagDao;
      tagDao.database.beginTransaction();
      try{
         // If insertion throws, success is never marked, so endTransaction rolls back.
         long rowId=tagDao.insertionAdapter.insertAndReturnId(this.tag);
         tagDao.database.setTransactionSuccessful();
         return rowId;
      }finally {
         tagDao.database.endTransaction();
      }
   }
}
