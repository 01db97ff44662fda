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
  }

  public static final class layout {
    public static int layoutOne = 2131558707;

    public static int layoutThree = 2131558709;

    public static int layoutTwo = 2131558708;
  }

  public static final class string {
    public static int stringOne = 2131952457;

    public static int stringTwo = 2131952458;
  }
}
