package com.mivizo.modu;

public final class R {
  private R() {}

  public static final class color {
    public static final int STATUS_BAR_COLOR = 0x7f050000;

    public static final int abone_text_color = 0x7f05001a;

    public static final int abone_text_color2 = 0x7f05001b;

    public static final int accent_pink = 0x7f05001e;

    public static final int amber500 = 0x7f05001f;

    public static final int betvol_statusbar_bg = 0x7f050026;

    public static final int betvol_toolbar_bg = 0x7f050027;

    public static final int bg_color = 0x7f050028;

    public static final int black = 0x7f050029;

    public static final int bottom_nav_icon_color_selector = 0x7f05002a;

    public static final int btn_color1 = 0x7f050035;

    public static final int btn_color2 = 0x7f050036;

    public static final int card_bg = 0x7f050039;

    public static final int card_bg_color = 0x7f05003a;

    public static final int card_bg_color2 = 0x7f05003b;

    public static final int colorAccent = 0x7f050040;

    public static final int colorDarkPrimary = 0x7f050041;

    public static final int colorPrimary = 0x7f050042;

    public static final int completed_multiple_tips_color = 0x7f05004e;

    public static final int completed_tips_color = 0x7f05004f;

    public static final int free_multiple_tips_color = 0x7f05007e;

    public static final int free_tips_color = 0x7f05007f;

    public static final int gradient_color1 = 0x7f050080;

    public static final int gradient_color2 = 0x7f050081;

    public static final int gsi_tc = 0x7f050082;

    public static final int league_bg = 0x7f050085;

    public static final int league_logo_bg = 0x7f050086;

    public static final int light_black = 0x7f050087;

    public static final int locked_bg = 0x7f050088;

    public static final int logo_dark_color = 0x7f050089;

    public static final int logo_stroke_color = 0x7f05008a;

    public static final int logo_yellow_color = 0x7f05008b;

    public static final int main_bg = 0x7f0501db;

    public static final int menu_text_color = 0x7f05025e;

    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050291;

    public static final int orange = 0x7f050299;

    public static final int premium_tips_color = 0x7f05029a;

    public static final int primaryColor = 0x7f05029b;

    public static final int primaryDarkColor = 0x7f05029c;

    public static final int primaryLightColor = 0x7f05029d;

    public static final int primaryTextColor = 0x7f05029e;

    public static final int purple_200 = 0x7f0502a7;

    public static final int purple_500 = 0x7f0502a8;

    public static final int purple_700 = 0x7f0502a9;

    public static final int red500 = 0x7f0502aa;

    public static final int secondaryColor = 0x7f0502ad;

    public static final int secondaryDarkColor = 0x7f0502ae;

    public static final int secondaryLightColor = 0x7f0502af;

    public static final int secondaryTextColor = 0x7f0502b0;

    public static final int seperator_color = 0x7f0502b5;

    public static final int special_multiple_tips_color = 0x7f0502b6;

    public static final int splash_ic_bg = 0x7f0502b7;

    public static final int splash_ic_bg2 = 0x7f0502b8;

    public static final int splash_tick_green_bg = 0x7f0502b9;

    public static final int splash_tick_red_bg = 0x7f0502ba;

    public static final int status_bar = 0x7f0502bb;

    public static final int status_bar_color = 0x7f0502bc;

    public static final int tab_indicator = 0x7f0502c3;

    public static final int tahmin_team_logo_bg = 0x7f0502c4;

    public static final int tahmin_view_bg_color = 0x7f0502c5;

    public static final int teal_200 = 0x7f0502c6;

    public static final int teal_700 = 0x7f0502c7;

    public static final int text_color = 0x7f0502c8;

    public static final int tip_date_bg_color = 0x7f0502c9;

    public static final int white = 0x7f0502cc;

    public static final int win_border = 0x7f0502cd;

    public static final int win_green = 0x7f0502ce;

    private color() {}
  }

  public static final class dimen {
    public static final int calendar_day_name_textsize = 0x7f060054;

    public static final int calendar_day_number_textsize = 0x7f060055;

    public static final int card_corner_radius = 0x7f060056;

    public static final int card_corner_radius_league = 0x7f060057;

    public static final int combat_padding_difference = 0x7f06005c;

    public static final int dashboard_leagues_textsize = 0x7f060064;

    public static final int dashboard_livescores_seall_textsize = 0x7f060065;

    public static final int dashboard_livescores_textsize = 0x7f060066;

    public static final int explore_menu_item1_textsize = 0x7f06009a;

