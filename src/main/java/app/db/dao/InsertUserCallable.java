/*
 * Inserts one User inside a transaction through the DAO's insertion adapter and returns the row id
 * of the written row.
 */
package app.db.dao;

import java.util.concurrent.Callable;

public class InsertUserCallable implements Callable {
    public final UserDaoImpl userDao;
    public final User user;
    public InsertUserCallable(UserDaoImpl userDao,User user){
        this.userDao=userDao;
        this.user=user;
    }
    @Override
    public Object call(){
        UserDaoImpl userDao=this.userDao;
        userDao.database.beginTransaction();
        try{
            // A throw here skips setTransactionSuccessful, so the finally block ends the
            // transaction without committing.
            long rowId=userDao.insertionAdapter.insertAndReturnId(this.user);
            userDao.database.setTransactionSuccessful();
            return rowId;
        }finally {
            userDao.database.endTransaction();
        }
    }
}
