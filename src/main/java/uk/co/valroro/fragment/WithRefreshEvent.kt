package uk.co.valroro.fragment

/**
 * Marks a screen that reloads when its bottom navigation tab is selected again (the bottom
 * navigation's refresh event).
 */
interface WithRefreshEvent
