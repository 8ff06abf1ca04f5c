/*
 * Quality grades for a CoreReading; of these, only INVALID marks it as not usable.
 */
package app.caltetor.core.pm5

enum class CoreQuality { INVALID, POOR, FAIR, GOOD, EXCELLENT, NOT_AVAILABLE }
