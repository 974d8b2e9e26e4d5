/*
 * Deletes the user row with the given id using the DAO's shared DELETE statement inside a
 * transaction, and returns how many rows were deleted.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteUserCallable implements Callable {
    public final UserDaoImpl userDao;
    public final int id;
    public DeleteUserCallable(UserDaoImpl userDao,int id){
        this.userDao=userDao;
        this.id=id;
    }
    @Override
    public Object call(){
        UserDaoImpl userDao=this.userDao;
        SupportSQLiteStatement statement=userDao.deleteStatement.acquire();
        // Binds the id before the transaction starts; index 1 is the only placeholder in DELETE
        // FROM user WHERE id = ?.
        statement.bindLong(1,this.id);
        userDao.database.beginTransaction();
        try{
            Integer result=statement.executeUpdateDelete();
            userDao.database.setTransactionSuccessful();
            return result;
        }finally {
            userDao.database.endTransaction();
            // Releasing in finally returns the shared statement to the DAO whether or not the
            // delete succeeded.
            userDao.deleteStatement.release(statement);
        }
    }
}
