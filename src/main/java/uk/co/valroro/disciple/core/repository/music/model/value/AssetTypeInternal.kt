/*
 * Asset kinds with their server type name; audio, no-asset and unknown carry null instead.
 */
package uk.co.valroro.disciple.core.repository.music.model.value

enum class AssetTypeInternal(val serverAssetType: String?) {
    IMAGE_ASSET("image"),
    VIDEO_ASSET("video"),
    AUDIO_ASSET(null),
    NO_ASSET(null),
    UNKNOWN_ASSET(null)
}
