package com.quaderel.app.base.networkobserver

/**
 * Which errors of a background operation reach the screen's network state: all of them, none
 * (only the loading state), or all but the offline ones (NoInternet, ServerUnavailable).
 */
enum class NetworkObserverMode {
    ALL,
    ONLY_LOADING,
    WITHOUT_OFFLINE
}
