/*
 * Implements SavedFeedDao: each method builds a Callable that holds this DAO and its arguments and
 * wraps it in Single.fromCallable, so no database work happens until the Single is subscribed. The
 * callables reach back into the database, adapters and delete-all statement held here. Queries use
 * pooled RoomSQLiteQuery objects that the query callables release when finalized.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.List;

import io.reactivex.Single;

public final   class SavedFeedDaoImpl implements SavedFeedDao{
   public  final RoomDatabase database;
   public final  EntityInsertionAdapter insertionAdapter;
   public final EntityDeletionOrUpdateAdapter deletionAdapter;
   public final SharedSQLiteStatement deleteAllStatement;
   /**
    * The adapters and the statement are created once and shared by every callable this DAO
    * produces.
    */
   public SavedFeedDaoImpl(RoomDatabase database){
      this.database=database;
      this.insertionAdapter=new SavedFeedInsertionAdapter(this,database);
      this.deletionAdapter=new SavedFeedDeletionAdapter(this,database);
      this.deleteAllStatement=new SavedFeedDeleteAllStatement(this,database);
   }

   @Override
   public Single<Long> insertFeed(SavedFeed feed) {
      return Single.fromCallable(new InsertFeedCallable(this,feed));
   }

   @Override
   public Single<List<Long>> insertFeeds(List<SavedFeed> feeds) {
      return  Single.fromCallable(new InsertFeedsCallable(this,feeds));
   }

   @Override
   public Single<List<SavedFeed>> getFeedsByIds(List<Integer> ids) {
      // Builds an IN list with one placeholder per id; for example ids 4, 9, 9 give IN (?,?,?)
      // bound as 4, 9 and 9.
      StringBuilder builder=StringUtil.newStringBuilder();
      builder.append("SELECT * FROM saved_feed WHERE feed_id IN (");
      int size=ids.size();
      StringUtil.appendPlaceholders(builder,size);
      builder.append(")");
      // The argument count equals the placeholder count, so every index from 1 to size can be
      // bound.
      RoomSQLiteQuery statement=RoomSQLiteQuery.acquire(builder.toString(),0+size);
      int i=1;
      for (Integer num : ids) {
         // A null id is bound as SQL NULL, which never equals a feed_id, so it matches no row.
         if (num == null) {
            statement.bindNull(i);
         } else {
            statement.bindLong(i, num.intValue());
         }
         i++;
      }

      // Ids are bound now, when the Single is built, not when it is subscribed.
      return Single.fromCallable(new QueryFeedsByIdsCallable(this,statement));
   }

   @Override
   public Single<List<SavedFeed>> getAll() {
      // Reuses the by-ids callable because it only maps feed_id, which SELECT * also returns.
      return Single.fromCallable(new QueryFeedsByIdsCallable(this,RoomSQLiteQuery.acquire("SELECT * FROM saved_feed",0)));
   }

   @Override
   public Single<Integer> deleteFeed(SavedFeed feed) {
      return  Single.fromCallable(new DeleteFeedCallable(this,feed));
   }

   @Override
   public Single<Integer> deleteAllFeeds() {
      return  Single.fromCallable(new DeleteAllFeedsCallable(this));
   }

   /**
    * Static access to the insertion adapter, used by the single and batch feed insert callables.
    */
   public final  static EntityInsertionAdapter getInsertionAdapter(SavedFeedDaoImpl feedDao){
      return  feedDao.insertionAdapter;
   }
}
