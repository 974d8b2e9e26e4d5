/*
 * Binds a User's thirteen fields to an INSERT OR REPLACE statement, so a user whose id already
 * exists replaces the stored row. Bind indices 1 to 13 follow the column order in createQuery.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(UserDaoImpl userDao, RoomDatabase database){
        super(database);
    }
    @Override
    public void bind(SupportSQLiteStatement statement,Object obj){
        User user=(User)obj;
        statement.bindLong(1,user.id);
        String imageUrl=user.imageUrl;
        // Each nullable string is bound with bindNull when null, because bindString does not
        // accept null.
        if(imageUrl==null){
            statement.bindNull(2);
        }else{
            statement.bindString(2,imageUrl);
        }

        String name=user.name;
        if(name==null){
            statement.bindNull(3);
        }else {
            statement.bindString(3,name);
        }

        String description=user.description;
        if(description==null){
            statement.bindNull(4);
        }else {
            statement.bindString(4,description);
        }
        // Gender and birth parts are stored as plain integers with no range check.
        statement.bindLong(5,user.gender);
        statement.bindLong(6,user.birthYear);
        statement.bindLong(7,user.getBirthMonth());
        statement.bindLong(8,user.getBirthDay());
        // Booleans are stored as 1 or 0; QueryAllUsersCallable turns any non-zero value back into
        // true.
        statement.bindLong(9,user.genderPublic?1:0);
        statement.bindLong(10,user.agePublic?1:0);
        String searchKey=user.searchKey;
        if(searchKey==null){
            statement.bindNull(11);
        }else {
            statement.bindString(11,searchKey);
        }
        statement.bindLong(12,user.isPushNotificationEnabled()?1:0);
        statement.bindLong(13,user.isActive()?1:0);
    }
    @Override
    public String createQuery(){
        // Column order here must stay in step with the bind indices above; moving a column without
        // moving its bind call would store values in the wrong fields.
        return "INSERT OR REPLACE INTO `user`(`id`,`image_url`,`name`,`description`,`gender`,`birth_year`,`birth_month`,`birth_day`,`gender_public`,`age_public`,`search_key`,`isPushNotificationEnabled`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