    public static final int explore_menu_item2_textsize = 0x7f06009b;

    public static final int league_country_in_textsize = 0x7f0600a9;

    public static final int league_country_textsize = 0x7f0600aa;

    public static final int league_height = 0x7f0600ab;

    public static final int league_logo_background_width = 0x7f0600ac;

    public static final int league_logo_height = 0x7f0600ad;

    public static final int league_logo_in_background_width = 0x7f0600ae;

    public static final int league_logo_in_height = 0x7f0600af;

    public static final int league_name_in_textsize = 0x7f0600b0;

    public static final int league_name_textsize = 0x7f0600b1;

    public static final int league_team_count_textsize = 0x7f0600b2;

    public static final int league_width = 0x7f0600b3;

    public static final int livescore_detail_live_min_textsize = 0x7f0600b4;

    public static final int livescore_detail_match_details_title_textsize = 0x7f0600b5;

    public static final int livescore_detail_stats_name_textsize = 0x7f0600b6;

    public static final int livescore_detail_team_logo_width = 0x7f0600b7;

    public static final int livescore_detail_team_score_textsize = 0x7f0600b8;

    public static final int livescore_height = 0x7f0600b9;

    public static final int livescore_in_fragment_country_textsize = 0x7f0600ba;

    public static final int livescore_in_fragment_league_textsize = 0x7f0600bb;

    public static final int livescore_in_fragment_live_textsize = 0x7f0600bc;

    public static final int livescore_in_fragment_min_textsize = 0x7f0600bd;

    public static final int livescore_in_fragment_score_textsize = 0x7f0600be;

    public static final int livescore_in_fragment_textsize = 0x7f0600bf;

    public static final int livescore_league_textsize = 0x7f0600c0;

    public static final int livescore_live_textsize = 0x7f0600c1;

    public static final int livescore_logo_bg_width = 0x7f0600c2;

    public static final int livescore_min_textsize = 0x7f0600c3;

    public static final int livescore_score_textsize = 0x7f0600c4;

    public static final int livescore_team_textsize = 0x7f0600c5;

    public static final int livescore_width = 0x7f0600c6;

    public static final int nav_bottom_icon_size = 0x7f0602d5;

    public static final int nav_bottom_margin = 0x7f0602d6;

    public static final int nav_bottom_padding = 0x7f0602d7;

    public static final int page_padding = 0x7f0602e7;

    public static final int prediction_detail_bet_suggested2_textsize = 0x7f0602e8;

    public static final int prediction_detail_bet_suggested_textsize = 0x7f0602e9;

    public static final int prediction_detail_date2_textsize = 0x7f0602ea;

    public static final int prediction_detail_date_textsize = 0x7f0602eb;

    public static final int prediction_detail_headtohead_date_textsize = 0x7f0602ec;

    public static final int prediction_detail_headtohead_title_textsize = 0x7f0602ed;

    public static final int prediction_detail_locked_heading1_textsize = 0x7f0602ee;

    public static final int prediction_detail_locked_heading2_textsize = 0x7f0602ef;

    public static final int prediction_detail_odd2_textsize = 0x7f0602f0;

    public static final int prediction_detail_odd_textsize = 0x7f0602f1;

    public static final int prediction_detail_overunder2_textsize = 0x7f0602f2;

    public static final int prediction_detail_overunder_textsize = 0x7f0602f3;

    public static final int prediction_detail_trust2_textsize = 0x7f0602f4;

    public static final int prediction_detail_trust_textsize = 0x7f0602f5;

    public static final int prediction_detail_unlock_button1_textsize = 0x7f0602f6;

    public static final int prediction_detail_unlock_button2_textsize = 0x7f0602f7;

    public static final int prediction_league_name_textsize = 0x7f0602f8;

    public static final int prediction_match_time_textsize = 0x7f0602f9;

    public static final int prediction_team_name_textsize = 0x7f0602fa;

    public static final int profile_card_padding = 0x7f0602fb;

    public static final int profile_heading2_text_size = 0x7f0602fc;

    public static final int profile_heading_text_size = 0x7f0602fd;

    public static final int slider_card_height = 0x7f0602fe;

    public static final int slider_card_width = 0x7f0602ff;

    public static final int slider_heading2_text_size = 0x7f060300;

    public static final int slider_heading_text_size = 0x7f060301;

    public static final int slider_layout_height = 0x7f060302;

    public static final int slider_layout_width = 0x7f060303;

    public static final int slider_view_height = 0x7f060304;

    public static final int toolbar_date_text_size = 0x7f060309;

