package world.easysolution.pddmemory;

public final class R {
	public static final class array {
		public static final int testDevices = 0x7f0b0000;
	}

	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int ambientEnabled = 0x7f010019;
		public static final int appTheme = 0x7f01001a;
		public static final int buttonSize = 0x7f010003;
		public static final int buyButtonAppearance = 0x7f010021;
		public static final int buyButtonHeight = 0x7f01001e;
		public static final int buyButtonText = 0x7f010020;
		public static final int buyButtonWidth = 0x7f01001f;
		public static final int cameraBearing = 0x7f01000a;
		public static final int cameraTargetLat = 0x7f01000b;
		public static final int cameraTargetLng = 0x7f01000c;
		public static final int cameraTilt = 0x7f01000d;
		public static final int cameraZoom = 0x7f01000e;
		public static final int circleCrop = 0x7f010008;
		public static final int colorScheme = 0x7f010004;
		public static final int environment = 0x7f01001b;
		public static final int fragmentMode = 0x7f01001d;
		public static final int fragmentStyle = 0x7f01001c;
		public static final int imageAspectRatio = 0x7f010007;
		public static final int imageAspectRatioAdjust = 0x7f010006;
		public static final int liteMode = 0x7f01000f;
		public static final int mapType = 0x7f010009;
		public static final int maskedWalletDetailsBackground = 0x7f010024;
		public static final int maskedWalletDetailsButtonBackground = 0x7f010026;
		public static final int maskedWalletDetailsButtonTextAppearance = 0x7f010025;
		public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f010023;
		public static final int maskedWalletDetailsLogoImageType = 0x7f010028;
		public static final int maskedWalletDetailsLogoTextColor = 0x7f010027;
		public static final int maskedWalletDetailsTextAppearance = 0x7f010022;
		public static final int scopeUris = 0x7f010005;
		public static final int uiCompass = 0x7f010010;
		public static final int uiMapToolbar = 0x7f010018;
		public static final int uiRotateGestures = 0x7f010011;
		public static final int uiScrollGestures = 0x7f010012;
		public static final int uiTiltGestures = 0x7f010013;
		public static final int uiZoomControls = 0x7f010014;
		public static final int uiZoomGestures = 0x7f010015;
		public static final int useViewLifecycle = 0x7f010016;
		public static final int windowTransitionStyle = 0x7f010029;
		public static final int zOrderOnTop = 0x7f010017;
	}

	public static final class bool {
		public static final int show_ads = 0x7f0c0002;
		public static final int show_developer_options = 0x7f0c0000;
		public static final int show_mark = 0x7f0c0001;
	}

	public static final class color {
		public static final int btn_off = 0x7f080024;
		public static final int btn_on = 0x7f080023;
		public static final int common_action_bar_splitter = 0x7f080008;
		public static final int common_google_signin_btn_text_dark = 0x7f080025;
		public static final int common_google_signin_btn_text_dark_default = 0x7f080009;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f08000b;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f08000c;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f08000a;
		public static final int common_google_signin_btn_text_light = 0x7f080026;
		public static final int common_google_signin_btn_text_light_default = 0x7f08000d;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f08000f;
		public static final int common_google_signin_btn_text_light_focused = 0x7f080010;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f08000e;
		public static final int common_plus_signin_btn_text_dark = 0x7f080027;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f080000;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f080002;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f080003;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f080001;
		public static final int common_plus_signin_btn_text_light = 0x7f080028;
		public static final int common_plus_signin_btn_text_light_default = 0x7f080004;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f080006;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f080007;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f080005;
		public static final int list_color1 = 0x7f08001e;
		public static final int list_color2 = 0x7f08001f;
		public static final int list_color3 = 0x7f080020;
		public static final int list_color4 = 0x7f080021;
		public static final int list_color5 = 0x7f080022;
		public static final int wallet_bright_foreground_disabled_holo_light = 0x7f080016;
		public static final int wallet_bright_foreground_holo_dark = 0x7f080011;
		public static final int wallet_bright_foreground_holo_light = 0x7f080017;
		public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f080013;
		public static final int wallet_dim_foreground_holo_dark = 0x7f080012;
		public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f080015;
		public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f080014;
		public static final int wallet_highlighted_text_holo_dark = 0x7f08001b;
		public static final int wallet_highlighted_text_holo_light = 0x7f08001a;
		public static final int wallet_hint_foreground_holo_dark = 0x7f080019;
		public static final int wallet_hint_foreground_holo_light = 0x7f080018;
		public static final int wallet_holo_blue_light = 0x7f08001c;
		public static final int wallet_link_text_light = 0x7f08001d;
		public static final int wallet_primary_text_holo_light = 0x7f080029;
		public static final int wallet_secondary_text_holo_dark = 0x7f08002a;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f0a0000;
		public static final int activity_vertical_margin = 0x7f0a0001;
		public static final int product_image_size = 0x7f0a0004;
		public static final int shadow_width = 0x7f0a0003;
		public static final int slidingmenu_offset = 0x7f0a0002;
		public static final int widget_margin = 0x7f0a0005;
	}

	public static final class drawable {
		public static final int btn_continue = 0x7f020000;
		public static final int btn_continue_shape = 0x7f020001;
		public static final int btn_continue_shape_pressed = 0x7f020002;
		public static final int btn_question = 0x7f020003;
		public static final int btn_shape = 0x7f020004;
		public static final int btn_shape_pressed = 0x7f020005;
		public static final int btn_shape_write = 0x7f020006;
		public static final int btn_shape_wrong = 0x7f020007;
		public static final int card = 0x7f020008;
		public static final int cast_ic_notification_0 = 0x7f020009;
		public static final int cast_ic_notification_1 = 0x7f02000a;
		public static final int cast_ic_notification_2 = 0x7f02000b;
		public static final int cast_ic_notification_connecting = 0x7f02000c;
		public static final int cast_ic_notification_on = 0x7f02000d;
		public static final int common_full_open_on_phone = 0x7f02000e;
		public static final int common_google_signin_btn_icon_dark = 0x7f02000f;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020010;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020011;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020012;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020013;
		public static final int common_google_signin_btn_icon_light = 0x7f020014;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020015;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020016;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020017;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020018;
		public static final int common_google_signin_btn_text_dark = 0x7f020019;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001a;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f02001b;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f02001c;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f02001d;
		public static final int common_google_signin_btn_text_light = 0x7f02001e;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f02001f;
		public static final int common_google_signin_btn_text_light_focused = 0x7f020020;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020021;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f020022;
		public static final int common_ic_googleplayservices = 0x7f020023;
		public static final int common_plus_signin_btn_icon_dark = 0x7f020024;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020025;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020026;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020027;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020028;
		public static final int common_plus_signin_btn_icon_light = 0x7f020029;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002a;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f02002b;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f02002c;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02002d;
		public static final int common_plus_signin_btn_text_dark = 0x7f02002e;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02002f;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f020030;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f020031;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020032;
		public static final int common_plus_signin_btn_text_light = 0x7f020033;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f020034;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f020035;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f020036;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f020037;
		public static final int ic_launcher = 0x7f020038;
		public static final int ic_plusone_medium_off_client = 0x7f020039;
		public static final int ic_plusone_small_off_client = 0x7f02003a;
		public static final int ic_plusone_standard_off_client = 0x7f02003b;
		public static final int ic_plusone_tall_off_client = 0x7f02003c;
		public static final int icon = 0x7f02003d;
		public static final int icon_preview = 0x7f02003e;
		public static final int icon_pro = 0x7f02003f;
		public static final int pddcrossing = 0x7f020040;
		public static final int pddparking = 0x7f020041;
		public static final int pddsignswidget = 0x7f020042;
		public static final int pddtaxi = 0x7f020043;
		public static final int powered_by_google_dark = 0x7f020044;
		public static final int powered_by_google_light = 0x7f020045;
		public static final int russiangrammar = 0x7f020046;
		public static final int settings_button = 0x7f020047;
		public static final int shadow = 0x7f020048;
		public static final int shadowright = 0x7f020049;
		public static final int shopping = 0x7f02004a;
		public static final int signs_training = 0x7f02004b;
		public static final int smartflashcards = 0x7f02004c;
		public static final int splash_land = 0x7f02004d;
		public static final int splash_port = 0x7f02004e;
		public static final int trafficboard = 0x7f02004f;
	}

	public static final class id {
		public static final int action_settings = 0x7f070072;
		public static final int adView = 0x7f070044;
		public static final int adViewContainer = 0x7f070043;
		public static final int adjust_height = 0x7f070009;
		public static final int adjust_width = 0x7f070008;
		public static final int android_pay = 0x7f070028;
		public static final int android_pay_dark = 0x7f070022;
		public static final int android_pay_light = 0x7f070023;
		public static final int android_pay_light_with_border = 0x7f070024;
		public static final int auto = 0x7f070005;
		public static final int book_now = 0x7f07001d;
		public static final int btnAbout = 0x7f07003a;
		public static final int btnAddVocabularyList = 0x7f070042;
		public static final int btnAnswer1 = 0x7f070062;
		public static final int btnAnswer2 = 0x7f070063;
		public static final int btnAnswer3 = 0x7f070064;
		public static final int btnAnswer4 = 0x7f07006e;
		public static final int btnAnswer5 = 0x7f07006f;
		public static final int btnAnswer6 = 0x7f070070;
		public static final int btnContinue = 0x7f070071;
		public static final int btnInfo = 0x7f070034;
		public static final int btnKeepScreenOn = 0x7f07003f;
		public static final int btnLanguage = 0x7f07003e;
		public static final int btnOrientation = 0x7f07003d;
		public static final int btnPromoCode = 0x7f07002d;
		public static final int btnQAList = 0x7f070033;
		public static final int btnRate = 0x7f070039;
		public static final int btnRateUs = 0x7f07002f;
		public static final int btnRecommended = 0x7f070036;
		public static final int btnReloadVocabulary = 0x7f070041;
		public static final int btnRemoveAds = 0x7f070037;
		public static final int btnSettings = 0x7f070038;
		public static final int btnStatistics = 0x7f070035;
		public static final int btnSupport = 0x7f07002e;
		public static final int btnTrain = 0x7f070032;
		public static final int buyButton = 0x7f070014;
		public static final int buy_now = 0x7f07001c;
		public static final int buy_with = 0x7f070018;
		public static final int buy_with_google = 0x7f07001b;
		public static final int cast_notification_id = 0x7f070006;
		public static final int centerPoint = 0x7f07006b;
		public static final int classic = 0x7f070025;
		public static final int dark = 0x7f070003;
		public static final int developerOptions = 0x7f070040;
		public static final int dialog_layout_root = 0x7f070065;
		public static final int donate_with = 0x7f07001a;
		public static final int donate_with_google = 0x7f07001e;
		public static final int edPromo = 0x7f070066;
		public static final int google_wallet_classic = 0x7f07001f;
		public static final int google_wallet_grayscale = 0x7f070020;
		public static final int google_wallet_monochrome = 0x7f070021;
		public static final int grayscale = 0x7f070026;
		public static final int holo_dark = 0x7f07000e;
		public static final int holo_light = 0x7f07000f;
		public static final int hybrid = 0x7f07000d;
		public static final int icon_only = 0x7f070002;
		public static final int imgQuestion = 0x7f07006d;
		public static final int ivIconPreview = 0x7f07002a;
		public static final int light = 0x7f070004;
		public static final int list_header_title = 0x7f07005e;
		public static final int list_item_title = 0x7f070060;
		public static final int llThemeChooser = 0x7f070031;
		public static final int logo_only = 0x7f070019;
		public static final int lvShoppingList = 0x7f07003c;
		public static final int match_parent = 0x7f070016;
		public static final int monochrome = 0x7f070027;
		public static final int none = 0x7f070007;
		public static final int normal = 0x7f07000a;
		public static final int pbDownloaderProgress = 0x7f070069;
		public static final int picture = 0x7f070061;
		public static final int picture0 = 0x7f070046;
		public static final int picture1 = 0x7f070047;
		public static final int picture10 = 0x7f070050;
		public static final int picture11 = 0x7f070051;
		public static final int picture12 = 0x7f070052;
		public static final int picture13 = 0x7f070053;
		public static final int picture14 = 0x7f070054;
		public static final int picture15 = 0x7f070055;
		public static final int picture16 = 0x7f070056;
		public static final int picture17 = 0x7f070057;
		public static final int picture18 = 0x7f070058;
		public static final int picture19 = 0x7f070059;
		public static final int picture2 = 0x7f070048;
		public static final int picture20 = 0x7f07005a;
		public static final int picture21 = 0x7f07005b;
		public static final int picture22 = 0x7f07005c;
		public static final int picture23 = 0x7f07005d;
		public static final int picture3 = 0x7f070049;
		public static final int picture4 = 0x7f07004a;
		public static final int picture5 = 0x7f07004b;
		public static final int picture6 = 0x7f07004c;
		public static final int picture7 = 0x7f07004d;
		public static final int picture8 = 0x7f07004e;
		public static final int picture9 = 0x7f07004f;
		public static final int playScreen = 0x7f070045;
		public static final int productView = 0x7f07005f;
		public static final int production = 0x7f070010;
		public static final int sandbox = 0x7f070012;
		public static final int satellite = 0x7f07000b;
		public static final int selectionDetails = 0x7f070015;
		public static final int slide = 0x7f070029;
		public static final int standard = 0x7f070000;
		public static final int strict_sandbox = 0x7f070013;
		public static final int svContainer = 0x7f070030;
		public static final int terrain = 0x7f07000c;
		public static final int test = 0x7f070011;
		public static final int testpage_item = 0x7f07006a;
		public static final int text1 = 0x7f070068;
		public static final int text2 = 0x7f070067;
		public static final int tvAppName = 0x7f07002b;
		public static final int tvAppVersion = 0x7f07002c;
		public static final int tvQuestion = 0x7f07006c;
		public static final int wide = 0x7f070001;
		public static final int wrap_content = 0x7f070017;
		public static final int wwInfo = 0x7f07003b;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f090000;
	}

	public static final class layout {
		public static final int activity_about = 0x7f030000;
		public static final int activity_choose_difficult = 0x7f030001;
		public static final int activity_choose_theme = 0x7f030002;
		public static final int activity_home = 0x7f030003;
		public static final int activity_info = 0x7f030004;
		public static final int activity_main = 0x7f030005;
		public static final int activity_qalist = 0x7f030006;
		public static final int activity_recommended = 0x7f030007;
		public static final int activity_settings = 0x7f030008;
		public static final int game16 = 0x7f030009;
		public static final int game20 = 0x7f03000a;
		public static final int game24 = 0x7f03000b;
		public static final int list_header = 0x7f03000c;
		public static final int list_item = 0x7f03000d;
		public static final int mark_dialog = 0x7f03000e;
		public static final int promo_dialog = 0x7f03000f;
		public static final int simple_tab = 0x7f030010;
		public static final int splash = 0x7f030011;
		public static final int testpage_fragment = 0x7f030012;
	}

	public static final class menu {
		public static final int main = 0x7f0d0000;
	}

	public static final class raw {
		public static final int gtm_analytics = 0x7f040000;
	}

	public static final class string {
		public static final int accept = 0x7f060002;
		public static final int action_settings = 0x7f060032;
		public static final int adIntersitialId = 0x7f06003d;
		public static final int adUnitId = 0x7f06003c;
		public static final int add_vocabulary_list = 0x7f06003a;
		public static final int app_full_description = 0x7f060037;
		public static final int app_name = 0x7f060031;
		public static final int app_short_description = 0x7f060036;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f060007;
		public static final int auth_google_play_services_client_google_display_name = 0x7f060006;
		public static final int btn_about = 0x7f060049;
		public static final int btn_rate_now = 0x7f06003f;
		public static final int cast_notification_connected_message = 0x7f06000b;
		public static final int cast_notification_connecting_message = 0x7f06000a;
		public static final int cast_notification_disconnect = 0x7f06000c;
		public static final int choose_language = 0x7f060046;
		public static final int common_android_wear_notification_needs_update_text = 0x7f06000f;
		public static final int common_android_wear_update_text = 0x7f06001c;
		public static final int common_android_wear_update_title = 0x7f06001a;
		public static final int common_google_play_services_api_unavailable_text = 0x7f060028;
		public static final int common_google_play_services_enable_button = 0x7f060018;
		public static final int common_google_play_services_enable_text = 0x7f060017;
		public static final int common_google_play_services_enable_title = 0x7f060016;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060011;
		public static final int common_google_play_services_install_button = 0x7f060015;
		public static final int common_google_play_services_install_text_phone = 0x7f060013;
		public static final int common_google_play_services_install_text_tablet = 0x7f060014;
		public static final int common_google_play_services_install_title = 0x7f060012;
		public static final int common_google_play_services_invalid_account_text = 0x7f060022;
		public static final int common_google_play_services_invalid_account_title = 0x7f060021;
		public static final int common_google_play_services_needs_enabling_title = 0x7f060010;
		public static final int common_google_play_services_network_error_text = 0x7f060020;
		public static final int common_google_play_services_network_error_title = 0x7f06001f;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f06000e;
		public static final int common_google_play_services_notification_ticker = 0x7f06000d;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f06002a;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f060029;
		public static final int common_google_play_services_unknown_issue = 0x7f060023;
		public static final int common_google_play_services_unsupported_text = 0x7f060025;
		public static final int common_google_play_services_unsupported_title = 0x7f060024;
		public static final int common_google_play_services_update_button = 0x7f060026;
		public static final int common_google_play_services_update_text = 0x7f06001b;
		public static final int common_google_play_services_update_title = 0x7f060019;
		public static final int common_google_play_services_updating_text = 0x7f06001e;
		public static final int common_google_play_services_updating_title = 0x7f06001d;
		public static final int common_open_on_phone = 0x7f060027;
		public static final int common_signin_button_text = 0x7f060008;
		public static final int common_signin_button_text_long = 0x7f060009;
		public static final int create_calendar_message = 0x7f060005;
		public static final int create_calendar_title = 0x7f060004;
		public static final int decline = 0x7f060003;
		public static final int developer_options = 0x7f060038;
		public static final int dialog_title = 0x7f06002c;
		public static final int flurryApiKey = 0x7f060034;
		public static final int flurryApiKeyDebug = 0x7f060035;
		public static final int functions = 0x7f06004b;
		public static final int hello_world = 0x7f060033;
		public static final int lang_en = 0x7f060048;
		public static final int lang_ru = 0x7f060047;
		public static final int later = 0x7f06002f;
		public static final int mixPanelToken = 0x7f06003b;
		public static final int no_thanks = 0x7f060030;
		public static final int option_keep_screen = 0x7f060040;
		public static final int orientation = 0x7f060041;
		public static final int orientation_auto = 0x7f060043;
		public static final int orientation_landscape = 0x7f060044;
		public static final int orientation_portrait = 0x7f060045;
		public static final int promo_code = 0x7f06004c;
		public static final int rate = 0x7f06002e;
		public static final int rate_message = 0x7f06002d;
		public static final int reload_vocabulary = 0x7f060039;
		public static final int slm_key = 0x7f06003e;
		public static final int store_picture_message = 0x7f060001;
		public static final int store_picture_title = 0x7f060000;
		public static final int support = 0x7f060042;
		public static final int test_theme_test1 = 0x7f06004d;
		public static final int test_theme_test2 = 0x7f06004e;
		public static final int test_theme_test3 = 0x7f06004f;
		public static final int test_theme_test4 = 0x7f060050;
		public static final int test_theme_test5 = 0x7f060051;
		public static final int test_theme_test6 = 0x7f060052;
		public static final int test_theme_test7 = 0x7f060053;
		public static final int test_theme_test8 = 0x7f060054;
		public static final int test_theme_test_all = 0x7f060055;
		public static final int version = 0x7f06004a;
		public static final int wallet_buy_button_place_holder = 0x7f06002b;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f050005;
		public static final int AppTheme = 0x7f050006;
		public static final int Theme_IAPTheme = 0x7f050000;
		public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f050003;
		public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f050002;
		public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f050001;
		public static final int WalletFragmentDefaultStyle = 0x7f050004;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a AdsAttrs.
		 * 
		 * @see #AdsAttrs_adSize
		 * @see #AdsAttrs_adSizes
		 * @see #AdsAttrs_adUnitId
		 */
		public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#adSize} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adSize = 0;
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#adSizes} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adSizes = 1;
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#adUnitId} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
		public static final int AdsAttrs_adUnitId = 2;
		public static final int CustomWalletTheme_windowTransitionStyle = 0;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int MapAttrs_ambientEnabled = 16;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiMapToolbar = 15;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#buttonSize} attribute's
		 * value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_buttonSize = 0;
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#colorScheme} attribute's
		 * value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_colorScheme = 1;
		/**
		 * This symbol is the offset where the
		 * {@link world.easysolution.pddmemory.R.attr#scopeUris} attribute's
		 * value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_scopeUris = 2;
		public static final int WalletFragmentOptions_appTheme = 0;
		public static final int WalletFragmentOptions_environment = 1;
		public static final int WalletFragmentOptions_fragmentMode = 3;
		public static final int WalletFragmentOptions_fragmentStyle = 2;
		public static final int WalletFragmentStyle_buyButtonAppearance = 3;
		public static final int WalletFragmentStyle_buyButtonHeight = 0;
		public static final int WalletFragmentStyle_buyButtonText = 2;
		public static final int WalletFragmentStyle_buyButtonWidth = 1;
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
		public static final int[] CustomWalletTheme = { 0x7f010029 };
		public static final int[] LoadingImageView = { 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int[] MapAttrs = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
				0x7f010017, 0x7f010018, 0x7f010019 };
		public static final int[] SignInButton = { 0x7f010003, 0x7f010004, 0x7f010005 };
		public static final int[] WalletFragmentOptions = { 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d };
		public static final int[] WalletFragmentStyle = { 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
				0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028 };
	}
}
