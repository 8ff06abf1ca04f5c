/*
 * Holds the club onboarding screen's title, back icon and button labels as composable lambda
 * values, so a screen can pass them straight into slot parameters without wrapping each call in a
 * new lambda. Each lambda looks up its string with stringResource at composition time, so the text
 * follows the current locale. The title and back icon have no receiver, while the labels take
 * RowScope.
 */
package app.caltetor.core.club

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.club_profile_back
import app.caltetor.core.design.resources.club_profile_cancel
import app.caltetor.core.design.resources.club_profile_guardian2_add
import app.caltetor.core.design.resources.club_profile_guardian2_remove
import app.caltetor.core.design.resources.club_profile_ok
import app.caltetor.core.design.resources.club_profile_retry
import app.caltetor.core.design.resources.club_profile_sign_out
import app.caltetor.core.design.resources.club_profile_title

import org.jetbrains.compose.resources.stringResource

// Screen-specific leaf composables for ClubOnboardingScreen.

val ClubProfileTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.club_profile_title))
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the second argument is the content
 * description that screen readers announce.
 */
val ClubProfileBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(Res.string.club_profile_back),
    )
}

/**
 * The body never uses the RowScope receiver, but the receiver is needed so the value's type
 * matches content slots declared on RowScope, such as Material 3 button content.
 */
val ClubProfileSignOutLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_sign_out))
}

val ClubProfileRetryLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_retry))
}

val ClubProfileGuardianAddLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_guardian2_add))
}

val ClubProfileGuardianRemoveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_guardian2_remove))
}

val ClubProfileOkLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_ok))
}

val ClubProfileCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.club_profile_cancel))
}