    public static final int toolbar_horizontal_margin = 0x7f06030a;

    public static final int toolbar_title_text_size = 0x7f06030b;

    public static final int toolbar_vertical_margin = 0x7f06030c;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ai_tips = 0x7f070078;

    public static final int award = 0x7f07007b;

    public static final int bankonowa = 0x7f07007c;

    public static final int barcelona_icon = 0x7f07007d;

    public static final int baseline_access_time_24 = 0x7f07007e;

    public static final int baseline_arrow_back_24 = 0x7f07007f;

    public static final int baseline_close_24 = 0x7f070080;

    public static final int baseline_done_24 = 0x7f070081;

    public static final int baseline_filter_alt_24 = 0x7f070082;

    public static final int baseline_home_24 = 0x7f070083;

    public static final int baseline_local_grocery_store_24 = 0x7f070084;

    public static final int baseline_menu_28 = 0x7f070085;

    public static final int baseline_person_24 = 0x7f070086;

    public static final int baseline_sports_24 = 0x7f070087;

    public static final int baseline_sports_soccer_24 = 0x7f070088;

    public static final int betting = 0x7f070089;

    public static final int betvol_bg = 0x7f07008a;

    public static final int betvol_bg_gradient = 0x7f07008b;

    public static final int bg_gradient = 0x7f07008c;

    public static final int bnv_item_selector = 0x7f07008d;

    public static final int border_shadow = 0x7f07008e;

    public static final int cardview_gradient = 0x7f070097;

    public static final int chat_card = 0x7f070098;

    public static final int coin = 0x7f070099;

    public static final int completed_tips = 0x7f0700ad;

    public static final int coupon = 0x7f0700ae;

    public static final int credit_price_background = 0x7f0700af;

    public static final int fixture_result_lose = 0x7f0700b5;

    public static final int fixture_result_win = 0x7f0700b6;

    public static final int flag = 0x7f0700b7;

    public static final int free_tips = 0x7f0700b8;

    public static final int gift = 0x7f0700b9;

    public static final int gold_guess_bg = 0x7f0700ba;

    public static final int home_ic = 0x7f0700bd;

    public static final int ic_betvol = 0x7f0700bf;

    public static final int ic_explore = 0x7f0700c2;

    public static final int ic_football_bn = 0x7f0700c3;

    public static final int ic_instagram_alt = 0x7f0700c4;

    public static final int ic_launcher_background = 0x7f0700c6;

    public static final int ic_launcher_foreground = 0x7f0700c7;

    public static final int ic_launcher_new_background = 0x7f0700c8;

    public static final int ic_market = 0x7f0700cc;

    public static final int ic_profile = 0x7f0700d2;

    public static final int ic_telegram_alt = 0x7f0700d4;

    public static final int ic_tips = 0x7f0700d5;

    public static final int img = 0x7f0700d6;

    public static final int img_1 = 0x7f0700d7;

    public static final int img_2 = 0x7f0700d8;

    public static final int img_3 = 0x7f0700d9;

    public static final int insta_ic = 0x7f0700da;

    public static final int instagram = 0x7f0700db;

    public static final int instagram_card_gradient = 0x7f0700dc;

    public static final int jettahmin_beyaz = 0x7f0700dd;

    public static final int jettahmin_rb = 0x7f0700de;

    public static final int jettahmin_transparent = 0x7f0700df;

    public static final int kredi_icon = 0x7f0700e0;

    public static final int live = 0x7f0700e1;

    public static final int live_score_gradient = 0x7f0700e2;

    public static final int lives = 0x7f0700e3;

    public static final int loading = 0x7f0700e4;

    public static final int locked = 0x7f0700e5;

    public static final int login_bg = 0x7f0700e6;

    public static final int logoseffaf = 0x7f0700e7;

    public static final int main_gradient_bg = 0x7f0700f3;

    public static final int market_ic = 0x7f0700f4;

    public static final int menu_card_gradient2 = 0x7f0700ff;

    public static final int menu_cards_gradient = 0x7f070100;

    public static final int multiple_tips_gradient = 0x7f070126;

    public static final int nbb_home = 0x7f070128;

    public static final int nbb_premium = 0x7f070129;

    public static final int nbb_profile = 0x7f07012a;

    public static final int news_thumbnail = 0x7f07012b;

    public static final int premium_tips = 0x7f070138;

    public static final int profile_ic = 0x7f070139;

    public static final int purse = 0x7f07013a;

    public static final int receipt = 0x7f07013b;

