package model

/** How SocketTunnel.buildServerList orders the (server, protocol) attempts. */
enum class ConnectMode {
    /** Every server's first protocol, then every server's second one, ... */
    Server,

    /** Each server's protocols together, server by server. */
    Protocol
}
