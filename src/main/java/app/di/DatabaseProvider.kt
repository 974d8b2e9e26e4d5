/*
 * Creates the Room Db stored under the name kuko; Dependencies calls it once, through lazy, on the
 * first db read.
 */
package app.di

import androidx.room.Room
import io.welsalio.kuko.infra.db.Db

class DatabaseProvider(private val dependencies: Dependencies): () -> Db{
    override fun invoke(): Db = Room.databaseBuilder(dependencies.context, Db::class.java, "kuko").build()
}