    public static final int receipt_ic = 0x7f07013c;

    public static final int robot = 0x7f07013d;

    public static final int robot_card = 0x7f07013e;

    public static final int single_tips_gradient = 0x7f07013f;

    public static final int special_multiple_tips = 0x7f070140;

    public static final int special_multiple_tips_alt = 0x7f070141;

    public static final int standings_gradient = 0x7f070142;

    public static final int star_rating = 0x7f070143;

    public static final int stopwatch = 0x7f070144;

    public static final int stopwatch_card = 0x7f070145;

    public static final int support = 0x7f070146;

    public static final int tahmin_gazetesi = 0x7f070147;

    public static final int tahmin_team_logo_background = 0x7f070148;

    public static final int tahminler_ic = 0x7f070149;

    public static final int tekli = 0x7f07014a;

    public static final int telegram = 0x7f07014b;

    public static final int telegram_alt_ic = 0x7f07014c;

    public static final int telegram_card_gradient = 0x7f07014d;

    public static final int ticket = 0x7f07014f;

    public static final int tip_bet_layout_bg = 0x7f070150;

    public static final int tip_date_card_bg = 0x7f070151;

    public static final int tip_won_bet_layout_bg = 0x7f070152;

    public static final int tips_row_team_icon_bg = 0x7f070153;

    public static final int tips_row_team_icon_bg_dark = 0x7f070154;

    public static final int top = 0x7f070157;

    public static final int trophy = 0x7f070158;

    public static final int trophy_card = 0x7f070159;

    public static final int vip_abone = 0x7f07015a;

    public static final int vip_icon = 0x7f07015b;

    public static final int wallet = 0x7f07015c;

    private drawable() {}
  }

  public static final class font {
    public static final int inter_black = 0x7f080000;

    public static final int inter_bold = 0x7f080001;

    public static final int inter_extrabold = 0x7f080002;

    public static final int inter_extralight = 0x7f080003;

    public static final int inter_light = 0x7f080004;

    public static final int inter_medium = 0x7f080005;

    public static final int inter_regular = 0x7f080006;

    public static final int inter_semibold = 0x7f080007;

    public static final int inter_thin = 0x7f080008;

    public static final int poppins_bold = 0x7f080009;

    public static final int poppins_light = 0x7f08000a;

    private font() {}
  }

  public static final class id {
    public static final int aboneCardImage = 0x7f09000e;

    public static final int aboneCardImage2 = 0x7f09000f;

    public static final int aboneCardImage3 = 0x7f090010;

    public static final int appLogo = 0x7f090056;

    public static final int awayTeamLogo = 0x7f09005e;

    public static final int awayTeamName = 0x7f09005f;

    public static final int away_team_goal_text = 0x7f090060;

    public static final int away_team_img = 0x7f090061;

    public static final int away_team_text = 0x7f090062;

    public static final int bottomNavigationCard = 0x7f09006b;

    public static final int bottom_navigation = 0x7f09006c;

    public static final int cancelSubsription = 0x7f09007a;

    public static final int completedTipsRV = 0x7f090091;

    public static final int copyLinearLayout = 0x7f09009b;

    public static final int countryName = 0x7f09009e;

    public static final int creditAmount = 0x7f0900a0;

    public static final int creditAmountText = 0x7f0900a1;

    public static final int creditLayout = 0x7f0900a2;

    public static final int creditWallet = 0x7f0900a3;

    public static final int dashboard_title = 0x7f0900a9;

    public static final int dateTV = 0x7f0900aa;

    public static final int delete = 0x7f0900b0;

    public static final int deleteMyAccount = 0x7f0900b1;

    public static final int download = 0x7f0900c1;

    public static final int draw_matches_tv = 0x7f0900ca;

    public static final int drawer_layout = 0x7f0900cb;

    public static final int elapsed_time_text = 0x7f0900d3;

    public static final int expDateTV = 0x7f0900dc;

    public static final int expDateTitleTV = 0x7f0900dd;

    public static final int expirationDateLayout = 0x7f0900e0;

    public static final int filterByDateCard = 0x7f0900e6;

    public static final int fixtureBet = 0x7f0900ed;

    public static final int fixtureDate = 0x7f0900ee;

    public static final int fixtureLocked = 0x7f0900ef;

    public static final int fixtureOdd = 0x7f0900f0;

    public static final int fixtureResult = 0x7f0900f1;

    public static final int fixtureResultCard = 0x7f0900f2;

    public static final int fixtureTime = 0x7f0900f3;

