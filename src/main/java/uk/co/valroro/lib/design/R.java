package uk.co.valroro.lib.design;

public final class R {

    public static final class array {}

    public static final class attr {

        public static int designAttrRes1 = 2130968658;

        public static int designAttrRes2 = 2130968659;

        public static int designAttrRes3 = 2130968679;

        public static int designAttrRes4 = 2130968963;

        public static int designAttrRes5 = 2130968964;

        public static int designAttrRes6 = 2130968971;

        public static int designAttrRes7 = 2130968976;

        public static int designAttrRes8 = 2130969166;

        public static int designAttrRes9 = 2130969475;

        public static int designAttrRes10 = 2130969476;

        public static int designAttrRes11 = 2130969555;

        public static int designAttrRes12 = 2130969556;

        public static int designAttrRes13 = 2130969725;

        public static int designAttrRes14 = 2130969818;

        public static int designAttrRes15 = 2130969841;

        public static int designAttrRes16 = 2130969908;

        public static int designAttrRes17 = 2130970015;

        public static int designAttrRes18 = 2130970049;
    }

    public static final class color {

        public static int designColorRes1 = 2131100494;
    }

    public static final class dimen {

        public static int designDimenRes1 = 2131166043;
    }

    public static final class drawable {

        public static int designDrawableRes1 = 2131231009;

        public static int designDrawableRes2 = 2131231038;

        public static int designDrawableRes3 = 2131231092;
    }

    public static final class font {}

    public static final class id {

        public static int designIdRes1 = 2131361991;

        public static int designIdRes2 = 2131362004;

        public static int designIdRes3 = 2131362008;

        public static int designIdRes4 = 2131362009;

        public static int designIdRes5 = 2131362010;

        public static int designIdRes6 = 2131362213;

        public static int designIdRes7 = 2131362563;

        public static int designIdRes8 = 2131362582;

        public static int designIdRes9 = 2131362726;

        public static int designIdRes10 = 2131362768;

        public static int designIdRes11 = 2131362769;

        public static int designIdRes12 = 2131362776;

        public static int designIdRes13 = 2131362811;

        public static int designIdRes14 = 2131362812;

        public static int designIdRes15 = 2131362813;

        public static int designIdRes16 = 2131362814;

        public static int designIdRes17 = 2131362984;

        public static int designIdRes18 = 2131363175;

        public static int designIdRes19 = 2131363281;

        public static int designIdRes20 = 2131363334;

        public static int designIdRes21 = 2131363340;

        public static int designIdRes22 = 2131363350;

        public static int designIdRes23 = 2131363351;

        public static int designIdRes24 = 2131363352;
    }

    public static final class layout {

        public static int designLayoutRes1 = 2131558753;

        public static int designLayoutRes2 = 2131558770;

        public static int designLayoutRes3 = 2131558771;

        public static int designLayoutRes4 = 2131558784;

        public static int designLayoutRes5 = 2131558785;

        public static int designLayoutRes6 = 2131558786;

        public static int designLayoutRes7 = 2131558787;

        public static int designLayoutRes8 = 2131558790;

        public static int designLayoutRes9 = 2131558796;

        public static int designLayoutRes10 = 2131558800;
    }

    public static final class string {

        public static int designStringRes1 = 2131952227;

        public static int designStringRes2 = 2131952430;
    }

    public static final class style {}

    public static final class styleable {

        public static int[] designStyleable1 = { 2130968658, 2130968659 };

        public static int designStyleable2 = 0;

        public static int designStyleable3 = 1;

        public static int[] designStyleable4 = { 2130968679 };

        public static int designStyleable5 = 0;

        public static int[] designStyleable6 = { 2130969475, 2130969476 };

        public static int designStyleable8 = 13;

        public static int[] designStyleable7 = {
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969839,
            2130969840,
            2130969841,
            2130969842,
            2130969843,
            2130969844,
            2130969845,
            2130969846,
            2130969847,
            2130969848,
            2130969849,
            2130969850,
            2130969852,
            2130969853,
            2130969855,
            2130969856,
            2130969857
        };
    }
}
