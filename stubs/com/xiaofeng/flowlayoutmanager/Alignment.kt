// Stand-in for com.xiaofeng.flowlayoutmanager.Alignment (flowlayoutmanager), which no registry serves;
// written from the app's calls. Which side of a row a FlowLayoutManager packs its items against.
package com.xiaofeng.flowlayoutmanager

enum class Alignment {
    LEFT
}
