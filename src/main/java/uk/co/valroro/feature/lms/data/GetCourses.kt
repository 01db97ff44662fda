/*
 * Loads course pages either by course type or by a next-page string from the LMS API. Both paths
 * pass through one shared mapping step that keeps only published courses.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

class GetCourses @Inject constructor(
        retrofit: Retrofit,
        private val courseMapper: CourseDto.Mapper,
) {

    private val api = retrofit.create(LmsApi::class.java)

    operator fun invoke(type: CourseType): Single<Course.Page> {
        return api.getCoursesByType(type.toPath()).mapResponse()
    }

    operator fun invoke(nextPage: String): Single<Course.Page> {
        return api.getNextCourses(nextPage).mapResponse()
    }

    /**
     * Filtering runs after mapping and keeps the page's other fields, so a page may carry fewer
     * courses than the server sent, or none.
     */
    private fun Single<CourseDto.ListResponse>.mapResponse(): Single<Course.Page> {
        return this
            .map { response ->
                val page = courseMapper.map(response)
                val published = page.data.filter { it.isPublished }
                page.copy(data = published)
            }
    }

}
