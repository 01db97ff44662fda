/*
 * Fetches sticker packs over HTTP and turns the raw response into domain StickerPack models. The
 * Retrofit Api proxy is built once when the repository is constructed. getStickerPacks issues the
 * GET and maps the body through StickersConverter, and request failures reach subscribers as the
 * Single's error.
 */
package uk.co.valroro.disciple.core.repository.stickers

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.disciple.core.repository.stickers.dto.StickerPackResponseDto
import uk.co.valroro.disciple.core.repository.stickers.dto.StickersConverter
import uk.co.valroro.disciple.core.repository.stickers.model.StickerPack

@Singleton
class StickersRepository @Inject constructor(
    retrofit: Retrofit,
    private val stickersConverter: StickersConverter
) {
    /**
     * Built once per repository instance and reused for every request.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Nothing is sent until the Single is subscribed, and each subscription starts a new request.
     */
    fun getStickerPacks(): Single<List<StickerPack>> =
        api.getStickerPacks()
            .map { stickersConverter.convertStickersPackResponse(it) }

    interface Api {

        @GET("/api/v1/sticker_packs")
        fun getStickerPacks(): Single<StickerPackResponseDto>
    }
}
