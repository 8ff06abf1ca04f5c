/*
 * Adds nothing to FileProvider. All content-URI behaviour comes from androidx.
 */
package app.caltetor.core.campfiles

import androidx.core.content.FileProvider

class CampFilesProvider : FileProvider()
