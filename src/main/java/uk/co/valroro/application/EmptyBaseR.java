/*
 * Empty abstract base class with no members or behaviour.
 */
package uk.co.valroro.application;

public abstract class EmptyBaseR {}
