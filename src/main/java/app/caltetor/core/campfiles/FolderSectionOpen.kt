/*
 * Builds a callback that reads the file's path and opens it in the browser each time it runs.
 */
package app.caltetor.core.campfiles

internal fun FolderSectionOpen(browser: FolderBrowser, file: CampFileEntry): () -> Unit = { browser.open(file.path) }
