package app.caltetor.core.campfiles

/** Queue the user's picked files into the open folder. */
suspend fun enqueueFolderPicks(
    uploads: CampUploads,
    campId: String,
    at: CampListing,
    picked: List<PickedFile>,
) {
    // Uses the listing's path, so the files land in the folder that is currently open.
    uploads.enqueue(
        campId = campId,
        folderPath = at.path,
        picked = picked,
        maxPieceSize = at.maxPiece,
    )
}
