package app.caltetor.core.club

/**
 * Fehler für ein ungültiges Club-Profil; [fields] enthält die betroffenen
 * Feld-Schlüssel.
 */
class ClubProfileInvalid(val fields: Set<String>) : Exception("club profile invalid: $fields")
