package uk.co.valroro.feature.gif;

public final class R {
    public static final class drawable {
    }

    public static final class id {
        public static int giphyDetailView = 2131362487;

        public static int giphyEmptyView = 2131362564;

        public static int giphyListView = 2131362898;

        public static int giphyLoadingView = 2131363066;

        public static int giphySearchField = 2131363490;
    }

    public static final class layout {
        public static int activityGiphyDetailLayout = 2131558438;

        public static int activityGiphyLayout = 2131558439;

        public static int giphyItemLayout = 2131558574;
    }

    public static final class string {
    }
}
