package app.caltetor.core.auth

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.push.PushCoordinator
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.passkey.StandInPasskeyProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** OkHttp's Android build needs Android's classes, so these run under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthSessionTest {
    private val api = CaltetorApiStandIn().start()
    private val store = MemoryStore()
    private val session = session(api.baseUrl)
    private val repo = session.repository
    private val user = api.addUser("coach@example.org", "secret")

    @After fun stop() = api.close()

    private fun session(baseUrl: String, version: String = "1.0.0") =
        AuthSession(CaltetorApiConfig(baseUrl), store, isDev = false, surface = "coach", version = ClientVersion(version))

    private inline fun <reified T : Throwable> thrown(block: () -> Unit): T {
        try { block() } catch (e: Throwable) { if (e is T) return e; throw e }
        fail("nothing thrown"); throw AssertionError()
    }

    @Test fun `an expired access token is refreshed once and the call retried`() = runBlocking<Unit> {
        repo.login(user.email, "secret")
        val firstRefresh = store.get("refresh_token")
        api.expireAccessTokens()
        assertEquals(user.email, repo.me().email)
        assertEquals(1, api.requests.count { it == "POST /api/v1/auth/refresh" })
        // The refresh token rotated: the old one is spent, the stored one is new.
        assertTrue(store.get("refresh_token") != firstRefresh)
    }

    @Test fun `a refused refresh ends the session`() = runBlocking<Unit> {
        repo.login(user.email, "secret")
        store.put("refresh_token", "spent")
        api.expireAccessTokens()
        thrown<ApiException.Unauthorized> { repo.me() }
        assertEquals(AuthState.LoggedOut, repo.state.value)
        assertEquals(null, store.get("user_id"))
    }

    @Test fun `an account stays limited until it is upgraded`() = runBlocking<Unit> {
        repo.login(user.email, "secret")
        repo.refreshAccountType()
        assertTrue(repo.accountLimited.value)
        api.upgrade(user.id)
        repo.refreshAccountType()
        assertFalse(repo.accountLimited.value)
    }

    @Test fun `failures map to their ApiException`() = runBlocking<Unit> {
        thrown<ApiException.Unauthorized> { repo.login(user.email, "wrong") }
        val invalid = thrown<ApiException.Http> { repo.login("", "x") }
        assertEquals(422, invalid.status)
        assertEquals(listOf("email"), invalid.error?.field_errors?.map { it.field_ })
        thrown<ApiException.Network> { session("http://127.0.0.1:1").repository.login(user.email, "secret") }
        api.minimumVersion["coach"] = "1.2"
        thrown<ApiException.AppOutdated> { repo.login(user.email, "secret") }
        assertTrue(repo.appOutdated.value)
    }

    @Test fun `a magic link signs in once`() = runBlocking<Unit> {
        repo.requestMagicLink(user.email)
        val token = MagicLink.tokenFrom(api.mailbox.single().body)!!
        repo.loginWithMagicLink(token)
        assertEquals(AuthState.LoggedIn(user.id), repo.state.value)
        thrown<ApiException.Unauthorized> { repo.loginWithMagicLink(token) }
    }

    @Test fun `a passkey signs in, and a missing or cancelled one does not`() = runBlocking<Unit> {
        val device = StandInPasskeyProvider(api.baseUrl)
        api.registerPasskey(user.id, device.credentialId, device.publicKey)
        assertTrue(repo.loginWithPasskey(device) is PasskeyLogin.SignedIn)
        device.cancel = true
        assertEquals(PasskeyLogin.Cancelled, repo.loginWithPasskey(device))
        device.cancel = false
        device.hasPasskey = false
        assertEquals(PasskeyLogin.NoCredential, repo.loginWithPasskey(device))
        // A passkey the server does not know is refused.
        thrown<ApiException.Unauthorized> { repo.loginWithPasskey(StandInPasskeyProvider(api.baseUrl)) }
    }

    @Test fun `data export and account deletion`() = runBlocking<Unit> {
        repo.login(user.email, "secret")
        assertEquals(DataExportResult.Queued(user.email, CaltetorApiStandIn.EXPORT_KEEP_DAYS), repo.requestDataExport())
        assertEquals(DeleteAccountResult.InvalidConfirmation, repo.deleteAccount(password = "wrong"))
        user.clubRecords = listOf("Ruderclub")
        assertEquals(DeleteAccountResult.Demoted(listOf("Ruderclub")), repo.deleteAccount(password = "secret"))
        user.clubRecords = emptyList()
        var wiped = false
        repo.wipeLocalData = { wiped = true }
        repo.requestDeletionCode()
        assertEquals(DeleteAccountResult.Deleted, repo.deleteAccount(code = api.mailbox.last().body))
        assertTrue(wiped)
        assertEquals(AuthState.LoggedOut, repo.state.value)
        assertFalse(api.users.containsKey(user.id))
    }

    @Test fun `push registration follows the session`() = runBlocking<Unit> {
        val push = PushCoordinator(session, { "device-token" }, "coach")
        repo.beforeLogout = { push.unregister() }
        repo.login(user.email, "secret")
        push.register()
        assertEquals(user.id, api.pushDevices["device-token"]?.userId)
        repo.logout()
        assertTrue(api.pushDevices.isEmpty())
        assertEquals(AuthState.LoggedOut, repo.state.value)
    }
}

/** The store kept in memory, as the Android one keeps it on disk. */
class MemoryStore : SecureStore {
    private val map = java.util.concurrent.ConcurrentHashMap<String, String>()
    override suspend fun get(key: String) = map[key]
    override suspend fun put(key: String, value: String) { map[key] = value }
    override suspend fun remove(key: String) { map.remove(key) }
}
