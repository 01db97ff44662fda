/*
 * Maps posting-permission wire strings to enum values; fromName returns null for any unmatched
 * string.
 */
package uk.co.valroro.disciple.core.repository.posts.model.value

enum class PostingPermission(val value: String) {
  EVERYONE("everyone"),
  ADMIN("admins_only");

  companion object {
    fun fromName(v: String): PostingPermission? = values().find { it.value == v }
  }
}
