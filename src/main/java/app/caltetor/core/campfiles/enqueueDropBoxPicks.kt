package app.caltetor.core.campfiles

/**
 * Queue the user's picked files into the open folder.
 */
suspend fun enqueueDropBoxPicks(
    uploads: CampUploads,
    camp: CampFolder,
    at: CampListing,
    picked: List<PickedFile>,
) {
    // The piece size limit comes from the listing being viewed, not from the camp.
    uploads.enqueue(
        campId = camp.id,
        folderPath = at.path,
        picked = picked,
        maxPieceSize = at.maxPiece,
    )
}
