/*
 * Holds fixed pieces of composable UI for the messaging screens: a retry button label, headers for
 * the invites and conversations sections of a lazy list, and back and send icons. Each lambda is
 * typed for the scope it runs in, so the label fits row content such as a button's, and the
 * headers fit lazy list items. Every text, including the icons' content descriptions, is looked up
 * from string resources each time the lambda is composed.
 */
package app.caltetor.core.messaging

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.chat_back
import app.caltetor.core.design.resources.chat_retry
import app.caltetor.core.design.resources.chat_section_conversations
import app.caltetor.core.design.resources.chat_section_invites
import app.caltetor.core.design.resources.chat_send
import org.jetbrains.compose.resources.stringResource

/**
 * Each lambda is a val on an object, so it is built once and every caller gets the same instance.
 */
object ComposableSingletonsMessagingScreens {

    /** Retry label shown inside an outlined button. */
    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.chat_retry))
    }

    /** Header for the invites section of the list. */
    internal val invitesHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(Res.string.chat_section_invites))
    }

    /** Header for the conversations section of the list. */
    internal val conversationsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(Res.string.chat_section_conversations))
    }

    /** Back-arrow icon. */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.chat_back),
        )
    }

    /** Send icon. */
    internal val sendIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = stringResource(Res.string.chat_send),
        )
    }
}
