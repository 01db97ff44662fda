package uk.co.valroro.lib.permission;

public final class R {
  public static final class string {
    public static int permissionTitle = 2131951951;

    public static int permissionMessage = 2131951952;
  }
}
