/*
 * Maps a value to a case index for two-case type switches over ktor frames, wire frames and
 * inbound Phoenix messages; restartIndex lets a caller skip cases already tried.
 */
package app.caltetor.core.realtime

import io.ktor.websocket.Frame
import java.util.Objects

// Each dispatcher returns the index of the first matching case at or after restartIndex,
// -1 for null and -2 when no case matches.
object TypeSwitchDispatch {
    fun `switchDispatch`(value: Any?, restartIndex: Int): Int {
        // restartIndex must be 0, 1 or 2, or an IndexOutOfBoundsException is thrown; at 2 every
        // non-null value yields -2.
        Objects.checkIndex(restartIndex, 3)
        return when {
            value == null -> -1
            restartIndex == 0 && value is Frame.Text -> 0
            // Example: a Binary frame with restartIndex 1 gives 1, with 2 gives -2, and a Text
            // frame with restartIndex 1 gives -2.
            restartIndex <= 1 && value is Frame.Binary -> 1
            else -> -2
        }
    }

    fun `switchDispatchWire`(value: Any?, restartIndex: Int): Int {
        Objects.checkIndex(restartIndex, 3)
        return when {
            value == null -> -1
            restartIndex == 0 && value is WireFrame.Text -> 0
            restartIndex <= 1 && value is WireFrame.Binary -> 1
            else -> -2
        }
    }

    fun `switchDispatchInbound`(value: Any?, restartIndex: Int): Int {
        Objects.checkIndex(restartIndex, 3)
        return when {
            value == null -> -1
            restartIndex == 0 && value is PhoenixCodec.Inbound.Push -> 0
            restartIndex <= 1 && value is PhoenixCodec.Inbound.Reply -> 1
            else -> -2
        }
    }

    /**
     * Same checks and results as switchDispatchWire.
     */
    fun `switchDispatchWireAgain`(value: Any?, restartIndex: Int): Int {
        Objects.checkIndex(restartIndex, 3)
        return when {
            value == null -> -1
            restartIndex == 0 && value is WireFrame.Text -> 0
            restartIndex <= 1 && value is WireFrame.Binary -> 1
            else -> -2
        }
    }
}
