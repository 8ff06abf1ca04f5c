package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.repository.room.TrixnityRoomDatabase

/** The builder of the Matrix store's database at [dbPath], on the application context. */
internal fun matrixDatabaseBuilder(dbPath: String): TrixnityRoomDatabase.Builder =
    TrixnityRoomDatabase.Builder(MatrixAndroid.appContext, dbPath)
