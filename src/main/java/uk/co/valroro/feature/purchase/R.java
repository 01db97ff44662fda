package uk.co.valroro.feature.purchase;

public final class R {
    public static final class string {
        public static int stringId1 = 0x7f1302a8;
        public static int stringId2 = 0x7f1302a9;
        public static int stringId3 = 0x7f1302aa;
        public static int purchase_status_acknowledged = 2131952535;
        public static int purchase_status_purchased = 2131952536;
        public static int purchase_status_verified = 2131952537;
    }
}
