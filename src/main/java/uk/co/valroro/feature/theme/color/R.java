package uk.co.valroro.feature.theme.color;

public final class R {
  public static final class attr {
    public static int themeAttr1 = uk.co.valroro.disciple.R.attr.postBackground;

    public static int themeAttr10 = uk.co.valroro.disciple.R.attr.wallText;

    public static int themeAttr11 = uk.co.valroro.disciple.R.attr.wallTint;

    public static int themeAttr2 = uk.co.valroro.disciple.R.attr.postDetail;

    public static int themeAttr3 = uk.co.valroro.disciple.R.attr.postText;

    public static int themeAttr4 = uk.co.valroro.disciple.R.attr.postTint;

    public static int themeAttr5 = uk.co.valroro.disciple.R.attr.topBarBackground;

    public static int themeAttr6 = uk.co.valroro.disciple.R.attr.topBarText;

    public static int themeAttr7 = uk.co.valroro.disciple.R.attr.topBarTint;

    public static int themeAttr8 = uk.co.valroro.disciple.R.attr.wallBackground;

    public static int themeAttr9 = uk.co.valroro.disciple.R.attr.wallDetail;

    public static int postBackground = uk.co.valroro.disciple.R.attr.postBackground;

    public static int postDetail = uk.co.valroro.disciple.R.attr.postDetail;

    public static int postText = uk.co.valroro.disciple.R.attr.postText;

    public static int postTint = uk.co.valroro.disciple.R.attr.postTint;

    public static int topBarBackground = uk.co.valroro.disciple.R.attr.topBarBackground;

    public static int topBarText = uk.co.valroro.disciple.R.attr.topBarText;

    public static int topBarTint = uk.co.valroro.disciple.R.attr.topBarTint;

    public static int wallBackground = uk.co.valroro.disciple.R.attr.wallBackground;

    public static int wallDetail = uk.co.valroro.disciple.R.attr.wallDetail;

    public static int wallText = uk.co.valroro.disciple.R.attr.wallText;

    public static int wallTint = uk.co.valroro.disciple.R.attr.wallTint;
  }

  public static final class color {
    public static int themeColor1 = 2131100428;

    public static int themeColor10 = 2131100497;

    public static int themeColor11 = 2131100498;

    public static int themeColor2 = 2131100429;

    public static int themeColor3 = 2131100430;

    public static int themeColor4 = 2131100431;

    public static int themeColor5 = 2131100480;

    public static int themeColor6 = 2131100481;

    public static int themeColor7 = 2131100482;

    public static int themeColor8 = 2131100495;

    public static int themeColor9 = 2131100496;

    public static int postBackground = 2131100428;

    public static int postDetail = 2131100429;

    public static int postText = 2131100430;

    public static int postTint = 2131100431;

    public static int topBarBackground = 2131100480;

    public static int topBarText = 2131100481;

    public static int topBarTint = 2131100482;

    public static int wallBackground = 2131100495;

    public static int wallDetail = 2131100496;

    public static int wallText = 2131100497;

    public static int wallTint = 2131100498;
  }

  public static final class style {
  }
}
