// Part of the backend stand-in (see BackendStandIn.kt): the members directory
// (MembersServiceRetrofit.getSearchFilters / membersSearch / getMembersSearchNextPage), in memory.
// The schema offers a name search, "friends only", group membership (one of the groups the viewer
// can read, and within it its admins only or its new members only) and, for each short-text
// profile field, the members whose value of it is the one given (labelled as the field); a search
// lists the other members that pass every filter sent, by name, a page at a time (the next page is
// the same POST to the meta's next link). A filter or field the schema doesn't name is refused.
package uk.co.valroro.standin.backend

import com.google.gson.JsonElement
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class MembersArea(private val b: BackendStandIn) : BackendStandIn.Area {

    private val friends: FriendsArea by lazy { b.areas.filterIsInstance<FriendsArea>().single() }
    private val groupsArea: GroupsArea by lazy { b.areas.filterIsInstance<GroupsArea>().single() }
    private val textFields by lazy { b.areas.filterIsInstance<AccountArea>().single().customFields.filter { it.valueType == "short_text" } }
    internal val searches = ArrayList<String>() // the search description of each search served

    /** SearchFiltersResponse, the groups' options those that [viewer] can read. */
    private fun schema(viewer: Account) = mapOf(
        "filters" to listOf(
            mapOf(
                "name" to "display_name", "label" to "Name", "id" to "name",
                "fields" to listOf(mapOf("name" to "query", "label" to "Name contains", "type" to "string", "optional" to true)),
            ),
            mapOf(
                "name" to "relationship", "label" to "Friends", "id" to "friends",
                "fields" to listOf(mapOf("name" to "friends_only", "label" to "Friends only", "type" to "boolean", "optional" to true)),
            ),
            mapOf(
                "name" to "group_membership", "label" to "Groups", "id" to "gm",
                "fields" to listOf(
                    mapOf("name" to "group_key", "label" to "Group", "type" to "enum", "optional" to true,
                        "options" to b.groups.values.filter { it.membershipType != "Private" || b.isMember(viewer, it) }
                            .map { mapOf("value" to it.key, "label" to it.name) }),
                    mapOf("name" to "group_admin", "label" to "Admins only", "type" to "boolean", "optional" to true),
                    mapOf("name" to "new_to_group", "label" to "New members only", "type" to "boolean", "optional" to true),
                ),
            ),
        ) + textFields.map {
            mapOf(
                "name" to "custom_user_field_equals", "label" to it.title, "id" to it.id.toString(),
                "fields" to listOf(mapOf("name" to "value", "label" to it.title, "type" to "string", "optional" to true)),
            )
        }
    )

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        return when {
            method == "GET" && p == listOf("api", "v2", "member_search", "schema") -> {
                Reply(200, schema(b.requireAccount(call)))
            }
            method == "POST" && p == listOf("api", "v2", "member_search") -> search(call)
            else -> null
        }
    }

    private fun search(call: Call): Reply {
        val viewer = b.requireAccount(call)
        var query = ""
        var friendsOnly = false
        val groupKeys = ArrayList<String>()
        var adminsOnly = false
        var newOnly = false
        val fieldValues = LinkedHashMap<Int, String>() // profile field id -> the value asked for
        val described = ArrayList<String>()
        for (filter in call.body.getAsJsonArray("filters") ?: com.google.gson.JsonArray()) {
            val f = filter.asJsonObject
            val name = f.get("name")?.asString
            for (field in f.getAsJsonArray("fields") ?: com.google.gson.JsonArray()) {
                val fieldName = field.asJsonObject.get("name")?.asString
                val value: JsonElement? = field.asJsonObject.get("value")
                when {
                    name == "display_name" && fieldName == "query" -> query = value?.asString?.trim()?.lowercase().orEmpty()
                    name == "relationship" && fieldName == "friends_only" -> friendsOnly = value?.asBoolean ?: false
                    name == "group_membership" && fieldName == "group_key" ->
                        if (value?.isJsonArray == true) value.asJsonArray.forEach { groupKeys += it.asString } else value?.asString?.let { groupKeys += it }
                    name == "group_membership" && fieldName == "group_admin" -> adminsOnly = value?.asBoolean ?: false
                    name == "group_membership" && fieldName == "new_to_group" -> newOnly = value?.asBoolean ?: false
                    name == "custom_user_field_equals" && fieldName == "value" && textFields.any { it.id.toString() == f.get("id")?.asString } ->
                        value?.asString?.trim()?.takeIf { it.isNotEmpty() }?.let { fieldValues[f.get("id").asString.toInt()] = it }
                    else -> throw Failure(422, mapOf("filters" to "unknown_filter"))
                }
            }
        }
        if (query.isNotEmpty()) described += "name contains \"$query\""
        if (friendsOnly) described += "friends only"
        val groups = groupKeys.distinct().map { b.readableGroup(viewer, it) }
        if (groups.isNotEmpty()) described += "in " + groups.joinToString(" or ") { it.name }
        if (groups.isNotEmpty() && adminsOnly) described += "admins"
        if (groups.isNotEmpty() && newOnly) described += "new members"
        fieldValues.forEach { (id, text) -> described += "${textFields.first { it.id == id }.title} is \"$text\"" }
        val inGroups = groups.flatMap { group ->
            groupsArea.allMembers(group)
                .filter { !adminsOnly || it in group.admins }
                .filter { !newOnly || it in groupsArea.newMembers(group) }
        }.toSet()
        val found = b.accounts.values
            .filter { it.id != viewer.id && (viewer.id to it.id) !in friends.ignored }
            .filter { query.isEmpty() || it.displayName.lowercase().contains(query) }
            .filter { !friendsOnly || friends.areFriends(viewer.id, it.id) }
            .filter { groups.isEmpty() || it.id in inGroups }
            .filter { account -> fieldValues.all { (id, text) -> account.customUserValues[id].equals(text, ignoreCase = true) } }
            .sortedBy { it.displayName }
        searches += if (described.isEmpty()) "All members" else "Members: " + described.joinToString(", ")
        val (slice, meta) = friends.page(call, found, "/api/v2/member_search", defaultPer = PER_PAGE)
        return Reply(200, mapOf(
            "results" to slice.map { resultOut(viewer, it) },
            "meta" to meta,
            "search_description" to searches.last(),
        ))
    }

    /** SearchMemberDto with its ParticipantDto. */
    private fun resultOut(viewer: Account, other: Account) = mapOf(
        "title" to other.displayName,
        "short_subtitle" to if (other.role == "administrator") "Team" else "Member",
        "long_subtitle" to "${friends.friendsOf(other.id).size} friends",
        "user" to LinkedHashMap<String, Any?>(friends.friendOut(viewer, other)).apply {
            this["id"] = other.id
            this["followed"] = (viewer.id to other.id) in friends.follows
            this["followable"] = viewer.id != other.id
        },
    )

    companion object {
        const val PER_PAGE = 12
    }
}

/** The description of each member search the stand-in served, in order ("Members: in Crew, admins"). */
fun BackendStandIn.memberSearches(): List<String> = synchronized(lock) { areas.filterIsInstance<MembersArea>().single().searches.toList() }
