/*
 * Declares an empty class that is marked singleton for injection scoping.
 */
package uk.co.valroro.domain.livechat

import javax.inject.Singleton

@Singleton
class BambuserWrapper
