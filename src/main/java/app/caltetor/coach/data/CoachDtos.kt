/*
 * Holds a module-internal constant attribution string crediting OpenStreetMap.
 */
package app.caltetor.coach.data

internal const val DEFAULT_ATTRIBUTION = "© OpenStreetMap"
