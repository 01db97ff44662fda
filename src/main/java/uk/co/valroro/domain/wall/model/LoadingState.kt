/*
 * Lists the loading states: a full load, loading the next page, or none.
 */
package uk.co.valroro.domain.wall.model

enum class LoadingState {
    LOADING, LOADING_NEXT_PAGE, NONE
}
