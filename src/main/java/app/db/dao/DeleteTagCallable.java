/*
 * Deletes the tag row with the given id using the DAO's shared DELETE statement inside a
 * transaction, and returns the deleted row count.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteTagCallable implements Callable {
   public final TagDaoImpl tagDao;
   public final  int id;
   public DeleteTagCallable(TagDaoImpl tagDao,int id){
      this.tagDao=tagDao;
      this.id=id;
   }
   @Override
   public Object call(){
      TagDaoImpl tagDao=this.tagDao;
      SupportSQLiteStatement statement=tagDao.deleteStatement.acquire();
      // Fills the one placeholder of the DELETE statement; placeholder indices start at 1.
      statement.bindLong(1,this.id);
      tagDao.database.beginTransaction();
      try{
         Integer result=statement.executeUpdateDelete();
         tagDao.database.setTransactionSuccessful();
         return result;
      }finally {
         tagDao.database.endTransaction();
         // Released in finally so the shared statement can be reused even after a failed delete.
         tagDao.deleteStatement.release(statement);
      }
   }
}
