/*
 * Declares the six ChatStatus constants; their ordinals follow the listed order.
 */
package uk.co.valroro.messaging;

public enum ChatStatus {
    notAllowedFreeUser, full, allowed, connecting, connectionError, finished
}
