/*
 * Inserts one SavedFeed inside a transaction through the DAO's insertion adapter and returns the
 * new row id.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class InsertFeedCallable implements Callable {
    public final SavedFeedDaoImpl feedDao;
    public final SavedFeed feed;
    public InsertFeedCallable(SavedFeedDaoImpl feedDao,SavedFeed feed){
        this.feedDao=feedDao;
        this.feed=feed;
    }
    @Override
    public Object call(){
        feedDao.database.beginTransaction();
        try{
            long rowId;
            // The row id comes from the adapter; if insertion throws, success is never marked and
            // finally rolls back.
            rowId=SavedFeedDaoImpl.getInsertionAdapter(feedDao).insertAndReturnId(this.feed);
            feedDao.database.setTransactionSuccessful();
            return rowId;
        }finally {
            feedDao.database.endTransaction();
        }
    }
}
