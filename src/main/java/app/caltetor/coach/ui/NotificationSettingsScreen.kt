/*
 * Shows a notification preferences screen that loads the saved preferences from CoachApi, then
 * lets the user edit them and writes each change back at once. The outer screen handles loading,
 * error-with-retry and ready states, and only the ready state builds the editable form, seeded
 * once from the loaded values. Each control updates its own local state first and then calls
 * save(), which sends a complete snapshot of all settings, not just the one that changed. Quiet
 * hours are edited through TimeRow, which parses and formats the `HH:mm:ss` strings the API uses.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.NotificationPreferencesDto
import app.caltetor.coach.data.UpdateNotificationPreferencesRequest
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cnotifset_email_frequency
import app.caltetor.coach.resources.cnotifset_email_title
import app.caltetor.coach.resources.cnotifset_freq_daily
import app.caltetor.coach.resources.cnotifset_freq_instant
import app.caltetor.coach.resources.cnotifset_freq_weekly
import app.caltetor.coach.resources.cnotifset_from
import app.caltetor.coach.resources.cnotifset_group_plan_subtitle
import app.caltetor.coach.resources.cnotifset_group_plan_title
import app.caltetor.coach.resources.cnotifset_push_subtitle
import app.caltetor.coach.resources.cnotifset_push_title
import app.caltetor.coach.resources.cnotifset_quiet_subtitle
import app.caltetor.coach.resources.cnotifset_quiet_title
import app.caltetor.coach.resources.cnotifset_title
import app.caltetor.coach.resources.cnotifset_to
import app.caltetor.coach.resources.common_error_save

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * The notification preferences: push, email, the email frequency, the quiet window (opt-in),
 * and whether the group-plan-change notification is on. Every toggle saves immediately.
 */
@Composable
fun NotificationSettingsScreen(api: CoachApi, onBack: () -> Unit) {
    // The back arrow only calls onBack; nothing is saved on leaving, because every change was
    // already sent when it was made.
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(Res.string.cnotifset_title)) }, navigationIcon = { IconButton(onClick = onBack) { NavigateBackIcon() } }) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Keyed on api, so recompositions reuse the same suspend lambda and a new one is built
            // only when a different api instance is passed.
            val load = remember(api) { suspend { api.notificationPreferences() } }
            // `l` is needed so the Error and Ready branches can read the message, retry action and
            // loaded value through smart casts.
            when (val l = rememberLoad(load = load)) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(l.message, retry = l.retry)
                is Loadable.Ready -> Settings(api, l.value)
            }
        }
    }
}

/**
 * Holds the editable copy of the preferences; the fields below are seeded from initial only on
 * first composition, so a later different initial would not reset them.
 */
