package app.caltetor.core.campfiles

/** The network the device is on, as far as the upload gate needs to know. */
enum class UploadNetwork {
    /** No usable connection. */
    None,

    /** A connection that is not metered. */
    Unmetered,

    /** A metered connection, such as mobile data. */
    Metered,
}
