package uk.co.valroro.feature.account;

public final class R {
  public static final class drawable {
  }

  public static final class id {
    public static int viewIdEight = 2131363137;

    public static int viewIdFive = 2131362939;

    public static int viewIdFour = 2131362860;

    public static int viewIdOne = 2131361960;

    public static int viewIdSeven = 2131363052;

    public static int viewIdSix = 2131362967;

    public static int viewIdThree = 2131362859;

    public static int viewIdTwo = 2131362050;

    public static int edit_account_container = 2131363491;

    public static int footer_view = 2131363492;

    public static int loading_root = 2131363493;

    public static int mute_switch = 2131363494;

    public static int player_view = 2131363495;

    public static int progress_container = 2131363496;

    public static int skip_button = 2131363497;

    public static int web_view = 2131363498;
  }

  public static final class layout {
    public static int layoutOne = 2131558707;

    public static int layoutThree = 2131558709;

    public static int layoutTwo = 2131558708;

    public static int activity_welcome_video = 2131558801;

    public static int fragment_onboarding_walkthrough = 2131558803;

    public static int fragment_on_boarding_account = 2131558802;
  }

  public static final class string {
    public static int stringOne = 2131952457;

    public static int stringTwo = 2131952458;

    public static int fallback_sso_label = 2131952476;

    public static int sso_loading = 2131952477;
  }
}
