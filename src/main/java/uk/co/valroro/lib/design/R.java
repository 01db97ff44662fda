package uk.co.valroro.lib.design;

public final class R {

    public static final class array {}

    public static final class attr {

        public static int designAttrRes1 = uk.co.valroro.disciple.R.attr.designAttrRes1;

        public static int designAttrRes2 = uk.co.valroro.disciple.R.attr.designAttrRes2;

        public static int designAttrRes3 = uk.co.valroro.disciple.R.attr.designAttrRes3;

        public static int designAttrRes4 = uk.co.valroro.disciple.R.attr.designAttrRes4;

        public static int designAttrRes5 = uk.co.valroro.disciple.R.attr.designAttrRes5;

        public static int designAttrRes6 = uk.co.valroro.disciple.R.attr.designAttrRes6;

        public static int designAttrRes7 = uk.co.valroro.disciple.R.attr.designAttrRes7;

        public static int designAttrRes8 = uk.co.valroro.disciple.R.attr.designAttrRes8;

        public static int designAttrRes9 = uk.co.valroro.disciple.R.attr.designAttrRes9;

        public static int designAttrRes10 = uk.co.valroro.disciple.R.attr.designAttrRes10;

        public static int designAttrRes11 = uk.co.valroro.disciple.R.attr.designAttrRes11;

        public static int designAttrRes12 = uk.co.valroro.disciple.R.attr.designAttrRes12;

        public static int designAttrRes13 = uk.co.valroro.disciple.R.attr.designAttrRes13;

        public static int designAttrRes14 = uk.co.valroro.disciple.R.attr.designAttrRes14;

        public static int designAttrRes15 = com.google.android.material.R.attr.tabMaxWidth;

        public static int designAttrRes16 = uk.co.valroro.disciple.R.attr.designAttrRes16;

        public static int designAttrRes17 = uk.co.valroro.disciple.R.attr.designAttrRes17;

        public static int designAttrRes18 = uk.co.valroro.disciple.R.attr.designAttrRes18;

        public static int avatarViewStyle = uk.co.valroro.disciple.R.attr.avatarViewStyle;

        public static int badgeContentTint = uk.co.valroro.disciple.R.attr.badgeContentTint;

        public static int badgeStyle = uk.co.valroro.disciple.R.attr.badgeStyle;

        public static int badgeViewStyle = uk.co.valroro.disciple.R.attr.badgeViewStyle;

        public static int contentTint = uk.co.valroro.disciple.R.attr.contentTint;

        public static int cursorColor = uk.co.valroro.disciple.R.attr.cursorColor;

        public static int customFontPath = uk.co.valroro.disciple.R.attr.customFontPath;

        public static int h = uk.co.valroro.disciple.R.attr.h;

        public static int memberAvatarBadgeStyle = uk.co.valroro.disciple.R.attr.memberAvatarBadgeStyle;

        public static int memberAvatarPlaceholderStyle = uk.co.valroro.disciple.R.attr.memberAvatarPlaceholderStyle;

        public static int memberAvatarViewStyle = uk.co.valroro.disciple.R.attr.memberAvatarViewStyle;

        public static int placeholderBackgroundTint = uk.co.valroro.disciple.R.attr.placeholderBackgroundTint;

        public static int placeholderTint = uk.co.valroro.disciple.R.attr.placeholderTint;

        public static int q = uk.co.valroro.disciple.R.attr.q;

        public static int showBottomNavBar = uk.co.valroro.disciple.R.attr.showBottomNavBar;

        public static int statusBarColor = uk.co.valroro.disciple.R.attr.statusBarColor;

        public static int swipeRefreshColor = uk.co.valroro.disciple.R.attr.swipeRefreshColor;

        public static int tabDefaultDividerTint = uk.co.valroro.disciple.R.attr.tabDefaultDividerTint;

        public static int tabLayoutDefaultColor = uk.co.valroro.disciple.R.attr.tabLayoutDefaultColor;

        public static int tabLayoutStyle = uk.co.valroro.disciple.R.attr.tabLayoutStyle;
    }

    public static final class color {

        public static int designColorRes1 = 2131100494;

        public static int tick_checked = 2131100499;
    }

    public static final class dimen {

        public static int designDimenRes1 = 2131166043;

        public static int avatar_placeholder_scale = 2131166044;
    }

    public static final class drawable {

        public static int designDrawableRes1 = 2131231009;

        public static int designDrawableRes2 = 2131231038;

        public static int designDrawableRes3 = 2131231092;

        public static int design_ic_small_document = 2131231093;

        public static int ic_file = 2131231095;

        public static int design_premium_sash_background = 2131231094;

        public static int ic_retry = 2131231096;
    }

    public static final class font {}

    public static final class id {

        public static int designIdRes1 = 2131361991;

        public static int designIdRes2 = 2131362004;

        public static int designIdRes3 = 2131362008;

        public static int designIdRes4 = 2131362009;

