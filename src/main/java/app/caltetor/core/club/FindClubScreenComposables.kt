/*
 * Supplies the find-club screen's title, back icon and labels as composable lambda values for slot
 * parameters, and each one resolves its string from resources during composition.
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
import app.caltetor.core.design.resources.find_club_join
import app.caltetor.core.design.resources.find_club_request
import app.caltetor.core.design.resources.find_club_search
import app.caltetor.core.design.resources.find_club_title

import org.jetbrains.compose.resources.stringResource

// Screen-specific leaf composables for FindClubScreen.

val FindClubTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.find_club_title))
}

/**
 * Uses the club profile back string as its content description, so both screens announce the same
 * back action.
 */
val FindClubBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(Res.string.club_profile_back),
    )
}

/**
 * Unlike the join and request labels, this one has no RowScope receiver, so it fits only slots
 * typed as a plain composable lambda.
 */
val FindClubSearchLabel: @Composable () -> Unit = {
    Text(stringResource(Res.string.find_club_search))
}

val FindClubJoinLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.find_club_join))
}

val FindClubRequestLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.find_club_request))
}
