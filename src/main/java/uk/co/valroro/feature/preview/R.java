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
    }
    public static final class layout {
        public static int layoutId1 = 0x7f0d00d1;
        public static int layoutId2 = 0x7f0d00d2;
    }
    public static final class string {
        public static int stringId1 = 0x7f130122;
    }
    public static final class styleable {
        public static int attrIndex;
        public static int attrFlag = 1;
        public static int[] attrs = new int[] { 0x7f040103, 0x7f0402cd };
    }
}
