/*
 * Declares TrackNotesDialog, a class with no members or behaviour.
 */
package uk.co.valroro.ui

class TrackNotesDialog {
}
