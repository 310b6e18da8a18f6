package com.mirator.vpn.ip;

public final class R {
  private R() {}

  public static final class anim {
    // Type 2, not 1: Debian's aapt v1 keeps type 1 for attr.
    public static int anim_from_down_in = 2130837516;

    public static int anim_from_up_out = 2130837517;

    private anim() {}
  }

  public static final class attr {
    public static int direction = 2130968997;

    public static int duration = 2130969025;

    public static int gnt_template_type = 2130969154;

    public static int lineCount = 2130969334;

    public static int paintlineWidth = 2130969570;

    public static int svStrokeColor = 2130969787;

    public static int svStrokeWidth = 2130969788;

    private attr() {}
  }

  public static final class color {
    public static int ThailandVpn = 2131099648;

    public static int ThailandVpnDarkBlue = 2131099649;

    public static int ThailandVpnLightBlue = 2131099650;

    public static int ThailandVpnWhite = 2131099651;

    public static int adsbtncolor = 2131099680;

    public static int adstrokecolor = 2131099681;

    public static int aublue = 2131099684;

    public static int aubyel = 2131099685;

    public static int aured = 2131099686;

    public static int buttonBg = 2131099703;

    public static int buttonText = 2131099704;

    public static int colorAccent = 2131099711;

    public static int colorBubble = 2131099712;

    public static int colorDarkText = 2131099713;

    public static int colorEmpty = 2131099715;

    public static int colorLightPrimary = 2131099716;

    public static int colorPrimary = 2131099717;

    public static int colorPrimaryDark = 2131099718;

    public static int colorRewardTheme = 2131099720;

    public static int colorThemeDarkBlue = 2131099721;

    public static int colorThemeGreen = 2131099722;

    public static int colorThemeGrey = 2131099723;

    public static int colorThemeRoyalBlue = 2131099724;

    public static int colorThemeYellow = 2131099725;

    public static int disconnect_red = 2131099787;

    public static int gnt_black = 2131099794;

    public static int gnt_white = 2131099802;

    public static int gold = 2131099803;

    public static int ic_launcher_background = 2131099808;

    public static int lightgrey = 2131099813;

    public static int mainback = 2131100226;

    public static int mainback1 = 2131100227;

    public static int nav_draw_icon = 2131100446;

    public static int sub_title = 2131100469;

    public static int tab_selected_color = 2131100477;

    public static int tab_unselected_color = 2131100479;

    public static int toolbarTitle = 2131100480;

    public static int transparent = 2131100483;

    public static int white = 2131100484;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131165925;

    public static int activity_vertical_margin = 2131165926;

    public static int appbar_padding_top = 2131165929;

    public static int lo_10dpGrid = 2131166031;

    public static int lo_20dpGrid = 2131166032;

    public static int lo_4dpGrid = 2131166033;

    private dimen() {}
  }

  public static final class drawable {
    public static int adsbtn = 2131230844;

    public static int adsbtn2 = 2131230845;

    public static int adsbtn23 = 2131230846;

    public static int arrow_download = 2131230858;

    public static int arrow_upload = 2131230859;

    public static int backgroud_draw = 2131230869;

    public static int basic_package = 2131230871;

    public static int bg_round_white = 2131230877;

    public static int cardbackground = 2131230903;

    public static int checkin_icon = 2131230909;

    public static int comment_icon = 2131230917;

    public static int daily_sign = 2131230947;

    public static int drawbackpoints = 2131230963;

    public static int facebook_icon = 2131230975;

    public static int giftvector_icon = 2131230990;

    public static int gold_package = 2131230997;

    public static int gradient_color = 2131231003;

    public static int ic_buy_points = 2131231016;

    public static int ic_check_in = 2131231018;

    public static int ic_close = 2131231022;

    public static int ic_connect_icon = 2131231023;

    public static int ic_country = 2131231024;

    public static int ic_country2 = 2131231025;

    public static int ic_disconnect = 2131231029;

    public static int ic_earn_points = 2131231030;

