package app.caltetor.coach.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.api.CaltetorApiStandIn
import kotlinx.coroutines.runBlocking

/** A coach signed in to a fresh API stand-in, with the store the session keeps its data in. */
class StandInSession : AutoCloseable {
    val server = CaltetorApiStandIn().start()
    val coach = server.addUser("coach@club.example", "rowing-42", "Coach", "Cox")
    val store = MemoryStore()
    val auth = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "coach", ClientVersion("1.0.0"))

    init {
        runBlocking { auth.repository.login("coach@club.example", "rowing-42") }
    }

    override fun close() = server.close()
}
