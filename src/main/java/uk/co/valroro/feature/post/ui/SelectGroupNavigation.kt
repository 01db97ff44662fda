package uk.co.valroro.feature.post.ui

interface SelectGroupNavigation {
    /**
     * initialItem, when set, is the group shown as selected; onSelected gets the group picked.
     */
    fun open(initialItem: GroupKey?, onSelected: OnGroupSaveContract)
}
