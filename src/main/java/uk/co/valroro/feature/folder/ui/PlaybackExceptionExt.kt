/*
 * Treats a PlaybackException as recoverable only for timeout, unspecified I/O and
 * network-connection failure or timeout codes; any other code gives false.
 */
package uk.co.valroro.feature.folder.ui

import androidx.media3.common.PlaybackException

val PlaybackException.isRecoverableError: Boolean
    get() = errorCode == PlaybackException.ERROR_CODE_TIMEOUT ||
        errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED ||
        errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
        errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
