package uk.co.valroro.feature.paywall;

public final class R {
  public static final class animator {
  }

  public static final class drawable {
    public static int a = 2131231091;

    public static int ic_tick = 2131231105;
  }

  public static final class id {
    public static int A = 2131363210;

    public static int B = 2131363211;

    public static int C = 2131363270;

    public static int D = 2131363335;

    public static int E = 2131363340;

    public static int a = 2131361959;

    public static int b = 2131362075;

    public static int c = 2131362077;

    public static int d = 2131362093;

    public static int e = 2131362113;

    public static int f = 2131362237;

    public static int g = 2131362246;

    public static int h = 2131362273;

    public static int i = 2131362314;

    public static int j = 2131362325;

    public static int k = 2131362326;

    public static int l = 2131362443;

    public static int m = 2131362531;

    public static int n = 2131362532;

    public static int o = 2131362554;

    public static int p = 2131362631;

    public static int q = 2131362632;

    public static int r = 2131362697;

    public static int s = 2131362707;

    public static int t = 2131362841;

    public static int u = 2131362842;

    public static int v = 2131362957;

    public static int w = 2131363032;

    public static int x = 2131363042;

    public static int y = 2131363070;

    public static int z = 2131363090;

    public static int appbar = 2131363572;

    public static int buy = 2131363573;

    public static int container = 2131363574;

    public static int empty_text = 2131363575;

    public static int fragment_container = 2131363576;

    public static int paywall_delete_account = 2131363577;

    public static int paywall_error_state = 2131363578;

    public static int paywall_error_text = 2131363579;

    public static int paywall_header_description = 2131363580;

    public static int paywall_header_title = 2131363581;

    public static int paywall_log_out = 2131363582;

    public static int paywall_progress_bar = 2131363583;

    public static int paywall_restore_purchases = 2131363584;

    public static int paywall_subtitle = 2131363585;

    public static int recyclerview = 2131363586;

    public static int refresh_paywall = 2131363587;
  }

  public static final class layout {
    public static int a = 2131558436;

    public static int b = 2131558537;

    public static int c = 2131558748;

    public static int d = 2131558749;

    public static int fragment_paywall = 2131558827;

    public static int activity_paywall = 2131558826;
  }

  public static final class plurals {
    public static int a = 2131820553;

    public static int b = 2131820554;

    public static int c = 2131820555;

    public static int d = 2131820556;

    public static int e = 2131820557;

    public static int f = 2131820558;

    public static int g = 2131820559;

    public static int h = 2131820560;
  }

  public static final class string {
    public static int a = 2131952282;

    public static int b = 2131952287;

    public static int c = 2131952288;

    public static int d = 2131952290;

    public static int e = 2131952291;

    public static int f = 2131952292;

    public static int g = 2131952294;

    public static int h = 2131952295;

    public static int i = 2131952299;

    public static int j = 2131952301;

    public static int k = 2131952302;

    public static int l = 2131952303;

    public static int m = 2131952304;

    public static int n = 2131952305;

    public static int o = 2131952306;

    public static int p = 2131952307;

    public static int q = 2131952308;

    public static int r = 2131952309;

    public static int s = 2131952310;

    public static int t = 2131952311;

    public static int u = 2131952318;

    public static int paywall_default_cta = 2131952514;

    public static int paywall_default_title = 2131952515;

    public static int paywall_dialog_button = 2131952516;

    public static int paywall_dialog_message = 2131952517;

    public static int paywall_dialog_title = 2131952518;

    public static int paywall_error_http = 2131952519;

    public static int paywall_error_timeout = 2131952520;

    public static int paywall_manage_subscription_error = 2131952521;

    public static int paywall_purchase_complete_dialog_button = 2131952522;

    public static int paywall_purchase_complete_dialog_message = 2131952523;

    public static int paywall_purchase_complete_dialog_title = 2131952524;

    public static int paywall_restore_purchases = 2131952525;

    public static int restore_doing = 2131952526;

    public static int restore_no_active_subscriptions = 2131952527;

    public static int restore_success = 2131952528;
  }

  public static final class xml {
  }
}
