/*
 * Walks a user through completing a club profile: ClubOnboardingScreen keeps a ClubProfileForm for
 * the composition and hands it to ClubOnboarding. ClubOnboarding loads the profile through ClubApi
 * and shows only the sections whose keys appear in the profile's missing set. Submitting checks
 * the form locally, saves its answers, and then either finishes through onDone or shows the form
 * again with the missing set the server returned. The fields, chips and checkbox rows all read the
 * same form.invalid key set, so an error from either check turns the matching controls red. The
 * helper isMinor counts full years, and the composables below build each row.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.caltetor.core.club

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.todayIn
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Age from which no guardian is needed. */
private const val AGE_OF_MAJORITY = 18

/**
 * These strings are stored in form.gender when a chip is tapped, and the list order sets the chip
 * order; genderLabel maps each one to its text.
 */
private val GENDERS = listOf("female", "male", "diverse")

/** Keys of the personal data section. */
private val PERSON = listOf("first_name", "last_name", "date_of_birth", "gender")

/**
 * Club profile onboarding: loads the profile and asks for whatever is still missing.
 */
@Composable
fun ClubOnboardingScreen(
    api: ClubApi,
    onDone: (ClubProfileDto) -> Unit,
    organizationId: String? = null,
    joinRequest: Boolean = false,
    onBack: (() -> Unit)? = null,
    onSignOut: (() -> Unit)? = null,
) {
    // The form is kept with remember, so typed answers survive recomposition and a reload of the
    // profile, but are lost when this composable leaves composition.
    val form = remember { ClubProfileForm() }
    ClubOnboarding(api, onDone, organizationId, joinRequest, onBack, onSignOut, form)
}