        public static int designIdRes5 = 2131362010;

        public static int designIdRes6 = 2131362213;

        public static int designIdRes7 = 2131362563;

        public static int designIdRes8 = 2131362582;

        public static int designIdRes9 = 2131362726;

        public static int designIdRes10 = 2131362768;

        public static int designIdRes11 = 2131362769;

        public static int designIdRes12 = 2131362776;

        public static int designIdRes13 = 2131362811;

        public static int designIdRes14 = 2131362812;

        public static int designIdRes15 = 2131362813;

        public static int designIdRes16 = 2131362814;

        public static int designIdRes17 = 2131362984;

        public static int designIdRes18 = 2131363175;

        public static int designIdRes19 = 2131363281;

        public static int designIdRes20 = 2131363334;

        public static int designIdRes21 = 2131363340;

        public static int designIdRes22 = 2131363350;

        public static int designIdRes23 = 2131363351;

        public static int designIdRes24 = 2131363352;

        public static int app_toolbar_logo = 2131363599;

        public static int app_toolbar_navigation = 2131363600;

        public static int app_toolbar_title = 2131363601;

        public static int avatar_image = 2131363602;

        public static int avatar_view = 2131363603;

        public static int badge_view = 2131363604;

        public static int dateInputEditText = 2131363605;

        public static int design_badge_image = 2131363606;

        public static int design_badge_text = 2131363607;

        public static int design_id_cell_member_avatar = 2131363608;

        public static int design_id_cell_member_label = 2131363609;

        public static int design_id_cell_more_badge_icon = 2131363610;

        public static int design_id_cell_more_card = 2131363611;

        public static int design_id_cell_more_count = 2131363612;

        public static int design_id_cell_more_icon = 2131363613;

        public static int design_id_members_group_members_list = 2131363614;

        public static int design_id_members_group_see_all = 2131363615;

        public static int design_id_members_group_title = 2131363616;

        public static int design_premium_sash_image = 2131363617;

        public static int design_tab_tl = 2131363618;

        public static int design_view_tab_divider = 2131363619;

        public static int popup_item_text = 2131363620;

        public static int tick_image = 2131363621;

        public static int tick_view = 2131363567;
    }

    public static final class layout {

        public static int designLayoutRes1 = 2131558753;

        public static int designLayoutRes2 = 2131558770;

        public static int designLayoutRes3 = 2131558771;

        public static int designLayoutRes4 = 2131558784;

        public static int designLayoutRes5 = 2131558785;

        public static int designLayoutRes6 = 2131558786;

        public static int designLayoutRes7 = 2131558787;

        public static int designLayoutRes8 = 2131558790;

        public static int designLayoutRes9 = 2131558796;

        public static int designLayoutRes10 = 2131558800;

        public static int design_layout_members_group_member = 2131558807;

        public static int design_premium_sash = 2131558809;

        public static int design_layout_members_group_extra_members = 2131558806;

        public static int view_avatar = 2131558812;

        public static int design_layout_members_group = 2131558805;

        public static int tick_view = 2131558811;

        public static int design_badge = 2131558804;

        public static int themed_popup_menu_item = 2131558810;

        public static int design_layout_tab = 2131558808;

        public static int view_member_avatar = 2131558813;
    }

    public static final class string {

        public static int designStringRes1 = 2131952227;

        public static int designStringRes2 = 2131952430;

        public static int design_string_members_group_extra_members = 2131952539;

        public static int design_string_members_group_see_all = 2131952540;
    }

    public static final class style {}

    public static final class styleable {

        public static int[] designStyleable1 = uk.co.valroro.disciple.R.styleable.designStyleable1;

        public static int designStyleable2 = 0;

        public static int designStyleable3 = 1;

        public static int[] designStyleable4 = uk.co.valroro.disciple.R.styleable.designStyleable4;

        public static int designStyleable5 = 0;

        public static int[] designStyleable6 = uk.co.valroro.disciple.R.styleable.designStyleable6;

        public static int designStyleable8 = 13;

        public static int[] designStyleable7 = com.google.android.material.R.styleable.TabLayout;

        public static int[] AvatarView = uk.co.valroro.disciple.R.styleable.AvatarView;

        public static int AvatarView_placeholderBackgroundTint = uk.co.valroro.disciple.R.styleable.AvatarView_placeholderBackgroundTint;

        public static int AvatarView_placeholderTint = uk.co.valroro.disciple.R.styleable.AvatarView_placeholderTint;

        public static int[] BadgeView = uk.co.valroro.disciple.R.styleable.BadgeView;

        public static int BadgeView_contentTint = uk.co.valroro.disciple.R.styleable.BadgeView_contentTint;

        public static int[] TabLayout = uk.co.valroro.disciple.R.styleable.DesignTabLayout;

        public static int TabLayout_tabDefaultDividerTint = uk.co.valroro.disciple.R.styleable.DesignTabLayout_tabDefaultDividerTint;
    }
}
