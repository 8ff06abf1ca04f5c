/*
 * Supplies the fixed parts of the course board screen: a title, back arrows, list captions, a
 * drop-down arrow and an all-boats label. Each is a composable lambda stored once on an object, so
 * callers pass one shared instance rather than building a new lambda. Strings come from
 * stringResource during composition.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package app.caltetor.coach.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.ccourse_all_boats
import app.caltetor.coach.resources.ccourse_board_caption
import app.caltetor.coach.resources.ccourse_list_caption
import app.caltetor.coach.resources.ccourse_title
import app.caltetor.coach.resources.common_back
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsCourseBoardScreen {
  internal val titleText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.ccourse_title))
  }

  /**
   * The arrow is auto-mirrored, so it points the other way in right-to-left layouts, and the
   * shared back string labels it for screen readers.
   */
  internal val backIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back),
    )
  }

  /**
   * The LazyItemScope receiver lets this lambda be passed directly as a lazy list item's content.
   */
  internal val listCaption: @Composable LazyItemScope.() -> Unit = @Composable {
    Caption(stringResource(Res.string.ccourse_list_caption))
  }

  internal val backIconSecond: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back),
    )
  }

  /**
   * A null description tells accessibility services to skip the arrow, and its size stays at 18 dp
   * whatever the caller does.
   */
  internal val dropDownIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Filled.ArrowDropDown,
      contentDescription = null,
      modifier = Modifier.size(18.dp),
    )
  }

  internal val allBoatsText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.ccourse_all_boats))
  }

  internal val boardCaption: @Composable LazyItemScope.() -> Unit = @Composable {
    Caption(stringResource(Res.string.ccourse_board_caption))
  }
}
