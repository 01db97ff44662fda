/*
 * Empty model type held by ProcessingImageWidget through its Widget binding.
 */
package uk.co.valroro.widgets.processing

class ProcessingImageWidgetVM {

}
