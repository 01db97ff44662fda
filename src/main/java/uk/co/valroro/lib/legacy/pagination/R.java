package uk.co.valroro.lib.legacy.pagination;

public final class R {
  public static final class drawable {
  }

  public static final class id {
    public static int paginationButtonId = 2131362445;
  }

  public static final class layout {
    public static int paginationItemLayout = 2131558498;

    public static int paginationFooterLayout = 2131558616;

    public static int paginationPageLayout = 2131558619;

    public static int a = 2131558825;
  }

  public static final class string {
  }
}
