/*
 * Three-level step held, possibly null, as RangeBar's step field.
 */
package app.caltetor.core.pm5

enum class RangeStep {
    IN_RANGE,

    NEAR,

    FAR,
}
