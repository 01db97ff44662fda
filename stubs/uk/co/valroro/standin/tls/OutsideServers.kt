// Stand-in front for the outside servers that the app and its libraries call over HTTPS (Giphy, S3,
// PubNub, the OpenID provider). It is not part of the app: one plain JDK HttpsServer on 127.0.0.1:443
// that hands each call to the stand-in serving the Host it was sent to. The test JVM reaches it with no
// change to the code's URLs: its hosts file (jdk.net.hosts.file, src/test/resources/standin-hosts) maps
// those names to 127.0.0.1, and its trust store (javax.net.ssl.trustStore, made at build time by
// scripts/standin-tls.sh) trusts the certificate in the key store named by the system property
// `standin.keystore`. A host no stand-in serves gets a 404 in the log.
package uk.co.valroro.standin.tls

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.Security
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class OutsideServers {

    /** One outside server: the host names it answers for and its handling of one call. */
    interface Site {
        val hosts: Set<String>
        fun handle(call: Call): Reply
    }

    class Call(val exchange: HttpExchange, val host: String, val method: String, val path: String, val query: Map<String, List<String>>, val body: ByteArray) {
        fun param(name: String) = query[name]?.firstOrNull()
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun form(): Map<String, String> = parseQuery(body.toString(Charsets.UTF_8)).mapValues { it.value.first() }
    }

    class Reply(val status: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json", val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, text: String, type: String = "application/json; charset=utf-8") : this(status, text.toByteArray(Charsets.UTF_8), type)
    }

    private val sites = ArrayList<Site>()
    private val log = ArrayList<String>()
    private var server: HttpsServer? = null
    private var executor: ExecutorService? = null

    fun serve(site: Site): OutsideServers {
        synchronized(sites) { sites += site }
        return this
    }

    /** Every call served so far, as "METHOD host/path status", oldest first. */
    fun requests(): List<String> = synchronized(log) { log.toList() }

    fun start(port: Int = 443): OutsideServers {
        check(server == null) { "already started" }
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        https.httpsConfigurator = HttpsConfigurator(sslContext())
        val pool = Executors.newCachedThreadPool { Thread(it, "outside-stand-in").apply { isDaemon = true } }
        https.executor = pool
        https.createContext("/") { handle(it) }
        https.start()
        server = https
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun sslContext(): SSLContext {
        val path = System.getProperty("standin.keystore") ?: error("standin.keystore is not set (see the pom's surefire settings)")
        val store = KeyStore.getInstance("PKCS12")
        File(path).inputStream().use { store.load(it, PASSWORD) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD) }
        // Under Robolectric, Conscrypt is the first security provider and the JDK's own TLS cannot start
        // beside it (its EC groups go through Conscrypt), so the server takes Conscrypt's TLS when it is there.
        val conscrypt = Security.getProvider("Conscrypt")
        val tls = if (conscrypt != null) SSLContext.getInstance("TLS", conscrypt) else SSLContext.getInstance("TLS")
        return tls.apply { init(keys.keyManagers, null, null) }
    }

    private fun handle(exchange: HttpExchange) {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val reply = try {
            val call = Call(exchange, host, exchange.requestMethod.uppercase(), exchange.requestURI.rawPath,
                parseQuery(exchange.requestURI.rawQuery), exchange.requestBody.readBytes())
            val site = synchronized(sites) { sites.firstOrNull { host in it.hosts } }
            site?.handle(call) ?: Reply(404, """{"error":"no stand-in serves $host"}""")
        } catch (error: Exception) {
            Reply(500, """{"error":"${error.javaClass.simpleName}"}""")
        }
        synchronized(log) { log += "${exchange.requestMethod} $host${exchange.requestURI.rawPath} ${reply.status}" }
        try {
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
            if (reply.body.isEmpty()) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.responseHeaders.set("Content-Type", reply.type)
                exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
                exchange.responseBody.write(reply.body)
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        private val PASSWORD = "standin".toCharArray()

        fun parseQuery(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            return raw.split('&').filter { it.isNotEmpty() }.map {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }.groupBy({ it.first }, { it.second })
        }
    }
}
