/*
 * Fetches one page of members for a course and course type. Each member DTO is turned into a cell
 * for the members group view, and the page metadata goes through the injected mapper. The cells
 * and metadata are then bundled into a MembersPage.
 */
package uk.co.valroro.feature.lms.data

import uk.co.valroro.feature.lms.domain.Course
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView

class GetCourseMembers @Inject constructor(
    retrofit: Retrofit,
    private val metaDtoMapper: MetaDto.Mapper,
    private val imagesMapper: ImageMapper,
) {

    private val lmsApi = retrofit.create(LmsApi::class.java)

    /**
     * Returns null when id or displayName is missing, so such members are dropped. Verified
     * defaults to false and only the first badge is used; for example, badges [A, B] shows A's
     * icon and text.
     */
    private fun MemberDto.toCell(): MembersGroupView.Cell? {
        val id = id ?: return null
        val name = displayName ?: return null
        val image = avatar?.let { imagesMapper.toImage(it) }
        val isVerified = verified ?: false
        val badge = badges.orEmpty().firstOrNull()
        // The badge icon uses the original-size URL, and having no badge or no URL leaves the
        // badge image null.
        val badgeImage = badge?.iconUrl?.original?.let { Image.fromUrl(it) }

        return MembersGroupView.Cell(
            id = id,
            label = name,
            avatar = MemberAvatar(
                memberId = id,
                avatar = image,
                badge = badgeImage,
                badgeText = badge?.text,
                verified = isVerified
            )
        )
    }

    operator fun invoke(courseId: Course.Id, courseType: CourseType, page: Int): Single<MembersPage> {
        return lmsApi.getCourseMembers(courseId = courseId.value, type = courseType.toPath(), page = page)
                .map { response ->
                    val members = response.data.orEmpty().filterNotNull().mapNotNull { it.toCell() }
                    val meta = metaDtoMapper.map(response.meta)
                    MembersPage(members, meta)
                }

    }

}
