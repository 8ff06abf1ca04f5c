/*
 * Holds fixed pieces of seat race UI as composable lambdas: button captions, field labels, dialog
 * titles and messages, list headers and loading placeholders. Each one is a `val` on a singleton
 * object, so callers that pass a field into a Compose slot get the same lambda instance every
 * time. Every piece that shows words resolves them through `stringResource`, so the words come
 * from the string resources while the lambda runs. The receiver type of each field shows which
 * slot it fits: `RowScope` for button content, `LazyItemScope` for `LazyColumn` items, and no
 * receiver for labels, titles and icons.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.RowScope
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
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.common_save
import app.caltetor.coach.resources.seatrace_chip
import app.caltetor.coach.resources.seatrace_clear_seat
import app.caltetor.coach.resources.seatrace_create
import app.caltetor.coach.resources.seatrace_discard
import app.caltetor.coach.resources.seatrace_discard_text
import app.caltetor.coach.resources.seatrace_distance
import app.caltetor.coach.resources.seatrace_empty
import app.caltetor.coach.resources.seatrace_manual_time
import app.caltetor.coach.resources.seatrace_name
import app.caltetor.coach.resources.seatrace_new
import app.caltetor.coach.resources.seatrace_next_swap
import app.caltetor.coach.resources.seatrace_no_crew
import app.caltetor.coach.resources.seatrace_no_swap
import app.caltetor.coach.resources.seatrace_note
import app.caltetor.coach.resources.seatrace_on_the_server
import app.caltetor.coach.resources.seatrace_on_this_phone
import app.caltetor.coach.resources.seatrace_rate_cap
import app.caltetor.coach.resources.seatrace_read_only_plain
import app.caltetor.coach.resources.seatrace_result
import app.caltetor.coach.resources.seatrace_share
import app.caltetor.coach.resources.seatrace_share_no_hits
import app.caltetor.coach.resources.seatrace_share_none
import app.caltetor.coach.resources.seatrace_share_offline
import app.caltetor.coach.resources.seatrace_share_people
import app.caltetor.coach.resources.seatrace_share_remove
import app.caltetor.coach.resources.seatrace_share_search
import app.caltetor.coach.resources.seatrace_start_clock
import app.caltetor.coach.resources.seatrace_stop_clock
import app.caltetor.coach.resources.seatrace_swap_back
import app.caltetor.coach.resources.seatrace_sync
import app.caltetor.coach.resources.seatrace_timing_read_only
import app.caltetor.coach.resources.seatrace_undo_finish
import app.caltetor.coach.resources.timing_empty
import app.caltetor.core.design.CaltetorStatus

import org.jetbrains.compose.resources.stringResource

/**
 * Has no state beyond its read-only fields, so the fields can be read in any order and shared
 * across screens.
 */
