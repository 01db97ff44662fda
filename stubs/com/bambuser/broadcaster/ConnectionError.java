// Stand-in for com.bambuser.broadcaster.ConnectionError (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls, which only pass it on and log it.
package com.bambuser.broadcaster;

public enum ConnectionError {
    /** The broadcaster was created without an application id. */
    AUTHENTICATION_FAILED
}
