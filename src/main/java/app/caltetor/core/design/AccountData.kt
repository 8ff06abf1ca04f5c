/*
 * Holds the account-data settings UI: a row that opens the screen, a screen whose two sections
 * only report taps through callbacks, and two confirmation dialogs. Both dialogs follow one
 * pattern. A tap sets working, launches the suspend callback in the dialog's coroutine scope,
 * stores the returned outcome and clears working in finally. While working, outside dismissal and
 * Cancel are blocked and the confirm button shows a spinner. A final outcome swaps the buttons for
 * a single OK, while offline or failed outcomes leave the dialog open for another try.
 */
package app.caltetor.core.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** What a data-export request came to. */
sealed interface DataExportOutcome {
    /** The export is being built and goes to [email]; the download stays for [keepDays] days. */
    data class Queued(val email: String, val keepDays: Int) : DataExportOutcome
    /**
     * DataExportDialog shows this as an error and keeps its request button so the user can try
     * again.
     */
    data object Offline : DataExportOutcome
    /**
     * Handled like Offline, with its own message.
     */
    data object Failed : DataExportOutcome
}

/** What an account-deletion attempt came to. */
sealed interface AccountDeletionOutcome {
    /**
     * A final outcome: DeleteAccountDialog then offers only OK.
     */
    data object Deleted : AccountDeletionOutcome
    /** The account stays, limited, because it is still a member of [clubs]. */
    data class Demoted(val clubs: List<String>) : AccountDeletionOutcome
    /**
     * Keeps the dialog's form open with the typed proof intact and the failure's message under the
     * field.
     */
    data class Failed(val failure: AccountDeletionFailure) : AccountDeletionOutcome
}

/**
 * Each value maps to one message in deletionFailureText; Offline reuses the export dialog's
 * offline text.
 */
enum class AccountDeletionFailure { InvalidConfirmation, TooManyAttempts, Offline, ServerError }

/** The settings row that opens [AccountDataScreen]. */
@Composable
fun AccountDataRow(onOpenAccountData: () -> Unit) {
    // Uses the same title string as the screen's header, so the row and the screen read alike.
    MenuRow(stringResource(Res.string.account_data_title), onOpenAccountData)
}

/** The account's data: ask for an export of it, or delete the account. */
@Composable
fun AccountDataScreen(
    onBack: () -> Unit,
    onRequestDataExport: () -> Unit,
    onDeleteAccount: () -> Unit,
    navigationBarInsets: WindowInsets,
) {
    // Pads by the navigation-bar insets that are passed in, so the bottom of the content is not
    // drawn under the system bar.
    Column(Modifier.fillMaxSize().windowInsetsPadding(navigationBarInsets)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.nav_back))
            }
            Text(stringResource(Res.string.account_data_title), style = MaterialTheme.typography.titleLarge)
        }
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The export section comes first and is the only one passed first = true.
            MenuSection(stringResource(Res.string.account_export), first = true) {
                Text(stringResource(Res.string.account_export_text), style = MaterialTheme.typography.bodyMedium)
                MenuRow(stringResource(Res.string.account_export_request), onRequestDataExport)
            }
            MenuSection(stringResource(Res.string.account_delete)) {
                Text(stringResource(Res.string.account_delete_text), style = MaterialTheme.typography.bodyMedium)
                // Only calls onDeleteAccount; this screen neither confirms nor deletes anything,
                // and the label uses the danger colour.
                TextButton(onClick = onDeleteAccount) {
                    Text(stringResource(Res.string.account_delete), color = CaltetorStatus.colors.danger)
                }
            }
        }
    }
}

/**
 * Asks whether to export the account's data; on confirm runs [onConfirm] and shows what it
 * came to. Offline and failure keep the confirm button for another try.
 */
