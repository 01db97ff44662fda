// Stand-in for com.bambuser.broadcaster.BroadcastStatus (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls. The connection states a Broadcaster reports to its observer.
package com.bambuser.broadcaster;

public enum BroadcastStatus {
    IDLE,
    CONNECTING,
    CAPTURING,
    RECONNECTING,
    FINISHING
}
