/*
 * Compose screens for browsing a camp's files. CampFolderPane keeps the current path, listing,
 * load error and a reload counter, and loads the listing in an effect that restarts on any of
 * these. It bundles that state into a FolderBrowser, which the rows use to navigate, reload and
 * open files. Queue, active upload and finished count come from CampUploads, or from empty flows
 * when there is none. Opening and deleting run in the pane's coroutine scope and write failures to
 * one shared message shown above the list. CampRow is the summary row for a camp in a list of
 * camps.
 */
package app.caltetor.core.campfiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.camp_files_delete
import app.caltetor.core.design.resources.camp_files_delete_failed
import app.caltetor.core.design.resources.camp_files_download_failed
import app.caltetor.core.design.resources.camp_files_mobile_data
import app.caltetor.core.design.resources.camp_files_open_failed
import app.caltetor.core.design.resources.camp_files_refused
import app.caltetor.core.domain.DateFormats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import kotlin.coroutines.cancellation.CancellationException

/**
 * The folder of camp [campFile]: the files at the current path (folders open in place, files open
 * in another app), and, where the person may write and [uploads] is there, the pickers and the
 * files still queued for this camp.
 */
@Composable
fun CampFolderPane(
    api: CampFilesApi,
    campFile: String,
    uploads: CampUploads?,
    modifier: Modifier = Modifier,
) {
    // Coroutines launched here for opening, deleting and enqueueing are cancelled when the pane
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Path, listing and error are keyed on campFile, so switching camps starts again at the root
    // path "" with no stale listing or error.
    var path by remember(campFile) { mutableStateOf("") }
    var tick by remember { mutableIntStateOf(0) }
    var listing by remember(campFile) { mutableStateOf<CampListing?>(null) }
    var error by remember(campFile) { mutableStateOf<Throwable?>(null) }
    // Remembered so the same empty flow is collected on every recomposition when there are no
    // uploads.
    val noQueue = remember { MutableStateFlow(emptyList<QueuedUpload>()) }
    val queue by (uploads?.items ?: noQueue).collectAsState()
    val active by (uploads?.active ?: MutableStateFlow(null)).collectAsState()
    // The finished-upload count is a key of the loading effect below, so each completed upload
    // reloads the folder.
    val done by (uploads?.finished ?: MutableStateFlow(0)).collectAsState()
    // Holders rather than delegated vars, because openCampFile and deleteCampFile receive them and
    // set them from their coroutines.
    val opening = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    // A file waiting for delete confirmation; while it is non-null the dialog at the end is shown.
    var deleting by remember { mutableStateOf<CampFileEntry?>(null) }

    // Reloads on a new path, a manual reload, and whenever an upload finished.
    LaunchedEffect(campFile, path, tick, done) {
        // On failure the previous listing is kept and only error is set, so an already loaded
        // folder stays visible after a failed reload.
        try {
            listing = api.listing(campFile, path)
            error = null
        } catch (e: CancellationException) {
            // Rethrown so that a key change, which cancels the running load, is not recorded as a
            // load error.
            throw e
        } catch (e: Exception) {
            error = e
        }
    }
    val opener = rememberCampFileOpener()
    // Queued items are filtered to this camp, because the upload queue holds items for any camp.
    val browser = FolderBrowser(
        api = api,
        campId = campFile,
        listing = listing,
        error = error,
        queued = queue.filter { it.campId == campFile },
        active = active,
        open = { path = it },
        reload = { tick++ },
        opener = opener,
    )
    // The current listing is read when the pick returns. Picks are dropped when there is no upload
    // queue, no listing is loaded yet, or nothing was picked.
    val picker = rememberCampFilePicker { picked ->
        val at = browser.listing
        if (uploads != null && at != null && picked.isNotEmpty()) scope.launch { enqueueFolderPicks(uploads, campFile, at, picked) }
    }
    // Resolved during composition because stringResource is composable and cannot be called from
    // the coroutines launched later.
    val openFailed = stringResource(Res.string.camp_files_open_failed)
    val downloadFailed = stringResource(Res.string.camp_files_download_failed)
    val deleteFailed = stringResource(Res.string.camp_files_delete_failed)

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item(key = "bar") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows the back button only when the listing has a parent; at the root, or before
                // anything loaded, there is none.
                val parent = browser.listing?.parent
                if (parent != null) IconButton(onClick = { browser.open(parent) }, content = ComposableSingletonsCampFilesScreens.backIcon)
                Text(
                    browser.listing?.path.orEmpty(),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                IconButton(onClick = browser.reload, content = ComposableSingletonsCampFilesScreens.refreshIconTopBar)
            }
        }
        // The add buttons need uploads and a loaded listing that allows writing; a null listing
        // hides them.
        if (uploads != null && browser.listing?.canWrite == true) item(key = "add") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are disabled while the picker reports busy, so a second pick cannot
                // start during one in progress.
                OutlinedButton(onClick = picker.pickMedia, enabled = !picker.busy.value, modifier = Modifier.weight(1f), content = ComposableSingletonsCampFilesScreens.addMediaText)
                OutlinedButton(onClick = picker.pickFiles, enabled = !picker.busy.value, modifier = Modifier.weight(1f), content = ComposableSingletonsCampFilesScreens.addFileText)
            }
        }
        // One line of error text, shared by opening and deleting, with whichever wrote to it last
        // shown.
        message.value?.let { text -> item(key = "message") { Text(text, color = MaterialTheme.colorScheme.error) } }
        if (uploads != null && browser.queued.isNotEmpty()) {
            item(key = "queued", content = ComposableSingletonsCampFilesScreens.queuedSectionLabel)
            item(key = "mobile") { MobileDataRow(uploads) }
            // Keys carry a "q-" prefix so they do not clash with the file rows, which are keyed by
            // path in the same list.
            items(browser.queued, key = { "q-${it.localId}" }, contentType = QueuedSectionItemDefault) { item ->
                QueuedRow(uploads, item, item.localId == browser.active)
            }
        }
        item(key = "files", content = ComposableSingletonsCampFilesScreens.filesSectionLabel)
        val shown = browser.listing
        // No listing and no error means loading; no listing with an error shows the offline note
        // and retry. A listing that is already loaded is shown even when a later reload failed.
        when {
            shown == null && browser.error == null -> item(key = "loading", content = ComposableSingletonsCampFilesScreens.loadingItemFiles)
            shown == null -> {
                item(key = "offline", content = ComposableSingletonsCampFilesScreens.offlineNote)
                item(key = "retry") { TextButton(onClick = browser.reload, content = ComposableSingletonsCampFilesScreens.retryText) }
            }
            shown.files.isEmpty() -> item(key = "empty", content = ComposableSingletonsCampFilesScreens.folderEmptyNote)
            else -> items(shown.files, key = { it.path }, contentType = FolderSectionItemDefault) { file ->
                FileRow(
                    file = file,
                    canDelete = shown.canWrite,
                    onClick = if (file.folder) FolderSectionOpen(browser, file) else {
                        {
                            // Nothing happens without an opener or while an open is running.
                            // opening is set before the launch and passed to openCampFile, so a
                            // second tap does not start a parallel download.
                            val fileOpener = browser.opener
                            if (fileOpener != null && !opening.value) {
                                opening.value = true
                                scope.launch { openCampFile(fileOpener, file, openFailed, downloadFailed, browser, opening, message) }
                            }
                        }
                    },
                    onDelete = { deleting = file },
                )
            }
        }
    }

    // Confirming clears deleting before the delete is launched, so the dialog closes at once and a
    // failure shows up only in message.
    deleting?.let { file ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Text(file.name) },
            confirmButton = {
                TextButton(
                    onClick = {
                        deleting = null
                        scope.launch { deleteCampFile(browser, file, deleteFailed, message) }
                    },
                    content = ComposableSingletonsCampFilesScreens.deleteConfirmText,
                )
            },
            dismissButton = { TextButton(onClick = { deleting = null }, content = ComposableSingletonsCampFilesScreens.cancelText) },
        )
    }
}

