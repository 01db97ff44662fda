package uk.co.valroro.lib.dialog;

public final class R {

    public static final class id {

        public static int dialogIdRes1 = 2131361844;

        public static int dialogIdRes2 = 2131362085;

        public static int dialogIdRes3 = 2131362176;

        public static int dialogIdRes4 = 2131363042;

        public static int dialogIdRes5 = 2131363249;

        public static int dialogIdRes6 = 2131363340;
    }

    public static final class layout {

        public static int dialogLayoutRes1 = 2131558485;

        public static int dialogLayoutRes2 = 2131558486;

        public static int dialogLayoutRes3 = 2131558599;

        public static int dialogLayoutRes4 = 2131558600;

        public static int dialogLayoutRes5 = 2131558735;
    }

    public static final class string {

        public static int dialogStringRes1 = 2131951692;
    }
}
