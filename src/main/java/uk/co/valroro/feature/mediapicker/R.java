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
        public static int media_picker_gallery_photos = 2131952508;
        public static int media_picker_gallery_videos = 2131952509;
        public static int media_picker_select_files = 2131952510;
        public static int media_picker_take_photo = 2131952511;
        public static int media_picker_take_video = 2131952512;
        public static int media_picker_title = 2131952513;
    }
}
