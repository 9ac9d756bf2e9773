package app.vpn.data.local

/**
 * VPN service states as MainViewModel posts them; a stopped service is posted as Disconnected.
 */
enum class VPNState {
    Connecting,
    Connected,
    Stopping,
    Stopped,
    Disconnected
}