    public static final int fixtureUnlocked = 0x7f0900f4;

    public static final int frame = 0x7f0900f9;

    public static final int goals_diff_tv = 0x7f0900fe;

    public static final int home = 0x7f090107;

    public static final int homeTeamLayout = 0x7f090109;

    public static final int homeTeamLogo = 0x7f09010a;

    public static final int homeTeamName = 0x7f09010b;

    public static final int home_team_goal_text = 0x7f09010c;

    public static final int home_team_img = 0x7f09010d;

    public static final int home_team_text = 0x7f09010e;

    public static final int imageSlider = 0x7f090119;

    public static final int instagramCard = 0x7f09011e;

    public static final int iv_auto_image_slider = 0x7f090123;

    public static final int iv_gif_container = 0x7f090124;

    public static final int krediText = 0x7f090127;

    public static final int kuponDateLayout = 0x7f090128;

    public static final int kuponDetailLayout = 0x7f090129;

    public static final int kuponKrediText = 0x7f09012a;

    public static final int kuponMacSayisiText = 0x7f09012b;

    public static final int kuponNameText = 0x7f09012c;

    public static final int kuponOranLayout = 0x7f09012d;

    public static final int kuponResultText = 0x7f09012e;

    public static final int kuponStartDateText = 0x7f09012f;

    public static final int kuponStartTimeText = 0x7f090130;

    public static final int layoutTextBottom = 0x7f090133;

    public static final int leagueCountry = 0x7f090134;

    public static final int leagueLogo = 0x7f090135;

    public static final int leagueLogoBackground = 0x7f090136;

    public static final int leagueName = 0x7f090137;

    public static final int league_text = 0x7f090138;

    public static final int leaguesGridRV = 0x7f090139;

    public static final int liveScoresCard = 0x7f090144;

    public static final int liveScoresRV = 0x7f090145;

    public static final int liveSupport = 0x7f090146;

    public static final int lockContent = 0x7f090147;

    public static final int lockedContent = 0x7f090148;

    public static final int logOutBtn = 0x7f090149;

    public static final int lose_matches_tv = 0x7f09014a;

    public static final int market = 0x7f09014c;

    public static final int monthSubsDetail = 0x7f09016a;

    public static final int monthSubsTitle = 0x7f09016b;

    public static final int monthlySubsCard = 0x7f090172;

    public static final int monthlySubsPrice = 0x7f090173;

    public static final int multipleTipsDetail = 0x7f09018c;

    public static final int multipleTipsRV = 0x7f09018d;

    public static final int multipleTipsTitle = 0x7f09018e;

    public static final int multiple_tips = 0x7f09018f;

    public static final int newsCard = 0x7f0902af;

    public static final int newsDate = 0x7f09019b;

    public static final int newsDetail = 0x7f09019c;

    public static final int newsRV = 0x7f09019d;

    public static final int newsThumbnail = 0x7f09019e;

    public static final int newsTitle = 0x7f09019f;

    public static final int noTipsText = 0x7f0901a2;

    public static final int packageCreditNumber = 0x7f0901b4;

    public static final int packageImage = 0x7f0901b5;

    public static final int packagePrice = 0x7f0901b6;

    public static final int points_tv = 0x7f0901c3;

    public static final int policyLayout = 0x7f0901c4;

    public static final int policy_text = 0x7f0901c5;

    public static final int policy_title = 0x7f0901c6;

    public static final int premiumAgreement2 = 0x7f0901c9;

    public static final int privacy_policy_text = 0x7f0901cb;

    public static final int productsRV = 0x7f0901cc;

    public static final int profile = 0x7f0901cd;

    public static final int profileCard = 0x7f0901ce;

    public static final int profileCard2 = 0x7f0901cf;

    public static final int profileImage = 0x7f0901d0;

    public static final int progressBar = 0x7f0901d1;

    public static final int rank_tv = 0x7f0901d6;

    public static final int seeAllLS = 0x7f090206;

    public static final int seeAllMT = 0x7f090207;

    public static final int seeAllST = 0x7f090208;

    public static final int shammerPlaceholder = 0x7f09020c;

    public static final int shareLinearLayout = 0x7f09020d;

    public static final int shimmerLayout1 = 0x7f090210;

    public static final int showBottomDialog = 0x7f090212;

    public static final int sign_in_button = 0x7f090216;

    public static final int singleTipsRV = 0x7f090218;

    public static final int singleTipsTitle = 0x7f090219;

    public static final int slider = 0x7f09021d;

    public static final int standingsCard = 0x7f09022f;

