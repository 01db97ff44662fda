package uk.co.valroro.lib.dialog

class MessageDialogBuilder internal constructor(
    private val builder: ThemedDialog.Builder,
) {
    /**
     * These properties delegate to the wrapped builder, so reads and writes go straight through to
     * it.
     */
    var positiveAction by builder::positiveAction
    var negativeAction by builder::negativeAction
    var dismissAction by builder::dismissAction

    /**
     * Kept here, not in the builder; it is read later when the content view is created.
     */
    var message: CharSequence? = null

    fun setPositiveLabel(label: CharSequence?) = builder.setPositiveLabel(label)
    fun setNegativeLabel(label: CharSequence?) = builder.setNegativeLabel(label)

    fun setTitle(title: CharSequence?) = builder.setTitle(title)
}
