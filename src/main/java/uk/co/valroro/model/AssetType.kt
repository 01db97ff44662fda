/*
 * Three asset kinds, whose lowercase names are what name() returns.
 */
package uk.co.valroro.model

enum class AssetType {
  posts, comments, files
}