    public static final int standingsRV = 0x7f090230;

    public static final int standingsRow = 0x7f090231;

    public static final int subscriptionInfoCard = 0x7f09023d;

    public static final int tabText = 0x7f090241;

    public static final int tabs = 0x7f090242;

    public static final int tahminContent = 0x7f090250;

    public static final int tahminDateLayout = 0x7f090251;

    public static final int tahminDetailsLayout = 0x7f090252;

    public static final int tahminKrediText = 0x7f090253;

    public static final int tahmin_row = 0x7f090254;

    public static final int teamLogoLayout = 0x7f090255;

    public static final int team_logo_img = 0x7f090256;

    public static final int team_name_tv = 0x7f090257;

    public static final int teamsCount = 0x7f090258;

    public static final int telegramCard = 0x7f090259;

    public static final int tips = 0x7f09026c;

    public static final int tipsRV = 0x7f09026d;

    public static final int title_bar = 0x7f090270;

    public static final int titlesLayout = 0x7f090272;

    public static final int toolbar = 0x7f090274;

    public static final int toplamOranText = 0x7f090278;

    public static final int tv_auto_image_slider = 0x7f090282;

    public static final int tv_auto_image_slider_2 = 0x7f090283;

    public static final int uploadLinearLayout = 0x7f090288;

    public static final int userEmail = 0x7f09028a;

    public static final int userInfoTitle = 0x7f09028b;

    public static final int userName = 0x7f09028c;

    public static final int userRegisterDate = 0x7f09028d;

    public static final int user_policy_text = 0x7f09028e;

    public static final int valuesLayout = 0x7f09028f;

    public static final int viewpager = 0x7f090298;

    public static final int weekSubsDetail = 0x7f09029b;

    public static final int weekSubsTitle = 0x7f09029c;

    public static final int weeklySubsCard = 0x7f09029d;

    public static final int weeklySubsPrice = 0x7f09029e;

    public static final int win_matches_tv = 0x7f0902a1;

    public static final int yearSubsDetail = 0x7f0902ab;

    public static final int yearSubsTitle = 0x7f0902ac;

    public static final int yearlySubsCard = 0x7f0902ad;

    public static final int yearlySubsPrice = 0x7f0902ae;

    private id() {}
  }

  public static final class layout {
    public static final int activity_login = 0x7f0c001c;

    public static final int activity_main = 0x7f0c001d;

    public static final int activity_market = 0x7f0c001e;

    public static final int activity_policy = 0x7f0c001f;

    public static final int ai_tips_fragment = 0x7f0c0020;

    public static final int bottom_sheet_dialog = 0x7f0c0021;

    public static final int completed_multiple_tips_fragment = 0x7f0c0024;

    public static final int completed_multiple_tips_rv_row = 0x7f0c0025;

    public static final int completed_tip_full_width_rv_row = 0x7f0c0026;

    public static final int completed_tips_fragment = 0x7f0c0027;

    public static final int completed_tips_rv_row = 0x7f0c0028;

    public static final int content_overview = 0x7f0c0029;

    public static final int custom_tab = 0x7f0c002b;

    public static final int custom_tab_selected = 0x7f0c002c;

    public static final int explore_fragment = 0x7f0c003c;

    public static final int fixtures_fragment = 0x7f0c003d;

    public static final int free_multiple_tips_fragment = 0x7f0c003e;

    public static final int free_multiple_tips_rv_row = 0x7f0c003f;

    public static final int free_row = 0x7f0c0040;

    public static final int free_tip_rv_row = 0x7f0c0041;

    public static final int free_tips_fragment = 0x7f0c0042;

    public static final int homepage_multiple_tips_rv_row = 0x7f0c0043;

    public static final int homepage_tip_rv_row = 0x7f0c0044;

    public static final int image_slider_layout_item = 0x7f0c0045;

    public static final int league_detail_fragment = 0x7f0c0046;

    public static final int league_rv_row = 0x7f0c0047;

    public static final int leagues_fragment = 0x7f0c0048;

    public static final int live_score_rv_row = 0x7f0c0049;

    public static final int live_scores_fragment = 0x7f0c004a;

    public static final int multiple_tips_detail_fragment = 0x7f0c007e;

    public static final int multiple_tips_fragment = 0x7f0c007f;

    public static final int news_fragment = 0x7f0c0080;

    public static final int news_rv_row = 0x7f0c0081;

    public static final int premium_tip_rv_row = 0x7f0c0092;

    public static final int premium_tips_fragment = 0x7f0c0093;

