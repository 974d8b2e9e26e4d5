package app.db.dao;

import java.util.concurrent.Callable;

/**
 * Deletes one feed inside a transaction and returns how many rows were removed, 0 if none matched.
 */
public  class DeleteFeedCallable implements Callable {
   public final FeedDaoImpl feedDao;
   public final SavedFeed feed;
   public  DeleteFeedCallable(FeedDaoImpl feedDao, SavedFeed feed){
      this.feedDao=feedDao;
      this.feed=feed;
   }
   @Override
   public Object call(){
      FeedDaoImpl feedDao=this.feedDao;
      feedDao.database.beginTransaction();
      try{
         int handle=0+feedDao.deletionAdapter.handle(this.feed);
         feedDao.database.setTransactionSuccessful();
         return handle;
      }finally {
         feedDao.database.endTransaction();
      }
   }
}
