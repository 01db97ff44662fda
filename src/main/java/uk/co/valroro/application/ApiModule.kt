/*
 * Hilt module for DiscipleComponent that builds the app's Gson and binds several repository and
 * helper interfaces to their implementations. createGson takes an injected GsonBuilder and
 * registers custom adapters for MusicArchiveItemsDto and UnreadPostCounts before building it. The
 * binding methods return their injected implementation unchanged.
 */
package uk.co.valroro.application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import uk.co.valroro.disciple.core.deeplink.UnreadPostCounts
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.comments.model.CommentsRepositoryV2Impl
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepositoryImpl
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2Impl
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemsDto
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.heptic.HepticImpl

@Module
@InstallIn(DiscipleComponent::class)
class ApiModule {

    @Provides
    fun createGson(gsonBuilder: GsonBuilder): Gson {
        // registerTypeAdapter changes the supplied builder itself and returns it, so the chain
        // ends by creating a Gson that uses both adapters.
        return gsonBuilder
            .registerTypeAdapter(MusicArchiveItemsDto::class.java, ArchiveItemsDtoInOut())
            .registerTypeAdapter(UnreadPostCounts::class.java, UnreadPostCounts.Companion.UnreadPostsCountsInOut())
            .create()
    }

    @Provides
    fun commentsRepository(
        impl: CommentsRepositoryV2Impl
    ): CommentsRepositoryV2 = impl

    @Provides
    fun mentionsRepository(impl: MentionsRepositoryImpl): MentionsRepository = impl

    /**
     * No scope annotation, so Dagger builds a new, empty PostsV2Cache for every injection point
     * rather than sharing one.
     */
    @Provides
    fun postsCache(): PostsV2Cache {
        return PostsV2Cache()
    }

    @Provides
    fun postsRepository(impl: PostsRepositoryV2Impl): PostsRepositoryV2 = impl

    @Provides
    fun heptic(impl: HepticImpl): Heptic {
        return impl
    }
}
