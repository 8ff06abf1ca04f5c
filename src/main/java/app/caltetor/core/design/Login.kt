/*
 * Three sign-in related screens that keep no state of their own beyond what the user types: every
 * action goes out through a callback the caller supplies, and the caller feeds back flags such as
 * loading, busy, emailSent and error. LoginScreen picks one of three views (link exchange in
 * progress, link sent, or the form) from the PasswordlessLogin flags. AppOutdatedScreen and
 * LimitedAccountScreen are fixed layouts whose buttons appear only for callbacks or features that
 * are given. All three share the same scrolling, centred column.
 */
package app.caltetor.core.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import org.jetbrains.compose.resources.stringResource

/**
 * The sign-in ways besides the password: a passkey ([onPasskey], null where the device has
 * no authenticator) and an e-mailed link ([onEmailLink] with the typed address). [emailSent]
 * shows the link is on its way, [onEmailRetry] goes back to the form, and [busy] shows a link
 * from the mail being exchanged.
 */
class PasswordlessLogin(
    val onPasskey: (() -> Unit)?,
    val onEmailLink: (String) -> Unit,
    val emailSent: Boolean,
    val onEmailRetry: () -> Unit,
    val busy: Boolean,
)

/** The sign-in screen: e-mail and password, or a passkey, or a link by e-mail. */
@Composable
fun LoginScreen(
    appName: String,
    loading: Boolean,
    error: String?,
    passwordless: PasswordlessLogin,
    onSubmit: (email: String, password: String) -> Unit,
) {
    /**
     * Both fields live at screen level in rememberSaveable, so they survive rotation and stay
     * filled while the sent-link view replaces the form; after onEmailRetry the form comes back
     * with the address still typed.
     */
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    /**
     * One flag for both password sign-in and link exchange, so every field and button in the form
     * is disabled while either runs and a second sign-in cannot start.
     */
    val working = loading || passwordless.busy
    /**
     * verticalScroll keeps everything reachable when the keyboard or a small screen leaves too
     * little height; spacedBy with CenterVertically centres the content when it fits.
     */
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text(appName, style = MaterialTheme.typography.headlineMedium)
        Text(
            stringResource(Res.string.login_intro),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // Caps the inner content at 420 dp so fields do not stretch across wide screens, while
        // narrower screens use the full width.
        Column(Modifier.widthIn(max = 420.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The branch order matters: busy is tested first, so the spinner shows during a link
            // exchange even when emailSent is also true.
            when {
                passwordless.busy -> Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    Text(stringResource(Res.string.login_link_signing_in), Modifier.padding(start = 12.dp))
                }
                passwordless.emailSent -> {
                    // Trimmed the same way as the address passed to onEmailLink, and the form is
                    // hidden here so the text cannot change, so the message names the address the
                    // link went to.
                    Text(stringResource(Res.string.login_link_sent, email.trim()), style = MaterialTheme.typography.bodyLarge)
                    TextButton(onClick = passwordless.onEmailRetry) { Text(stringResource(Res.string.login_link_retry)) }
                }
                else -> {
                    OutlinedTextField(
                        value = email,
                        onValueChange = { email = it },
                        label = { Text(stringResource(Res.string.login_email)) },
                        singleLine = true,
                        enabled = !working,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { Text(stringResource(Res.string.login_password)) },
                        singleLine = true,
                        enabled = !working,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The email is trimmed but the password is passed exactly as typed, so leading
                    // or trailing spaces in it are kept; the button needs a non-blank email and a
                    // non-empty password.
                    Button(
                        onClick = { onSubmit(email.trim(), password) },
                        enabled = !working && email.isNotBlank() && password.isNotEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // While loading the label is swapped for a small spinner; the button is
                        // already disabled then because working is true.
                        if (loading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                        else Text(stringResource(Res.string.login_submit))
                    }
                    HorizontalDivider(Modifier.padding(vertical = 4.dp))
                    // Shown only when a passkey callback is given, so a null onPasskey removes the
                    // button rather than disabling it.
                    passwordless.onPasskey?.let { onPasskey ->
                        OutlinedButton(onClick = onPasskey, enabled = !working, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(Res.string.login_passkey))
                        }
                    }
                    // The link goes to the address typed above, so it needs one.
                    OutlinedButton(
                        onClick = { passwordless.onEmailLink(email.trim()) },
                        enabled = !working && email.isNotBlank(),
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(stringResource(Res.string.login_email_link)) }
                }
            }
            // Sits after the when, so an error shows under whichever of the three views is
            // current.
            error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The server no longer serves this version: update from the store, or sign out. */
@Composable
fun AppOutdatedScreen(
    appName: String,
    appVersion: String,
    onOpenStore: (() -> Unit)?,
    onSignOut: (() -> Unit)?,
) {
    // Both actions are optional; with both null the screen shows only text and offers no button.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text(appName, style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(Res.string.outdated_title), style = MaterialTheme.typography.titleMedium)
        // appVersion is filled into the outdated_text string so the user sees which version is
        // refused.
        Text(
            stringResource(Res.string.outdated_text, appVersion),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        onOpenStore?.let {
            Button(onClick = it) { Text(stringResource(Res.string.outdated_update)) }
        }
        onSignOut?.let {
            TextButton(onClick = it) { Text(stringResource(Res.string.account_sign_out)) }
        }
    }
}

/** One thing a limited account may still open, such as damage reports. */
class LimitedAccountFeature(val title: String, val onClick: () -> Unit)

/**
 * A signed-in account that is not (yet) a coach account: the upgrade link, what it may still
 * use, its data and its deletion, and sign-out.
 */
@Composable
fun LimitedAccountScreen(
    appName: String,
    email: String?,
    onUpgrade: () -> Unit,
    onSignOut: () -> Unit,
    onDownloadData: () -> Unit,
    onDeleteAccount: () -> Unit,
    features: List<LimitedAccountFeature>,
) {
    /**
     * Same centred, scrolling column as the other screens; all actions are callbacks, and only the
     * email line and the feature list vary.
     */
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text(appName, style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(Res.string.limited_title), style = MaterialTheme.typography.titleMedium)
        // The email line is left out when no address is known.
        email?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(
            stringResource(Res.string.limited_text),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // A 240 dp minimum width lets the upgrade button and the feature buttons below line up;
        // longer titles make a button wider.
        Button(onClick = onUpgrade, modifier = Modifier.widthIn(min = 240.dp)) {
            Text(stringResource(Res.string.limited_upgrade))
        }
        // One outlined button per feature, in list order, between the upgrade button and the
        // account actions; an empty list adds nothing.
        for (feature in features) {
            OutlinedButton(onClick = feature.onClick, modifier = Modifier.widthIn(min = 240.dp)) { Text(feature.title) }
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        TextButton(onClick = onDownloadData) { Text(stringResource(Res.string.account_export)) }
        // The delete label takes the danger colour from CaltetorStatus.colors to set it apart from
        // the other text buttons.
        TextButton(onClick = onDeleteAccount) {
            Text(stringResource(Res.string.account_delete), color = CaltetorStatus.colors.danger)
        }
        // Sign-out comes last, under export and deletion.
        TextButton(onClick = onSignOut) { Text(stringResource(Res.string.account_sign_out)) }
    }
}

