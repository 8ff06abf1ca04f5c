package app.caltetor.core.design

import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

/**
 * A sign-out that first asks about changes not yet sent. [request] counts them: none signs out
 * at once, otherwise [UnsentChangesDialog] asks whether to send them first, sign out anyway
 * (they are lost) or stay.
 */
class SignOutState internal constructor(
    private val scope: CoroutineScope,
    private val unsentCount: suspend () -> Int,
    private val flush: suspend () -> Unit,
    private val performSignOut: suspend () -> Unit,
) {
    /** The unsent changes the prompt shows; null while there is no prompt. */
    var unsent by mutableStateOf<Int?>(null)
        private set

    /** A count, a send or the sign-out itself is running. */
    var busy by mutableStateOf(false)
        private set

    /** The last send left changes behind. */
    var sendFailed by mutableStateOf(false)
        private set

    fun request() {
        if (busy) return
        run {
            val count = unsentCount()
            if (count > 0) {
                sendFailed = false
                unsent = count
            } else {
                signOut()
            }
        }
    }

    /** Sends the changes, then signs out if none are left; else the prompt shows what is left. */
    fun sendAndSignOut() {
        if (busy) return
        run {
            runCatching { flush() }
            val left = unsentCount()
            if (left > 0) {
                sendFailed = true
                unsent = left
            } else {
                unsent = null
                signOut()
            }
        }
    }

    /** Signs out and drops the unsent changes. */
    fun signOutAnyway() {
        if (busy) return
        unsent = null
        run { signOut() }
    }

    fun dismiss() {
        if (!busy) unsent = null
    }

    // The sign-out outlives the screen that asked for it: signing out removes that screen.
    private suspend fun signOut() = withContext(NonCancellable) { performSignOut() }

    private fun run(block: suspend () -> Unit) {
        busy = true
        scope.launch {
            try {
                block()
            } finally {
                busy = false
            }
        }
    }
}

/** Remembers a [SignOutState] over the given steps; compose [UnsentChangesDialog] beside its button. */
@Composable
fun rememberSignOut(
    unsentCount: suspend () -> Int,
    flush: suspend () -> Unit,
    performSignOut: suspend () -> Unit,
): SignOutState {
    val scope = rememberCoroutineScope()
    val count by rememberUpdatedState(unsentCount)
    val send by rememberUpdatedState(flush)
    val perform by rememberUpdatedState(performSignOut)
    return remember(scope) { SignOutState(scope, { count() }, { send() }, { perform() }) }
}

/** The prompt of [state] while it asks about unsent changes. */
@Composable
fun UnsentChangesDialog(state: SignOutState) {
    val unsent = state.unsent ?: return
    AlertDialog(
        onDismissRequest = state::dismiss,
        title = { Text(stringResource(Res.string.signout_unsent_title)) },
        text = {
            Column {
                Text(stringResource(Res.string.signout_unsent_text, unsent))
                if (state.sendFailed) {
                    Text(stringResource(Res.string.signout_unsent_still), color = MaterialTheme.colorScheme.error)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = state::sendAndSignOut, enabled = !state.busy) {
                if (state.busy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Text(stringResource(Res.string.signout_send_first))
            }
        },
        dismissButton = {
            Column {
                TextButton(onClick = state::signOutAnyway, enabled = !state.busy) {
                    Text(stringResource(Res.string.signout_anyway), color = CaltetorStatus.colors.danger)
                }
                TextButton(onClick = state::dismiss, enabled = !state.busy) {
                    Text(stringResource(Res.string.dialog_cancel))
                }
            }
        },
    )
}
