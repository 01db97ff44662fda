package uk.co.valroro.feature.mediapicker;

public final class R {

    public static final class string {
        public static int string_a = 2131951690;
        public static int string_b = 2131951713;
        public static int string_c = 2131952132;
        public static int string_d = 2131952431;
        public static int string_e = 2131952432;
        public static int string_f = 2131952433;
        public static int string_g = 2131952434;
        public static int string_h = 2131952435;
    }
}
