package app.caltetor.core.racecontrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The race-control screen's small pieces, named for where ErgRaceControlScreen places them; each
// one is a lambda of ComposableSingletonsErgRaceViewsKt, so the screen builds one copy of each.

@Composable
internal fun backIcon() = ComposableSingletonsErgRaceViewsKt.`lambda$789436998`()

@Composable
internal fun LazyItemScope.laneListHeader() = ComposableSingletonsErgRaceViewsKt.`lambda$2004037031`(this)

@Composable
internal fun LazyItemScope.noLanesMessage() = ComposableSingletonsErgRaceViewsKt.`lambda$-1886388923`(this)

@Composable
internal fun RowScope.stopConfirmLabel() = ComposableSingletonsErgRaceViewsKt.`lambda$-20641380`(this)

@Composable
internal fun RowScope.closeLabel() = ComposableSingletonsErgRaceViewsKt.`lambda$-94225958`(this)

@Composable
internal fun stopDialogTitle() = ComposableSingletonsErgRaceViewsKt.`lambda$611145205`()

@Composable
internal fun stopDialogText() = ComposableSingletonsErgRaceViewsKt.`lambda$-1573130732`()
