// Part of the backend stand-in (see BackendStandIn.kt): the courses of feature/lms/data/LmsApi, in
// the shapes of CourseDto, LessonDto and MemberDto. Each account has its own enrollment per course
// (enrolled or completed, the current lesson and the lessons completed): enrolling starts at the
// first lesson, completing every lesson completes the course, restarting clears the progress and
// unenrolling drops it. A lesson is served only to an enrolled account; a course sold in-app (its
// tier's product) can be enrolled in only once the account owns the product.
package uk.co.valroro.standin.backend

import java.time.Instant

internal class CoursesArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Lesson(val id: Long, val position: Int, val name: String, val content: String)

    class Course(
        val id: Long, val name: String, val description: String, val lessons: List<Lesson>,
        val productName: String? = null, val orderEnforced: Boolean = true,
    )

    class Enrollment(val id: Long, val createdAt: Instant, var currentLessonId: Long?) {
        var state = "enrolled"
        var updatedAt: Instant = createdAt
        val completed = LinkedHashSet<Long>()
    }

    val courses = LinkedHashMap<Long, Course>()
    private val enrollments = LinkedHashMap<Pair<Long, Long>, Enrollment>() // (account id, course id)
    private var nextEnrollmentId = 1L

    init {
        add(Course(1, "Songwriting basics", "Write your first song in three steps.", listOf(
            Lesson(11, 1, "Finding a hook", "<h1>Finding a hook</h1><p>Start from a line you can sing.</p>"),
            Lesson(12, 2, "Verses that move", "<h1>Verses that move</h1><p>Tell the story.</p>"),
            Lesson(13, 3, "The bridge", "<h1>The bridge</h1><p>Take the song somewhere new.</p>"),
        )))
        add(Course(2, "Stage presence", "Own the stage from the first note.", listOf(
            Lesson(21, 1, "Warming up", "<h1>Warming up</h1><p>Voice and body.</p>"),
            Lesson(22, 2, "Owning the stage", "<h1>Owning the stage</h1><p>Move with the music.</p>"),
        )))
        add(Course(3, "Foundations", "The full course for members who buy it.", listOf(
            Lesson(31, 1, "Rhythm", "<h1>Rhythm</h1><p>Count it in.</p>"),
            Lesson(32, 2, "Harmony", "<h1>Harmony</h1><p>Stack the voices.</p>"),
        ), productName = FOUNDATIONS_PRODUCT))
        val team = b.accounts.values.first { it.role == "administrator" }
        val member = b.accounts.values.first { it.email == BackendStandIn.SEEDED_EMAIL }
        enroll(team, courses.getValue(1)).apply { state = "completed"; completed += courses.getValue(1).lessons.map { it.id } }
        enroll(member, courses.getValue(1))
        enroll(member, courses.getValue(2))
    }

    private fun add(course: Course) { courses[course.id] = course }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        if (p.size < 4 || p[0] != "api" || p[2] != "courses") return null
        val account = b.requireAccount(call)
        return when {
            method == "GET" && matches("api", "v3", "courses", "*") && p[3] in LIST_TYPES -> coursesOf(account, p[3])
            method == "GET" && matches("api", "v3", "courses", "*") -> BackendStandIn.Reply(200, mapOf("course" to courseOut(course(p[3]), account)))
            method == "POST" && matches("api", "v2", "courses", "*", "enroll") -> enrollIn(account, course(p[3]))
            method == "POST" && matches("api", "v2", "courses", "*", "unenroll") -> {
                enrollments.remove(account.id to course(p[3]).id) ?: throw BackendStandIn.Failure(422, mapOf("course" to "not_enrolled"))
                BackendStandIn.Reply(204, null)
            }
            method == "POST" && matches("api", "v2", "courses", "*", "restart") -> {
                val enrollment = enrollment(account, course(p[3]))
                enrollment.completed.clear()
                enrollment.state = "enrolled"
                enrollment.currentLessonId = course(p[3]).lessons.first().id
                enrollment.updatedAt = Instant.now()
                BackendStandIn.Reply(204, null)
            }
            method == "GET" && matches("api", "v2", "courses", "*", "lessons") -> lessonsOf(account, course(p[3]), call.param("page")?.toIntOrNull() ?: 1)
            method == "GET" && matches("api", "v2", "courses", "*", "lessons", "*") -> {
                val course = course(p[3])
                enrollment(account, course)
                val lesson = lesson(course, p[5])
                val next = course.lessons.getOrNull(course.lessons.indexOf(lesson) + 1)
                BackendStandIn.Reply(200, mapOf("lesson" to lessonOut(course, lesson, account), "meta" to mapOf("next_lesson_id" to next?.id?.toString())))
            }
            method == "POST" && matches("api", "v2", "courses", "*", "lessons", "*", "complete") -> setCompleted(account, course(p[3]), p[5], true)
            method == "POST" && matches("api", "v2", "courses", "*", "lessons", "*", "uncomplete") -> setCompleted(account, course(p[3]), p[5], false)
            method == "PUT" && matches("api", "v2", "courses", "*", "current_lesson") -> {
                val course = course(p[3])
                val enrollment = enrollment(account, course)
                enrollment.currentLessonId = lesson(course, call.body.get("lesson_id")?.takeIf { it.isJsonPrimitive }?.asString ?: "").id
                BackendStandIn.Reply(204, null)
            }
            method == "GET" && matches("api", "v2", "courses", "*", "users", "*") && p[5] in LIST_TYPES -> membersOf(course(p[3]), p[5], account)
            else -> null
        }
    }

    private fun coursesOf(account: BackendStandIn.Account, type: String): BackendStandIn.Reply {
        val list = courses.values.filter { enrollments[account.id to it.id]?.state == type }
        return BackendStandIn.Reply(200, mapOf("courses" to list.map { courseOut(it, account) }, "meta" to meta(list.size)))
    }

    private fun enrollIn(account: BackendStandIn.Account, course: Course): BackendStandIn.Reply {
        if (course.productName != null && course.productName !in owned(account)) throw BackendStandIn.Failure(403, mapOf("course" to "not_purchased"))
        if (enrollments.containsKey(account.id to course.id)) throw BackendStandIn.Failure(422, mapOf("course" to "already_enrolled"))
        enroll(account, course)
        return BackendStandIn.Reply(204, null)
    }

    private fun enroll(account: BackendStandIn.Account, course: Course): Enrollment =
        Enrollment(nextEnrollmentId++, Instant.now(), course.lessons.first().id).also { enrollments[account.id to course.id] = it }

    /** The purser's products that the account owns, by their names and by the store's product ids. */
    private fun owned(account: BackendStandIn.Account): Set<String> {
        val purchases = b.areas.filterIsInstance<PurchasesArea>().first()
        val names = purchases.ownedProducts[account.id].orEmpty()
        return names + names.flatMap { purchases.products[it]?.androidProductIds.orEmpty() }
    }

    private fun setCompleted(account: BackendStandIn.Account, course: Course, lessonId: String, done: Boolean): BackendStandIn.Reply {
        val enrollment = enrollment(account, course)
        val lesson = lesson(course, lessonId)
        if (done) enrollment.completed += lesson.id else enrollment.completed -= lesson.id
        enrollment.state = if (course.lessons.all { it.id in enrollment.completed }) "completed" else "enrolled"
        enrollment.updatedAt = Instant.now()
        return BackendStandIn.Reply(204, null)
    }

    private fun lessonsOf(account: BackendStandIn.Account, course: Course, page: Int): BackendStandIn.Reply {
        val list = if (page <= 1) course.lessons else emptyList()
        return BackendStandIn.Reply(200, mapOf("lessons" to list.map { lessonOut(course, it, account) }, "meta" to meta(course.lessons.size)))
    }

    private fun membersOf(course: Course, type: String, viewer: BackendStandIn.Account): BackendStandIn.Reply {
        val members = enrollments.filter { (key, enrollment) -> key.second == course.id && enrollment.state == type }
            .map { (key, _) -> b.accounts.getValue(key.first) }
        return BackendStandIn.Reply(200, mapOf(
            "users" to members.map {
                mapOf("id" to it.id.toString(), "display_name" to it.displayName, "relationship" to if (it.id == viewer.id) "self" else "no_relation", "verified" to false)
            },
            "meta" to meta(members.size),
        ))
    }

    private fun courseOut(course: Course, account: BackendStandIn.Account) = linkedMapOf(
        "id" to course.id.toString(), "name" to course.name, "description" to course.description, "state" to "published",
        "user_enrollment" to enrollments[account.id to course.id]?.let(::enrollmentOut),
        "lesson_order_enforced" to course.orderEnforced, "enrolled_users_visible" to true, "completed_users_visible" to true,
        "tier" to course.productName?.let { mapOf("product_name" to it, "state" to "active") },
    )

    private fun lessonOut(course: Course, lesson: Lesson, account: BackendStandIn.Account): Map<String, Any?> {
        val enrollment = enrollments[account.id to course.id]
        val userState = when {
            enrollment == null -> "not_started"
            lesson.id in enrollment.completed -> "completed"
            enrollment.currentLessonId == lesson.id -> "in_progress"
            else -> "not_started"
        }
        return linkedMapOf(
            "id" to lesson.id.toString(), "name" to lesson.name, "position" to lesson.position, "content" to lesson.content,
            "type" to "html", "state" to "published", "user_enrollment" to enrollment?.let(::enrollmentOut), "user_state" to userState,
        )
    }

    private fun enrollmentOut(enrollment: Enrollment) = mapOf(
        "id" to enrollment.id.toString(), "created_at" to b.time(enrollment.createdAt), "updated_at" to b.time(enrollment.updatedAt),
        "current_lesson_id" to enrollment.currentLessonId?.toString(), "state" to enrollment.state,
    )

    private fun meta(count: Int) = mapOf("next" to null, "total_count" to count, "total_pages" to 1)

    private fun course(id: String) = id.toLongOrNull()?.let { courses[it] } ?: throw BackendStandIn.Failure(404, mapOf("course" to "not_found"))

    private fun lesson(course: Course, id: String) =
        course.lessons.firstOrNull { it.id.toString() == id } ?: throw BackendStandIn.Failure(404, mapOf("lesson" to "not_found"))

    private fun enrollment(account: BackendStandIn.Account, course: Course) =
        enrollments[account.id to course.id] ?: throw BackendStandIn.Failure(403, mapOf("course" to "not_enrolled"))

    companion object {
        val LIST_TYPES = setOf("enrolled", "completed")
        const val FOUNDATIONS_PRODUCT = "foundations_course" // the store's in-app product (BillingStandIn's catalogue)
    }
}
