/*
 * Supplies the shared statement that deletes a user by id; callers bind the id at index 1 before
 * executing it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UserDeleteQuery extends SharedSQLiteStatement{
    public UserDeleteQuery(UserDaoImpl userDao,RoomDatabase database){
        super(database);
    }
    @Override
    public String createQuery(){
        return "DELETE FROM user WHERE id = ?";
    }
}
