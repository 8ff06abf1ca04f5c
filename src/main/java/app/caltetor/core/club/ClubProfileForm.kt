/*
 * Holds the editable state of a club member profile form as Compose snapshot state. It turns that
 * state into error keys (localErrors) and a ClubProfileAnswers object (answers), both gated by the
 * block keys in profile.missing. needsGuardian decides whether the first guardian block applies,
 * and sendsSecondGuardian narrows that further for the second guardian. Both methods call these
 * helpers, so validation and submitted fields follow the same gates. The invalid set is shared
 * state that is only pruned here, in removeSecondGuardian.
 */
package app.caltetor.core.club

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.datetime.LocalDate

/**
 * Der Bearbeitungsstand des Onboarding-Formulars als beobachtbarer
 * Compose-State.
 *
 * Was der Verein erhebt, meldet [ClubProfileDto] über seine fehlenden
 * Felder; die Pflichtfeld-Prüfung wird hier lokal gespiegelt — für das
 * Inline-Feedback.
 */
class ClubProfileForm {
    var firstName by mutableStateOf("")
    var lastName by mutableStateOf("")
    var birthDate by mutableStateOf<LocalDate?>(null)
    var gender by mutableStateOf<String?>(null)
    var street by mutableStateOf("")
    var postalCode by mutableStateOf("")
    var city by mutableStateOf("")
    /**
     * Defaults to "DE", and answers falls back to "DE" again if the user blanks the field.
     */
    var country by mutableStateOf("DE")
    var phone by mutableStateOf("")
    var mobilePhone by mutableStateOf("")
    var guardianFirstName by mutableStateOf("")
    var guardianLastName by mutableStateOf("")
    var guardianEmail by mutableStateOf("")
    var guardianPhone by mutableStateOf("")
    /**
     * Only enables the second guardian block; its fields are validated and sent only when
     * sendsSecondGuardian also finds an entry or chosen mail copies.
     */
    var secondGuardian by mutableStateOf(false)
    var guardian2FirstName by mutableStateOf("")
    var guardian2LastName by mutableStateOf("")
    var guardian2Email by mutableStateOf("")
    var guardian2Phone by mutableStateOf("")
    var guardian2MailCopies by mutableStateOf(false)
    var dataConsent by mutableStateOf(false)
    var photoConsent by mutableStateOf(false)
    var newsletterConsent by mutableStateOf(false)

    /** Die als ungültig markierten Feld-Schlüssel. */
    var invalid by mutableStateOf<Set<String>>(emptySet())

    /** Braucht das Mitglied einen Erziehungsberechtigten? Immer, wenn das
     *  Profil den Pflichtblock "guardian" meldet — sonst, wenn das
     *  Geburtsdatum ein minderjähriges Mitglied ergibt. */
    fun needsGuardian(profile: ClubProfileDto, today: LocalDate = today()): Boolean {
        // A "guardian" entry in missing forces the block regardless of birth date. Without it, no
        // birth date means no guardian is required.
        if (profile.missing.contains("guardian")) return true
        val birth = birthDate ?: return false
        // The outcome rests on isMinor with the supplied today, so passing a fixed date makes the
        // result repeatable.
        return isMinor(birth, today)
    }

    /**
     * Resets the second guardian to its initial empty state, so sendsSecondGuardian turns false
     * and answers omits all guardian2 fields.
     */
    fun removeSecondGuardian() {
        secondGuardian = false
        guardian2FirstName = ""
        guardian2LastName = ""
        guardian2Email = ""
        guardian2Phone = ""
        guardian2MailCopies = false
        // Drops every key starting with "guardian2_", such as "guardian2_email", so stale inline
        // errors vanish. "guardian_email" stays because its prefix differs.
        invalid = invalid.filterNot { it.startsWith("guardian2_") }.toSet()
    }

    /** Der zweite Erziehungsberechtigte zählt nur, wenn er aktiviert ist und
     *  etwas eingetragen oder Mail-Kopien gewählt wurden. */
    private fun sendsSecondGuardian(profile: ClubProfileDto, today: LocalDate): Boolean =
        needsGuardian(profile, today) && secondGuardian &&
            (listOf(guardian2FirstName, guardian2LastName, guardian2Email, guardian2Phone)
                .any(String::isNotBlank) || guardian2MailCopies)

