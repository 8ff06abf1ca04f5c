package app.caltetor.core.ftms

/** Single source of truth for the FTMS machines caltetor recognizes. */
object FtmsKnownMachines {
    /**
     * Matching is by prefix of the advertised name, so any longer name beginning with a listed
     * prefix is recognized too.
     */
    val all: List<KnownFtmsMachine> = listOf(
        KnownFtmsMachine(
            "OpenRowingMonitor",
            "OpenRowingMonitor",
        ),
    )

    /** advertised-name prefixes of all known machines. */
    val namePrefixes: List<String> get() = all.map { it.namePrefix }

    /** the recognized machine for an advertised name, or null. */
    fun find(name: String?): KnownFtmsMachine? =
        name?.let { advertised -> all.firstOrNull { advertised.startsWith(it.namePrefix) } }
}
