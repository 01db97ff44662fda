package uk.co.valroro.fragment

/**
 * Allows listening for onBackPressed event.
 */
interface IOnBackPressed {
    /**
     * Return `true` if Fragment consumed [onBackPressed] event, otherwise false.
     */
    fun onBackPressed(): Boolean
}
