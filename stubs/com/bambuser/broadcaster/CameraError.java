// Stand-in for com.bambuser.broadcaster.CameraError (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls, which only pass it on and log it.
package com.bambuser.broadcaster;

public enum CameraError {
    /** A broadcast was asked for while no camera surface was attached. */
    CAMERA_UNAVAILABLE
}
