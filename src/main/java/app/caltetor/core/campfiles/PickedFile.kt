/*
 * Pairs a file reference with its name and size in bytes.
 */
package app.caltetor.core.campfiles

data class PickedFile(val file: String, val name: String, val size: Long)
