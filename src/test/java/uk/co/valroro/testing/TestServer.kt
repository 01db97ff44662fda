/*
 * Starts an HttpServer on a free loopback port as soon as it is built; every path goes to one
 * handler, which records the request and answers from the routes registered through on. Routes are
 * keyed by method and path without the query, so a query string never changes the route, and a key
 * with no route gets 404 with "{}". retrofit() builds a client against url, and close stops the
 * server at once.
 */
package uk.co.valroro.testing

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A plain JDK HTTP server for tests: answers "METHOD /path" with a canned status and JSON body,
 * and records each request as "METHOD /path?query body".
 */
class TestServer : Closeable {
    /**
     * Port 0 lets the system choose a free port, read back later through url; a backlog of 0 takes
     * the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = ConcurrentHashMap<String, Pair<Int, String>>()
    /**
     * A copy-on-write list, since the server's threads append to it while the test reads it.
     */
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val uri = exchange.requestURI
            // GET /a?b=1 with an empty body is recorded as "GET /a?b=1", because trim removes the
            // space left before the empty body.
            requests += "${exchange.requestMethod} ${uri.path}${uri.rawQuery?.let { "?$it" } ?: ""} $body".trim()
            val (code, json) = routes["${exchange.requestMethod} ${uri.path}"] ?: (404 to "{}")
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // An empty JSON string gives a length of 0, which HttpExchange takes to mean a chunked
            // body.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun on(method: String, path: String, json: String, code: Int = 200) {
        // Registering the same method and path again replaces the earlier answer.
        routes["$method $path"] = code to json
    }

    /** Retrofit set up like the app's (Gson with snake-case names, RxJava 2 adapter). */
    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl("$url/")
        .client(OkHttpClient())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            )
        )
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * A delay of 0 stops the server without waiting for exchanges in progress.
     */
    override fun close() = server.stop(0)
}
