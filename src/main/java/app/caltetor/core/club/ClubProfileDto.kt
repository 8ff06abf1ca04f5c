/*
 * Carries a profile's missing entries, a minor flag and an optional club reference, all defaulting
 * to empty.
 */
package app.caltetor.core.club

data class ClubProfileDto(
    val missing: List<String> = emptyList(),
    val minor: Boolean = false,
    val club: ClubRefDto? = null,
)
