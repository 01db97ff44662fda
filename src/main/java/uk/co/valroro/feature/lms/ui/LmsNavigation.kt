/*
 * Builds deep-link URIs for the LMS screens and passes each to the NavController returned by the
 * supplied function, which is called afresh on every navigation rather than once at construction.
 */
package uk.co.valroro.feature.lms.ui

import androidx.core.net.toUri
import androidx.navigation.NavController
import uk.co.valroro.feature.lms.domain.CourseType

class LmsNavigation(
    private val navController: () -> NavController,
) {
    fun openCourses(type: CourseType) {
        navController().navigate("deeplink://courses/$type".toUri())
    }

    fun openCourse(courseId: String) {
        navController().navigate("deeplink://course/$courseId".toUri())
    }

    fun openLesson(courseId: String, lessonId: String) {
        navController().navigate(
            "deeplink://course/$courseId/lesson/$lessonId".toUri()
        )
    }

    // Pops the current destination before opening the lesson.
    fun openLessonClearingBackStack(
        courseId: String,
        lessonId: String,
    ) {
        // If there is nothing to pop, popBackStack only returns false, so the lesson still opens.
        navController().popBackStack()
        openLesson(courseId, lessonId)
    }

    /**
     * Unlike openCourses, which puts the type in the path through string interpolation, this path
     * uses type.toPath().
     */
    fun openMembers(courseId: String, type: CourseType) {
        navController().navigate(
            "deeplink://course/$courseId/members/${type.toPath()}".toUri(),
        )
    }

    fun openGroup(group: String) {
        navController().navigate("deeplink://group/$group".toUri())
    }
}
