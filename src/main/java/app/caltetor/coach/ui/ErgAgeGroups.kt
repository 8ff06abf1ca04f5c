package app.caltetor.coach.ui

import java.util.Locale

/**
 * Helpers for erg age-group keys such as "junior_a", "u23", "senior" and "masters_b".
 */
object ErgAgeGroups {
    /** The masters category letters, A through M. */
    val MASTERS_LETTERS = ('A'..'M').map { it.toString() }

    /** True for the plain "masters" key or any key starting with "masters_". */
    fun isMasters(key: String?): Boolean = key == "masters" || (key?.startsWith("masters_") == true)

    /** The masters key for [letter], with the letter lower-cased. */
    fun mastersKey(letter: String): String {
        // The letter is not checked against MASTERS_LETTERS; "A" gives "masters_a".
        return "masters_${letter.lowercase()}"
    }

    /**
     * The upper-cased single letter after the first '_' of [key], or null when
     * that part is not exactly one character.
     */
    fun letter(key: String): String? = key.substringAfter('_', "").takeIf { it.length == 1 }?.uppercase()

    /**
     * The category of [key]: "junior", "u23", "senior" or "masters", or null when
     * the key is not a recognised one.
     */
    fun kind(key: String): String? = when {
        // letter() needs exactly one character after the first '_', so "junior_" and "junior_ab"
        // give null.
        key.startsWith("junior_") && letter(key) != null -> "junior"
        key == "u23" -> "u23"
        key == "senior" -> "senior"
        // The bare "masters" key has no letter and gives null here, though isMasters accepts it.
        key.startsWith("masters_") && letter(key) != null -> "masters"
        else -> null
    }

}
