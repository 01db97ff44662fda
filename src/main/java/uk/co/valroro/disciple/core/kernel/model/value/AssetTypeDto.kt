/*
 * Lists three asset kinds as plain constants: Posts, Comments and Files.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class AssetTypeDto {
    Posts,
    Comments,
    Files
}
