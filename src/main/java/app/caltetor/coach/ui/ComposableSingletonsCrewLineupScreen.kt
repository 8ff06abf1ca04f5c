/*
 * Holds reusable composable lambdas that supply the crew lineup screen's back icon and text
 * labels, each reading a localized string resource when composed. Lambdas typed RowScope.() ->
 * Unit fit row-scoped content slots such as button content, while plain () -> Unit lambdas fit
 * other slots. As top-level vals, each lambda is created once and passed as the same instance on
 * every recomposition.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.crew_log_add
import app.caltetor.coach.resources.crew_log_audience_coaches
import app.caltetor.coach.resources.crew_log_audience_crew
import app.caltetor.coach.resources.crew_log_delete
import app.caltetor.coach.resources.crew_log_hint
import app.caltetor.coach.resources.crew_pick_clear
import org.jetbrains.compose.resources.stringResource

internal val backIcon: @Composable (() -> Unit) =
    @Composable {
        // The common_back string is passed as the icon's content description, giving screen
        // readers a label for the arrow.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(Res.string.common_back),
        )
    }

internal val crewLogHint: @Composable (() -> Unit) =
    @Composable { Text(stringResource(Res.string.crew_log_hint)) }

internal val audienceCoaches: @Composable (() -> Unit) =
    @Composable { Text(stringResource(Res.string.crew_log_audience_coaches)) }

internal val audienceCrew: @Composable (() -> Unit) =
    @Composable { Text(stringResource(Res.string.crew_log_audience_crew)) }

internal val addText: @Composable (RowScope.() -> Unit) =
    @Composable { Text(stringResource(Res.string.crew_log_add)) }

internal val deleteText: @Composable (RowScope.() -> Unit) =
    @Composable { Text(stringResource(Res.string.crew_log_delete)) }

/**
 * Draws nothing; for a slot that requires content but should stay blank.
 */
internal val emptyContent: @Composable (() -> Unit) =
    @Composable {}

internal val cancelText: @Composable (RowScope.() -> Unit) =
    @Composable { Text(stringResource(Res.string.common_cancel)) }

internal val clearText: @Composable (RowScope.() -> Unit) =
    @Composable {
        // The error color is read from the current theme at composition time, so it follows theme
        // changes.
        Text(
            stringResource(Res.string.crew_pick_clear),
            color = MaterialTheme.colorScheme.error,
        )
    }
