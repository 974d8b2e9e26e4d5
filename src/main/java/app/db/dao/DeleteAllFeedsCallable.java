/*
 * Runs the DAO's shared delete-all statement inside a transaction and returns the number of rows
 * it removed.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteAllFeedsCallable implements Callable {
   public final SavedFeedDaoImpl feedDao;
   public DeleteAllFeedsCallable(SavedFeedDaoImpl feedDao){
      this.feedDao=feedDao;
   }
   @Override
   public Object call(){
      SavedFeedDaoImpl feedDao=this.feedDao;
      // The statement is released in finally, so it goes back to the DAO for reuse even when
      // execution throws.
      SupportSQLiteStatement statement=feedDao.deleteAllStatement.acquire();
      feedDao.database.beginTransaction();
      Integer count;
      try{
         count=statement.executeUpdateDelete();
         feedDao.database.setTransactionSuccessful();
      }finally {
         feedDao.database.endTransaction();
         feedDao.deleteAllStatement.release(statement);
      }
      return count;
   }
}
