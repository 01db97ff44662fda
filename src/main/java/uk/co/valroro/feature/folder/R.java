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
    }

    public static final class layout {
        public static int layout_7f0d002e = 2131558446;
        public static int layout_7f0d0151 = 2131558737;
    }

    public static final class string {
        public static int string_7f130041 = 2131951681;
        public static int string_7f13015b = 2131951963;
        public static int string_7f13025a = 2131952218;
    }

}