/** The onboarding screen for a given form; finishes through [onDone] once nothing is missing. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ClubOnboarding(
    api: ClubApi,
    onDone: (ClubProfileDto) -> Unit,
    organizationId: String?,
    joinRequest: Boolean,
    onBack: (() -> Unit)?,
    onSignOut: (() -> Unit)?,
    form: ClubProfileForm,
) {
    val scope = rememberCoroutineScope()
    // Holding onDone through rememberUpdatedState lets the load effect, which only restarts on
    // retry, still call the latest callback if the caller passes a new one.
    val currentOnDone by rememberUpdatedState(onDone)
    // A null profile means not loaded yet or the load failed; the form and the save button appear
    // only once it is set.
    val profile = remember { mutableStateOf<ClubProfileDto?>(null) }
    val loadFailed = remember { mutableStateOf(false) }
    // This is a counter, not data: each increment changes the LaunchedEffect key, which cancels
    // any running load and starts a fresh one.
    val retry = remember { mutableStateOf(0) }
    var submitting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Both messages are resolved here during composition because the onClick lambda and coroutine
    // below are not composable and cannot call stringResource.
    val checkFields = stringResource(Res.string.club_profile_check_fields)
    val offline = stringResource(Res.string.club_profile_offline)

    // Runs once on first composition and again on each retry. A profile with an empty missing set
    // finishes at once without the form ever showing, while one with gaps is stored to render the
    // form. Any thrown error only sets loadFailed, which the body turns into a retry button.
    LaunchedEffect(retry.value) {
        loadFailed.value = false
        runCatching { api.profile(organizationId) }
            .onSuccess { loaded ->
                if (loaded.missing.isEmpty()) currentOnDone(loaded) else profile.value = loaded
            }
            .onFailure { loadFailed.value = true }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.club_profile_title)) },
                navigationIcon = {
                    if (onBack != null) IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.club_profile_back))
                    }
                },
                actions = {
                    if (onSignOut != null) {
                        TextButton(onClick = onSignOut) { Text(stringResource(Res.string.club_profile_sign_out)) }
                    }
                },
            )
        },
        bottomBar = {
            if (profile.value != null) {
                // Shown only after a profile has loaded, so the click handler can rely on a
                // current profile except in a rare race, which the null check covers.
                Button(
                    enabled = !submitting,
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(16.dp)
                        .heightIn(min = 48.dp),
                    onClick = {
                        val current = profile.value
                        if (current != null) {
                            // Local checks run first and need no network; when they find problems,
                            // the keys go straight into form.invalid and no request is sent.
                            val localErrors = form.localErrors(current)
                            if (localErrors.isNotEmpty()) {
                                form.invalid = localErrors
                                error = checkFields
                            } else {
                                // The save runs in the composition's scope, so leaving the screen
                                // cancels it.
                                scope.launch {
                                    // Setting submitting first disables the button and switches
                                    // its label to the saving text, which prevents a second tap
                                    // from starting a parallel save.
                                    submitting = true
                                    error = null
                                    try {
                                        // The server may still report gaps after saving; in that
                                        // case the new profile replaces the old one and only its
                                        // missing sections render, keeping the answers already in
                                        // the form.
                                        val saved = api.saveProfile(form.answers(current, organizationId))
                                        // A successful request clears all red marks from earlier
                                        // attempts, whether they came from local checks or the
                                        // server.
                                        form.invalid = emptySet()
                                        if (saved.missing.isEmpty()) onDone(saved) else profile.value = saved
                                    } catch (e: ClubProfileInvalid) {
                                        form.invalid = e.fields
                                        error = checkFields
                                    } catch (e: Exception) {
                                        // Every other failure shows the offline message and leaves
                                        // form.invalid unchanged.
                                        error = offline
                                    } finally {
                                        // Runs on success, rejection and failure alike, so the
                                        // button is always enabled again after an attempt.
                                        submitting = false
                                    }
                                }
                            }
                        }
                    },
                ) {
                    // The saving text takes priority; otherwise a join request gets its own label
                    // and the normal case the plain save label.
                    Text(
                        when {
                            submitting -> stringResource(Res.string.club_profile_saving)
                            joinRequest -> stringResource(Res.string.club_profile_save_request)
                            else -> stringResource(Res.string.club_profile_save)
                        },
                    )
                }
            }
        },
    ) { padding ->
        val p = profile.value
        // Before the profile arrives, the content is empty unless loading failed.
        if (p == null) {
            // While loading nothing is shown; only a failed load offers a retry.
            if (loadFailed.value) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(stringResource(Res.string.club_profile_load_failed))
                    // Bumping the counter restarts the load effect, which also clears loadFailed
                    // before trying again.
                    OutlinedButton(onClick = { retry.value++ }) {
                        Text(stringResource(Res.string.club_profile_retry))
                    }
                }
            }
            // Leaves the content lambda so that nothing below runs without a profile.
            return@Scaffold
        }
        val missing = p.missing
        val club = p.club
        // Falls back to a generic name when the profile has no club or the club has no name; the
        // consent texts use it.
        val clubName = club?.name ?: stringResource(Res.string.club_profile_your_club)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                stringResource(if (joinRequest) Res.string.club_profile_intro_join else Res.string.club_profile_intro),
                style = MaterialTheme.typography.bodyMedium,
            )
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium) }

            // The personal section appears if any one of its four keys is missing, and inside it
            // each control appears only for its own key.
            if (PERSON.any { it in missing }) {
                // takeIf yields null unless the birth date or gender is asked, and Section then
                // draws no hint line.
                Section(stringResource(Res.string.club_profile_about), stringResource(Res.string.club_profile_about_hint).takeIf { "date_of_birth" in missing || "gender" in missing })
                if ("first_name" in missing) Field(form, "first_name", Res.string.club_profile_first_name, form.firstName) { form.firstName = it }
                if ("last_name" in missing) Field(form, "last_name", Res.string.club_profile_last_name, form.lastName) { form.lastName = it }
                if ("date_of_birth" in missing) BirthDateField(form)
                if ("gender" in missing) {
                    Text(stringResource(Res.string.club_profile_gender), style = MaterialTheme.typography.labelLarge)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (g in GENDERS) {
                            FilterChip(
                                selected = form.gender == g,
                                onClick = { form.gender = g },
                                label = { Text(genderLabel(g)) },
                            )
                        }
                    }
                    // The chips have no error state of their own, so a red note under them marks a
                    // missing gender.
                    if ("gender" in form.invalid) RequiredNote()
                }
            }

            // One missing key, address, brings up all four address fields, but errors are marked
            // per field key such as street or city.
            if ("address" in missing) {
                Section(stringResource(Res.string.club_profile_address), stringResource(Res.string.club_profile_address_hint))
                Field(form, "street", Res.string.club_profile_street, form.street) { form.street = it }
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    Field(form, "postal_code", Res.string.club_profile_postal_code, form.postalCode, Modifier.weight(1f), keyboardType = KeyboardType.Number) { form.postalCode = it }
                    Field(form, "city", Res.string.club_profile_city, form.city, Modifier.weight(1f)) { form.city = it }
                }
                // Input is uppercased and cut to two characters, so typing "deu" stores "DE".
                Field(form, "country", Res.string.club_profile_country, form.country) { form.country = it.uppercase().take(2) }
            }

            if ("phone" in missing) {
                Section(stringResource(Res.string.club_profile_phone_section), stringResource(Res.string.club_profile_phone_hint))
                // Errors for this field use the key mobile_phone and show the either-phone message
                // rather than the generic required text.
                Field(form, "mobile_phone", Res.string.club_profile_mobile, form.mobilePhone, keyboardType = KeyboardType.Phone, required = Res.string.club_profile_phone_either) { form.mobilePhone = it }
                Field(form, "phone", Res.string.club_profile_phone, form.phone, keyboardType = KeyboardType.Phone) { form.phone = it }
            }

            // Unlike the other sections, this one is chosen by the form from the whole profile,
            // not by a key in missing.
            if (form.needsGuardian(p)) {
                Section(stringResource(Res.string.club_profile_guardian), stringResource(Res.string.club_profile_guardian_hint))
                Field(form, "guardian_first_name", Res.string.club_profile_first_name, form.guardianFirstName) { form.guardianFirstName = it }
                Field(form, "guardian_last_name", Res.string.club_profile_last_name, form.guardianLastName) { form.guardianLastName = it }
                Field(form, "guardian_email", Res.string.club_profile_email, form.guardianEmail, keyboardType = KeyboardType.Email) { form.guardianEmail = it }
                Field(form, "guardian_phone", Res.string.club_profile_phone, form.guardianPhone, keyboardType = KeyboardType.Phone) { form.guardianPhone = it }
                SecondGuardian(form)
            }

            // Only the data consent row can be marked required; the photo and newsletter rows
            // never show the note.
            if ("consent" in missing) {
                Section(stringResource(Res.string.club_profile_consent), stringResource(Res.string.club_profile_consent_hint))
                CheckRow(stringResource(Res.string.club_profile_data_consent, clubName), form.dataConsent, wrong = "data_consent" in form.invalid) { form.dataConsent = it }
                CheckRow(stringResource(Res.string.club_profile_photo_consent, clubName), form.photoConsent) { form.photoConsent = it }
                CheckRow(stringResource(Res.string.club_profile_newsletter_consent), form.newsletterConsent) { form.newsletterConsent = it }
            }
        }
    }
}

/** Whether someone born on [born] is still a minor on [today]. */
fun isMinor(born: LocalDate, today: LocalDate): Boolean {
    // Not reached the birthday this year yet means one year younger.
    val years = today.year - born.year -
        if (
            today.monthNumber < born.monthNumber ||
            (today.monthNumber == born.monthNumber && today.dayOfMonth < born.dayOfMonth
        )
    ) {
        // Birthday still ahead this year, for example today month 5 day 19 and born month 5 day 20
        // with a year gap of 18, gives 17.
        1
    } else {
        // On or after the birthday the year gap stands, so on month 5 day 20 in the same case the
        // age is 18.
        0
    }
    // The comparison is strict, so the person stops being a minor on their 18th birthday. Someone
    // born on day 29 of month 2 counts as 17 on day 28 of month 2 in the year the gap reaches 18.
    return years < AGE_OF_MAJORITY
}

