/*
 * A singleton GenericSubject of Long values that also exposes a mutable queue of Longs.
 */
package uk.co.valroro.livebroadcast

import java.util.LinkedList
import java.util.Queue

import javax.inject.Singleton

import uk.co.valroro.application.GenericSubject

@Singleton
class BandwidthSubject : GenericSubject<Long>() {
  val bandwidthQueue: Queue<Long> = LinkedList()

  companion object
}