    public static int ic_gift_screen = 2131231031;

    public static int ic_home = 2131231032;

    public static int ic_invite_friends = 2131231034;

    public static int ic_launcher_background = 2131231036;

    public static int ic_like_icon = 2131231037;

    public static int ic_menu_close_clear_cancel = 2131231042;

    public static int ic_menu_home = 2131231044;

    public static int ic_menu_play = 2131231047;

    public static int ic_menu_privacypolicy = 2131231048;

    public static int ic_menu_rateus = 2131231049;

    public static int ic_more_icon = 2131231050;

    public static int ic_notification = 2131231056;

    public static int ic_notification_connecting = 2131231057;

    public static int ic_notification_warning = 2131231058;

    public static int ic_onoff_btn = 2131231059;

    public static int ic_point_packegs = 2131231061;

    public static int ic_points_icon_vector = 2131231062;

    public static int ic_points_package = 2131231063;

    public static int ic_points_package_icon = 2131231064;

    public static int ic_power_button_off_state = 2131231065;

    public static int ic_random_connection = 2131231067;

    public static int ic_region1 = 2131231069;

    public static int ic_reward_gift_bottom = 2131231070;

    public static int ic_reward_gift_top = 2131231071;

    public static int ic_select_country = 2131231073;

    public static int ic_settings = 2131231074;

    public static int ic_tap_to_get_point = 2131231080;

    public static int ic_tap_to_get_point_background = 2131231081;

    public static int ic_toolbar = 2131231082;

    public static int ic_turn_on_icon = 2131231083;

    public static int ic_vpn_black = 2131231084;

    public static int ic_watch_video_ad = 2131231085;

    public static int icon_call_dialog_cancel = 2131231086;

    public static int icon_call_dialog_cancel_pressed = 2131231087;

    public static int invitation_icon = 2131231096;

    public static int layout_bg = 2131231118;

    public static int layout_bg_dark = 2131231119;

    public static int layout_bg_darkgrey = 2131231120;

    public static int layout_bg_grey = 2131231121;

    public static int layout_bg_light = 2131231122;

    public static int layout_bg_light_update = 2131231123;

    public static int layout_bg_light_updated = 2131231124;

    public static int layout_bg_light_updatted = 2131231125;

    public static int layout_bg_new = 2131231126;

    public static int layout_bg_rateus = 2131231127;

    public static int layout_bg_royalblue = 2131231128;

    public static int layout_bg_subtitle_btn = 2131231129;

    public static int layout_bg_theme_green = 2131231130;

    public static int layout_bg_web = 2131231131;

    public static int layout_bg_webview = 2131231132;

    public static int layout_bg_white = 2131231133;

    public static int layout_bg_yellow = 2131231134;

    public static int layout_bgunselected = 2131231135;

    public static int layout_green = 2131231136;

    public static int map_bg = 2131231159;

    public static int native_fullscreen_ad_background = 2131231243;

    public static int number1 = 2131231267;

    public static int number2 = 2131231268;

    public static int playbutton_icon = 2131231280;

    public static int poins_drawable = 2131231283;

    public static int power_button_bg = 2131231284;

    public static int premium_package = 2131231286;

    public static int privacypolicy_icon = 2131231287;

    public static int progress_connection_button = 2131231288;

    public static int red_envelop_gold = 2131231295;

    public static int red_envelope_body1 = 2131231296;

    public static int red_envelope_body2 = 2131231297;

    public static int red_envelope_card = 2131231298;

    public static int red_envelope_cover = 2131231299;

    public static int reward_icon = 2131231300;

    public static int rounded_corner = 2131231302;

    public static int setting_privacy_ic = 2131231311;

    public static int settings_star_ic = 2131231312;

    public static int settings_suggestion_ic = 2131231313;

    public static int settings_user_solution = 2131231314;

    public static int shape_rounded_light_grey_bg = 2131231318;

    public static int star_icon = 2131231329;

    public static int stroke = 2131231330;