@Composable
fun DataExportDialog(onConfirm: suspend () -> DataExportOutcome, onDismiss: () -> Unit) {
    // Bound to this dialog's composition: if the dialog leaves composition while onConfirm runs,
    // that call is cancelled.
    val scope = rememberCoroutineScope()
    var working by remember { mutableStateOf(false) }
    var outcome by remember { mutableStateOf<DataExportOutcome?>(null) }
    // Only Queued counts as done; Offline and Failed leave done null, so the request and Cancel
    // buttons stay.
    val done = outcome as? DataExportOutcome.Queued
    // Back presses and taps outside are ignored while a request runs.
    AlertDialog(
        onDismissRequest = { if (!working) onDismiss() },
        title = { Text(stringResource(Res.string.account_export)) },
        text = {
            when (val o = outcome) {
                // Before any answer the explanation text shows; afterwards the outcome's own
                // message shows, Queued filling in its email and keep days.
                null -> Text(stringResource(Res.string.account_export_text))
                is DataExportOutcome.Queued -> Text(stringResource(Res.string.account_export_queued, o.email, o.keepDays))
                DataExportOutcome.Offline -> Text(stringResource(Res.string.account_offline), color = MaterialTheme.colorScheme.error)
                DataExportOutcome.Failed -> Text(stringResource(Res.string.account_export_failed), color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            if (done != null) {
                // After a queued export the only button left is OK, which dismisses.
                TextButton(onClick = onDismiss) { Text(stringResource(Res.string.dialog_ok)) }
            } else {
                // working is set before the coroutine starts, so the next recomposition disables
                // this button and Cancel while onConfirm runs.
                TextButton(
                    enabled = !working,
                    onClick = {
                        working = true
                        scope.launch {
                            try {
                                // Each answer replaces the last, so a retry after Offline shows
                                // the newest result.
                                outcome = onConfirm()
                            } finally {
                                // Runs on success, throw and cancellation alike; when onConfirm
                                // throws, outcome keeps its previous value.
                                working = false
                            }
                        }
                    },
                ) {
                    // The spinner takes the label's place while a request runs.
                    if (working) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    else Text(stringResource(Res.string.account_export_request))
                }
            }
        },
        dismissButton = {
            if (done == null) TextButton(onClick = onDismiss, enabled = !working) { Text(stringResource(Res.string.dialog_cancel)) }
        },
    )
}

/**
 * Confirms the deletion of [accountEmail]'s account with its password, or, for an account
 * without one, with a one-time code that [onRequestCode] sends. [onConfirm] gets the typed
 * password or code.
 */
@Composable
fun DeleteAccountDialog(
    accountEmail: String,
    hasPassword: Boolean,
    onConfirm: suspend (String) -> AccountDeletionOutcome,
    onRequestCode: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Same scope rule as the export dialog: leaving composition cancels a pending onConfirm.
    val scope = rememberCoroutineScope()
    // The typed password or one-time code; it is kept after a failed attempt so it can be
    // corrected and sent again.
    var proof by remember { mutableStateOf("") }
    // Only switches the button label from send to resend after the first request.
    var codeRequested by remember { mutableStateOf(false) }
    var working by remember { mutableStateOf(false) }
    var outcome by remember { mutableStateOf<AccountDeletionOutcome?>(null) }
    // Deleted and Demoted are final; null and Failed keep the form open.
    val finished = outcome is AccountDeletionOutcome.Deleted || outcome is AccountDeletionOutcome.Demoted
    AlertDialog(
        onDismissRequest = { if (!working) onDismiss() },
        title = { Text(stringResource(Res.string.account_delete)) },
        text = {
            when (val o = outcome) {
                // Demoted lists its clubs joined by ", ", so [Alpha, Beta] reads "Alpha, Beta".
                AccountDeletionOutcome.Deleted -> Text(stringResource(Res.string.account_deleted))
                is AccountDeletionOutcome.Demoted ->
                    Text(stringResource(Res.string.account_demoted, o.clubs.joinToString(", ")))
                else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // This branch serves both the first try and any Failed outcome.
                    Text(stringResource(Res.string.account_delete_confirm, accountEmail))
                    // Only accounts without a password get a send-code button; each tap calls
                    // onRequestCode again, and nothing here enforces a wait between taps.
                    if (!hasPassword) {
                        TextButton(onClick = { codeRequested = true; onRequestCode() }, enabled = !working) {
                            Text(stringResource(if (codeRequested) Res.string.account_code_resend else Res.string.account_code_send))
                        }
                    }
                    // With a password the entry is masked and uses a password keyboard; otherwise
                    // it shows in clear with a number keyboard for the code. It is locked while a
                    // request runs.
                    OutlinedTextField(
                        value = proof,
                        onValueChange = { proof = it },
                        label = {
                            Text(stringResource(if (hasPassword) Res.string.login_password else Res.string.account_code))
                        },
                        singleLine = true,
                        enabled = !working,
                        visualTransformation = if (hasPassword) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
                        keyboardOptions = KeyboardOptions(keyboardType = if (hasPassword) KeyboardType.Password else KeyboardType.Number),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    (o as? AccountDeletionOutcome.Failed)?.let {
                        // A Failed outcome puts its message under the field; the next answer
                        // replaces it.
                        Text(deletionFailureText(it.failure), color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        },
        confirmButton = {
            if (finished) {
                TextButton(onClick = onDismiss) { Text(stringResource(Res.string.dialog_ok)) }
            } else {
                // Needs a non-blank entry, and the entry is trimmed before sending, so " 123456 "
                // is sent as "123456".
                TextButton(
                    enabled = !working && proof.isNotBlank(),
                    onClick = {
                        working = true
                        scope.launch {
                            try {
                                outcome = onConfirm(proof.trim())
                            } finally {
                                // Clears working whether onConfirm returns, throws or is
                                // cancelled.
                                working = false
                            }
                        }
                    },
                ) {
                    if (working) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    else Text(stringResource(Res.string.account_delete_confirm_button), color = CaltetorStatus.colors.danger)
                }
            }
        },
        dismissButton = {
            if (!finished) TextButton(onClick = onDismiss, enabled = !working) { Text(stringResource(Res.string.dialog_cancel)) }
        },
    )
}

/**
 * Maps each failure to its message; the when covers every value, so a new failure value must be
 * added here.
 */
@Composable
private fun deletionFailureText(failure: AccountDeletionFailure): String = stringResource(
    when (failure) {
        AccountDeletionFailure.InvalidConfirmation -> Res.string.account_delete_invalid
        AccountDeletionFailure.TooManyAttempts -> Res.string.account_delete_too_many
        AccountDeletionFailure.Offline -> Res.string.account_offline
        AccountDeletionFailure.ServerError -> Res.string.account_delete_failed
    },
)
