// Stand-in: a BCN coach station over BLE (service b2c50001-…): its identity on the INFO
// characteristic (0002), requests written to COMMAND (0003), one answer per request as an EVENT
// (0004) notification, unframed. The requests are handled by its BcnStation.
package app.caltetor.stubs.ble

class BcnStandIn(
    val station: BcnStation = BcnStation(),
    address: String = "00:11:22:33:44:09",
    name: String = "ctch bcn",
) : GattStandIn(address, name, advertised = listOf(bcn("0001"))) {

    init {
        service(bcn("0001"), bcn("0002"), bcn("0003"), bcn("0004"))
        value(bcn("0002"), station.info())
    }

    override fun onWrite(char: String, bytes: ByteArray) {
        if (char != bcn("0003") || bytes.size < 2) return
        notify(bcn("0004"), station.answer(bytes))
        value(bcn("0002"), station.info())
    }
}

private fun bcn(n: String) = "b2c5$n-3ae1-420c-8233-13171cf49695"