    public static int tab_background = 2131231337;

    public static int ui_bg_rectangle = 2131231359;

    public static int usersolution_icon = 2131231362;

    public static int vpn_ic = 2131231371;

    public static int vpn_off_btn = 2131231373;

    public static int vpn_on_btn = 2131231374;

    private drawable() {}
  }

  public static final class font {
    public static int manrope_medium = 2131296256;

    public static int manrope_regular = 2131296257;

    public static int manrope_semibold = 2131296258;

    public static int mansalva = 2131296259;

    public static int poppins = 2131296260;

    public static int poppins_bold = 2131296261;

    public static int poppins_semibold = 2131296262;

    private font() {}
  }

  public static final class id {
    public static int adLabel = 2131361872;

    public static int adLayout = 2131361873;

    public static int ad_advertiser = 2131361874;

    public static int ad_app_icon = 2131361875;

    public static int ad_body = 2131361876;

    public static int ad_call_to_action = 2131361877;

    public static int ad_content_layout = 2131361878;

    public static int ad_headline = 2131361879;

    public static int ad_media = 2131361880;

    public static int ad_price = 2131361882;

    public static int ad_store = 2131361883;

    public static int appBarLayout = 2131361898;

    public static int appinstall_app_icon = 2131361899;

    public static int appinstall_body = 2131361900;

    public static int appinstall_call_to_action = 2131361901;

    public static int appinstall_headline = 2131361902;

    public static int appinstall_image = 2131361903;

    public static int appinstall_media = 2131361904;

    public static int appinstall_price = 2131361905;

    public static int appinstall_skip = 2131361906;

    public static int appinstall_stars = 2131361907;

    public static int appinstall_store = 2131361908;

    public static int aviLoader = 2131361918;

    public static int btnAcceptReward = 2131361945;

    public static int btnAgree = 2131361946;

    public static int btnClose = 2131361947;

    public static int btnConnect = 2131361948;

    public static int btnFacebook = 2131361949;

    public static int btnGrid = 2131361950;

    public static int btnInviteFriends = 2131361951;

    public static int btnPointsPackage = 2131361952;

    public static int btnPrivacyPolicy = 2131361953;

    public static int btnRandom = 2131361954;

    public static int btnRateUs = 2131361955;

    public static int btnSku1 = 2131361956;

    public static int btnSku2 = 2131361957;

    public static int btnSku3 = 2131361958;

    public static int btnSuggestion = 2131361959;

    public static int btnUserSolutions = 2131361960;

    public static int btnWatchVideo = 2131361961;

    public static int btnWatchVideo_Continer = 2131361962;

    public static int btn_GotIt = 2131361963;

    public static int btn_RateNow = 2131361964;

    public static int btn_credit_get = 2131361965;

    public static int btn_daily_check_in = 2131361966;

    public static int btn_getTimerPoints = 2131361967;

    public static int btn_neverShowAgain = 2131361968;

    public static int btn_wifi = 2131361969;

    public static int buyPoints = 2131361971;

    public static int cancelImageView = 2131361974;

    public static int choice_grid = 2131361989;

    public static int cons = 2131362004;

    public static int constraintLayout = 2131362006;

    public static int constraintLayout2 = 2131362007;

    public static int constraintLayout3 = 2131362008;

    public static int content = 2131362010;

    public static int credit = 2131362018;

    public static int credit_desp = 2131362019;

    public static int credits_gold_left = 2131362020;

    public static int credits_gold_right = 2131362021;

    public static int detail = 2131362042;

    public static int drawer_layout = 2131362064;

    public static int facebook = 2131362085;

    public static int feedback = 2131362087;

    public static int fire_works_Layout = 2131362093;

    public static int fragmentContainer = 2131362103;

    public static int getpoints = 2131362107;

    public static int giftIcon = 2131362110;

    public static int giftScreenInner = 2131362111;

    public static int headingLayout1 = 2131362125;

    public static int ikev2 = 2131362139;

