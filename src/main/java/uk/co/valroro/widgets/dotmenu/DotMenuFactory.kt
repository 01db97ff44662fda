/*
 * Marker type with no members, implemented by PostMenuFactoryImpl.
 */
package uk.co.valroro.widgets.dotmenu

interface DotMenuFactory
