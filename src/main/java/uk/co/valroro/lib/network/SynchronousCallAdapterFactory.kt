/*
 * Retrofit adapter factory that makes service methods block and return the response body directly.
 */
package uk.co.valroro.lib.network

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class SynchronousCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Return types whose text contains retrofit2.Call are declined and left to Retrofit's
        // default handling.
        if ("retrofit2.Call" in returnType.toString()) return null

        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = returnType

            /**
             * execute blocks the calling thread, and body() is null for unsuccessful responses.
             */
            override fun adapt(call: Call<Any>): Any? = call.execute().body()
        }
    }
}
