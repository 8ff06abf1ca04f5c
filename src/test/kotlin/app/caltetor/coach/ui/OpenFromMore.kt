/*
 * Taps the More tab and then the given menu row, waiting for each to show and then for the UI to
 * settle.
 */
package app.caltetor.coach.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.caltetor.coach.FromMainActivity
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.nav_more

/** Opens the More tab and the menu row [label]. */
fun FromMainActivity.openFromMore(label: String) {
    waitForText(text(Res.string.nav_more))
    compose.onNodeWithText(text(Res.string.nav_more)).performClick()
    waitForText(label)
    // The row may lie below the visible part of the menu, so it is scrolled into view before the
    // click.
    compose.onNodeWithText(label).performScrollTo().performClick()
    compose.waitForIdle()
}
