/*
 * Abstract base type with no members; only subclasses can be instantiated.
 */
package uk.co.valroro.image;

public abstract class ImageDecoder {
}
