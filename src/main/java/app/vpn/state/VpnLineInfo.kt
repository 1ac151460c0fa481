/*
 * Holds the client, DNS and gateway addresses from a successful login, compared by value over all
 * three.
 */
package app.vpn.state

class VpnLineInfo(val v4IP: String, val dnsIPv4: String, private val gateway: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VpnLineInfo) return false

        if (v4IP != other.v4IP) return false
        if (dnsIPv4 != other.dnsIPv4) return false
        if (gateway != other.gateway) return false

        return true
    }

    /**
     * Combines the hashes as 31 * (31 * h(v4IP) + h(dns)) + h(gateway), which matches equals.
     */
    override fun hashCode(): Int {
        var result = v4IP.hashCode()
        result = 31 * result + dnsIPv4.hashCode()
        result = 31 * result + gateway.hashCode()
        return result
    }

    override fun toString(): String {
        return "VpnLineInfo(v4IP=$v4IP, DnsIPv4=$dnsIPv4, gateway=$gateway)"
    }
}
