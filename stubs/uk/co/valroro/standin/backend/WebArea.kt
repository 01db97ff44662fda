// Part of the backend stand-in (see BackendStandIn.kt): the web pages that the app's web view opens
// (the merchandise store that the configuration names as `store_url`, the menu's custom web
// section, the archive's link folder and pages that links point at). A page is served only to a
// signed-in member: the web view sends the session either as the AuthHeadersProvider's headers or
// as cookies of the same names; a page says whom it was served to. Each page links to a mail
// address, a phone number and a site outside the app.
package uk.co.valroro.standin.backend

internal class WebArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Page(val title: String, val text: String)

    val pages = linkedMapOf(
        STORE to Page("Merchandise", "T-shirts, posters and tickets."),
        SECTION to Page("Our website", "News and tour dates."),
        NEWS to Page("News", "The tour starts in May."),
        "archive" to Page("Archive website", "More from the archive."),
    )

    init {
        b.configOverrides["store_url"] = pageUrl(BackendStandIn.DEFAULT_PORT, STORE) // the app's server is on this port
        b.menuSections += mapOf("type" to "merchandise", "title" to "Store", "url" to pageUrl(BackendStandIn.DEFAULT_PORT, NEWS))
        b.menuSections += mapOf("type" to "support", "title" to "Help")
        b.menuSections += mapOf("type" to "web", "title" to "Website", "url" to pageUrl(BackendStandIn.DEFAULT_PORT, SECTION))
        b.menuSections += mapOf("type" to "deeplink", "title" to "Tour news", "link" to pageUrl(BackendStandIn.DEFAULT_PORT, NEWS))
    }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        if (method != "GET" || p.size != 2 || p[0] != "pages") return null
        val page = pages[p[1]] ?: throw BackendStandIn.Failure(404, mapOf("page" to "not_found"))
        val account = b.currentAccount(sessionCall(call)) ?: throw BackendStandIn.Failure(401, mapOf("session" to "missing"))
        return BackendStandIn.Reply(200, html(page, account))
    }

    /** The call with its session read from the headers, or else from the cookies that the web view synced. */
    private fun sessionCall(call: BackendStandIn.Call): BackendStandIn.Call {
        if (call.header("X-Secret-Id") != null) return call
        val cookies = call.exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
        val secretId = cookies["X-Secret-Id"] ?: return call
        call.exchange.requestHeaders.set("X-Secret-Id", secretId)
        cookies["X-Secret"]?.let { call.exchange.requestHeaders.set("X-Secret", it) }
        return call
    }

    private fun html(page: Page, account: BackendStandIn.Account) = """
        <html><head><title>${page.title}</title></head><body>
        <h1>${page.title}</h1><p>${page.text}</p><p>Signed in as ${account.displayName}.</p>
        <a href="mailto:$MAIL">Write to us</a> <a href="tel:$PHONE">Call us</a> <a href="$OUTSIDE">Our label</a>
        </body></html>
    """.trimIndent()

    companion object {
        const val STORE = "store"
        const val SECTION = "website"
        const val NEWS = "news"
        const val MAIL = "help@example.com"
        const val PHONE = "+441234567890"
        const val OUTSIDE = "https://label.example.org/artists"

        fun pageUrl(port: Int, name: String) = "http://127.0.0.1:$port/pages/$name"
    }
}
