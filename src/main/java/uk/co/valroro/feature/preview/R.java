package uk.co.valroro.feature.preview;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
    }
    public static final class id {
        public static int viewId1 = 0x7f0a0101;
        public static int viewId2 = 0x7f0a012d;
        public static int viewId3 = 0x7f0a0313;
        public static int viewId4 = 0x7f0a04d5;
        public static int viewId5 = 0x7f0a060c;
        public static int viewId6 = 0x7f0a064f;
        public static int link_preview_card = 2131363588;
        public static int link_preview_close = 2131363589;
        public static int link_preview_host = 2131363590;
        public static int link_preview_image = 2131363591;
        public static int link_preview_loading = 2131363592;
        public static int link_preview_title = 2131363593;
    }
    public static final class layout {
        public static int layoutId1 = 0x7f0d00d1;
        public static int layoutId2 = 0x7f0d00d2;
        public static int link_preview_card_compact = 2131558829;
        public static int link_preview_card = 2131558828;
    }
    public static final class string {
        public static int stringId1 = 0x7f130122;
        public static int open_link_error = 2131952534;
    }
    public static final class styleable {
        public static int attrIndex;
        public static int attrFlag = 1;
        public static int[] attrs = uk.co.valroro.disciple.R.styleable.LinkPreviewCard;
        public static int[] LinkPreviewCard = uk.co.valroro.disciple.R.styleable.LinkPreviewCard;
        public static int LinkPreviewCard_closeable = uk.co.valroro.disciple.R.styleable.LinkPreviewCard_closeable;
        public static int LinkPreviewCard_mode = uk.co.valroro.disciple.R.styleable.LinkPreviewCard_mode;
    }
}