@Composable
private fun Settings(api: CoachApi, initial: NotificationPreferencesDto) {
    // Save coroutines run in this composition-bound scope and are cancelled if the form leaves the
    // composition.
    val scope = rememberCoroutineScope()
    var push by remember { mutableStateOf(initial.pushNotificationsEnabled) }
    var email by remember { mutableStateOf(initial.emailNotificationsEnabled) }
    var frequency by remember { mutableStateOf(initial.emailFrequency) }
    // Quiet hours count as on only when both ends are present; a start of "23:00:00" with a null
    // end starts with the switch off.
    var quietOn by remember { mutableStateOf(initial.quietHoursStart != null && initial.quietHoursEnd != null) }
    // The fallback times give the pickers a starting window when the user turns quiet hours on for
    // the first time.
    var quietStart by remember { mutableStateOf(initial.quietHoursStart ?: "22:00:00") }
    var quietEnd by remember { mutableStateOf(initial.quietHoursEnd ?: "07:00:00") }
    var groupPlans by remember { mutableStateOf(initial.groupPlanChanges) }
    // Holds the text of the last failed save; null hides the error line.
    var error by remember { mutableStateOf<String?>(null) }

    /** Save the full current settings; clears the error on success, shows it on failure. */
    fun save() {
        // The request is built when the coroutine runs, so it reads whatever the state values are
        // at that moment, including edits made just before.
        scope.launch {
            try {
                // While quiet hours are off, both ends are sent as empty strings, but quietStart
                // and quietEnd keep their values, so switching back on restores the earlier
                // window.
                api.updateNotificationPreferences(
                    UpdateNotificationPreferencesRequest(
                        pushNotificationsEnabled = push,
                        emailNotificationsEnabled = email,
                        emailFrequency = frequency,
                        quietHoursStart = if (quietOn) quietStart else "",
                        quietHoursEnd = if (quietOn) quietEnd else "",
                        groupPlanChanges = groupPlans,
                    ),
                )
                // Any successful save clears an error left by an earlier failed one.
                error = null
            } catch (e: Exception) {
                // Uses the exception message when there is one and falls back to the shared
                // save-error text; getString is the suspend form, which is why it can be called
                // inside the coroutine.
                error = e.message ?: getString(Res.string.common_error_save)
            }
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        SwitchRow(
            title = stringResource(Res.string.cnotifset_push_title),
            subtitle = stringResource(Res.string.cnotifset_push_subtitle),
            checked = push,
        ) {
            // The state is assigned before save() so the request carries the new value; calling
            // them the other way round would send the old one.
            push = it
            save()
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // Email: a switch plus the frequency emails go out at.
        SwitchRow(stringResource(Res.string.cnotifset_email_title), null, checked = email) {
            email = it
            save()
        }
        Text(stringResource(Res.string.cnotifset_email_frequency), Modifier.padding(top = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // These three strings are the values sent as emailFrequency; frequencyLabel turns each
            // into the text on its chip.
            listOf("instant", "daily", "weekly").forEach { value ->
                FilterChip(
                    selected = frequency == value,
                    onClick = {
                        frequency = value
                        save()
                    },
                    label = { Text(frequencyLabel(value)) },
                    enabled = email,
                )
            }
        }

        // Turning email off only disables the chips; the chosen frequency is kept and still sent
        // with every save.
        HorizontalDivider(Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
        // Quiet hours: opt-in; the window is only sent while it's on.
        SwitchRow(
            stringResource(Res.string.cnotifset_quiet_title),
            stringResource(Res.string.cnotifset_quiet_subtitle),
            checked = quietOn,
        ) {
            quietOn = it
            save()
        }
        // The time rows are only in the composition while quiet hours are on, so any open picker
        // and its state are dropped when the switch goes off.
        if (quietOn) {
            TimeRow(stringResource(Res.string.cnotifset_from), quietStart) {
                quietStart = it
                save()
            }
            TimeRow(stringResource(Res.string.cnotifset_to), quietEnd) {
                quietEnd = it
                save()
            }
        }

        HorizontalDivider(Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
        SwitchRow(
            title = stringResource(Res.string.cnotifset_group_plan_title),
            subtitle = stringResource(Res.string.cnotifset_group_plan_subtitle),
            checked = groupPlans,
        ) {
            groupPlans = it
            save()
        }

        // Shown under the last row until the next successful save sets error back to null.
        error?.let { Text(it, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * A title, an optional subtitle and a switch; the caller's onChange gets the new checked value and
 * decides what to store and save.
 */
@Composable
private fun SwitchRow(title: String, subtitle: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the switch does not use, which keeps the
        // switch against the right edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** A labelled time with a tap-to-open Material time picker (values are `HH:mm:ss`). */
@Composable
private fun TimeRow(label: String, value: String, onPick: (String) -> Unit) {
    // The open state is local to each row, so the From and To pickers open on their own.
    var showPicker by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        // take(5) shows only hours and minutes, e.g. "22:00:00" becomes "22:00".
        OutlinedButton(onClick = { showPicker = true }) { Text(value.take(5)) }
    }
    if (showPicker) {
        // Parses the hour and minute and clamps them into the picker's range, e.g. "07:30:00"
        // gives 7 and 30, "25:70:00" gives 23 and 59, and text that isn't a number gives null.
        val (h, m) = value.substringBefore(':').toIntOrNull()?.coerceIn(0, 23) to
            value.substringAfter(':').substringBefore(':').toIntOrNull()?.coerceIn(0, 59)
        // The picker state is created each time the dialog opens, because this block leaves the
        // composition when it closes, so it always starts from the current value; a value that
        // can't be read starts at 22:00.
        val state = rememberTimePickerState(initialHour = h ?: 22, initialMinute = m ?: 0, is24Hour = true)
        // Only the confirm button calls onPick; dismissing or cancelling closes the dialog without
        // changing or saving anything.
        AlertDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = { TextButton(onClick = { onPick(clock(state.hour, state.minute)); showPicker = false }) { Text("OK") } },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text("Cancel") } },
            text = { TimePicker(state) },
        )
    }
}

/**
 * Any value outside the three known frequencies is shown as its raw string instead of a translated
 * label.
 */
@Composable
private fun frequencyLabel(value: String): String = when (value) {
    "instant" -> stringResource(Res.string.cnotifset_freq_instant)
    "daily" -> stringResource(Res.string.cnotifset_freq_daily)
    "weekly" -> stringResource(Res.string.cnotifset_freq_weekly)
    else -> value
}

/** Build an `HH:mm:ss` string from the picker's hour/minute. */
private fun clock(hour: Int, minute: Int): String = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}:00"
