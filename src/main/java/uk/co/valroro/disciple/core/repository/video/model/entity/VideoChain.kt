/*
 * Holds a fixed list of videos built from varargs, with a helper that turns an optional URL into a
 * chain of zero or one UrlVideo.
 */
package uk.co.valroro.disciple.core.repository.video.model.entity

class VideoChain(vararg _videosArg: Video) : Iterable<Video> {
    val videos = _videosArg.asList()

    override fun iterator(): Iterator<Video> =
            object : Iterator<Video> {
                // Each iterator() call gets its own cursor, so a chain can be walked more than
                // once.
                private var ptr: Int = 0

                override fun next(): Video = videos[ptr++]

                override fun hasNext(): Boolean = ptr < videos.size
            }

    companion object {
        fun videosFromUrl(url: String?) =
                if (url != null) {
                    VideoChain(UrlVideo(0L, url))
                } else {
                    VideoChain()
                }
    }
}
