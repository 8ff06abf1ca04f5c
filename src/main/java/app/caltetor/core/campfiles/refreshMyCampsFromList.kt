package app.caltetor.core.campfiles

/** Refresh the camp folder list. */
suspend fun refreshMyCampsFromList(folders: CampFolders) {
    // Refresh errors are not caught here and reach the caller.
    folders.refresh()
}
