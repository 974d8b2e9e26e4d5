/*
 * Supplies the schema hooks that Room's open helper calls when the local SQLite database is
 * created, opened or migrated. createAllTables builds the five entity tables and stores the schema
 * identity hash, and dropAllTables removes those five tables. After a migration, validateMigration
 * checks that each table's columns match the expected layout and throws on the first mismatch.
 * onPreMigrate clears leftover full-text sync triggers before migration steps run. onCreate and
 * onOpen only forward to the database object held in the database field.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.welsalio.kuko.infra.db.Db_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class DbOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Set once in the constructor; it is the object whose dispatch methods onCreate and onOpen
     * call.
     */
    public final Db_Impl database;

    public DbOpenDelegate(Db_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running creation against a file that already has
        // a table leaves that table and its rows untouched. Each table has a single-column INTEGER
        // key, which SQLite treats as an alias of the rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `liked_comment` (`comment_id` INTEGER NOT NULL, PRIMARY KEY(`comment_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_rate` (`feed_id` INTEGER NOT NULL, `rate` INTEGER NOT NULL, PRIMARY KEY(`feed_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_feed` (`feed_id` INTEGER NOT NULL, PRIMARY KEY(`feed_id`))");
        // In user, description is the only column allowed to be NULL, and validateMigration below
        // expects exactly this.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `gender` INTEGER NOT NULL, `birth_year` INTEGER NOT NULL, `birth_month` INTEGER NOT NULL, `birth_day` INTEGER NOT NULL, `gender_public` INTEGER NOT NULL, `age_public` INTEGER NOT NULL, `search_key` TEXT NOT NULL, `isPushNotificationEnabled` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table holds one row, id 42, carrying the schema identity hash. INSERT OR
        // REPLACE overwrites that row rather than adding a second one if creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a5b671c0ea60a05c8dc83a1f630c1b84\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table in place.
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `liked_comment`");
        db.execSQL("DROP TABLE IF EXISTS `feed_rate`");
        db.execSQL("DROP TABLE IF EXISTS `saved_feed`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
    }

    // Drops leftover FTS content sync triggers before migrating.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Names are gathered into a list and the cursor is closed before any DROP runs, so no
        // schema change happens while sqlite_master is still being read.
        ArrayList triggerNames = new ArrayList();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } finally {
            // Runs in finally, so the cursor is closed even if reading a row throws.
            cursor.close();
        }
        Iterator it = triggerNames.iterator();
        while (it.hasNext()) {
            String triggerName = (String) it.next();
            // Only triggers with this prefix are dropped. For example, room_fts_content_sync_x is
            // removed, while a trigger named my_trigger stays.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps the statement from failing if the trigger is already gone.
                db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {

    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Only forwards to the database object's dispatchOnCreate. The tables themselves are built
        // by createAllTables.
        this.database.dispatchOnCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        this.database.dispatchOnOpen(db);
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Each check builds the expected TableInfo from Column(name, type, notNull,
        // primaryKeyPosition) and compares it with what TableInfo.read finds on disk. A position
        // of 1 marks the key column and 0 marks a non-key column. The two empty sets mean no
        // foreign keys and no indices are expected.
        HashMap tagColumns = new HashMap(4);
        tagColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        tagColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        tagColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        tagColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        TableInfo tag = new TableInfo("tag", tagColumns, new HashSet(0), new HashSet(0));
        TableInfo tagFound = TableInfo.read(db, "tag");
        // A difference in any column's type, nullability or key position throws here, so the
        // tables after this one are not checked. The message prints both layouts side by side.
        if (!tag.equals(tagFound)) {
            throw new IllegalStateException("Migration didn't properly handle tag(io.welsalio.kuko.infra.db.Tag).\n Expected:\n" + tag + "\n Found:\n" + tagFound);
        }
        HashMap likedCommentColumns = new HashMap(1);
        likedCommentColumns.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 1));
        TableInfo likedComment = new TableInfo("liked_comment", likedCommentColumns, new HashSet(0), new HashSet(0));
        TableInfo likedCommentFound = TableInfo.read(db, "liked_comment");
        if (!likedComment.equals(likedCommentFound)) {
            throw new IllegalStateException("Migration didn't properly handle liked_comment(io.welsalio.kuko.infra.db.LikedComment).\n Expected:\n" + likedComment + "\n Found:\n" + likedCommentFound);
        }
        HashMap feedRateColumns = new HashMap(2);
        feedRateColumns.put("feed_id", new TableInfo.Column("feed_id", "INTEGER", true, 1));
        feedRateColumns.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
        TableInfo feedRate = new TableInfo("feed_rate", feedRateColumns, new HashSet(0), new HashSet(0));
        TableInfo feedRateFound = TableInfo.read(db, "feed_rate");
        if (!feedRate.equals(feedRateFound)) {
            throw new IllegalStateException("Migration didn't properly handle feed_rate(io.welsalio.kuko.infra.db.FeedRate).\n Expected:\n" + feedRate + "\n Found:\n" + feedRateFound);
        }
        HashMap savedFeedColumns = new HashMap(1);
        savedFeedColumns.put("feed_id", new TableInfo.Column("feed_id", "INTEGER", true, 1));
        TableInfo savedFeed = new TableInfo("saved_feed", savedFeedColumns, new HashSet(0), new HashSet(0));
        TableInfo savedFeedFound = TableInfo.read(db, "saved_feed");
        if (!savedFeed.equals(savedFeedFound)) {
            throw new IllegalStateException("Migration didn't properly handle saved_feed(io.welsalio.kuko.infra.db.SavedFeed).\n Expected:\n" + savedFeed + "\n Found:\n" + savedFeedFound);
        }
        // user expects thirteen columns, with description as the only nullable one.
        HashMap userColumns = new HashMap(13);
        userColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        userColumns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        userColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        userColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        userColumns.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        userColumns.put("birth_year", new TableInfo.Column("birth_year", "INTEGER", true, 0));
        userColumns.put("birth_month", new TableInfo.Column("birth_month", "INTEGER", true, 0));
        userColumns.put("birth_day", new TableInfo.Column("birth_day", "INTEGER", true, 0));
        userColumns.put("gender_public", new TableInfo.Column("gender_public", "INTEGER", true, 0));
        userColumns.put("age_public", new TableInfo.Column("age_public", "INTEGER", true, 0));
        userColumns.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0));
        userColumns.put("isPushNotificationEnabled", new TableInfo.Column("isPushNotificationEnabled", "INTEGER", true, 0));
        userColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        TableInfo user = new TableInfo("user", userColumns, new HashSet(0), new HashSet(0));
        TableInfo userFound = TableInfo.read(db, "user");
        if (!user.equals(userFound)) {
            throw new IllegalStateException("Migration didn't properly handle user(io.welsalio.kuko.infra.db.User).\n Expected:\n" + user + "\n Found:\n" + userFound);
        }
    }
}
