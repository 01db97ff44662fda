// Part of the backend stand-in (see BackendStandIn.kt): the analytics collector that the served
// configuration names as `analytics.url`. It keeps each packet the app posts (AnalyticsPacket:
// app, user and events) and answers 503 while a test has taken it down.
package uk.co.valroro.standin.backend

import com.google.gson.JsonObject

internal class AnalyticsArea(private val b: BackendStandIn) : BackendStandIn.Area {
    val packets = ArrayList<JsonObject>()
    var down = false

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        if (method != "POST" || call.path != listOf("analytics", "events")) return null
        if (down) return BackendStandIn.Reply(503, mapOf("errors" to mapOf("analytics" to "unavailable")))
        if (call.body.get("events")?.isJsonArray != true) throw BackendStandIn.Failure(422, mapOf("events" to "missing"))
        packets += call.body
        return BackendStandIn.Reply(204, null)
    }

    companion object {
        fun url(b: BackendStandIn) = "http://127.0.0.1:${b.port}/analytics/events"
    }
}
