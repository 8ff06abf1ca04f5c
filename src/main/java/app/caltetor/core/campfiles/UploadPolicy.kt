package app.caltetor.core.campfiles

/**
 * Whether an upload may move bytes right now, given what the device is on.
 *
 * A metered connection needs the user's explicit mobile-data opt-in.
 */
internal object UploadPolicy {

    /** May a piece be sent over [network] with the user's [mobileData] opt-in? */
    fun allows(network: UploadNetwork, mobileData: Boolean): Boolean = when (network) {
        // With no connection, the opt-in makes no difference.
        UploadNetwork.None -> false
        UploadNetwork.Unmetered -> true
        // A metered connection allows sending only with the user's mobile-data opt-in.
        UploadNetwork.Metered -> mobileData
    }
}
