// Part of the backend stand-in (see BackendStandIn.kt): the notification centre's calls beyond the
// list (ActivitiesRepository.Api): one activity marked seen, all marked seen and undone, and the
// "new activities" counter reset that the tab's badge follows.
package uk.co.valroro.standin.backend

internal class ActivitiesArea(private val b: BackendStandIn) : BackendStandIn.Area {

    /** Per account: the activities that the last mark-all turned seen, for its undo. */
    private val lastMarkedAll = HashMap<Long, List<BackendStandIn.Activity>>()

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        if (method != "POST" || p.size < 3 || p[0] != "api" || p[1] != "v2") return null
        return when {
            p.size == 5 && p[2] == "activities" && p[4] == "mark_as_seen" -> {
                val account = b.requireAccount(call)
                val activity = b.activitiesOf(account).firstOrNull { it.id.toString() == p[3] }
                    ?: throw BackendStandIn.Failure(404, mapOf("activity" to "not_found"))
                activity.seen = true
                activity.fresh = false
                BackendStandIn.Reply(204, null)
            }
            p.size == 4 && p[2] == "activities" && p[3] == "mark_all_as_seen" -> {
                val account = b.requireAccount(call)
                val marked = b.activitiesOf(account).filter { !it.seen }
                marked.forEach { it.seen = true }
                lastMarkedAll[account.id] = marked
                BackendStandIn.Reply(204, null)
            }
            p.size == 4 && p[2] == "activities" && p[3] == "undo_mark_all_as_seen" -> {
                val account = b.requireAccount(call)
                val marked = lastMarkedAll.remove(account.id)
                    ?: throw BackendStandIn.Failure(422, mapOf("activities" to "nothing_to_undo"))
                marked.forEach { it.seen = false }
                BackendStandIn.Reply(204, null)
            }
            p.size == 4 && p[2] == "new_activities" && p[3] == "mark_as_seen" -> {
                // The badge counts activities that came since the tab was last opened.
                b.activitiesOf(b.requireAccount(call)).forEach { it.fresh = false }
                BackendStandIn.Reply(204, null)
            }
            else -> null
        }
    }
}

/** How many activities of [email] the tab's badge counts now: unseen and new since the centre was last opened. */
fun BackendStandIn.newActivitiesCount(email: String): Int = synchronized(lock) {
    activitiesOf(accounts.values.first { it.email == normalize(email) }).count { !it.seen && it.fresh }
}
