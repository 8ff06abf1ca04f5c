package app.caltetor.core.cycling

/** Bluetooth GATT UUIDs the cycling sources speak (Cycling Power + CSC + Wahoo). */
object CyclingUuids {

    /**
     * Expands a 16-bit short UUID into the Bluetooth base UUID. Pass exactly four lowercase hex
     * digits to match the full-form strings.
     */
    private fun sig(short: String) = "0000$short-0000-1000-8000-00805f9b34fb"

    /** 0x1818 Cycling Power primary service. */
    val POWER_SERVICE = sig("1818")

    /** 0x2A63 Cycling Power Measurement (notify). */
    val POWER_MEASUREMENT = sig("2a63")

    /** 0x2A65 Cycling Power feature (read). */
    val POWER_FEATURE = sig("2a65")

    /** 0x1816 Cycling Speed and Cadence service. */
    val CSC_SERVICE = sig("1816")

    /** 0x2A5B CSC Measurement (notify). */
    val CSC_MEASUREMENT = sig("2a5b")

    /** The Wahoo trainer service. */
    const val WAHOO_TRAINER = "a026e005-0a7d-4ab3-97fa-f1500f9feb8b"
}