    public static int ikev2_connection = 2131362140;

    public static int imageView = 2131362142;

    public static int imageView10 = 2131362143;

    public static int imageView11 = 2131362144;

    public static int imageView2 = 2131362145;

    public static int imageView3 = 2131362146;

    public static int imageView5 = 2131362148;

    public static int imageView6 = 2131362149;

    public static int imageView7 = 2131362150;

    public static int imageView8 = 2131362151;

    public static int imageView9 = 2131362152;

    public static int imageViewLogo = 2131362153;

    public static int img_check_in = 2131362154;

    public static int invite_app_gridview = 2131362161;

    public static int invite_code_tv = 2131362162;

    public static int invite_friend = 2131362163;

    public static int iv_admob_native_close = 2131362167;

    public static int layoutHeader = 2131362172;

    public static int layoutMainServers = 2131362173;

    public static int layoutPackages = 2131362174;

    public static int layoutPonits = 2131362175;

    public static int layout_coordinator = 2131362176;

    public static int linearLayout2 = 2131362188;

    public static int linearLayout4 = 2131362189;

    public static int linearLayout5 = 2131362190;

    public static int linearLayout6 = 2131362191;

    public static int linearLayout7 = 2131362192;

    public static int linearLayout8 = 2131362193;

    public static int linearLayoutMainHome = 2131362194;

    public static int list1 = 2131362195;

    public static int listview_background_shape = 2131362198;

    public static int ll_double_video = 2131362199;

    public static int ll_invite = 2131362200;

    public static int ll_native_title = 2131362201;

    public static int ll_option_btn = 2131362202;

    public static int loadingIndicatorView = 2131362203;

    public static int local_app_iv = 2131362204;

    public static int local_app_tv = 2131362205;

    public static int mScrollView = 2131362208;

    public static int main = 2131362209;

    public static int main_content = 2131362210;

    public static int my_template = 2131362289;

    public static int native_ad_view_wrapper = 2131362291;

    public static int nativelargeAd = 2131362292;

    public static int nav_home = 2131362293;

    public static int nav_view = 2131362294;

    public static int noConnectionMessage = 2131362305;

    public static int openvpn_connection = 2131362320;

    public static int ovpn = 2131362324;

    public static int password = 2131362331;

    public static int password_wrap = 2131362333;

    public static int pointsIcon = 2131362339;

    public static int pointsPackage = 2131362340;

    public static int policyTextView = 2131362341;

    public static int privacyPolicyLink = 2131362346;

    public static int privacypolicy = 2131362347;

    public static int progressBar = 2131362348;

    public static int progressBar2 = 2131362349;

    public static int protocol = 2131362353;

    public static int rateUs = 2131362356;

    public static int rateUsIcon = 2131362357;

    public static int rate_us = 2131362358;

    public static int ratingBar = 2131362359;

    public static int red_envelope_body1 = 2131362364;

    public static int red_envelope_body2 = 2131362365;

    public static int red_envelope_card = 2131362366;

    public static int red_envelope_cover = 2131362367;

    public static int regionIcon = 2131362368;

    public static int regionIcon3 = 2131362369;

    public static int regionIcon4 = 2131362370;

    public static int regionIcon5 = 2131362371;

    public static int region_image = 2131362372;

    public static int region_title = 2131362373;

    public static int regions_recycler_view = 2131362374;

    public static int rel = 2131362375;

    public static int relativelayout_card_credit = 2131362376;

    public static int rl_native_content = 2131362388;

    public static int rl_native_intall_btn = 2131362389;

    public static int rl_red_package = 2131362390;

    public static int rl_root_relativeLayout = 2131362391;

    public static int scr = 2131362401;

    public static int scrol = 2131362403;

    public static int section_label = 2131362434;

    public static int selectCountry = 2131362435;

    public static int selectedServerTextView = 2131362438;

    public static int serverLoader = 2131362440;

    public static int splash_layout = 2131362460;

    public static int startIcon = 2131362473;