internal object ComposableSingletonsSeatRaceScreensKt {
  /**
   * A `RowScope` receiver matches the content slot of Material 3 buttons, so this can go straight
   * into a `Button` or `TextButton` as its content.
   */
  internal val newSeatRaceButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_new))
  }

  /**
   * A `LazyItemScope` receiver lets this be passed as an `item { }` body when the list of seat
   * races has no entries.
   */
  internal val emptySeatRacesItem: @Composable LazyItemScope.() -> Unit = {
      EmptyBox(stringResource(Res.string.seatrace_empty))
  }

  /**
   * The two section labels, this one and the next, head separate groups in one lazy list, one for
   * each storage place named by its string.
   */
  internal val onThisPhoneLabelItem: @Composable LazyItemScope.() -> Unit = {
      SectionLabel(stringResource(Res.string.seatrace_on_this_phone))
  }

  internal val onTheServerLabelItem: @Composable LazyItemScope.() -> Unit = {
      SectionLabel(stringResource(Res.string.seatrace_on_the_server))
  }

  /**
   * `AutoMirrored` flips the arrow in right-to-left layouts, and the content description gives
   * screen readers the localized word for "back".
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = stringResource(Res.string.common_back),
      )
  }

  internal val nameLabel: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_name))
  }

  internal val distanceLabel: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_distance))
  }

  internal val rateCapLabel: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_rate_cap))
  }

  internal val noCrewText: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_no_crew))
  }

  /**
   * The button captions from here on vary only in their string and, for some, their colour or
   * style. A caller chooses one by the action it needs, not by how it looks.
   */
  internal val createButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_create))
  }

  /**
   * `LoadingBox` takes no text, so the screen, share and result loading fields all draw the same
   * spinner through separate instances.
   */
  internal val screenLoadingContent: @Composable () -> Unit = {
      LoadingBox()
  }

  internal val resultButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_result))
  }

  internal val shareButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share))
  }

  internal val syncButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_sync))
  }

  internal val nextSwapButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_next_swap))
  }

  /**
   * Draws in the status danger colour to mark the action as destructive. It is the same as
   * `discardConfirmButtonText`, but keeping two fields lets the screen button and the dialog
   * button be changed apart.
   */
  internal val discardButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_discard), color =
              CaltetorStatus.colors.danger)
  }

  internal val backButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_back))
  }

  internal val resultTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_result))
  }

  /**
   * Confirm button of the discard dialog, built from `discardTitle` and `discardMessage` below. It
   * keeps the danger colour so the confirm stands out from the plain cancel.
   */
  internal val discardConfirmButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_discard), color =
              CaltetorStatus.colors.danger)
  }

  internal val discardCancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_cancel))
  }

  internal val discardTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_discard))
  }

  internal val discardMessage: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_discard_text))
  }

  /**
   * Uses `headlineSmall`, so the start caption is drawn larger than the plain
   * `stopClockButtonText` that follows.
   */
  internal val startClockButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_start_clock), style =
              MaterialTheme.typography.headlineSmall)
  }

  internal val stopClockButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_stop_clock))
  }

  internal val noteLabel: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_note))
  }

  internal val noteSaveButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_save))
  }

  internal val undoFinishButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_undo_finish))
  }

  /**
   * The text is the Unicode minus sign, not an ASCII hyphen. With `titleLarge` on both this and
   * the plus caption, the pair looks like matching glyphs.
   */
  internal val minusButtonText: @Composable RowScope.() -> Unit = {
      Text(text = "\u2212", style = MaterialTheme.typography.titleLarge)
  }

  internal val plusButtonText: @Composable RowScope.() -> Unit = {
      Text(text = "+", style = MaterialTheme.typography.titleLarge)
  }

  internal val manualTimeTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_manual_time))
  }

  internal val manualTimeSaveButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_save))
  }

  /**
   * Draws nothing. It fills a composable slot that must take a lambda where no content should
   * show.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  internal val seatDialogCancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_cancel))
  }

  /**
   * The danger colour marks clearing a seat as the destructive choice beside the plain cancel in
   * the seat dialog.
   */
  internal val clearSeatButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_clear_seat), color =
              CaltetorStatus.colors.danger)
  }

  internal val nextSwapCancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_cancel))
  }

  internal val nextSwapTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_next_swap))
  }

  internal val swapBackButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_swap_back))
  }

  internal val noSwapButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_no_swap))
  }

  /**
   * Heads the list of people in the share flow. `shareNoneItem` below takes the place of entries
   * when there are none to show.
   */
  internal val sharePeopleLabelItem: @Composable LazyItemScope.() -> Unit = {
      SectionLabel(stringResource(Res.string.seatrace_share_people))
  }

  /**
   * `bodyMedium` sets this message apart from the `SectionLabel` headers in the same list.
   */
  internal val shareNoneItem: @Composable LazyItemScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_none), style =
              MaterialTheme.typography.bodyMedium)
  }

  internal val shareRemoveButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_remove), color =
              CaltetorStatus.colors.danger)
  }

  internal val shareSearchLabel: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_search))
  }

  /**
   * The only share message drawn in the danger colour, which marks the offline state as an error
   * rather than an empty result.
   */
  internal val shareOfflineItem: @Composable LazyItemScope.() -> Unit = {
      Text(
          text = stringResource(Res.string.seatrace_share_offline),
          color = CaltetorStatus.colors.danger,
          style = MaterialTheme.typography.bodyMedium,
      )
  }

  /**
   * Uses the same `bodyMedium` style as `shareNoneItem`, so both empty cases read alike in the
   * list.
   */
  internal val shareNoHitsItem: @Composable LazyItemScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_no_hits), style =
              MaterialTheme.typography.bodyMedium)
  }

  internal val shareConfirmButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share))
  }

  internal val shareCancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_cancel))
  }

  internal val shareTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share))
  }

  /**
   * Confirm, cancel and title for the dialog that removes a share follow the same pattern as the
   * discard dialog: a danger-coloured confirm beside a plain cancel.
   */
  internal val removeShareConfirmButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_remove), color =
              CaltetorStatus.colors.danger)
  }

  internal val removeShareCancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(Res.string.common_cancel))
  }

  internal val removeShareTitle: @Composable () -> Unit = {
      Text(text = stringResource(Res.string.seatrace_share_remove))
  }

  internal val shareLoadingContent: @Composable () -> Unit = {
      LoadingBox()
  }

  internal val resultLoadingContent: @Composable () -> Unit = {
      LoadingBox()
  }

  internal val resultLabelItem: @Composable LazyItemScope.() -> Unit = {
      SectionLabel(stringResource(Res.string.seatrace_result))
  }

  /**
   * The padding of 6 dp across and 2 dp up and down gives the chip text room inside its container.
   * `labelMedium` keeps it small.
   */
  internal val chipText: @Composable () -> Unit = {
      Text(
          text = stringResource(Res.string.seatrace_chip),
          modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
          style = MaterialTheme.typography.labelMedium,
      )
  }

  /**
   * `onSurfaceVariant` with `bodySmall` makes this read-only note quieter than body text.
   */
  internal val timingReadOnlyItem: @Composable LazyItemScope.() -> Unit = {
      Text(
          text = stringResource(Res.string.seatrace_timing_read_only),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
      )
  }

  /**
   * A second read-only notice in `labelMedium`. Which one a screen shows is chosen by the caller.
   */
  internal val readOnlyPlainItem: @Composable LazyItemScope.() -> Unit = {
      Text(text = stringResource(Res.string.seatrace_read_only_plain), style =
              MaterialTheme.typography.labelMedium)
  }

  /**
   * Uses `EmptyBox` like `emptySeatRacesItem`, but with the timing string, for a timing list that
   * has no entries.
   */
  internal val timingEmptyItem: @Composable LazyItemScope.() -> Unit = {
      EmptyBox(stringResource(Res.string.timing_empty))
  }
}
