/*
 * Parcelable wrapper around a list of albums, so the list can travel in Android bundles or
 * intents.
 */
package uk.co.valroro.disciple.core.repository.music.model.value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum

@Parcelize
class MusicTracks2(
    val tracks: List<MusicAlbum> = mutableListOf()
) : Parcelable
