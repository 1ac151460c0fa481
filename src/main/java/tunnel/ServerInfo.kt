package tunnel

import com.obdeza.net.network.api.model.Server

/** One connection attempt: a server over one transport. */
data class ServerInfo(val server: Server, val socketType: SocketType)
