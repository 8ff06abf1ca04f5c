package app.caltetor.core.ble

import com.juul.kable.Scanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/** scan for bcns advertising the bcn service. */
object BcnScanning {
    /**
     * only advertisements listing this service uuid pass the scanner filter, and each is then
     * mapped by CtchScanning's found.
     */
    @OptIn(ExperimentalUuidApi::class)
    private val bcnService = Uuid.parse("b2c50001-3ae1-420c-8233-13171cf49695")

    /** a flow of the bcns seen in range. */
    @OptIn(ExperimentalUuidApi::class)
    fun bcns(): Flow<FoundDevice> =
        Scanner { filters { match { services = listOf(bcnService) } } }.advertisements
            .map(CtchScanning::found)
}
