package uk.co.valroro.feature.folder;

public final class R {

    public static final class drawable {
        public static int drawable_7f080158 = 2131231064;
        public static int drawable_7f080159 = 2131231065;
        public static int drawable_7f08015b = 2131231067;
        public static int drawable_7f080163 = 2131231075;
        public static int drawable_7f080164 = 2131231076;
        public static int drawable_7f080165 = 2131231077;
        public static int drawable_7f08016b = 2131231083;
        public static int drawable_7f08016c = 2131231084;
        public static int ic_repeat_one = 2131231102;
        public static int ic_pause = 2131231098;
        public static int ic_play = 2131231099;
        public static int ic_shuffle_off = 2131231103;
        public static int ic_repeat_off = 2131231101;
        public static int ic_shuffle_on = 2131231104;
        public static int ic_repeat_all = 2131231100;
        public static int ic_default_music_track_without_padding = 2131231097;
    }

    public static final class id {
        public static int id_7f0a00f2 = 2131362034;
        public static int id_7f0a02f4 = 2131362548;
        public static int id_7f0a02f5 = 2131362549;
        public static int id_7f0a02f6 = 2131362550;
        public static int id_7f0a0324 = 2131362596;
        public static int id_7f0a0355 = 2131362645;
        public static int id_7f0a03cf = 2131362767;
        public static int id_7f0a041f = 2131362847;
        public static int id_7f0a0420 = 2131362848;
        public static int id_7f0a0421 = 2131362849;
        public static int id_7f0a0424 = 2131362852;
        public static int id_7f0a0425 = 2131362853;
        public static int id_7f0a0426 = 2131362854;
        public static int id_7f0a0428 = 2131362856;
        public static int id_7f0a0429 = 2131362857;
        public static int id_7f0a042a = 2131362858;
        public static int id_7f0a04e7 = 2131363047;
        public static int id_7f0a04f0 = 2131363056;
        public static int id_7f0a0516 = 2131363094;
        public static int id_7f0a0609 = 2131363337;
        public static int id_7f0a0622 = 2131363362;
        public static int id_7f0a0623 = 2131363363;
        public static int id_7f0a0628 = 2131363368;
        public static int id_7f0a0629 = 2131363369;
        public static int id_7f0a062a = 2131363370;
        public static int album_image_loader = 2131363499;
        public static int branding_image = 2131363500;
        public static int exo_artwork = 2131363501;
        public static int exo_duration = 2131363502;
        public static int exo_ffwd = 2131363503;
        public static int exo_play_pause = 2131363504;
        public static int exo_position = 2131363505;
        public static int exo_progress = 2131363506;
        public static int exo_repeat = 2131363507;
        public static int exo_rew = 2131363508;
        public static int exo_shuffle = 2131363509;
        public static int exo_skip_next = 2131363510;
        public static int exo_skip_previous = 2131363511;
        public static int iap_buy_button = 2131363512;
        public static int iap_description = 2131363513;
        public static int iap_title = 2131363514;
        public static int info_button = 2131363515;
        public static int layout_buy = 2131363516;
        public static int progress_bar = 2131363517;
        public static int progress_layout = 2131363518;
        public static int retry_button = 2131363519;
        public static int root_view = 2131363520;
        public static int track_artist = 2131363521;
        public static int track_progress_bar = 2131363522;
        public static int track_title = 2131363523;
    }

    public static final class layout {
        public static int layout_7f0d002e = 2131558446;
        public static int layout_7f0d0151 = 2131558737;
        public static int view_buy_in_app = 2131558818;
        public static int activity_folder_playback = 2131558817;
    }

    public static final class string {
        public static int string_7f130041 = 2131951681;
        public static int string_7f13015b = 2131951963;
        public static int string_7f13025a = 2131952218;
        public static int folder_action_buy_product_title = 2131952478;
        public static int folder_error_purchase_already_owned = 2131952479;
        public static int playlist_no_sd_error = 2131952480;
    }

}
