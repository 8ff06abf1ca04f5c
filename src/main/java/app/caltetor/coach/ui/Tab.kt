/*
 * Lists the top-level destinations as enum entries. Each label comes from a Compose string
 * resource, and its icons are the filled and outlined variants of one Material icon. The order of
 * declaration sets each entry's ordinal and its place in entries, so reordering the lines changes
 * both.
 */
package app.caltetor.coach.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.nav_briefing
import app.caltetor.coach.resources.nav_messages
import app.caltetor.coach.resources.nav_more
import app.caltetor.coach.resources.nav_roster
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.core.design.resources.video_title
import org.jetbrains.compose.resources.StringResource

/**
 * Navigation tabs, each with a label and icons for its selected and unselected states.
 */
enum class Tab(
    val label: StringResource,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
) {
    /**
     * Every entry follows the same pattern: the filled icon marks the selected state and the
     * outlined icon the unselected one.
     */
    Briefing(Res.string.nav_briefing, Icons.Filled.Notifications, Icons.Outlined.Notifications),
    Roster(Res.string.nav_roster, Icons.Filled.Home, Icons.Outlined.Home),
    Messages(Res.string.nav_messages, Icons.Filled.Email, Icons.Outlined.Email),
    /**
     * Videos takes its label from the design resources imported as CoreRes, not from this module's
     * Res.
     */
    Videos(CoreRes.string.video_title, Icons.Filled.PlayArrow, Icons.Outlined.PlayArrow),
    More(Res.string.nav_more, Icons.Filled.Person, Icons.Outlined.Person),
}
