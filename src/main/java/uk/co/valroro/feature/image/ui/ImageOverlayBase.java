/*
 * Abstract type with no members; subclasses gain only a shared supertype from it.
 */
package uk.co.valroro.feature.image.ui;

public abstract class ImageOverlayBase {
}
