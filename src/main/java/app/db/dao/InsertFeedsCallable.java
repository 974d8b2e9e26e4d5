/*
 * Inserts a list of SavedFeed rows in one transaction and returns their row ids in list order, so
 * either all rows are committed or none.
 */
package app.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertFeedsCallable implements Callable{
   public final SavedFeedDaoImpl feedDao;
   public final List feeds;
   public  InsertFeedsCallable(SavedFeedDaoImpl feedDao,List list){
      this.feedDao=feedDao;
      this.feeds=list;
   }
   @Override
   public Object call(){
      SavedFeedDaoImpl feedDao=this.feedDao;
      feedDao.database.beginTransaction();
      try{
         // One id is returned for each element of the list, in the same order.
         List ids=SavedFeedDaoImpl.getInsertionAdapter(feedDao).insertAndReturnIdsList(this.feeds);
         feedDao.database.setTransactionSuccessful();
         return ids;
      }finally
      {
      feedDao.database.endTransaction();
      }
   }
}
