/*
 * Implements the Room database that hands out the five DAOs and wires up the open helper, the
 * invalidation tracker and the table wipe. createOpenHelper builds the SQLite helper whose
 * RoomOpenHelper callback drives DbOpenDelegate, which calls back into dispatchOnCreate and
 * dispatchOnOpen; opening the database is what starts invalidation tracking. Each DAO getter
 * builds its DAO at most once per database instance and caches it in a volatile field, and
 * clearAllTables empties all five tables in one transaction.
 */
package io.welsalio.kuko.infra.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.db.dao.DbOpenDelegate;
import app.db.dao.SavedFeedDaoImpl;
import app.db.dao.TagDao;
import app.db.dao.FeedRateDao;
import app.db.dao.LikedCommentDao;
import app.db.dao.SavedFeedDao;
import app.db.dao.UserDao;
import app.db.dao.TagDaoImpl;
import app.db.dao.UserDaoImpl;

/**
 * The Db that Room loads by name; the schema and its identity hash are DbOpenDelegate's.
 */
public final class Db_Impl extends Db {
    /**
     * Volatile so that a thread reading a cached DAO outside the lock sees it fully built; null
     * until its getter is first called.
     */
    private volatile FeedRateDao _feedRateDao;
    private volatile LikedCommentDao _likedCommentDao;
    private volatile SavedFeedDao _savedFeedDao;
    private volatile TagDao _tagDao;
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper gets the same hash as both the current and the legacy identity hash, so
        // on open Room checks the stored schema hash against this one value; version 1 goes to the
        // delegate.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new DbOpenDelegate(this, 1), "a5b671c0ea60a05c8dc83a1f630c1b84", "a5b671c0ea60a05c8dc83a1f630c1b84");
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The factory from the builder's configuration picks the helper implementation, and the
        // configured name picks the database file.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; the five names are the tables whose
        // changes the tracker reports, the same five that clearAllTables empties.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "tag", "liked_comment", "feed_rate", "saved_feed", "user");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // The deletes share one transaction, so either all five tables are emptied or, if a
        // statement throws, endTransaction rolls all of them back.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `tag`");
            db.execSQL("DELETE FROM `liked_comment`");
            db.execSQL("DELETE FROM `feed_rate`");
            db.execSQL("DELETE FROM `saved_feed`");
            db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * DbOpenDelegate.onCreate: runs the builder's callbacks.
     */
    public void dispatchOnCreate(SupportSQLiteDatabase db) {
        // A null mCallbacks means the builder added no callbacks, so nothing runs.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /**
     * DbOpenDelegate.onOpen: keeps the database and starts invalidation tracking, then runs the
     * builder's callbacks.
     */
    public void dispatchOnOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts because the tracker needs the open database;
        // the builder's callbacks then run with tracking already active.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public FeedRateDao feedRateDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check inside the lock stops two threads that both saw null from building two
        // DAOs. Each getter below repeats this pattern.
        if (_feedRateDao != null) {
            return _feedRateDao;
        }
        synchronized (this) {
            if (_feedRateDao == null) {
                _feedRateDao = new FeedRateDao(this);
            }
            return _feedRateDao;
        }
    }

    @Override
    public LikedCommentDao likedCommentDao() {
        if (_likedCommentDao != null) {
            return _likedCommentDao;
        }
        synchronized (this) {
            if (_likedCommentDao == null) {
                _likedCommentDao = new LikedCommentDao(this);
            }
            return _likedCommentDao;
        }
    }

    @Override
    public SavedFeedDao savedFeedDao() {
        if (_savedFeedDao != null) {
            return _savedFeedDao;
        }
        synchronized (this) {
            if (_savedFeedDao == null) {
                _savedFeedDao = new SavedFeedDaoImpl(this);
            }
            return _savedFeedDao;
        }
    }

    @Override
    public TagDao tagDao() {
        if (_tagDao != null) {
            return _tagDao;
        }
        synchronized (this) {
            if (_tagDao == null) {
                _tagDao = new TagDaoImpl(this);
            }
            return _tagDao;
        }
    }

    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDaoImpl(this);
            }
            return _userDao;
        }
    }
}