    public static final int product_rv_row = 0x7f0c0094;

    public static final int profile_fragment = 0x7f0c0095;

    public static final int shimmer_layout_completed = 0x7f0c0099;

    public static final int shimmer_layout_featured = 0x7f0c009a;

    public static final int shimmer_layout_league = 0x7f0c009b;

    public static final int shimmer_layout_multiple_tips = 0x7f0c009c;

    public static final int shimmer_layout_news = 0x7f0c009d;

    public static final int shimmer_layout_tips = 0x7f0c009e;

    public static final int special_multi_tips_fragment = 0x7f0c009f;

    public static final int special_multiple_tips_rv_row = 0x7f0c00a0;

    public static final int standing_rv_row = 0x7f0c00a1;

    public static final int standings_fragment = 0x7f0c00a2;

    public static final int tahmin_rv_row = 0x7f0c00a4;

    public static final int tip_rv_row = 0x7f0c00a5;

    public static final int tips_fragment = 0x7f0c00a6;

    public static final int tips_row = 0x7f0c00a7;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_menu = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_new = 0x7f0f0001;

    public static final int ic_launcher_new_foreground = 0x7f0f0002;

    public static final int ic_launcher_new_round = 0x7f0f0003;

    public static final int ic_launcher_round = 0x7f0f0004;

    private mipmap() {}
  }

  public static final class string {
    public static final int abonelik_exp_date = 0x7f12001b;

    public static final int ai_tips = 0x7f12001c;

    public static final int ai_tips_tab = 0x7f12001d;

    public static final int ai_tips_text1 = 0x7f12001e;

    public static final int ai_tips_text2 = 0x7f12001f;

    public static final int all_multiple_tips = 0x7f120020;

    public static final int all_single_tips = 0x7f120021;

    public static final int ana_sayfa = 0x7f120022;

    public static final int app_name = 0x7f120024;

    public static final int app_title_detail = 0x7f120025;

    public static final int buy = 0x7f12002d;

    public static final int buy_premium_btn_txt = 0x7f12002e;

    public static final int cancel = 0x7f12002f;

    public static final int completed_multiple_tips = 0x7f120046;

    public static final int completed_multiple_tips_explore = 0x7f120047;

    public static final int completed_multiple_tips_tab = 0x7f120048;

    public static final int completed_single_tips = 0x7f120049;

    public static final int completed_single_tips1 = 0x7f12004a;

    public static final int completed_single_tips_explore = 0x7f12004b;

    public static final int completed_single_tips_tab = 0x7f12004c;

    public static final int completed_tips_detail_text = 0x7f12004d;

    public static final int completed_tips_text = 0x7f12004e;

    public static final int contact_us = 0x7f12004f;

    public static final int credit = 0x7f120051;

    public static final int credit_2 = 0x7f120052;

    public static final int credit_amount_demo = 0x7f120053;

    public static final int credit_packages = 0x7f120054;

    public static final int dashboard = 0x7f120055;

    public static final int deleteAccount = 0x7f120056;

    public static final int draw = 0x7f120057;

    public static final int failed_subscription = 0x7f12005d;

    public static final int featured_tips_welcome = 0x7f120062;

    public static final int filter_comp_tips = 0x7f120063;

    public static final int fixtures_count = 0x7f120064;

    public static final int fixtures_text = 0x7f120065;

    public static final int free_kupon = 0x7f120066;

    public static final int free_multiple_tip = 0x7f120067;

    public static final int free_multiple_tips = 0x7f120068;

    public static final int free_multiple_tips_explore = 0x7f120069;

    public static final int free_multiple_tips_tab = 0x7f12006a;

    public static final int free_single_tip = 0x7f12006b;

    public static final int free_single_tips = 0x7f12006c;

    public static final int free_single_tips_explore = 0x7f12006d;

    public static final int free_single_tips_tab = 0x7f12006e;

    public static final int goalsDiff = 0x7f12006f;

    public static final int google_sign_in = 0x7f120070;

    public static final int instagram_text = 0x7f120073;

    public static final int kupon_buy_dialog_title = 0x7f120075;

    public static final int kupon_title = 0x7f120076;

    public static final int leagues_detail_text = 0x7f120077;

    public static final int leagues_title_text = 0x7f120078;

    public static final int live_scores = 0x7f120079;

    public static final int live_scores2 = 0x7f12007a;

    public static final int locked_content = 0x7f12007f;

    public static final int locked_content_detail = 0x7f120080;

    public static final int log_out = 0x7f120081;

