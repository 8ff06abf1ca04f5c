/*
 * Holds a member's club profile answers as one immutable value in which every field is nullable
 * and defaults to null, so callers can supply any subset and derive updated copies with copy().
 */
package app.caltetor.core.club

/**
 * A null field means no answer was given; consents are Boolean? so an unanswered consent stays
 * distinct from an explicit false.
 */
data class ClubProfileAnswers(
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val street: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val dataConsent: Boolean? = null,
    val photoConsent: Boolean? = null,
    val newsletterConsent: Boolean? = null,
    val guardianFirstName: String? = null,
    val guardianLastName: String? = null,
    val guardianEmail: String? = null,
    val guardianPhone: String? = null,
    val guardian2FirstName: String? = null,
    val guardian2LastName: String? = null,
    val guardian2Email: String? = null,
    val guardian2Phone: String? = null,
    val guardian2MailCopies: Boolean? = null,
    val organizationId: String? = null,
)
