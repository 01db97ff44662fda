/*
 * Pairs one search hit's title and short and long subtitles with the matched user's
 * ParticipantDto; all four fields are required.
 */
package uk.co.valroro.disciple.core.repository.members.dto

import com.google.gson.annotations.SerializedName

data class SearchMemberDto(
    @SerializedName("title") val title: String,
    @SerializedName("short_subtitle") val shortSubtitle: String,
    @SerializedName("long_subtitle") val longSubtitle: String,
    @SerializedName("user") val user: ParticipantDto
)
