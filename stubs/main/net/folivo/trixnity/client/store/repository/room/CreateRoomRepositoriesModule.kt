/*
 * Stand-in for net.folivo:trixnity-client-repository-room (Trixnity's Room-backed store), which the registry
 * does not serve. It keeps that artifact's entry point, createRoomRepositoriesModule(database builder), and hands
 * the store on to Trixnity's served Exposed repositories (trixnity-client-repository-exposed) over an embedded
 * H2 file database at the builder's path. The data stays on disk between starts, as with the Room store.
 */
package net.folivo.trixnity.client.store.repository.room

import android.content.Context
import java.io.File
import net.folivo.trixnity.client.store.repository.exposed.createExposedRepositoriesModule
import org.jetbrains.exposed.sql.Database
import org.koin.core.module.Module

/** The store's database; only its builder is used from outside. */
class TrixnityRoomDatabase private constructor() {
    /** Where the database lives: [name] is an absolute path, or a file name in the app's database folder. */
    class Builder(context: Context, name: String) {
        internal val file: File = File(name).takeIf { it.isAbsolute } ?: context.getDatabasePath(name)
    }
}

suspend fun createRoomRepositoriesModule(databaseBuilder: TrixnityRoomDatabase.Builder): Module {
    databaseBuilder.file.parentFile?.mkdirs()
    return createExposedRepositoriesModule(Database.connect("jdbc:h2:file:${databaseBuilder.file.absolutePath}", driver = "org.h2.Driver"))
}
