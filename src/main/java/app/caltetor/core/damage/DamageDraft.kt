package app.caltetor.core.damage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.proto.v1.bths.ReportableItem

/**
 * A damage report being written, held in observable state.
 */
class DamageDraft(
    val id: String,
    item: ReportableItem? = null,
    val existing: Boolean = false,
    /** Photos the report already has on the server. */
    val photosOnServer: Int = 0,
) {
    var item by mutableStateOf(item)

    /**
     * Starts at DEFAULT_SEVERITY, which is not CRITICAL, matching outOfServiceState starting
     * false.
     */
    private var severityState by mutableStateOf(DamageCatalog.DEFAULT_SEVERITY)
    var severity: String
        get() = severityState
        set(value) {
            severityState = value
            // Follows the severity until the user sets out-of-service by hand.
            if (!outOfServiceSet) outOfServiceState = value == DamageCatalog.CRITICAL
        }

    /**
     * Preselected only when the type offers exactly one part: an unknown type gives "other", a
     * boat gives null.
     */
    var part by mutableStateOf(
        item?.let { DamageCatalog.parts(it.equipment_type).singleOrNull() },
    )

    private var outOfServiceState by mutableStateOf(false)
    /**
     * Plain field, never reset: once true, severity stops driving outOfService for the rest of the
     * draft.
     */
    private var outOfServiceSet = false

    /** Whether the item is taken out of service with this report. */
    var outOfService: Boolean
        get() = outOfServiceState
        set(value) {
            outOfServiceState = value
            // Any write pins the value, even one equal to the current value.
            outOfServiceSet = true
        }

    var description by mutableStateOf("")

    val photos = mutableStateListOf<app.caltetor.core.damage.LocalPhoto>()

    /** Sets the item; picks its only part, or keeps the current part if the item still offers it. */
    fun choose(chosen: ReportableItem) {
        item = chosen
        // Moving from oar_set to erg drops "handle" to null but keeps "other", which both offer.
        part = DamageCatalog.parts(chosen.equipment_type).singleOrNull()
            ?: part?.takeIf { it in DamageCatalog.parts(chosen.equipment_type) }
    }

    /**
     * With 2 photos on the server and 3 local, 6 - 2 - 3 = 1; never below 0.
     */
    val photosLeft: Int
        get() = (DamageCatalog.MAX_PHOTOS - photosOnServer - photos.size).coerceAtLeast(0)

    /**
     * True for a new draft with no item yet, since a null status is not "maintenance".
     */
    val canTakeOutOfService: Boolean get() = !existing && item?.status != "maintenance"
}
