/*
 * Holds two fixed composable lambdas for the live strength screen: a back-arrow icon and a muted
 * placeholder line for when no exercises exist. Both read their text from string resources at
 * composition time. As top-level values, each lambda is created once and reused.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.strength_live_no_exercises

import org.jetbrains.compose.resources.stringResource

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the localized content description
 * gives screen readers a label.
 */
internal val backNavigationIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
    }

/**
 * The LazyItemScope receiver lets this be passed directly as a lazy-list item.
 */
internal val noExercisesItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(Res.string.strength_live_no_exercises), modifier = Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
