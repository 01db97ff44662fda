/*
 * Marks classes and fields for Gson to ignore, and supplies a strategy that checks for the mark
 * when reading and when writing.
 */
package uk.co.valroro.lib.network

import com.google.gson.FieldAttributes

/**
 * Runtime retention is required because the strategy looks the annotation up by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FIELD,
    AnnotationTarget.ANNOTATION_CLASS
)
annotation class ExcludeFromGson {

    object ExclusionStrategy : com.google.gson.ExclusionStrategy {

        // exclude any fields annotated with ExcludeFromGson
        override fun shouldSkipField(attributes: FieldAttributes?): Boolean =
            attributes?.getAnnotation(ExcludeFromGson::class.java) != null

        // exclude any classes annotated with ExcludeFromGson
        override fun shouldSkipClass(c: Class<*>?): Boolean =
            c?.getAnnotation(ExcludeFromGson::class.java) != null
    }
}
