/*
 * Models a control-channel message about a live stream: an action, the group and stream it
 * concerns, an optional viewer count and a type. Every field is nullable and defaults to null, so
 * a message that lacks any of these keys still deserializes. Companion factories build outgoing
 * messages that set only the action, group and stream.
 */
package uk.co.valroro.disciple.core.service.messaging.dto

import com.google.gson.annotations.SerializedName

data class ControlChannelDto(
    @SerializedName("action")
    val action: ControlChannelActionDto? = null,
    @SerializedName("viewers_count")
    val viewers_count: Int? = null,
    @SerializedName("group_id")
    val groupId: String? = null,
    @SerializedName("stream_id")
    val streamId: String? = null,
    @SerializedName("type")
    val type: String? = null
) {
    /**
     * Each factory fixes the action from its own name and leaves viewers_count and type at null.
     */
    companion object {

        fun beginStream(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.BEGIN_STREAM,
                groupId = groupId,
                streamId = streamId
            )
        }

        fun endStream(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.END_STREAM,
                groupId = groupId,
                streamId = streamId
            )
        }

        fun finishedStream(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.FINISHED_STREAM,
                groupId = groupId,
                streamId = streamId
            )
        }

        fun preparingStream(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.PREPARING_STREAM,
                groupId = streamId,
                streamId = groupId
            )
        }

        fun streamingStream(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.STREAMING,
                groupId = groupId,
                streamId = streamId
            )
        }

        /**
         * Sets the STREAM_VIEWERS action but carries no number, because viewers_count stays null
         * here.
         */
        fun viewersCount(groupId: String?, streamId: String?): ControlChannelDto {
            return ControlChannelDto(
                action = ControlChannelActionDto.STREAM_VIEWERS,
                groupId = groupId,
                streamId = streamId
            )
        }
    }
}
