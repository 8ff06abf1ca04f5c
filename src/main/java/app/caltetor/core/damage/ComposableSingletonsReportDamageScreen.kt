/*
 * Supplies the fixed labels and icons for the report-damage screen as top-level composable
 * lambdas, built once and passed to slots by reference. Values with a RowScope receiver suit
 * button content, while receiver-less ones suit slots such as text-field labels or section titles.
 * Each string is looked up with stringResource when the lambda composes, except the two chevrons,
 * which draw literal glyphs.
 */
package app.caltetor.core.damage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_add_item
import app.caltetor.core.design.resources.damage_back
import app.caltetor.core.design.resources.damage_choose_photos
import app.caltetor.core.design.resources.damage_description
import app.caltetor.core.design.resources.damage_item_change
import app.caltetor.core.design.resources.damage_item_remove
import app.caltetor.core.design.resources.damage_item_search
import app.caltetor.core.design.resources.damage_location
import app.caltetor.core.design.resources.damage_photo_remove
import app.caltetor.core.design.resources.damage_take_photo
import app.caltetor.core.design.resources.damage_third_party_details
import app.caltetor.core.design.resources.damage_time
import app.caltetor.core.design.resources.damage_what_happened
import app.caltetor.core.design.resources.damage_when_earlier
import app.caltetor.core.design.resources.damage_when_now
import org.jetbrains.compose.resources.stringResource

/**
 * Same arrow and damage_back description as damageBackIcon, but a separate value declared in this
 * file.
 */
internal val reportBackIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.damage_back),
    )
}

internal val addItemLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_add_item)) }

internal val itemRemoveLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_item_remove)) }

internal val descriptionTitle = @Composable { Text(text = stringResource(Res.string.damage_description)) }

internal val itemSearchLabel = @Composable { Text(text = stringResource(Res.string.damage_item_search)) }

internal val itemChangeLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_item_change)) }

internal val reportTakePhotoLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_take_photo)) }

internal val choosePhotosLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.damage_choose_photos)) }

/**
 * Close icon whose damage_photo_remove description tells screen readers the action, since the icon
 * shows no text.
 */
internal val photoRemoveIcon = @Composable {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(Res.string.damage_photo_remove),
    )
}

internal val locationLabel = @Composable { Text(text = stringResource(Res.string.damage_location)) }

internal val whatHappenedLabel = @Composable { Text(text = stringResource(Res.string.damage_what_happened)) }

internal val thirdPartyDetailsLabel = @Composable { Text(text = stringResource(Res.string.damage_third_party_details)) }

internal val whenNowLabel = @Composable { Text(text = stringResource(Res.string.damage_when_now)) }

internal val whenEarlierLabel = @Composable { Text(text = stringResource(Res.string.damage_when_earlier)) }

/**
 * Literal glyph rather than a string resource, so it looks the same in every locale; titleMedium
 * comes from the current MaterialTheme.
 */
internal val previousChevron: @Composable RowScope.() -> Unit = { Text(text = "‹", style = MaterialTheme.typography.titleMedium) }

/**
 * Mirrors previousChevron with the same titleMedium style, so both arrows match in size.
 */
internal val nextChevron: @Composable RowScope.() -> Unit = {
    Text(
        text = "›",
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Receiver-less damage_time text, usable in a slot that provides no RowScope.
 */
internal val timeLabel = @Composable { Text(text = stringResource(Res.string.damage_time)) }
