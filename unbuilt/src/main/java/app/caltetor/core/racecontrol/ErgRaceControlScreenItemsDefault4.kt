/*
 * Composes one lazy-list row for the lane at a given index of items. It looks up that lane in the
 * current frame to find its place and distance, and treats the row as live only for three named
 * steps. The row is checked when the shared selected set holds the lane, and a remembered select
 * callback updates that set. LaneRow receives these values plus a remembered composable that
 * passes the lane to laneDetail. The replace group opened for the row must be closed before the
 * method returns.
 */
package app.caltetor.core.racecontrol

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.caltetor.proto.v1.erg.LaneState
import app.caltetor.proto.v1.erg.RaceFrame

class ErgRaceControlScreenItemsDefault4(
    private val items: List<LaneState>,
    private val step: String,
    private val frameState: State<RaceFrame?>,
    private val selectedState: MutableState<Set<Int>>,
    private val laneDetail: (LaneState, Composer, Int) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // If the caller's flags leave the scope bits unset, record whether scope changed (4) or
        // not (2); for example, changed 0 with a new scope gives 4.
        var code: Int = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Index is handled the same way: 32 when it changed, 16 when not.
        if ((changed and 48) == 0) {
            code = code or (if (composer.changed(index)) 32 else 16)
        }
        // Example: code 18 masks to 18, not 146, so the row composes; otherwise the composer may
        // skip and reuse the previous content.
        if (composer.shouldExecute((code and 147) != 146, code and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    code,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Throws if index lies outside items, so callers must pass indexes below items.size.
            val lane: LaneState = items.get(index)
            composer.startReplaceGroup(1758187365)
            sourceInformation(
                composer,
                "CN(lane)*227@11488L75,228@11594L20,221@11174L459:ErgRaceViews.kt#sfb57u"
            )
            // This lane's position in the current race frame, if it has one.
            val position = frameState.value?.lanes?.firstOrNull { it.lane == lane.lane }
            // Place and distance stay null when there is no frame or the frame has no entry for
            // this lane.
            val place: Int? = position?.place
            val distance: Int? = position?.distance_m?.toInt()
            // Any other step string, including an unknown one, makes the row not live.
            val live: Boolean = setOf("ready", "racing", "false_start").contains(step)
            val checked: Boolean = selectedState.value.contains(lane.lane)
            sourceInformationMarkerStart(composer, 749464588, "CC(remember):ErgRaceViews.kt#9igjgp")
            // A different lane instance rebuilds the callback so it never toggles an old lane.
            val invalid: Boolean = composer.changedInstance(lane)
            var onSelect: Any? = composer.rememberedValue()
            if (invalid || onSelect === Composer.Empty) {
                onSelect = object : Function1<Boolean, Unit> {
                    override fun invoke(it: Boolean) {
                        // Reads the state at call time; for example, {1, 3} with true for lane 2
                        // becomes {1, 2, 3}, and false for an absent lane leaves the set as it is.
                        selectedState.value =
                            if (it) selectedState.value.plus(lane.lane) else selectedState.value.minus(lane.lane)
                    }
                }
                composer.updateRememberedValue(onSelect)
            }
            sourceInformationMarkerEnd(composer)
            @Suppress("UNCHECKED_CAST")
            LaneRow(
                lane,
                place,
                distance,
                live,
                checked,
                onSelect as (Boolean) -> Unit,
                rememberComposableLambda(
                    800061572,
                    true,
                    { detailComposer: Composer, detailChanged: Int ->
                        sourceInformation(detailComposer, "C228@11596L16:ErgRaceViews.kt#sfb57u")
                        if (detailComposer.shouldExecute((detailChanged and 3) != 2, detailChanged and 1)) {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    800061572,
                                    detailChanged,
                                    -1,
                                    "app.caltetor.core.racecontrol.ErgRaceControlScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ErgRaceViews.kt:228)"
                                )
                            }
                            laneDetail.invoke(lane, detailComposer, 0)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        } else {
                            detailComposer.skipToGroupEnd()
                        }
                    },
                    composer,
                    54
                ),
                composer,
                1572864
            )
            // Closes the group opened above; returning without it would unbalance the composition.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only on the skip path, keeping the previously composed row.
        composer.skipToGroupEnd()
    }
}
