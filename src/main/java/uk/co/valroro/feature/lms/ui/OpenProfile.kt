/*
 * Contract for opening a user's profile from their id given as text.
 */
package uk.co.valroro.feature.lms.ui

interface OpenProfile {
    fun open(userId: String)
}
