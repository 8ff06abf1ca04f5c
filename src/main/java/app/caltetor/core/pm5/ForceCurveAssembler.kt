package app.caltetor.core.pm5

/**
 * Reassembles PM5 force curves from their packets.
 *
 * Points are accumulated in arrival order; a curve is complete once as many packets as the
 * packet's total have been received.
 */
class ForceCurveAssembler {

    private val points = mutableListOf<Int>()
    private var received = 0

    /**
     * Feeds one packet. Returns the finished curve in newtons when this packet completes it,
     * otherwise null.
     */
    fun add(packet: Pm5Notification.ForceCurvePacket): List<Int>? {
        // Start fresh at packet 0, or when no curve is in progress.
        if (received == 0 || packet.sequence == 0) {
            // Packet 0 discards any partial curve whose remaining packets never came.
            points.clear()
            received = 0
        }
        points += packet.pointsLbf
        received++

        // Emit only when we have all of them.
        if (packet.totalPackets < 1 || packet.totalPackets > received) return null

        // Completion counts packets and does not check sequence numbers. With a total of 3, the
        // third packet since a reset emits, and a total below 1 never does.
        val curve = Pm5Parser.toNewtons(points.toList())
        points.clear()
        received = 0
        return curve
    }
}