/**
 * Folders show a trailing "/" and no size. The delete button appears only for files, and only when
 * the folder allows writing.
 */
@Composable
private fun FileRow(file: CampFileEntry, canDelete: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    OutlinedCard(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(if (file.folder) file.name + "/" else file.name, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (!file.folder) Text(FileSizes.format(file.size), style = MaterialTheme.typography.bodySmall)
            }
            if (canDelete && !file.folder) TextButton(onClick = onDelete) { Text(stringResource(Res.string.camp_files_delete)) }
        }
    }
}

/**
 * A refused upload shows its refusal and a retry button. Any other upload shows a progress bar,
 * with the percentage only on the active one. Cancel is always offered.
 */
@Composable
private fun QueuedRow(uploads: CampUploads, item: QueuedUpload, active: Boolean) {
    val scope = rememberCoroutineScope()
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(item.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val refusal = item.refusal
            if (refusal != null) {
                // The refusal is shown by its code, or by the HTTP status when the code is empty,
                // for example 413.
                Text(stringResource(Res.string.camp_files_refused, refusal.code.ifEmpty { refusal.status.toString() }), color = MaterialTheme.colorScheme.error)
            } else {
                LinearProgressIndicator(progress = { item.progress }, modifier = Modifier.fillMaxWidth())
                Text(
                    (if (active) "${(item.progress * 100).toInt()} % · " else "") + FileSizes.format(item.size),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row {
                if (refusal != null) TextButton(onClick = { scope.launch(block = QueuedRowRetry(uploads, item)) }, content = ComposableSingletonsCampFilesScreens.retryText)
                TextButton(onClick = { scope.launch(block = QueuedRowCancel(uploads, item)) }, content = ComposableSingletonsCampFilesScreens.cancelText)
            }
        }
    }
}

@Composable
private fun MobileDataRow(uploads: CampUploads) {
    val scope = rememberCoroutineScope()
    // The switch reflects uploads.mobileData.
    val allowed = uploads.mobileData.collectAsState()
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(Res.string.camp_files_mobile_data), modifier = Modifier.weight(1f))
        // The switch's new value is not used; applyMobileDataSetting receives the collected state
        // instead.
        Switch(checked = allowed.value, onCheckedChange = { scope.launch { applyMobileDataSetting(uploads, allowed) } })
    }
}

/** One camp folder in a list: its name, club and dates, and how many files wait for it. */
@Composable
fun CampRow(folder: CampFolder, count: Int, onClick: () -> Unit) {
    // The upload count appears only when positive, for example "↑ 3".
    OutlinedCard(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(folder.name, style = MaterialTheme.typography.titleSmall)
                // Dates that fail to format drop only the date part, not the row.
                val dates = runCatching { DateFormats.date(folder.startsOn) + " – " + DateFormats.date(folder.endsOn) }.getOrNull()
                // Blank club or location strings are skipped, so the line may hold one, two or
                // three parts joined by " · ", or be empty.
                Text(
                    listOfNotNull(folder.organizationName.ifBlank { null }, folder.location.ifBlank { null }, dates).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (count > 0) Text("↑ $count", style = MaterialTheme.typography.labelLarge)
        }
    }
}
