package uk.co.valroro.lib.dialog;

public final class R {

    public static final class id {

        public static int dialogIdRes1 = 2131361844;

        public static int dialogIdRes2 = 2131362085;

        public static int dialogIdRes3 = 2131362176;

        public static int dialogIdRes4 = 2131363042;

        public static int dialogIdRes5 = 2131363249;

        public static int dialogIdRes6 = 2131363340;

        public static int a = 2131361959;

        public static int dialogContainer = 2131363622;

        public static int dialogNegativeButton = 2131363623;

        public static int dialogPositiveButton = 2131363624;

        public static int dialogTitle = 2131363625;

        public static int dialog_action = 2131363626;

        public static int dialog_cancel = 2131363627;

        public static int dialog_title = 2131363628;
    }

    public static final class layout {

        public static int dialogLayoutRes1 = 2131558485;

        public static int dialogLayoutRes2 = 2131558486;

        public static int dialogLayoutRes3 = 2131558599;

        public static int dialogLayoutRes4 = 2131558600;

        public static int dialogLayoutRes5 = 2131558735;

        public static int dialog_view_container = 2131558816;

        public static int dialog_message = 2131558815;

        public static int dialogLayoutRes = 2131558814;
    }

    public static final class string {

        public static int dialogStringRes1 = 2131951692;

        public static int a = 2131952538;

        public static int buttonLabel = 2131952541;

        public static int cancel = 2131952542;

        public static int close = 2131952543;

        public static int dialog_close = 2131952544;

        public static int dialog_negative = 2131952545;

        public static int dialog_negative_label = 2131952546;

        public static int ok = 2131952547;
    }
}
