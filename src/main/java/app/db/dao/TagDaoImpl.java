/*
 * Implements TagDao by wrapping each operation in a Callable passed to Single.fromCallable, so SQL
 * runs only on subscription. The insertion adapter and the DELETE statement are created once here
 * and shared by the callables. Read queries are acquired from Room's pool and bound when the
 * Single is built.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import io.reactivex.Single;

public final class TagDaoImpl implements TagDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public TagDaoImpl(RoomDatabase database){
        this.database=database;
        insertionAdapter=new TagInsertAdapter(this,database);
        deleteStatement=new TagDeleteQuery(this,database);
    }

    @Override
    public Single<Long> insertTag(Tag tag) {
        return Single.fromCallable(new InsertTagCallable(this,tag));
    }

    @Override
    public Single<Tag> getTagById(int id) {
        // Acquired with room for one argument and bound at once, so the id is fixed when the
        // Single is created.
        RoomSQLiteQuery statement=RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE id = ?",1);
        statement.bindLong(1,id);
        return Single.fromCallable(new QueryTagByIdCallable(this,statement));
    }

    @Override
    public Single<Integer> deleteTag(int id) {
        return Single.fromCallable(new DeleteTagCallable(this,id));
    }

    @Override
    public Single<List<Tag>> getAllTags() {
        // Needs no arguments, so the pooled query is acquired with a count of 0.
        RoomSQLiteQuery statement=RoomSQLiteQuery.acquire("SELECT * FROM tag",0);
        return  Single.fromCallable(new QueryAllTagsCallable(this,statement));
    }
}
