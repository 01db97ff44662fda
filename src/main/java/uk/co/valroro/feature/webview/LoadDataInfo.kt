/*
 * Describes inline content for a web view: markup, base url, mime type, encoding and an optional
 * history url. create builds a plain LoadDataInfoImpl with html and utf-8 defaults. withFonts
 * wraps the markup in a page that declares font faces served from baseUrl plus "/res/font". It
 * marks the result as WithResFont so the container can tell it apart.
 */
package uk.co.valroro.feature.webview

interface LoadDataInfo {
    val baseUrl: String
    val data: String
    val mimeType: String
    val encoding: String
    /**
     * Null means no history url is given.
     */
    val historyUrl: String?

    /**
     * Data whose page loads the app's fonts from "/res/font" on its own host; the container serves
     * those paths from the app's resources.
     */
    class WithResFont(info: LoadDataInfo) : LoadDataInfo by info

    companion object {
        fun create(
            baseUrl: String,
            data: String,
            mimeType: String = "text/html",
            encoding: String = "utf-8",
            historyUrl: String? = null,
        ): LoadDataInfo = LoadDataInfoImpl(
            baseUrl = baseUrl,
            data = data,
            mimeType = mimeType,
            encoding = encoding,
            historyUrl = historyUrl,
        )
    }

    /**
     * Only data changes: baseUrl, mimeType, encoding and historyUrl are copied unchanged into the
     * wrapped result.
     */
    fun withFonts(): LoadDataInfo {
        val fontUrl = "$baseUrl/res/font"
        // data is interpolated before trimIndent runs, so lines of data with less indentation than
        // the template shrink the indent removed from the whole page.
        return WithResFont(
            LoadDataInfoImpl(
                baseUrl = baseUrl,
                data = """
            <html>
            <head>
            <style>
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 300;
                  src: url("$fontUrl/webview_proximanova_light.ttf");
                  font-display: swap;
                }

                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 500;
                  src: url("$fontUrl/webview_proximanova_regular.ttf");
                  font-display: swap;
                }

                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 700 900;
                  src: url("$fontUrl/webview_proximanova_bold.ttf");
                  font-display: swap;
                }

                body {
                    font-family: "Proxima Nova", Helvetica, Arial, sans-serif;
                }
            </style>
            </head>
            <body>
            $data
            </body>
            </html>
        """.trimIndent(),
                mimeType = mimeType,
                encoding = encoding,
                historyUrl = historyUrl,
            ),
        )
    }
}
