package app.caltetor.coach.ui

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.stringResource

// Stores the picked name, then the key it was picked for.
private fun firstSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setFirstSelectionName(nameState, name)
    setFirstSelectionKey(keyState, key)
}

/**
 * Same order as the first handler: the picked name is stored before its key.
 */
private fun secondSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setSecondSelectionName(nameState, name)
    setSecondSelectionKey(keyState, key)
}

/**
 * Same order as the first handler: the picked name is stored before its key.
 */
private fun thirdSelectionHandler(
    key: String,
    nameState: MutableState<String>,
    keyState: MutableState<String>,
): (String) -> Unit = { name ->
    setThirdSelectionName(nameState, name)
    setThirdSelectionKey(keyState, key)
}

@Composable
private fun coachTabsFab(
    adding: MutableState<Boolean>,
    selectedTab: MutableState<String>,
) {
    // The button is hidden when the stored tab name is exactly "Messages" or "Videos"; renaming
    // those Tab constants would bring it back on those tabs.
    if (coachTabsSelected(selectedTab) == "Messages" || coachTabsSelected(selectedTab) == "Videos") return
    FloatingActionButton(
        onClick = { setCoachFlag(adding, true) },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) { Icon(AppIcons.Add, contentDescription = stringResource(Res.string.cd_add_client)) }
}

@Composable
private fun coachTabsNavBar(selectedTab: MutableState<String>) {
    // Bottom navigation with one item per tab.
    ShortNavigationBar {
        // Items follow the Tab declaration order. The selected state holds a constant's name, so
        // any other value leaves no item highlighted.
        Tab.entries.forEach { tab ->
            val selected = coachTabsSelected(selectedTab) == tab.name
            ShortNavigationBarItem(
                selected = selected,
                onClick = { setCoachTabSelection(selectedTab, tab.name) },
                icon = {
                    Icon(
                        if (selected) {
                            tab.selectedIcon
                        } else {
                            tab.unselectedIcon
                        },
                        contentDescription = stringResource(tab.label),
                    )
                },
                label = { Text(stringResource(tab.label)) },
            )
        }
    }
}
