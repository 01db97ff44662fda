/*
 * Builds typed deep link parameters from a parsed path according to its request type. create looks
 * the type up in a factory map, and each subclass reads the path's segments by index, mostly
 * segment 1 for an id or key. Wall and hashtag params built by the factory leave id null, and
 * unknown types fall back to a plain numeric id.
 */
package uk.co.valroro.disciple.core.deeplink

sealed class DeepLinkParams(val path: DeepLinkPath) {
    abstract val id: Long?

    class Wall(path: DeepLinkPath, override val id: Long? = null) : DeepLinkParams(path) {
        // Kept as raw text, so a non-numeric key survives where safeLongParam would give null.
        val key: String? = path.safeParam(1)
    }

    class GenericId(path: DeepLinkPath) : DeepLinkParams(path) {
        override val id: Long? = path.safeLongParam(1)
    }

    class Archive(path: DeepLinkPath) : DeepLinkParams(path) {
        override val id: Long? = path.safeLongParam(1)

        fun allContent(): Boolean {
            // True only for an exact, case-sensitive match, so a path whose segment 1 is '5' makes
            // hasParams true but this false.
            return "allcontent" == path.safeParam(1)
        }

        fun hasParams(): Boolean {
            return path.safeParam(1) != null
        }
    }

    class HashTag(path: DeepLinkPath, override val id: Long? = null) : DeepLinkParams(path) {
        fun hash(): String? {
            return path.safeParam(1)?.let {
                // Adds '#' only when it is missing, so 'tag' and '#tag' both give '#tag'. An
                // absent segment gives null.
                if (!it.startsWith("#")) "#$it" else it
            }
        }
    }

    class Messages(path: DeepLinkPath) : DeepLinkParams(path) {
        val conversationId = path.safeLongParam(1)
        override val id: Long?
            get() = conversationId
    }

    class Friends(path: DeepLinkPath) : DeepLinkParams(path) {
        val friendId = path.safeLongParam(1)
        override val id: Long?
            get() = friendId
    }

    class Post(path: DeepLinkPath) : DeepLinkParams(path) {
        /**
         * Like the other ids, a non-numeric second segment gives null.
         */
        override val id: Long? = path.safeLongParam(1)
        /**
         * Read from the fourth segment, so 'posts/42/comments/7' gives id 42 and commentId '7'.
         */
        val commentId: String? = path.safeParam(3)
    }

    companion object {
        /**
         * Four request types share Wall and differ only in the path they carry.
         */
        private val paramsFactory: Map<DeepLinkRequestType, ((DeepLinkPath) -> DeepLinkParams)> = mapOf(
            DeepLinkRequestType.MESSAGES to { it -> Messages(it) },
            DeepLinkRequestType.FRIENDS to { it -> Friends(it) },
            DeepLinkRequestType.POSTS to { it -> Post(it) },
            DeepLinkRequestType.WALLS to { it -> Wall(it) },
            DeepLinkRequestType.FAN_WALLS to { it -> Wall(it) },
            DeepLinkRequestType.IMMERSIVE to { it -> Wall(it) },
            DeepLinkRequestType.GROUPS to { it -> Wall(it) },
            DeepLinkRequestType.ARCHIVE to { it -> Archive(it) },
            DeepLinkRequestType.HASH_TAGS to { it -> HashTag(it) }
        )

        private fun genericFactory(path: DeepLinkPath): DeepLinkParams {
            return GenericId(path)
        }

        // Types without a dedicated factory fall back to a plain id taken from the first segment
        fun create(type: DeepLinkRequestType, path: DeepLinkPath): DeepLinkParams {
            // The function reference fallback means a missing map entry never leaves create
            // without a factory.
            val factory = paramsFactory[type] ?: this::genericFactory
            return factory(path)
        }
    }

}
