/*
 * Implements UserDao: insert, delete and list-all each become a Callable wrapped in
 * Single.fromCallable, so SQL runs only when subscribed. The insertion adapter and the DELETE
 * statement are built once here and shared with the callables.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import io.reactivex.Single;

public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final  EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public UserDaoImpl(RoomDatabase database){
        this.database=database;
        insertionAdapter=new UserInsertAdapter(this,database);
        deleteStatement=new UserDeleteQuery(this,database);
    }

    @Override
    public Single<Long> insertUser(User user) {
        return Single.fromCallable(new InsertUserCallable(this,user));
    }

    @Override
    public Single<Integer> deleteUser(int id) {
        return Single.fromCallable(new DeleteUserCallable(this,id));
    }

    @Override
    public Single<List<User>> getAllUsers() {
        // No arguments to bind; the pooled query goes back to Room's pool when the query callable
        // is finalized.
        RoomSQLiteQuery statement=RoomSQLiteQuery.acquire("SELECT * FROM user",0);
        return Single.fromCallable(new QueryAllUsersCallable(this,statement));
    }
}