    public static int tabs = 2131362487;

    public static int tag_sign_btn_status = 2131362496;

    public static int tbsContainer = 2131362502;

    public static int textView = 2131362510;

    public static int textView1 = 2131362511;

    public static int textView10 = 2131362512;

    public static int textView11 = 2131362513;

    public static int textView12 = 2131362514;

    public static int textView13 = 2131362515;

    public static int textView14 = 2131362516;

    public static int textView15 = 2131362517;

    public static int textView16 = 2131362518;

    public static int textView17 = 2131362519;

    public static int textView18 = 2131362520;

    public static int textView19 = 2131362521;

    public static int textView20 = 2131362522;

    public static int textView22 = 2131362523;

    public static int textView23 = 2131362524;

    public static int textView3 = 2131362525;

    public static int textView36 = 2131362526;

    public static int textView4 = 2131362527;

    public static int textView5 = 2131362528;

    public static int textView6 = 2131362529;

    public static int textView7 = 2131362530;

    public static int textView8 = 2131362531;

    public static int textView9 = 2131362532;

    public static int textspace = 2131362542;

    public static int timerpoint = 2131362544;

    public static int toolbar = 2131362553;

    public static int tv_Number = 2131362566;

    public static int tv_check_in = 2131362567;

    public static int tv_daily_desc = 2131362568;

    public static int tv_daily_sign_status = 2131362569;

    public static int tv_description = 2131362570;

    public static int tv_go = 2131362571;

    public static int tv_invite_title = 2131362572;

    public static int tx_invite_credit = 2131362573;

    public static int tx_invite_num = 2131362574;

    public static int txtConnectionInfo = 2131362575;

    public static int txtConnectionTimer = 2131362576;

    public static int txtPoints = 2131362577;

    public static int txtPoints1 = 2131362578;

    public static int txtPointsText = 2131362579;

    public static int txtPointstoUpdate = 2131362580;

    public static int txtSku1Price = 2131362581;

    public static int txtSku2Price = 2131362582;

    public static int txtSku3Price = 2131362583;

    public static int unifiedNativeAdView = 2131362585;

    public static int username = 2131362590;

    public static int username_wrap = 2131362591;

    public static int usersolutions = 2131362592;

    public static int view_flipper = 2131362595;

    public static int view_pager = 2131362597;

    public static int view_sign_credit = 2131362598;

    public static int view_sign_scroll = 2131362599;

    public static int webContainer = 2131362609;

    public static int webView_PrivacyPolicy = 2131362610;

    public static int webView_Suggestion = 2131362611;

    public static int webView_UserSolutions = 2131362612;

    private id() {}
  }

  public static final class layout {
    public static int activity_agree_terms_privacy = 2131558428;

    public static int activity_buy_points = 2131558429;

    public static int activity_invite = 2131558430;

    public static int activity_main = 2131558431;

    public static int activity_point = 2131558432;

    public static int activity_server = 2131558433;

    public static int activity_splash = 2131558434;

    public static int activity_web_view_privacy = 2131558435;

    public static int activity_web_view_suggestions = 2131558436;

    public static int activity_web_view_user_solutions = 2131558437;

    public static int content_splash = 2131558443;

    public static int daily_dialog_layout = 2131558445;

    public static int fragment_main = 2131558471;

    public static int install_gift = 2131558476;

    public static int login_dialog = 2131558478;

    public static int native_admob_install_full_view = 2131558549;

    public static int native_small_layout = 2131558550;

    public static int nav_header = 2131558551;

    public static int network_status_dialog = 2131558552;

    public static int no_connection_dialog = 2131558553;

    public static int ntvadslayout = 2131558569;

    public static int points_gift_dialog = 2131558571;

    public static int points_gift_dialog_video = 2131558572;

    public static int random_free_points = 2131558573;

    public static int rate_us_dialog = 2131558574;

    public static int region_list_item = 2131558575;

    public static int server_list_item = 2131558580;

    public static int sign_credit_result_view = 2131558581;