    public static final int login_success = 0x7f120082;

    public static final int login_text_1 = 0x7f120083;

    public static final int login_text_2 = 0x7f120084;

    public static final int lose = 0x7f120085;

    public static final int lost = 0x7f120086;

    public static final int market = 0x7f120092;

    public static final int market_detail_str = 0x7f120093;

    public static final int min_abb = 0x7f1200aa;

    public static final int monthly_subs_detail = 0x7f1200ab;

    public static final int monthly_subs_title = 0x7f1200ac;

    public static final int multiple_tips_detail = 0x7f1200eb;

    public static final int multiple_tips_explore = 0x7f1200ec;

    public static final int multiple_tips_title = 0x7f1200ed;

    public static final int multiple_tips_title1 = 0x7f1200ee;

    public static final int multiple_tips_title2 = 0x7f1200ef;

    public static final int news_detail_text = 0x7f1200f0;

    public static final int news_lorem_ipsum = 0x7f1200f1;

    public static final int news_title_text = 0x7f1200f2;

    public static final int no_active_subs = 0x7f1200f3;

    public static final int no_completed_single_tips = 0x7f1200f4;

    public static final int no_tips_text = 0x7f1200f5;

    public static final int not_resulted = 0x7f1200f6;

    public static final int points = 0x7f120101;

    public static final int premium_requirement_text = 0x7f120102;

    public static final int premium_single_tips = 0x7f120103;

    public static final int premium_single_tips_tab = 0x7f120104;

    public static final int premium_warning_msg = 0x7f120105;

    public static final int premium_warning_msg2 = 0x7f120106;

    public static final int privacy_policy = 0x7f120107;

    public static final int profile = 0x7f120108;

    public static final int rank = 0x7f120109;

    public static final int rate_the_app = 0x7f12010a;

    public static final int red_beyan = 0x7f12010b;

    public static final int register_date = 0x7f12010c;

    public static final int see_all = 0x7f120111;

    public static final int single_tips = 0x7f120114;

    public static final int single_tips_detail = 0x7f120115;

    public static final int single_tips_explore = 0x7f120116;

    public static final int single_tips_title = 0x7f120117;

    public static final int single_tips_title1 = 0x7f120118;

    public static final int single_tips_title2 = 0x7f120119;

    public static final int social_media_accounts = 0x7f12011a;

    public static final int special_multiple_tips = 0x7f12011b;

    public static final int special_multiple_tips_tab = 0x7f12011c;

    public static final int standings_text = 0x7f12011d;

    public static final int standings_text2 = 0x7f12011e;

    public static final int subscription_status = 0x7f120120;

    public static final int subscription_tips = 0x7f120121;

    public static final int subscriptions = 0x7f120122;

    public static final int successfully_subscribed = 0x7f120123;

    public static final int tahmin_buy_dialog_title = 0x7f120124;

    public static final int team_name = 0x7f120125;

    public static final int tekli_tahminler = 0x7f120126;

    public static final int telegram = 0x7f120127;

    public static final int tips_title1 = 0x7f120128;

    public static final int tips_title2 = 0x7f120129;

    public static final int total_odd = 0x7f12012a;

    public static final int total_odd_alt = 0x7f12012b;

    public static final int unlock_tip_content = 0x7f12012c;

    public static final int user_banned_toast = 0x7f12012d;

    public static final int user_credit_amount = 0x7f12012e;

    public static final int user_info = 0x7f12012f;

    public static final int user_policy = 0x7f120130;

    public static final int waiting_tip_result = 0x7f120131;

    public static final int weekly_subs_detail = 0x7f120132;

    public static final int weekly_subs_title = 0x7f120133;

    public static final int win = 0x7f120134;

    public static final int won = 0x7f120135;

    public static final int yearly_subs_detail = 0x7f120136;

    public static final int yearly_subs_title = 0x7f120137;

    private string() {}
  }

  public static final class style {
    public static final int BNV_TextAppearance = 0x7f130009;

    public static final int BNV_TextAppearance_Active = 0x7f13000a;

    public static final int Base_Theme_TahminGazetesi = 0x7f130074;

    public static final int BottomNavigationView = 0x7f13011c;

    public static final int BottomNavigationView_Active = 0x7f13011d;

    public static final int LoginTextInputLayoutStyle = 0x7f130121;

    public static final int NavigationTabTextAppeareance = 0x7f130136;

    public static final int Theme_Tahmin = 0x7f13026f;

    public static final int roundedImageViewRounded = 0x7f130453;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
