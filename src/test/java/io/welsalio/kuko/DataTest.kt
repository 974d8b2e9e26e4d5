/*
 * Exercises the app's Room database directly. One test writes, reads and deletes through each DAO,
 * blocking on every Single, and covers replacement of a row with the same key, lookups that skip
 * missing ids, and a missing row. The other test creates a database file by name, edits its tables
 * with plain SQLiteDatabase, and reopens it through Room. This shows which table changes still
 * open and which make the open fail with the table's name.
 */
package io.welsalio.kuko

import android.database.sqlite.SQLiteDatabase
import androidx.room.EmptyResultSetException
import androidx.room.Room
import app.db.dao.FeedRate
import app.db.dao.LikedComment
import app.db.dao.SavedFeed
import app.db.dao.Tag
import app.db.dao.User
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.welsalio.kuko.infra.db.Db
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DataTest : AppTest() {

    /**
     * Runs the Single on the io scheduler and blocks the test thread until it emits or fails,
     * rethrowing the failure.
     */
    private fun <T> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

    @Test fun eachTableRoundTripsThroughItsDao() {
        val db = app.appComponent.db
        with(db.tagDao()) {
            insertTag(Tag(1, "ootd", 3, "a")).get()
            // Inserting id 1 again replaces the row, so tag 1 now holds 4 and b.
            insertTag(Tag(1, "ootd", 4, "b")).get()
            insertTag(Tag(2, "street", 1, "c")).get()
            assertEquals(Tag(1, "ootd", 4, "b"), getTagById(1).get())
            // Delete returns the number of rows removed.
            assertEquals(1, deleteTag(2).get())
            assertEquals(listOf(Tag(1, "ootd", 4, "b")), getAllTags().get())
            // A Single query for a missing id fails with EmptyResultSetException instead of
            // emitting null.
            assertTrue(runCatching { getTagById(2).get() }.exceptionOrNull() is EmptyResultSetException)
        }
        with(db.likedCommentDao()) {
            insertAll(listOf(LikedComment(1), LikedComment(4))).get()
            insert(LikedComment(7)).get()
            // Only stored ids come back: 9 has no row.
            assertEquals(listOf(LikedComment(4)), findByCommentIds(listOf(4, 9)).get())
            assertEquals(1, delete(LikedComment(1)).get())
            assertEquals(setOf(4, 7), getAll().get().map { it.commentId }.toSet())
            // deleteAll reports the two rows left, 4 and 7.
            assertEquals(2, deleteAll().get())
        }
        with(db.feedRateDao()) {
            insertAll(listOf(FeedRate(2, 4), FeedRate(3, 5))).get()
            // FeedRate(2, 1) replaces the earlier rate 4 for feed 2, as the lookup shows.
            insert(FeedRate(2, 1)).get()
            assertEquals(listOf(FeedRate(2, 1)), findByFeedIds(listOf(2, 9)).get())
            assertEquals(setOf(FeedRate(2, 1), FeedRate(3, 5)), getAll().get().toSet())
            assertEquals(2, deleteAll().get())
        }
        with(db.savedFeedDao()) {
            insertFeeds(listOf(SavedFeed(3), SavedFeed(8))).get()
            insertFeed(SavedFeed(1)).get()
            // Ids with no row, such as 9, are skipped, and the stored feed 3 is not asked for.
            assertEquals(setOf(SavedFeed(1), SavedFeed(8)), getFeedsByIds(listOf(1, 8, 9)).get().toSet())
            assertEquals(1, deleteFeed(SavedFeed(3)).get())
            assertEquals(setOf(SavedFeed(1), SavedFeed(8)), getAll().get().toSet())
            assertEquals(2, deleteAllFeeds().get())
        }
        with(db.userDao()) {
            val bob = User(2, "img", "bob", null, 1, 1990, 12, 31, true, false, "bob", false, true)
            val chris = User(3, "img3", "chris", "hi", 1, 2000, 1, 2, false, true, "chris", true, false)
            insertUser(bob).get()
            insertUser(chris).get()
            assertEquals(setOf(bob, chris), getAllUsers().get().toSet())
            // Deleting by id removes bob, leaving only chris.
            assertEquals(1, deleteUser(2).get())
            assertEquals(listOf(chris), getAllUsers().get())
        }
    }

    /** Built the way DatabaseProvider builds the app's database. */
    private fun open(name: String) = Room.databaseBuilder(app, Db::class.java, name).build().apply { openHelper.writableDatabase }

    /**
     * Opens the file without Room, runs each statement in the given order, and closes it.
     */
    private fun rewrite(name: String, vararg sql: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).use { db -> sql.forEach { db.execSQL(it) } }

    private fun assertRejected(name: String, table: String) {
        val error = runCatching { open(name) }.exceptionOrNull()
        // Room's failed table check surfaces as an IllegalStateException whose message starts with
        // the table name and an open parenthesis. The error itself is the assertion message, so a
        // wrong error shows in the failure.
        assertTrue("$error", error is IllegalStateException && error.message!!.startsWith("Migration didn't properly handle $table("))
    }

    @Test fun aDatabaseWithoutIdentityIsCheckedAgainstTheSchema() {
        // The first open creates the file with all of Room's tables.
        open("check").close()
        // The app's own tables pass
        rewrite("check", "DROP TABLE room_master_table")
        open("check").close()
        // A table that differs stops the database from opening
        rewrite("check", "DROP TABLE room_master_table", "DROP TABLE user", "CREATE TABLE user (id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)")
        assertRejected("check", "user")
        // The tag table is recreated with changed columns and is reported by name in turn.
        rewrite("check", "DROP TABLE tag", "CREATE TABLE tag (id INTEGER PRIMARY KEY, name TEXT)")
        assertRejected("check", "tag")
    }
}
