/*
 * Value holder for LoadDataInfo. It gives equality, hashing and a text form over all five
 * properties, as a data class would.
 */
package uk.co.valroro.feature.webview

class LoadDataInfoImpl(
    override val baseUrl: String,
    override val data: String,
    override val mimeType: String,
    override val encoding: String,
    override val historyUrl: String?,
) : LoadDataInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another LoadDataInfoImpl can be equal, so a WithResFont wrapping an equal instance
        // compares unequal.
        if (other !is LoadDataInfoImpl) return false
        return baseUrl == other.baseUrl &&
            data == other.data &&
            mimeType == other.mimeType &&
            encoding == other.encoding &&
            historyUrl == other.historyUrl
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + encoding.hashCode()
        // A null historyUrl adds 0 to the hash, which matches equality treating two nulls as
        // equal.
        result = 31 * result + (historyUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The full data string is included, so long markup makes this output long.
     */
    override fun toString(): String = "LoadDataInfoImpl(baseUrl=$baseUrl, " +
        "data=$data, " +
        "mimeType=$mimeType, " +
        "encoding=$encoding, " +
        "historyUrl=$historyUrl)"
}