    public static int splash = 2131558582;

    public static int tab_home = 2131558585;

    public static int tab_more = 2131558586;

    public static int tab_points = 2131558587;

    public static int tryagain_dialog = 2131558588;

    public static int webview_privacy_policy = 2131558591;

    public static int webview_suggestions = 2131558592;

    public static int webview_user_solutions = 2131558593;

    private layout() {}
  }

  public static final class menu {
    public static int activity_drawer = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755009;

    public static int ic_launcher_foreground = 2131755010;

    public static int ic_launcher_round = 2131755011;

    private mipmap() {}
  }

  public static final class plurals {
    public static int retry_in = 2131820549;

    private plurals() {}
  }

  public static final class raw {
    public static int coins = 2131886080;

    private raw() {}
  }

  public static final class string {
    public static int _0 = 2131951618;

    public static int _10 = 2131951619;

    public static int _1000_points_connection = 2131951620;

    public static int _100_000_points = 2131951621;

    public static int _10_000_points = 2131951622;

    public static int _200 = 2131951623;

    public static int _50_000_points = 2131951624;

    public static int abi_mismatch = 2131951671;

    public static int accept_reward = 2131951673;

    public static int agree_to_privacy_policy = 2131951682;

    public static int allowed_vpn_apps_info = 2131951686;

    public static int app_name = 2131951689;

    public static int app_no_longer_exists = 2131951690;

    public static int app_open_id = 2131951691;

    public static int arrow_collapse = 2131951703;

    public static int arrow_expand = 2131951704;

    public static int auto_select = 2131951711;

    public static int automatic_switching = 2131951712;

    public static int automatic_switching_category = 2131951713;

    public static int automatic_switching_set_seconds = 2131951714;

    public static int automatic_switching_summary = 2131951715;

    public static int basic_package = 2131951720;

    public static int bits_per_second = 2131951723;

    public static int buy = 2131951739;

    public static int buy_now = 2131951740;

    public static int buy_points = 2131951741;

    public static int cancel = 2131951743;

    public static int cannotparsecert = 2131951747;

    public static int cert_import_failed = 2131951749;

    public static int check_in = 2131951760;

    public static int check_ins = 2131951761;

    public static int choose_country = 2131951765;

    public static int choose_country_priority = 2131951766;

    public static int choose_country_priority_summary = 2131951767;

    public static int common_btn_got_it = 2131951780;

    public static int connect = 2131951804;

    public static int connect_on_start = 2131951805;

    public static int connect_on_start_summary = 2131951806;

    public static int connect_profile_question = 2131951807;

    public static int credit_daily_check_in_btn_check_in = 2131951829;

    public static int credit_daily_check_in_successfully = 2131951830;

    public static int credit_daily_check_in_tips_already = 2131951831;

    public static int credit_points = 2131951832;

    public static int credit_successfully_rewarded = 2131951833;

    public static int days_left = 2131951850;

    public static int disallowed_vpn_apps_info = 2131951865;

    public static int disconnect = 2131951866;

    public static int disconnect_active_connection = 2131951867;

    public static int disconnect_question = 2131951868;

    public static int earn_1000_points_to_gain_unlimited_access = 2131951880;

    public static int enter_minutes = 2131951887;

    public static int error_assessment_failed = 2131951892;

    public static int error_auth_failed = 2131951893;

    public static int error_certificate_unavailable = 2131951894;

    public static int error_generic = 2131951896;

    public static int error_lookup_failed = 2131951899;

    public static int error_password_missing = 2131951901;

    public static int error_peer_auth_failed = 2131951902;

    public static int error_random_country = 2131951903;

    public static int error_unreachable = 2131951906;

    public static int facebook_app_id = 2131951915;

    public static int fb_login_protocol_scheme = 2131951945;

    public static int feedback = 2131951946;

    public static int follow_on_facebook = 2131951955;

    public static int gbits_per_second = 2131951957;

    public static int get_it = 2131951961;

