package uk.co.valroro.feature.image;

public final class R {
    public static final class drawable {
        public static int imageErrorDrawable = 2131230982;

        public static int imagePlaceholderDrawable = 2131231029;
    }
}
