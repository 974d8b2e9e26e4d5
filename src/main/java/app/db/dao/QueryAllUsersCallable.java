package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * Reads every user row into User objects in cursor order.
 */
public class QueryAllUsersCallable implements Callable {
    public final UserDaoImpl userDao;
    public final RoomSQLiteQuery statement;
    public QueryAllUsersCallable(UserDaoImpl userDao,RoomSQLiteQuery statement){
        this.userDao=userDao;
        this.statement=statement;
    }

    @Override
    public Object call(){
        Cursor cursor= DBUtil.query(userDao.database,statement,false);
        try{
            // Column indexes are resolved by name once, before the loop, so each row only reads by
            // index.
            int columnIndex= CursorUtil.getColumnIndexOrThrow(cursor,"id");
            int columnIndex2= CursorUtil.getColumnIndexOrThrow(cursor,"image_url");
            int columnIndex3= CursorUtil.getColumnIndexOrThrow(cursor,"name");
            int columnIndex4= CursorUtil.getColumnIndexOrThrow(cursor,"description");
            int columnIndex5= CursorUtil.getColumnIndexOrThrow(cursor,"gender");
            int columnIndex6= CursorUtil.getColumnIndexOrThrow(cursor,"birth_year");
            int columnIndex7= CursorUtil.getColumnIndexOrThrow(cursor,"birth_month");
            int columnIndex8= CursorUtil.getColumnIndexOrThrow(cursor,"birth_day");
            int columnIndex9= CursorUtil.getColumnIndexOrThrow(cursor,"gender_public");
            int columnIndex10= CursorUtil.getColumnIndexOrThrow(cursor,"age_public");
            int columnIndex11= CursorUtil.getColumnIndexOrThrow(cursor,"search_key");
            int columnIndex12= CursorUtil.getColumnIndexOrThrow(cursor,"isPushNotificationEnabled");
            int columnIndex13= CursorUtil.getColumnIndexOrThrow(cursor,"isActive");
            // Preallocated to the row count; an empty table yields an empty list.
            ArrayList arrayList=new ArrayList<User>(cursor.getCount());

            while (cursor.moveToNext()){
                int id=cursor.getInt(columnIndex);
                // String columns may be null when stored as NULL.
                String imageUrl=cursor.getString(columnIndex2);
                String name=cursor.getString(columnIndex3);
                String description=cursor.getString(columnIndex4);
                int gender=cursor.getInt(columnIndex5);
                int birthYear=cursor.getInt(columnIndex6);
                int birthMonth=cursor.getInt(columnIndex7);
                int birthDay=cursor.getInt(columnIndex8);
                // Flags are stored as integers; any nonzero value maps to true, so values other
                // than 0 and 1 still read as true.
                boolean genderPublic=cursor.getInt(columnIndex9)!=0;
                boolean agePublic=cursor.getInt(columnIndex10)!=0;
                String searchKey=cursor.getString(columnIndex11);
                boolean pushNotificationEnabled=cursor.getInt(columnIndex12)!=0;
                boolean active=cursor.getInt(columnIndex13)!=0;

                // Constructor argument order must match the column reads above; swapping
                // same-typed values such as birthMonth and birthDay would compile but misassign
                // them.
                User user=new User(id,imageUrl,name,description,gender,birthYear,birthMonth,birthDay,genderPublic,agePublic,searchKey,pushNotificationEnabled,active);
                arrayList.add(user);
            }
            return arrayList;
        }finally {
            cursor.close();
        }
    }

    /**
     * Returns the pooled query only on garbage collection, so it stays held until then.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
