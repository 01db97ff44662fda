/*
 * Declares an empty class that the injector can build through its parameterless @Inject
 * constructor.
 */
package uk.co.valroro.disciple.core.repository.posts

import javax.inject.Inject

class PostsRepositoryImpl @Inject constructor()
