/*
 * Names the stream control actions sent on the control channel. Each action has a wire string, and
 * its SerializedName tag and serialName value match.
 */
package uk.co.valroro.disciple.core.service.messaging.dto

import com.google.gson.annotations.SerializedName

enum class ControlChannelActionDto(val serialName: String) {
    @SerializedName("PreparingStream")
    PREPARING_STREAM("PreparingStream"),

    @SerializedName("BeginStream")
    BEGIN_STREAM("BeginStream"),

    @SerializedName("FinishedStream")
    FINISHED_STREAM("FinishedStream"),

    @SerializedName("Streaming")
    STREAMING("Streaming"),

    @SerializedName("EndStream")
    END_STREAM("EndStream"),

    @SerializedName("StreamViewers")
    STREAM_VIEWERS("StreamViewers"),

    @SerializedName("RestartedStream")
    RESTARTED_STREAM("RestartedStream"),

    /**
     * INVALID has no tag. Unknown or non-string actions become INVALID when they are read.
     */
    INVALID("invalid")
}
