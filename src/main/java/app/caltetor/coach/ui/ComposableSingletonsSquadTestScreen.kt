/*
 * Holds prebuilt composable lambdas for the squad test screen: its title, a back icon, button and
 * field labels, an empty-list message and a results header. Each one is built once as a field of
 * this object and reused wherever the screen passes it as content. Every block looks up its text
 * through stringResource when it composes, so the shown text follows the current resources. No
 * block captures outside values, which is why one shared instance per field works.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.rtest_change_date
import app.caltetor.coach.resources.rtest_notes
import app.caltetor.coach.resources.rtest_today
import app.caltetor.coach.resources.rtest_yesterday
import app.caltetor.coach.resources.sqtest_all_athletes
import app.caltetor.coach.resources.sqtest_discard
import app.caltetor.coach.resources.sqtest_no_athletes
import app.caltetor.coach.resources.sqtest_rate_cap
import app.caltetor.coach.resources.sqtest_rate_cap_hint
import app.caltetor.coach.resources.sqtest_results
import app.caltetor.coach.resources.sqtest_title
import org.jetbrains.compose.resources.stringResource

// Lambda singletons extracted from SquadTestScreen so they compile to cacheable
// singletons instead of being recreated on every recomposition.
internal object ComposableSingletonsSquadTestScreen {
    /**
     * The key is a fixed integer the Compose runtime uses to identify this lambda. Every key in
     * this object is different from the others.
     */
    val titleText = composableLambdaInstance(
        key = -1569377111,
        tracked = false,
        block = @Composable { Text(text = stringResource(Res.string.sqtest_title)) },
    )

    /**
     * The content description comes from the shared common_back string so screen readers announce
     * the icon. The auto-mirrored arrow flips in right-to-left layouts.
     */
    val backIcon = composableLambdaInstance(
        key = -1747365879,
        tracked = false,
        block = @Composable { Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(Res.string.common_back)) },
    )

    /**
     * The RowScope receiver lets this block be passed where a RowScope content lambda is expected.
     */
    val discardLabel = composableLambdaInstance(
        key = -1688648023,
        tracked = false,
        block = @Composable fun RowScope.() { Text(text = stringResource(Res.string.sqtest_discard)) },
    )

    /**
     * This block goes in as a lazy list item. The 8 dp vertical padding and the muted
     * onSurfaceVariant, bodySmall styling set it apart from real athlete rows.
     */
    val noAthletesItem = composableLambdaInstance(
        key = 1550350129,
        tracked = false,
        block = @Composable fun LazyItemScope.() { Text(
                text = stringResource(Res.string.sqtest_no_athletes),
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall) },
    )

    /**
     * This block reuses SectionLabel from the core video package, so the results header matches
     * section headers styled there.
     */
    val resultsLabelItem = composableLambdaInstance(
        key = 2087219048,
        tracked = false,
        block = @Composable fun LazyItemScope.() { SectionLabel(stringResource(Res.string.sqtest_results)) },
    )

    /**
     * This block has a RowScope receiver like discardLabel, so it fits the same kind of slot.
     */
    val changeDateLabel = composableLambdaInstance(
        key = 1307800057,
        tracked = false,
        block = @Composable fun RowScope.() { Text(text = stringResource(Res.string.rtest_change_date)) },
    )

    /**
     * The today, yesterday and all-athletes labels all use labelMedium, so they match each other
     * in size.
     */
    val todayLabel = composableLambdaInstance(
        key = 74394480,
        tracked = false,
        block = @Composable { Text(
                text = stringResource(Res.string.rtest_today),
                style = MaterialTheme.typography.labelMedium) },
    )

    val yesterdayLabel = composableLambdaInstance(
        key = -466797145,
        tracked = false,
        block = @Composable { Text(
                text = stringResource(Res.string.rtest_yesterday),
                style = MaterialTheme.typography.labelMedium) },
    )

    val allAthletesLabel = composableLambdaInstance(
        key = -977936692,
        tracked = false,
        block = @Composable { Text(
                text = stringResource(Res.string.sqtest_all_athletes),
                style = MaterialTheme.typography.labelMedium) },
    )

    val notesLabel = composableLambdaInstance(
        key = 917184465,
        tracked = false,
        block = @Composable { Text(text = stringResource(Res.string.rtest_notes)) },
    )

    /**
     * The rate cap label and its hint are separate instances, so the screen can place each in its
     * own slot.
     */
    val rateCapLabel = composableLambdaInstance(
        key = 2139403144,
        tracked = false,
        block = @Composable { Text(text = stringResource(Res.string.sqtest_rate_cap)) },
    )

    val rateCapHintLabel = composableLambdaInstance(
        key = 210493653,
        tracked = false,
        block = @Composable { Text(text = stringResource(Res.string.sqtest_rate_cap_hint)) },
    )
}
