// Stand-in for com.bambuser.broadcaster.PlayerState (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls. The states a BroadcastPlayer reports to its observer.
package com.bambuser.broadcaster;

public enum PlayerState {
    CONSTRUCTION,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSED,
    ERROR,
    COMPLETED,
    CLOSED
}
