package uk.co.valroro.feature.lms;

public final class R {

    public static final class navigation {
    }

    public static final class raw {
    }

    public static final class style {
    }

    public static final class menu {
        public static int menu_7f0f0001 = 2131689473;
    }

    public static final class id {
        public static int id_7f0a00a8 = 2131361960;
        public static int id_7f0a0384 = 2131362692;
        public static int id_7f0a00a9 = 2131361961;
        public static int id_7f0a03d5 = 2131362773;
        public static int id_7f0a00c7 = 2131361991;
        public static int id_7f0a03d9 = 2131362777;
        public static int id_7f0a00de = 2131362014;
        public static int id_7f0a03da = 2131362778;
        public static int id_7f0a012e = 2131362094;
        public static int id_7f0a03de = 2131362782;
        public static int id_7f0a0130 = 2131362096;
        public static int id_7f0a03ec = 2131362796;
        public static int id_7f0a0131 = 2131362097;
        public static int id_7f0a03ee = 2131362798;
        public static int id_7f0a0176 = 2131362166;
        public static int id_7f0a042e = 2131362862;
        public static int id_7f0a018f = 2131362191;
        public static int id_7f0a0445 = 2131362885;
        public static int id_7f0a0190 = 2131362192;
        public static int id_7f0a0448 = 2131362888;
        public static int id_7f0a0191 = 2131362193;
        public static int id_7f0a0451 = 2131362897;
        public static int id_7f0a0192 = 2131362194;
        public static int id_7f0a0454 = 2131362900;
        public static int id_7f0a0193 = 2131362195;
        public static int id_7f0a0455 = 2131362901;
        public static int id_7f0a0194 = 2131362196;
        public static int id_7f0a0472 = 2131362930;
        public static int id_7f0a0195 = 2131362197;
        public static int id_7f0a047a = 2131362938;
        public static int id_7f0a0197 = 2131362199;
        public static int id_7f0a047c = 2131362940;
        public static int id_7f0a0212 = 2131362322;
        public static int id_7f0a04cb = 2131363019;
        public static int id_7f0a0303 = 2131362563;
        public static int id_7f0a04e7 = 2131363047;
        public static int id_7f0a030b = 2131362571;
        public static int id_7f0a04fb = 2131363067;
        public static int id_7f0a035d = 2131362653;
        public static int id_7f0a04fe = 2131363070;
        public static int id_7f0a035e = 2131362654;
        public static int id_7f0a05d3 = 2131363283;
        public static int id_7f0a037f = 2131362687;
        public static int id_7f0a05d4 = 2131363284;
        public static int id_7f0a0380 = 2131362688;
        public static int id_7f0a0604 = 2131363332;
        public static int id_7f0a0381 = 2131362689;
        public static int id_7f0a0615 = 2131363349;
        public static int id_7f0a0382 = 2131362690;
        public static int id_7f0a0383 = 2131362691;
    }

    public static final class layout {
        public static int layout_7f0d005f = 2131558495;
        public static int layout_7f0d0074 = 2131558516;
        public static int layout_7f0d0075 = 2131558517;
        public static int layout_7f0d007d = 2131558525;
        public static int layout_7f0d0082 = 2131558530;
        public static int layout_7f0d00d3 = 2131558611;
        public static int layout_7f0d00d4 = 2131558612;
        public static int layout_7f0d00d5 = 2131558613;
        public static int layout_7f0d00d6 = 2131558614;
        public static int layout_7f0d00d7 = 2131558615;
        public static int layout_7f0d00df = 2131558623;
    }

    public static final class string {
        public static int string_7f130186 = 2131952006;
        public static int string_7f1301a1 = 2131952033;
        public static int string_7f130187 = 2131952007;
        public static int string_7f130188 = 2131952008;
        public static int string_7f130189 = 2131952009;
        public static int string_7f13018a = 2131952010;
        public static int string_7f13018b = 2131952011;
        public static int string_7f13018c = 2131952012;
        public static int string_7f13018d = 2131952013;
        public static int string_7f13018e = 2131952014;
        public static int string_7f13018f = 2131952015;
        public static int string_7f130190 = 2131952016;
        public static int string_7f130191 = 2131952017;
        public static int string_7f130192 = 2131952018;
        public static int string_7f130193 = 2131952019;
        public static int string_7f130194 = 2131952020;
        public static int string_7f130195 = 2131952021;
        public static int string_7f130196 = 2131952022;
        public static int string_7f130197 = 2131952023;
        public static int string_7f130198 = 2131952024;
        public static int string_7f130199 = 2131952025;
        public static int string_7f13019a = 2131952026;
        public static int string_7f13019b = 2131952027;
        public static int string_7f13019d = 2131952029;
        public static int string_7f13019e = 2131952030;
        public static int string_7f13019f = 2131952031;
        public static int string_7f1301a0 = 2131952032;
    }
}
