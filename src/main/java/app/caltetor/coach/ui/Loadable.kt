package app.caltetor.coach.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

import app.caltetor.coach.data.AppPreferences
import app.caltetor.coach.data.ReadCache
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_error_decode
import app.caltetor.coach.resources.common_error_http
import app.caltetor.coach.resources.common_error_offline
import app.caltetor.coach.resources.common_error_unknown
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.network.ApiException

import java.util.concurrent.CancellationException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

import org.jetbrains.compose.resources.getString

/** The states of a screen's model: loading, ready or failed. */
sealed interface Loadable<out T> {
    /**
     * Typed as Loadable<Nothing>, so thanks to the covariant T this one object serves as Loading
     * for every Loadable<T>.
     */
    data object Loading : Loadable<Nothing>

    /** [staleError] carries a refresh failure while the last value stays on screen. */
    data class Ready<out T>(val value: T, val staleError: String? = null) : Loadable<T>

    /** [offline] and [revoked] tell what kind of failure this is; [retry] tries the load again. */
    data class Error(
        val message: String,
        val offline: Boolean = false,
        val revoked: Boolean = false,
        val retry: () -> Unit,
    ) : Loadable<Nothing>
}

val LocalAppPreferences = staticCompositionLocalOf<AppPreferences?> { null }

/**
 * Null when nothing provides it; rememberCachedLoad then skips caching.
 */
val LocalReadCache = staticCompositionLocalOf<ReadCache?> { null }

/**
 * Runs [load] whenever [key] changes; an error's retry shows [Loadable.Loading]
 * and loads again.
 */
@Composable
internal fun <T> rememberLoad(key: Any = Unit, load: suspend () -> T): Loadable<T> {
    var state by remember(key) { mutableStateOf<Loadable<T>>(Loadable.Loading) }
    // Keyed like state, so a new key starts over at Loading and attempt 0.
    var attempt by remember(key) { mutableIntStateOf(0) }
    // attempt is an effect key, so incrementing it relaunches the load.
    LaunchedEffect(key, attempt) {
        state = try {
            Loadable.Ready(load())
        } catch (e: Exception) {
            Loadable.Error(errorMessage(e), e is ApiException.Network) {
                state = Loadable.Loading
                attempt++
            }
        }
    }
    return state
}

/**
 * The cache-first counterpart of [rememberLoad]: on the first attempt it shows
 * [cacheKey]'s cached value (passed through [present]) and then refreshes it via
 * [ReadCache.refresh], falling back to [fetch] when there is no cache or nothing
 * came back. A refresh failure with data already on screen keeps that data and
 * carries the message in [Loadable.Ready], unless the HTTP status is one of
 * [ReadCache.REVOKED]; then the result is a [Loadable.Error] marked as revoked.
 */
@Composable
internal fun <T> rememberCachedLoad(
    cacheKey: String,
    serializer: KSerializer<T>,
    key: Any = Unit,
    present: suspend (T) -> T = { it },
    fetch: suspend () -> T,
): Loadable<T> {
    val cache = LocalReadCache.current
    var state by remember(key, cacheKey) { mutableStateOf<Loadable<T>>(Loadable.Loading) }
    var attempt by remember(key, cacheKey) { mutableIntStateOf(0) }
    // Returning to the foreground loads again.
    OnForegroundReturn { attempt++ }
    LaunchedEffect(key, cacheKey, attempt) {
        // Only attempt 0 shows the cached copy; retries and foreground returns go straight to the
        // refresh and keep the current state.
        if (attempt == 0 && cache != null) {
            cache.get(cacheKey, serializer)?.let { state = Loadable.Ready(present(it)) }
        }
        try {
            // With no cache provided, or a refresh that yields null, fetch is called directly.
            val fresh = cache?.refresh(cacheKey, serializer, fetch) ?: fetch()
            state = Loadable.Ready(present(fresh))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = errorMessage(e)
            // A revoked status drops any data on screen instead of keeping it as stale.
            val revoked = e is ApiException.Http && e.status in ReadCache.REVOKED
            // Copied to a local because the delegated state property can't be smart-cast to Ready.
            val current = state
            state = if (current is Loadable.Ready && !revoked) {
                // Keep the data already shown and say why it is stale.
                Loadable.Ready(current.value, message)
            } else {
                Loadable.Error(message, e is ApiException.Network, revoked) {
                    state = Loadable.Loading
                    attempt++
                }
            }
        }
    }
    return state
}

/** Maps a failure to a user-facing message. */
suspend fun errorMessage(e: Exception): String = when (e) {
    is ApiException.Network -> getString(Res.string.common_error_offline)
    is ApiException.Http -> getString(Res.string.common_error_http, e.status)
    is SerializationException -> getString(Res.string.common_error_decode)
    else -> getString(Res.string.common_error_unknown, e.message ?: e::class.simpleName ?: "?")
}
