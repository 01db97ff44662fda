/*
 * Identifiers returned when a stream is created.
 */
package uk.co.valroro.domain.livechat.data

data class CreateStreamResponse(
  val streamId: Long,
  val applicationId: String
)
