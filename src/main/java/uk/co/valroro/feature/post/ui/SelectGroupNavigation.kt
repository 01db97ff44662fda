package uk.co.valroro.feature.post.ui

interface SelectGroupNavigation {
    /**
     * Both arguments may be null. selectedGroups is passed as one string, not a list.
     */
    fun navigate(selectedGroups: String?, onSelectListener: OnGroupSaveContract?)
}
