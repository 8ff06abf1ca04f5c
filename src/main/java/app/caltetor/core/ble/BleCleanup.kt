package app.caltetor.core.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Scoped cleanup for Bluetooth teardown.
 *
 * Runs the disconnect on its own scope, which outlives the caller, and
 * swallows any failure of the block.
 */
internal object BleCleanup {
    /**
     * SupervisorJob keeps one failed disconnect from cancelling the scope, so later disconnects
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun disconnect(block: suspend () -> Unit) {
        scope.launch { runCatching { block() } }
    }
}
