/*
 * Declares NetworkConstants as an object with no members.
 */
package uk.co.valroro.lib.network

object NetworkConstants
