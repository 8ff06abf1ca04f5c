/*
 * Shows a dialog for managing display links. It loads the current links once per api instance,
 * creates a new link on request, offers copy buttons for the new URL and its overlay form, and
 * revokes links after a separate confirmation dialog. All state is held in remembered
 * MutableStates inside the composable. Each successful server call replaces the whole list with
 * the one in its response. The new URL is kept only in that state, so it disappears after a
 * successful revoke or when the dialog leaves composition.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.ErgReplayApi
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.water_link_active
import app.caltetor.coach.resources.water_link_revoke_body
import app.caltetor.coach.resources.water_link_revoke_title
import app.caltetor.coach.resources.water_link_copied
import app.caltetor.coach.resources.water_link_copy
import app.caltetor.coach.resources.water_link_copy_overlay
import app.caltetor.coach.resources.water_link_new
import app.caltetor.coach.resources.water_link_explain
import app.caltetor.coach.resources.water_link_failed
import app.caltetor.coach.resources.water_link_once
import app.caltetor.coach.resources.water_link_overlay_hint
import app.caltetor.coach.resources.water_link_revoke
import app.caltetor.coach.resources.water_link_title
import app.caltetor.proto.v1.water.WaterDisplayLink

import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.stringResource

/* Display-link management: create a viewer URL that is shown only right after creation, copy the screen and
 * overlay forms, and list/revoke active links. */
@Composable
fun WaterDisplayLinkDialog(api: ErgReplayApi, onDismiss: () -> Unit) {
    // Coroutines launched here are cancelled when the dialog leaves composition, so a pending
    // create or revoke does not update state afterwards.
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val links = remember { mutableStateOf<List<WaterDisplayLink>>(emptyList()) }
    // Holds the URL from the last create response; while it is null, the whole copy block is
    // hidden.
    val created = remember { mutableStateOf<String?>(null) }
    // Both copy buttons share this value and compare it to their own string, so copying one form
    // switches the other button back to its copy label.
    val copied = remember { mutableStateOf<String?>(null) }
    val failed = remember { mutableStateOf(false) }
    // A non-null value opens the revoke confirmation dialog and names the link it will revoke.
    val selected = remember { mutableStateOf<WaterDisplayLink?>(null) }
    // Runs again only if a different api instance is passed; on failure the list stays empty and
    // only the error flag is set.
    LaunchedEffect(api) {
        runCatching { api.waterDisplayLinks() }
            .onSuccess { links.value = it.links }
            .onFailure { failed.value = true }
    }
    // The confirm button and an outside dismiss both just call onDismiss; there is no separate
    // cancel path.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = { TextButton(onClick = onDismiss) { Text("Fertig") } },
        title = { Text(stringResource(Res.string.water_link_title)) }, text = {
            Column(modifier = Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(Res.string.water_link_explain), style = MaterialTheme.typography.bodyMedium)
                Button(onClick = {
                    scope.launch {
                        // On success the list is replaced with the server's list, the one-time URL
                        // is taken from the created link, and the error flag is cleared; if the
                        // response has no created link, the copy block is hidden.
                        runCatching { api.createWaterDisplayLink() }
                            .onSuccess { links.value = it.links; created.value = it.created?.url; failed.value = false }
                            .onFailure { failed.value = true }
                    }
                }, modifier = Modifier.heightIn(min = 44.dp)) { Text(stringResource(Res.string.water_link_new)) }
                // The load, create and revoke calls all set this one flag, and it stays set until
                // a later create or revoke succeeds.
                if (failed.value) {
                    Text(stringResource(Res.string.water_link_failed), color = MaterialTheme.colorScheme.error)
                }
                created.value?.let { url ->
                    Text(stringResource(Res.string.water_link_once), style = MaterialTheme.typography.bodySmall)
                    Text(url, style = MaterialTheme.typography.bodySmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        OutlinedButton(onClick = { copy(clipboard, copied, url) },
                            modifier = Modifier.heightIn(min = 44.dp)) {
                            Text(stringResource(if (copied.value == url) Res.string.water_link_copied else Res.string.water_link_copy))
                        }
                    }
                    // The overlay form is the plain URL with "/overlay" appended, so "u" becomes
                    // "u/overlay".
                    val overlay = "$url/overlay"
                    OutlinedButton(onClick = { copy(clipboard, copied, overlay) },
                        modifier = Modifier.heightIn(min = 44.dp)) {
                        Text(stringResource(if (copied.value == overlay) Res.string.water_link_copied
                            else Res.string.water_link_copy_overlay))
                    }
                    Text(stringResource(Res.string.water_link_overlay_hint), style = MaterialTheme.typography.bodySmall)
                }
                // Renders one row per link from the most recent response, in the order the server
                // returned them.
                links.value.forEach { link ->
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        // The creation time shows only hour and minute, while the expiry also
                        // shows day and month, for example "05.03. 14:07".
                        Text(stringResource(Res.string.water_link_active, link.created_at_ms.clock(), link.expires_at_ms.dayClock()),
                            modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                        // This button does not revoke directly; it only selects the link so the
                        // confirmation dialog appears.
                        TextButton(onClick = { selected.value = link }, modifier = Modifier.heightIn(min = 44.dp)) {
                            Text(stringResource(Res.string.water_link_revoke))
                        }
                    }
                }
            }
        })
    // Declared after the main dialog, so it appears while the main dialog is still open.
    selected.value?.let { link ->
        AlertDialog(onDismissRequest = { selected.value = null }, confirmButton = {
            TextButton(onClick = {
                selected.value = null
                scope.launch {
                    // The selection is cleared before launching, which closes the confirmation at
                    // once while the captured link is still used. A successful revoke also clears
                    // the one-time URL, even if a different link was revoked.
                    runCatching { api.revokeWaterDisplayLink(link.id) }
                        .onSuccess { links.value = it.links; created.value = null; failed.value = false }
                        .onFailure { failed.value = true }
                }
            }) { Text(stringResource(Res.string.water_link_revoke)) }
        }, dismissButton = {
            TextButton(onClick = { selected.value = null }) { Text(stringResource(Res.string.common_cancel)) }
        }, title = { Text(stringResource(Res.string.water_link_revoke_title)) },
            text = { Text(stringResource(Res.string.water_link_revoke_body)) })
    }
}

/**
 * Puts the value on the clipboard as plain text and records it so the matching button shows its
 * copied label.
 */
private fun copy(clipboard: ClipboardManager, copied: MutableState<String?>, value: String) {
    clipboard.setText(AnnotatedString(value)); copied.value = value
}

/**
 * Converts epoch milliseconds to local date and time in the system time zone current at the moment
 * of the call.
 */
private fun Long.local(): LocalDateTime = Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())
/**
 * Pads to two digits, so 7 becomes "07"; values of 100 or more stay as they are.
 */
private fun Int.two(): String = toString().padStart(2, '0')
private fun Long.clock(): String {
    val time = local()
    return "${time.hour.two()}:${time.minute.two()}"
}
/**
 * Formats as day.month. hour:minute with no year, so an expiry in another year looks the same.
 */
private fun Long.dayClock(): String {
    val time = local()
    return "${time.dayOfMonth.two()}.${time.monthNumber.two()}. ${time.hour.two()}:${time.minute.two()}"
}
