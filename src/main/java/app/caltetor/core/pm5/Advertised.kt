package app.caltetor.core.pm5

/** What a scan packet told us before connecting. */
data class Advertised(
    val name: String?,
    val services: Set<String>,
    /** Raw Fitness Machine Service Data from the advertisement, or null if absent. */
    val ftmsServiceData: ByteArray? = null,
)
