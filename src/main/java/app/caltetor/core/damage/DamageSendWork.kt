package app.caltetor.core.damage

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The damage queue of the application host, or a new one for [dir] without a host. */
@Composable
fun rememberDamageQueue(dir: String): DamageQueue {
    val context = LocalContext.current
    // Keyed on context and dir, so a new dir builds a new queue unless the host supplies one.
    return remember(context, dir) {
        (context.applicationContext as? DamageReportsHost)?.damageQueue
            ?: DamageQueue(dir)
    }
}

@Composable
fun rememberDamageSendScheduler(): DamageSendScheduler {
    val context = LocalContext.current
    return remember(context) {
        // Without the host the worker only fails, so nothing is scheduled.
        if (context.applicationContext is DamageReportsHost) {
            AndroidDamageSendScheduler(context)
        } else {
            DamageSendScheduler.None
        }
    }
}
