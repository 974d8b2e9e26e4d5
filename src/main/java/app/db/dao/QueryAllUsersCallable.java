/*
 * Runs a prepared user query when called and builds one User per cursor row, returning them as a
 * list in cursor order. Column positions are resolved by name once, then each row's thirteen
 * values are read and passed to the User constructor. Integer flag columns are turned back into
 * booleans here, matching how UserInsertAdapter writes them as 1 or 0. The cursor is closed after
 * every call, and the pooled query is released only when this callable is finalized.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class QueryAllUsersCallable implements Callable {
    public final UserDaoImpl userDao;
    public final RoomSQLiteQuery statement;
    public QueryAllUsersCallable(UserDaoImpl userDao,RoomSQLiteQuery statement){
        this.userDao=userDao;
        this.statement=statement;
    }

    @Override
    public Object call(){
        // false means the cursor is not copied into memory first; rows are read straight from the
        // database.
        Cursor cursor= DBUtil.query(userDao.database,statement,false);
        try{
            // Looking up every index before the loop means a missing column fails at once instead
            // of partway through the rows.
            int idIndex= CursorUtil.getColumnIndexOrThrow(cursor,"id");
            int imageUrlIndex= CursorUtil.getColumnIndexOrThrow(cursor,"image_url");
            int nameIndex= CursorUtil.getColumnIndexOrThrow(cursor,"name");
            int descriptionIndex= CursorUtil.getColumnIndexOrThrow(cursor,"description");
            int genderIndex= CursorUtil.getColumnIndexOrThrow(cursor,"gender");
            int birthYearIndex= CursorUtil.getColumnIndexOrThrow(cursor,"birth_year");
            int birthMonthIndex= CursorUtil.getColumnIndexOrThrow(cursor,"birth_month");
            int birthDayIndex= CursorUtil.getColumnIndexOrThrow(cursor,"birth_day");
            int genderPublicIndex= CursorUtil.getColumnIndexOrThrow(cursor,"gender_public");
            int agePublicIndex= CursorUtil.getColumnIndexOrThrow(cursor,"age_public");
            int searchKeyIndex= CursorUtil.getColumnIndexOrThrow(cursor,"search_key");
            int isPushNotificationEnabledIndex= CursorUtil.getColumnIndexOrThrow(cursor,"isPushNotificationEnabled");
            int isActiveIndex= CursorUtil.getColumnIndexOrThrow(cursor,"isActive");
            // Sized to the row count; an empty table returns an empty list.
            ArrayList users=new ArrayList<User>(cursor.getCount());

            while (cursor.moveToNext()){
                int id=cursor.getInt(idIndex);
                String imageUrl=cursor.getString(imageUrlIndex);
                String name=cursor.getString(nameIndex);
                String description=cursor.getString(descriptionIndex);
                // Gender and the three birth parts are stored and read as plain ints with no range
                // check here.
                int gender=cursor.getInt(genderIndex);
                int birthYear=cursor.getInt(birthYearIndex);
                int birthMonth=cursor.getInt(birthMonthIndex);
                int birthDay=cursor.getInt(birthDayIndex);
                // SQLite has no boolean type, so any non-zero stored value reads as true; for
                // example 1 or 2 both give true, only 0 gives false.
                boolean genderPublic=cursor.getInt(genderPublicIndex)!=0;
                boolean agePublic=cursor.getInt(agePublicIndex)!=0;
                String searchKey=cursor.getString(searchKeyIndex);
                boolean pushNotificationEnabled=cursor.getInt(isPushNotificationEnabledIndex)!=0;
                boolean active=cursor.getInt(isActiveIndex)!=0;

                // The thirteen values are passed in the same order as the columns read above;
                // reordering either side would put values into the wrong fields.
                User user=new User(id,imageUrl,name,description,gender,birthYear,birthMonth,birthDay,genderPublic,agePublic,searchKey,pushNotificationEnabled,active);
                users.add(user);
            }
            return users;
        }finally {
            // Closing in finally frees the cursor even if reading a row throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The pooled query is only given back once this callable is finalized, so repeated calls
        // reuse the same bound query.
        this.statement.release();
    }
}
