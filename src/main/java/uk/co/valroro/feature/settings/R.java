package uk.co.valroro.feature.settings;

public final class R {
  public static final class id {

    public static int deleteAccountEntryFragment = 2131361956;

    public static int deleteImageButton = 2131362086;

    public static int editImageView = 2131362168;

    public static int emptyStateLLayout = 2131362202;

    public static int errorTextView = 2131362239;

    public static int errorView = 2131362240;

    public static int friendCountContainer = 2131362242;

    public static int friendCountTextView = 2131362243;

    public static int loadingView = 2131362597;

    public static int locationNotificationCheck = 2131362598;

    public static int locationStatusView = 2131362627;

    public static int settingsKeyLocation = 2131362926;

    public static int settingsKeyNotifications = 2131362935;

    public static int settingsKeyPrivacyPolicy = 2131362936;

    public static int shareImageButton = 2131363042;

    public static int titleTextView = 2131363271;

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
  }

  public static final class layout {

    public static int fragment_delete_account_entry = 2131558462;

    public static int sign_up_fragment = 2131558464;

    public static int b = 2131558831;

    public static int a = 2131558830;
  }

  public static final class string {

    public static int delete_account = 2131951655;

    public static int delete_account_summary = 2131951656;

    public static int error_view_forgotten_password_handle_null_password = 2131951697;

    public static int location = 2131951744;

    public static int location_notifications_disabled = 2131951745;

    public static int location_notifications_enabled = 2131951746;

    public static int location_permission_required_to_load_content = 2131951747;

    public static int material_colour_blue = 2131951748;

    public static int material_colour_white = 2131951749;

    public static int notifications = 2131951770;

    public static int notifications_enabled = 2131951771;

    public static int privacy_policy_link_description = 2131951773;

    public static int privacy_policy_link_label = 2131951774;

    public static int privacy_policy_url = 2131951775;

    public static int unknown_image_url = 2131951776;

    public static int settings_summary_text = 2131952473;

    public static int settings_text = 2131952475;

    public static int a = 2131952538;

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
  }
}
