package uk.co.valroro.feature.lms.ui.course

/**
 * Key of the paged course lists: the zero-based page number the server pages by.
 */
typealias PagingKey = Int
