/*
 * Gets a readable error message from a Throwable. For AmazonS3Exception it parses the XML body and
 * returns the first Error element's Message text, or null if there is no Error element; a parse
 * failure returns that failure's message instead.
 */
package uk.co.valroro.feature.upload.data

import com.amazonaws.services.s3.model.AmazonS3Exception
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

fun Throwable.extractMessage(): String? {
    return if (this is AmazonS3Exception) {
        try {
            val errorXmlMessage = errorResponseXml ?: message ?: return null
            val document: Document = Jsoup.parse(errorXmlMessage, "", Parser.xmlParser())
            val errorTag: Element? = document.select("Error").firstOrNull()
            errorTag?.select("Message")?.text()
        } catch (error: Exception) {
            error.message
        }
    } else {
        message
    }
}