    public static int gold_package = 2131951963;

    public static int home = 2131951967;

    public static int hours_left = 2131951968;

    public static int ignore_multicast_route = 2131951973;

    public static int install_gift_description = 2131951993;

    public static int invite = 2131951996;

    public static int invite_btn_share = 2131951997;

    public static int invite_code_tips = 2131951998;

    public static int invite_guide_tips_step_one = 2131951999;

    public static int invite_guide_tips_step_two2 = 2131952000;

    public static int invite_guide_title = 2131952001;

    public static int invite_more_friends = 2131952002;

    public static int invite_num = 2131952003;

    public static int invite_record = 2131952004;

    public static int invite_reward_total = 2131952005;

    public static int ip_looks_like_subnet = 2131952007;

    public static int kbits_per_second = 2131952019;

    public static int keyChainAccessError = 2131952021;

    public static int lblDisconnect = 2131952027;

    public static int like_now = 2131952028;

    public static int like_our_facebook_page = 2131952029;

    public static int loading = 2131952030;

    public static int login_confirm = 2131952036;

    public static int login_password = 2131952037;

    public static int login_title = 2131952038;

    public static int login_username = 2131952039;

    public static int mainText = 2131952058;

    public static int main_app_id = 2131952059;

    public static int mbits_per_second = 2131952084;

    public static int missing_ca_certificate = 2131952091;

    public static int missing_certificates = 2131952092;

    public static int missing_tlsauth = 2131952093;

    public static int months_left = 2131952095;

    public static int navigation_drawer_close = 2131952166;

    public static int navigation_drawer_open = 2131952167;

    public static int network_error = 2131952171;

    public static int network_error_message = 2131952172;

    public static int network_unavailable = 2131952173;

    public static int no_allowed_app = 2131952174;

    public static int no_connection_dialog = 2131952178;

    public static int no_thanks = 2131952186;

    public static int ok = 2131952208;

    public static int open_browser = 2131952211;

    public static int open_playmarket = 2131952212;

    public static int permanent_notification_description = 2131952238;

    public static int permanent_notification_name = 2131952239;

    public static int permission_revoked = 2131952242;

    public static int points_package = 2131952247;

    public static int points_packages = 2131952248;

    public static int power_whitelist_text = 2131952250;

    public static int power_whitelist_title = 2131952251;

    public static int premium_package = 2131952252;

    public static int privacy_description = 2131952253;

    public static int privacy_policy = 2131952254;

    public static int profile_not_found = 2131952256;

    public static int rate_reward_vpn = 2131952275;

    public static int rate_us = 2131952276;

    public static int ratingText = 2131952277;

    public static int read = 2131952280;

    public static int read_now = 2131952281;

    public static int reconnect = 2131952282;

    public static int region1_desc = 2131952284;

    public static int region2_desc = 2131952285;

    public static int region3_desc = 2131952286;

    public static int region_best_servers = 2131952287;

    public static int regions = 2131952288;

    public static int remote_no_server_selected = 2131952289;

    public static int replaces_active_connection = 2131952299;

    public static int reread_log = 2131952301;

    public static int reset_timer = 2131952302;

    public static int retry = 2131952306;

    public static int reward = 2131952307;

    public static int reward_tag_line = 2131952308;

    public static int reward_vpn_points = 2131952309;

    public static int select_country = 2131952339;

    public static int server_busy_try_again = 2131952346;

    public static int server_down = 2131952347;

    public static int server_error_loading_profile = 2131952348;

    public static int server_not_connected = 2131952350;

    public static int servers = 2131952351;

    public static int service_restarted = 2131952352;

    public static int show_my_desktop = 2131952362;

    public static int skip_ad = 2131952366;

    public static int start_timer = 2131952371;

    public static int state_add_routes = 2131952374;

    public static int state_assign_ip = 2131952375;

    public static int state_auth = 2131952376;

    public static int state_auth_failed = 2131952377;

    public static int state_connected = 2131952379;

    public static int state_connecting = 2131952380;