    /** Lokaler Spiegel der Pflichtfeld-Prüfung fürs Inline-Feedback. */
    fun localErrors(profile: ClubProfileDto, today: LocalDate = today()): Set<String> {
        // Copied into a hash set because each rule below tests membership once.
        val missing = profile.missing.toHashSet()
        return buildSet {
            if ("first_name" in missing && firstName.isBlank()) add("first_name")
            if ("last_name" in missing && lastName.isBlank()) add("last_name")
            if ("date_of_birth" in missing && birthDate == null) add("date_of_birth")
            if ("gender" in missing && gender == null) add("gender")
            // The single "address" block expands into three field keys, and only blank fields are
            // reported. For example, a filled street leaves {"postal_code", "city"}.
            if ("address" in missing) {
                if (street.isBlank()) add("street")
                if (postalCode.isBlank()) add("postal_code")
                if (city.isBlank()) add("city")
            }
            // Either number satisfies the rule; when both are blank the error is reported only
            // under "mobile_phone".
            if ("phone" in missing && phone.isBlank() && mobilePhone.isBlank()) add("mobile_phone")
            if ("consent" in missing && !dataConsent) add("data_consent")
            // The guardian phone is never required here, matching answers, which sends it only
            // when it is not blank.
            if (needsGuardian(profile, today)) {
                if (guardianFirstName.isBlank()) add("guardian_first_name")
                if (guardianLastName.isBlank()) add("guardian_last_name")
                if (guardianEmail.isBlank()) add("guardian_email")
            }
            // An e-mail is required only when mail copies are chosen, and the phone is never
            // required. Example: the block is enabled and only a phone is entered, so
            // sendsSecondGuardian is true and the first and last name keys are added.
            if (sendsSecondGuardian(profile, today)) {
                if (guardian2FirstName.isBlank()) add("guardian2_first_name")
                if (guardian2LastName.isBlank()) add("guardian2_last_name")
                if (guardian2MailCopies && guardian2Email.isBlank()) add("guardian2_email")
            }
        }
    }

    /** Die Antwort-Felder: gesetzt ist nur, was das Profil noch als fehlend
     *  meldet; leere Telefon- und E-Mail-Angaben bleiben null. */
    fun answers(profile: ClubProfileDto, organizationId: String?, today: LocalDate = today()) =
        ClubProfileAnswers(
            firstName = firstName.trim().takeIf { "first_name" in profile.missing },
            lastName = lastName.trim().takeIf { "last_name" in profile.missing },
            dateOfBirth = birthDate?.toString()?.takeIf { "date_of_birth" in profile.missing },
            gender = gender?.takeIf { "gender" in profile.missing },
            street = street.trim().takeIf { "address" in profile.missing },
            postalCode = postalCode.trim().takeIf { "address" in profile.missing },
            city = city.trim().takeIf { "address" in profile.missing },
            country = country.trim().ifBlank { "DE" }.takeIf { "address" in profile.missing },
            phone = phone.trim().takeIf { it.isNotBlank() }.takeIf { "phone" in profile.missing },
            mobilePhone = mobilePhone.trim().takeIf { it.isNotBlank() }.takeIf { "phone" in profile.missing },
            dataConsent = dataConsent.takeIf { "consent" in profile.missing },
            photoConsent = photoConsent.takeIf { "consent" in profile.missing },
            newsletterConsent = newsletterConsent.takeIf { "consent" in profile.missing },
            guardianFirstName = guardianFirstName.trim().takeIf { needsGuardian(profile, today) },
            guardianLastName = guardianLastName.trim().takeIf { needsGuardian(profile, today) },
            guardianEmail = guardianEmail.trim().takeIf { needsGuardian(profile, today) },
            guardianPhone = guardianPhone.trim().takeIf { it.isNotBlank() }.takeIf { needsGuardian(profile, today) },
            guardian2FirstName = guardian2FirstName.trim().takeIf { sendsSecondGuardian(profile, today) },
            guardian2LastName = guardian2LastName.trim().takeIf { sendsSecondGuardian(profile, today) },
            guardian2Email = guardian2Email.trim().takeIf { it.isNotBlank() }.takeIf { sendsSecondGuardian(profile, today) },
            guardian2Phone = guardian2Phone.trim().takeIf { it.isNotBlank() }.takeIf { sendsSecondGuardian(profile, today) },
            guardian2MailCopies = guardian2MailCopies.takeIf { sendsSecondGuardian(profile, today) },
            organizationId = organizationId,
        )
}