/** Today's date in the system time zone. */
internal fun today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

/** A section title with an optional hint line. */
@Composable
private fun Section(title: String, hint: String?) {
    Column(modifier = Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // A null hint leaves out the second line entirely rather than drawing an empty one.
        if (hint != null) {
            Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The optional second guardian: a button adds it, and the filled-in section can remove it again.
 */
@Composable
private fun SecondGuardian(form: ClubProfileForm) {
    // Until the user asks for it, only the add button is shown, and the early return skips the
    // fields.
    if (!form.secondGuardian) {
        OutlinedButton(
            onClick = { form.secondGuardian = true },
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(Res.string.club_profile_guardian2_add))
        }
        return
    }
    Section(stringResource(Res.string.club_profile_guardian2), stringResource(Res.string.club_profile_guardian2_hint))
    Field(form, "guardian2_first_name", Res.string.club_profile_first_name, form.guardian2FirstName) { form.guardian2FirstName = it }
    Field(form, "guardian2_last_name", Res.string.club_profile_last_name, form.guardian2LastName) { form.guardian2LastName = it }
    // The email field has its own message when marked, distinct from the generic required text
    // used by the other second guardian fields.
    Field(form, "guardian2_email", Res.string.club_profile_email, form.guardian2Email, keyboardType = KeyboardType.Email, required = Res.string.club_profile_guardian2_email_needed) { form.guardian2Email = it }
    Field(form, "guardian2_phone", Res.string.club_profile_phone, form.guardian2Phone, keyboardType = KeyboardType.Phone) { form.guardian2Phone = it }
    CheckRow(stringResource(Res.string.club_profile_guardian2_mail_copies), form.guardian2MailCopies) { form.guardian2MailCopies = it }
    // Removing goes through the form rather than just resetting the flag, so the form decides what
    // happens to the entered values.
    TextButton(
        onClick = { form.removeSecondGuardian() },
        modifier = Modifier.heightIn(min = 48.dp),
    ) { Text(stringResource(Res.string.club_profile_guardian2_remove)) }
}

/** The red "required" note under a field. */
@Composable
private fun RequiredNote() {
    Text(
        stringResource(Res.string.club_profile_required),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** A single-line text field; turns red and shows [required] once its key is marked invalid. */
@Composable
private fun Field(
    form: ClubProfileForm,
    key: String,
    label: StringResource,
    value: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Text,
    required: StringResource = Res.string.club_profile_required,
    onChange: (String) -> Unit,
) {
    // The red state is read fresh from form.invalid on each recomposition; within this screen that
    // set is reassigned only when a submit is attempted.
    val wrong = key in form.invalid
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier,
        label = { Text(stringResource(label)) },
        isError = wrong,
        supportingText = if (wrong) {
            { Text(stringResource(required)) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}

/**
 * The birth date, picked in a date picker dialog and stored as a UTC date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BirthDateField(form: ClubProfileForm) {
    var open by remember { mutableStateOf(false) }
    val wrong = "date_of_birth" in form.invalid
    Text(stringResource(Res.string.club_profile_birth_date), style = MaterialTheme.typography.labelLarge)
    OutlinedButton(onClick = { open = true }, modifier = Modifier.heightIn(min = 48.dp)) {
        // Shows the stored date in its ISO form once one is chosen, otherwise a prompt.
        Text(form.birthDate?.toString() ?: stringResource(Res.string.club_profile_birth_date_pick))
    }
    // The date has no text field of its own, so a separate note marks it as missing.
    if (wrong) RequiredNote()
    if (open) {
        // The picker works in UTC epoch milliseconds, so the stored date is turned into UTC
        // midnight; converting back through UTC below gives the same calendar day in every device
        // zone.
        val initial = form.birthDate?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
        // The state is created inside the open branch, so each opening starts from the current
        // birth date. The years run from 1900 to the device's current year.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = initial,
            yearRange = 1900..today().year,
            // Starts in text input mode.
            initialDisplayMode = DisplayMode.Input,
        )
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(
                    enabled = state.selectedDateMillis != null,
                    onClick = {
                        form.birthDate = state.selectedDateMillis?.let {
                            // A null selection would store null, but the confirm button is enabled
                            // only when a date is selected.
                            Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date
                        }
                        open = false
                    },
                ) { Text(stringResource(Res.string.club_profile_birth_date_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { open = false }) {
                    Text(stringResource(Res.string.club_profile_birth_date_cancel))
                }
            },
        ) {
            // The picker only changes its own state; the form is updated only when the confirm
            // button is pressed.
            DatePicker(state = state)
        }
    }
}

/** A checkbox row; shows the required note when [wrong]. */
@Composable
private fun CheckRow(text: String, checked: Boolean, wrong: Boolean = false, onChange: (Boolean) -> Unit) {
    // The whole row is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(role = Role.Checkbox) { onChange(!checked) },
        verticalAlignment = Alignment.Top,
    ) {
        // A null onCheckedChange makes the checkbox display-only, so a tap is handled once by the
        // row's clickable and not twice.
        Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.padding(12.dp))
        // The top padding matches the checkbox padding so the first text line lines up with the
        // box.
        Column(modifier = Modifier.padding(top = 12.dp, end = 4.dp), verticalArrangement = Arrangement.Top) {
            Text(text, style = MaterialTheme.typography.bodyMedium)
            // The note sits under the label text, inside the same tap target.
            if (wrong) RequiredNote()
        }
    }
}

/** The localized label for a gender value. */
@Composable
private fun genderLabel(gender: String): String = when (gender) {
    "female" -> stringResource(Res.string.club_profile_gender_female)
    "male" -> stringResource(Res.string.club_profile_gender_male)
    // Any other value falls back to diverse.
    else -> stringResource(Res.string.club_profile_gender_diverse)
}
