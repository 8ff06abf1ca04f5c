/*
 * Stand-in for net.folivo:trixnity-client-repository-room (Trixnity's Room-backed store), which the registry
 * does not serve. It keeps that artifact's entry point, createRoomRepositoriesModule(database builder), and hands
 * the store on to Trixnity's served Exposed repositories (trixnity-client-repository-exposed) over an embedded
 * H2 file database at the builder's path. The data stays on disk between starts, as with the Room store.
 * Like Room, it runs its transactions on its own threads (Dispatchers.IO) rather than the caller's: the Exposed
 * store would run them in the collector's context (the UI), where blocking JDBC does not belong and where
 * Exposed's thread-bound current transaction can be left stale (a closed one) between coroutines.
 */
package net.folivo.trixnity.client.store.repository.room

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.folivo.trixnity.client.store.repository.RepositoryTransactionManager
import net.folivo.trixnity.client.store.repository.exposed.ExposedRepositoryTransactionManager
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
    val database = Database.connect("jdbc:h2:file:${databaseBuilder.file.absolutePath}", driver = "org.h2.Driver")
    // Declared after the Exposed module's own binding, so that this one replaces it.
    return createExposedRepositoriesModule(database).apply {
        single<RepositoryTransactionManager> { TransactionsOnIo(ExposedRepositoryTransactionManager(database)) }
    }
}

/** [exposed]'s transactions, each run on Dispatchers.IO; nested ones reuse the outer one as before. */
private class TransactionsOnIo(private val exposed: RepositoryTransactionManager) : RepositoryTransactionManager {
    override suspend fun <T> readTransaction(block: suspend () -> T): T = withContext(Dispatchers.IO) { exposed.readTransaction(block) }

    override suspend fun writeTransaction(block: suspend () -> Unit) = withContext(Dispatchers.IO) { exposed.writeTransaction(block) }
}
