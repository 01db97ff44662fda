package uk.co.valroro.lib.design.popup

// Dismisses the popup and passes the chosen item on to the menu's listener
internal class ItemSelectedListener(private val menu: ThemedPopupMenu)
    : (ThemedPopupMenu.Item) -> Unit
{
    // Dismisses before notifying, so the listener sees the popup already closed.
    override fun invoke(item: ThemedPopupMenu.Item) {
        menu.popupWindow?.dismiss()
        menu.onItemClick?.invoke(item)
    }
}
