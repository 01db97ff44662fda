package uk.co.valroro.feature.webview;

public final class R {
  public static final class attr {
  }

  public static final class font {
  }

  public static final class id {
    public static int webViewId1 = 2131362326;

    public static int webViewId2 = 2131362588;

    public static int webViewId3 = 2131363042;

    public static int webViewId4 = 2131363464;

    public static int webViewId5 = 2131363468;

    public static int webView = 2131363594;

    public static int webViewContainer = 2131363595;

    public static int webViewProgressBar = 2131363596;

    public static int webViewProgressLoader = 2131363597;

    public static int webViewText = 2131363598;
  }

  public static final class layout {
    public static int webViewLayout = 2131558459;

    public static int web_view_layout = 2131558832;
  }

  public static final class styleable {
    public static int webViewAttrIndex;

    public static int webViewAttrValue = 1;

    public static int[] webViewAttrs = uk.co.valroro.disciple.R.styleable.AppWebView;

    public static int[] AppWebView = uk.co.valroro.disciple.R.styleable.AppWebView;

    public static int AppWebView_colorScheme = uk.co.valroro.disciple.R.styleable.AppWebView_colorScheme;

    public static int AppWebView_progressMode = uk.co.valroro.disciple.R.styleable.AppWebView_progressMode;
  }
}
