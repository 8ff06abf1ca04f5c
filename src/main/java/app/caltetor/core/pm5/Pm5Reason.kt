/*
 * One cause for rejection: a code, optionally tied to a step, a value and a limit.
 */
package app.caltetor.core.pm5

data class Pm5Reason(
    val step: String?,
    val code: String,
    val value: Int? = null,
    val limit: Int? = null,
)
