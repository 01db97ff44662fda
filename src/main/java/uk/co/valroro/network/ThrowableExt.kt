/*
 * Classifies any IOException, UnknownHostException included, as a network error.
 */
package uk.co.valroro.network

import java.io.IOException
import java.net.UnknownHostException

fun Throwable.isNetworkError() =
  this is IOException || this is UnknownHostException
