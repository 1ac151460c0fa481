package network

/** One route of the China table: [network] is the start address of the block, [shift] its host bits. */
class RouteEntry(val address: String, val prefix: Int, val ip: Int, val network: Int, val shift: Int) {
    /**
     * For example, shift 8 gives the mask -1 shl 8 = 0xFFFFFF00, which clears the last octet.
     */
    fun contains(target: Int): Boolean = target and (-1 shl shift) == network
}
