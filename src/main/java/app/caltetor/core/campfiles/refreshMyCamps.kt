package app.caltetor.core.campfiles

/** Refresh the camp folder list. */
suspend fun refreshMyCamps(folders: CampFolders) {
    // Refresh errors are not caught here and reach the caller.
    folders.refresh()
}
