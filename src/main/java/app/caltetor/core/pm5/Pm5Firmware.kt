package app.caltetor.core.pm5

/**
 * The PM5's firmware model, and the version logic keyed off it: how versions
 * parse and pack, which hardware family a firmware major belongs to, and the
 * minimum version expected for that family.
 */
object Pm5Firmware {

    /**
     * A PM5 firmware `major.build` version. `488.003` is major 488, build 003;
     * the part after the dot is the build, so `204.3` (a 1-digit build) is a
     * low version, far below `488.003`.
     */
    data class Version(val major: Int, val build: Int) : Comparable<Version> {
        /**
         * Major goes in the high 16 bits and build in the low bits, so 488.003 packs to
         * 488*65536+3 = 31981571. Builds are capped at 999 by the parse pattern, so the build
         * never spills into the major.
         */
        val packed: Int get() = major shl 16 or build
        override fun compareTo(other: Version): Int = packed.compareTo(other.packed)
        /**
         * The build is padded to three digits, so Version(204, 3) prints as 204.003.
         */
        override fun toString(): String = "$major.${build.toString().padStart(3, '0')}"
    }

    /** Which Concept2 PM5 hardware the firmware reports. */
    enum class Model(val wire: String) {
        PM5V1("pm5v1"),
        PM5V2("pm5v2"),
        PM5V3("pm5v3"),
        PM5V5("pm5v5"),
        UNKNOWN("pm5"),
    }

    /** The hardware model, machine type and version read from a firmware string. */
    data class Identity(val model: Model, val machine: String, val version: Version)

    private data class Range(val majors: IntRange, val model: Model, val machine: String, val minimum: Version?)

    // Firmware major ranges per model and machine. `minimum` is the lowest
    // version expected for that family; `null` leaves the family ungated.
    private val ranges = listOf(
        Range(0..169, Model.PM5V1, "rower", Version(32, 0)),
        Range(170..209, Model.PM5V2, "rower", Version(171, 0)),
        Range(210..255, Model.PM5V3, "rower", Version(210, 22)),
        Range(256..299, Model.PM5V5, "rower", null),
        Range(300..359, Model.PM5V2, "bikeerg", Version(328, 0)),
        Range(360..405, Model.PM5V3, "bikeerg", Version(361, 22)),
        Range(406..449, Model.PM5V5, "bikeerg", null),
        Range(700..869, Model.PM5V1, "skierg", Version(732, 0)),
        Range(870..909, Model.PM5V2, "skierg", Version(871, 0)),
        Range(910..955, Model.PM5V3, "skierg", Version(910, 22)),
        Range(956..999, Model.PM5V5, "skierg", null),
    )

    /**
     * The match is unanchored and takes the first hit. Groups are capped at three digits, so the
     * toInt calls cannot overflow.
     */
    private val versionPattern = Regex("""(\d{1,3})\.(\d{1,3})""")

    fun parseVersion(firmware: String): Version? =
        versionPattern.find(firmware)
            ?.let { Version(it.groupValues[1].toInt(), it.groupValues[2].toInt()) }

    /**
     * `null` when no version can be parsed; firmware in no known range is
     * reported as an UNKNOWN rower.
     */
    fun identify(firmware: String): Identity? {
        val version = parseVersion(firmware) ?: return null
        // The ranges do not overlap, so their order does not matter. Majors 450..699 match no
        // range and fall through to UNKNOWN.
        val range = ranges.firstOrNull { version.major in it.majors }
            ?: return Identity(Model.UNKNOWN, "rower", version)
        return Identity(range.model, range.machine, version)
    }

    /**
     * The minimum version for THIS firmware's family. `null` means ungated:
     * no parseable version, a major in no known range, or a family without
     * a minimum.
     */
    fun minimum(firmware: String): Version? {
        val version = parseVersion(firmware) ?: return null
        return ranges.firstOrNull { version.major in it.majors }?.minimum
    }

    /**
     * True only when the firmware version is parsed and below the minimum.
     * Everything unverifiable — no pattern, unknown model — is never too old.
     */
    fun tooOld(firmware: String): Boolean {
        val version = parseVersion(firmware) ?: return false
        val minimum = minimum(firmware) ?: return false
        // For example, 210.021 on a PM5V3 rower is below 210.022, so it counts as too old.
        return version < minimum
    }

    /**
     * Lift a raw characteristic response to text: stop at the first NUL and
     * trim the surrounding whitespace.
     */
    fun fromResponse(data: ByteArray): String = data
        .takeWhile { it != 0.toByte() }
        .map { (it.toInt() and 0xFF).toChar() }
        .joinToString("")
        .trim()
}
