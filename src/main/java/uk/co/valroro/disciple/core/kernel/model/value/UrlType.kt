/*
 * Link kinds, each with its string key; getByName resolves a key back to a constant.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class UrlType(val value: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram"),
    SOUNDCLOUD("soundcloud"),
    SPOTIFY("spotify"),
    LINKEDIN("linkedin"),
    TWITTER("twitter"),
    REDDIT("reddit"),
    NONE("");

    companion object {
        fun getByName(name: String): UrlType {

            // Any name matching no value yields NONE.
            var result: UrlType = NONE
            for (entity in values()) {
                if (entity.value == name)
                    result = entity
            }
            return result
        }
    }
}
