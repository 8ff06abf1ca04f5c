/*
 * Holds fixed damage-screen UI pieces as top-level composable lambdas, each drawing one localized
 * Text or one Icon. Values typed RowScope.() -> Unit fit Material 3 button content slots, while
 * plain @Composable () -> Unit values fit slots with no receiver, such as a title or a field
 * label. Each top-level val is built once, so every caller gets the same lambda instance. Strings
 * are read through stringResource inside each lambda, so they follow the locale in effect at
 * composition rather than when the val is created.
 */
package app.caltetor.core.damage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_back
import app.caltetor.core.design.resources.damage_cancel
import app.caltetor.core.design.resources.damage_edit
import app.caltetor.core.design.resources.damage_mark_in_progress
import app.caltetor.core.design.resources.damage_pending_discard
import app.caltetor.core.design.resources.damage_report
import app.caltetor.core.design.resources.damage_resolve
import app.caltetor.core.design.resources.damage_resolve_notes
import app.caltetor.core.design.resources.damage_resolve_title
import app.caltetor.core.design.resources.damage_retry
import app.caltetor.core.design.resources.damage_take_photo
import org.jetbrains.compose.resources.stringResource

/**
 * The AutoMirrored arrow flips in right-to-left layouts, and its damage_back content description
 * is what screen readers announce for the icon.
 */
internal val damageBackIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.damage_back),
    )
}

internal val retryLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_retry)) }

/**
 * Only this label in the file sets a style, taking titleMedium from the current MaterialTheme when
 * it composes.
 */
internal val reportLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_report), style = MaterialTheme.typography.titleMedium) }

/**
 * Renders the same damage_retry text as retryLabel and errorRetryLabel, but each stays a separate
 * value.
 */
internal val pendingRetryLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_retry)) }

internal val pendingDiscardLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_pending_discard)) }

internal val editOutlinedLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_edit)) }

internal val damageTakePhotoLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_take_photo)) }

internal val markInProgressOutlinedLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_mark_in_progress)) }

internal val resolveButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_resolve)) }

/**
 * Has no RowScope receiver, unlike the button labels, so it fits a slot that takes a plain
 * composable.
 */
internal val resolveTitle = @Composable { Text(text = stringResource(Res.string.damage_resolve_title)) }

internal val resolveNotesLabel = @Composable { Text(text = stringResource(Res.string.damage_resolve_notes)) }

/**
 * Shows the same damage_resolve text as resolveButtonLabel.
 */
internal val resolveConfirmLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_resolve)) }

internal val resolveCancelLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_cancel)) }

internal val errorRetryLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_retry)) }
