/*
 * Empty abstract supertype: it declares no fields or methods, so subclassing adds no behaviour.
 */
package uk.co.valroro.feature.image.ui;

public abstract class ImageScreenBase {
}