    public static int state_disabled = 2131952381;

    public static int state_disconnected = 2131952382;

    public static int state_disconnecting = 2131952383;

    public static int state_exiting = 2131952384;

    public static int state_get_config = 2131952385;

    public static int state_nonetwork = 2131952386;

    public static int state_noprocess = 2131952387;

    public static int state_paused = 2131952388;

    public static int state_reconnecting = 2131952389;

    public static int state_resolve = 2131952390;

    public static int state_screenoff = 2131952391;

    public static int state_tcp_connect = 2131952392;

    public static int state_user_vpn_password = 2131952393;

    public static int state_user_vpn_password_cancelled = 2131952394;

    public static int state_user_vpn_permission = 2131952395;

    public static int state_user_vpn_permission_cancelled = 2131952396;

    public static int state_userpause = 2131952397;

    public static int state_wait = 2131952398;

    public static int state_waitconnectretry = 2131952399;

    public static int stay_to_try_something_else = 2131952404;

    public static int stop_timer = 2131952405;

    public static int strDisConnect = 2131952407;

    public static int strDisconnectMsg = 2131952408;

    public static int success_pop_up_title = 2131952409;

    public static int suggestion = 2131952410;

    public static int tab_text_1 = 2131952412;

    public static int tab_text_2 = 2131952413;

    public static int tab_text_3 = 2131952414;

    public static int tap_to_connect = 2131952418;

    public static int tap_to_get_points = 2131952419;

    public static int text_vpnlist_currentPoints = 2131952421;

    public static int text_vpnlist_header = 2131952422;

    public static int timer = 2131952424;

    public static int timer_rewarded_message = 2131952425;

    public static int title_activity_buy_points = 2131952430;

    public static int title_activity_speed_test2 = 2131952432;

    public static int title_activity_splash = 2131952433;

    public static int traffic_stats = 2131952445;

    public static int try_again = 2131952447;

    public static int try_later = 2131952448;

    public static int unhandled_exception = 2131952451;

    public static int unhandled_exception_context = 2131952452;

    public static int unknown_state = 2131952453;

    public static int url_check_ip_batch = 2131952455;

    public static int user_solutions = 2131952463;

    public static int video_rewarded_message = 2131952469;

    public static int volume_byte = 2131952470;

    public static int volume_gbyte = 2131952471;

    public static int volume_kbyte = 2131952472;

    public static int volume_mbyte = 2131952473;

    public static int vpn = 2131952474;

    public static int vpn_connected = 2131952478;

    public static int vpn_not_supported = 2131952483;

    public static int vpn_not_supported_during_lockdown = 2131952484;

    public static int vpn_not_supported_no_permission = 2131952485;

    public static int vpn_not_supported_title = 2131952486;

    public static int vpn_process_name = 2131952487;

    public static int vpn_profile_connected = 2131952488;

    public static int watch_video = 2131952496;

    public static int watch_video_ad = 2131952497;

    public static int welcome = 2131952501;

    public static int you_have_currently = 2131952502;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132017165;

    public static int AppTheme_NoActionBar = 2132017166;

    public static int BaseCardView = 2132017440;

    public static int Base_Theme_Reward_Vpn = 2132017272;

    public static int ButtonCommon = 2132017441;

    public static int ButtonCommonUpdated = 2132017442;

    public static int MineCustomTabText = 2132017472;

    public static int NavItemText = 2132017473;

    public static int Theme_Reward_Vpn = 2132017802;

    public static int ToolbarTitleText = 2132017914;

    public static int TransparentActivity = 2132017915;

    public static int WrapperCardView = 2132018298;

    public static int dialog_tran = 2132018302;

    public static int dialog_untran = 2132018303;

    public static int text_shadow_style = 2132018304;

    private style() {}
  }

  public static final class styleable {
    public static int[] TemplateView = {
      2130969154
    };

    public static int TemplateView_gnt_template_type = 0;

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2132148228;

    private xml() {}
  }
}
