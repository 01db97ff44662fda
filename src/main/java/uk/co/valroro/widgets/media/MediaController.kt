/*
 * Callback that receives the current media item when its widget is clicked.
 */
package uk.co.valroro.widgets.media

interface MediaController
{
    fun onMediaClicked(mediaData: MediaData)
}
