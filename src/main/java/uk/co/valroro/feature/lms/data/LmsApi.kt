/*
 * Declares the LMS HTTP endpoints for courses, lessons, enrollment, lesson completion and members,
 * and Retrofit builds the implementation at runtime. Reads return an RxJava Single of a DTO
 * wrapper. Writes return a Completable that completes on any successful response without parsing a
 * body. Every fixed path starts with "/", so Retrofit resolves it against the host of the base URL
 * and drops any path the base URL carries.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Keeps generic parameter types such as the Map body free of Kotlin wildcards, so Retrofit sees
 * the exact declared type.
 */
@JvmSuppressWildcards
internal interface LmsApi {

    @GET("/api/v2/courses/{course_id}/lessons")
    fun getLessons(
        @Path("course_id") courseId: String
    ): Single<LessonDto.ListResponse>

    /**
     * Hits the same path as getLessons and only adds the page query parameter.
     */
    @GET("/api/v2/courses/{course_id}/lessons")
    fun getNextLessons(
        @Path("course_id") courseId: String,
        @Query("page") page: Int
    ): Single<LessonDto.ListResponse>

    @GET("/api/v2/courses/{course_id}/lessons/{lesson_id}")
    fun getLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Single<LessonDto.Response>

    @GET("/api/v3/courses/{type}")
    fun getCoursesByType(
        @Path("type") type: String
    ): Single<CourseDto.ListResponse>

    @GET
    fun getNextCourses(
        @Url nextRequest: String
    ): Single<CourseDto.ListResponse>

    @GET("/api/v3/courses/{course_id}")
    fun getCourse(
        @Path("course_id") courseId: String
    ): Single<CourseDto.Response>

    @POST("/api/v2/courses/{course_id}/enroll")
    fun enrollCourse(
        @Path("course_id") courseId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/unenroll")
    fun unenrollCourse(
        @Path("course_id") courseId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/lessons/{lesson_id}/uncomplete")
    fun uncompleteLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/lessons/{lesson_id}/complete")
    fun completeLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/restart")
    fun restartCourse(
        @Path("course_id") courseId: String
    ): Completable

    /**
     * The type segment selects which group of members is listed, and page is always sent as a
     * query parameter.
     */
    @GET("/api/v2/courses/{course_id}/users/{type}")
    fun getCourseMembers(
        @Path("course_id") courseId: String,
        @Path("type") type: String,
        @Query("page") page: Int
    ): Single<MemberDto.ListResponse>

    /**
     * The map is sent as the request body through the Retrofit converter, so its keys become the
     * body's field names.
     */
    @PUT("/api/v2/courses/{course_id}/current_lesson")
    fun updateCurrentLesson(
        @Path("course_id") courseId: String,
        @Body body: Map<String, String>
    ): Completable
}
