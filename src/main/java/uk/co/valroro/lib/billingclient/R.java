package uk.co.valroro.lib.billingclient;

public final class R {

    public static final class string {

        public static int billingStringRes1 = 2131952279;

        public static int billingStringRes2 = 2131952280;

        public static int billingStringRes3 = 2131952281;

        public static int billing_error_generic = 2131952282;

        public static int billingStringRes4 = 2131952283;

        public static int billingStringRes5 = 2131952284;

        public static int billingStringRes6 = 2131952285;

        public static int billingStringRes7 = 2131952286;
    }
}
