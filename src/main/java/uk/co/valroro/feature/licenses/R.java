package uk.co.valroro.feature.licenses;

public final class R {
    public static final class id {
        public static int licensesBodyView = 2131361961;

        public static int licensesFooterView = 2131362014;

        public static int licensesListView = 2131362094;

        public static int licensesProgressBar = 2131362459;

        public static int licensesRetryButton = 2131362655;

        public static int licensesSearchView = 2131363067;

        public static int licensesTitleView = 2131363349;

        public static int licensesToolbar = 2131363407;
    }

    public static final class layout {
        public static int licensesActivityLayout = 2131558526;

        public static int licensesDetailLayout = 2131558620;

        public static int licensesItemLayout = 2131558621;
    }

    public static final class string {
        public static int licensesMessageString = 2131951904;

        public static int licensesTitleString = 2131951905;

        public static int pref_licenses = 2131952481;
    }
}
