/*
 * Deletes one SavedFeed through the DAO's deletion adapter inside a transaction and returns how
 * many rows were removed.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public  class DeleteFeedCallable implements Callable {
   public final SavedFeedDaoImpl feedDao;
   public final SavedFeed feed;
   public  DeleteFeedCallable(SavedFeedDaoImpl feedDao, SavedFeed feed){
      this.feedDao=feedDao;
      this.feed=feed;
   }
   @Override
   public Object call(){
      SavedFeedDaoImpl feedDao=this.feedDao;
      feedDao.database.beginTransaction();
      try{
         int count=0+feedDao.deletionAdapter.handle(this.feed);
         // Success is marked only after handle returns; if it throws, endTransaction in finally
         // rolls the delete back.
         feedDao.database.setTransactionSuccessful();
         return count;
      }finally {
         feedDao.database.endTransaction();
      }
   }
}
