package com.galtavio.zenvoza;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int cgx_common_background = 0x7f08000c;
		public static final int cgx_common_background_dark = 0x7f080015;
		public static final int cgx_common_black = 0x7f080001;
		public static final int cgx_common_blue = 0x7f080004;
		public static final int cgx_common_blue_deep = 0x7f080007;
		public static final int cgx_common_blue_kugou = 0x7f08000a;
		public static final int cgx_common_blue_light = 0x7f08001a;
		public static final int cgx_common_blue_lighter = 0x7f080005;
		public static final int cgx_common_btn_pressed = 0x7f080012;
		public static final int cgx_common_divider = 0x7f080013;
		public static final int cgx_common_gray_darker = 0x7f080016;
		public static final int cgx_common_gray_lighter = 0x7f080017;
		public static final int cgx_common_gray_more_lighter = 0x7f080018;
		public static final int cgx_common_gray_normal = 0x7f08000d;
		public static final int cgx_common_gray_pressed = 0x7f08000e;
		public static final int cgx_common_green = 0x7f080003;
		public static final int cgx_common_green_light = 0x7f080008;
		public static final int cgx_common_hint_color = 0x7f08000b;
		public static final int cgx_common_orange = 0x7f080006;
		public static final int cgx_common_red = 0x7f080002;
		public static final int cgx_common_red_light = 0x7f080009;
		public static final int cgx_common_translucence = 0x7f080010;
		public static final int cgx_common_translucence_lighter = 0x7f080011;
		public static final int cgx_common_transparent = 0x7f08000f;
		public static final int cgx_common_white = 0x7f080000;
		public static final int cgx_dialog_top_line = 0x7f080014;
		public static final int cgx_titlebar_btn_pressed = 0x7f080019;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
		public static final int cgx_common_item_height = 0x7f040007;
		public static final int cgx_common_large = 0x7f040003;
		public static final int cgx_common_larger = 0x7f040002;
		public static final int cgx_common_little = 0x7f040006;
		public static final int cgx_common_medium = 0x7f040004;
		public static final int cgx_common_small = 0x7f040005;
	}

	public static final class drawable {
		public static final int cgx_btn_blue_normal = 0x7f020001;
		public static final int cgx_btn_blue_pressed = 0x7f020002;
		public static final int cgx_close_default = 0x7f020003;
		public static final int cgx_close_pressed = 0x7f020004;
		public static final int cgx_common_dialog_title_background = 0x7f020005;
		public static final int cgx_dialog_bg = 0x7f020006;
		public static final int cgx_dialog_tiltle_button = 0x7f020007;
		public static final int cgx_dialog_title_default_bg = 0x7f020008;
		public static final int cgx_et_input = 0x7f020009;
		public static final int cgx_float_dialog_sc_button_border_normal = 0x7f02000a;
		public static final int cgx_float_dialog_sc_button_border_pressed = 0x7f02000b;
		public static final int cgx_float_dialog_sc_button_normal = 0x7f02000c;
		public static final int cgx_float_dialog_sc_button_pressed = 0x7f02000d;
		public static final int cgx_float_view = 0x7f02000e;
		public static final int cgx_float_view_50 = 0x7f02000f;
		public static final int cgx_img_close = 0x7f020010;
		public static final int cgx_img_splash_land_official = 0x7f020011;
		public static final int cgx_img_splash_port_official = 0x7f020012;
		public static final int cgx_selector_bottom_right_filleted_corner_retangle = 0x7f020013;
		public static final int cgx_selector_btn_blue = 0x7f020014;
		public static final int cgx_selector_close_bg = 0x7f020015;
		public static final int cgx_selector_dialog_bottom_button = 0x7f020016;
		public static final int cgx_selector_floatview_button = 0x7f020017;
		public static final int cgx_selector_floatview_button_border = 0x7f020018;
		public static final int cgx_selector_titlebar_btn = 0x7f020019;
		public static final int cgx_titlebar_back = 0x7f02001a;
		public static final int cgx_titlebar_helpicon = 0x7f02001b;
		public static final int ic_launcher = 0x7f020000;
		public static final int nano_ic_loading = 0x7f02001c;
		public static final int nano_ic_loading_bg = 0x7f02001d;
		public static final int nano_progress_bar_drawable = 0x7f02001e;
	}

	public static final class id {
		public static final int cgx_btn_pay = 0x7f090002;
		public static final int cgx_common_dialog_bottom_bar = 0x7f090007;
		public static final int cgx_common_dialog_btn_cancel = 0x7f090008;
		public static final int cgx_common_dialog_btn_divider = 0x7f090009;
		public static final int cgx_common_dialog_btn_ok = 0x7f09000a;
		public static final int cgx_common_dialog_close_img = 0x7f090005;
		public static final int cgx_common_dialog_content = 0x7f090006;
		public static final int cgx_common_dialog_title_text = 0x7f090004;
		public static final int cgx_common_diaog_title_bar = 0x7f090003;
		public static final int cgx_common_layout = 0x7f090011;
		public static final int cgx_common_list = 0x7f09000f;
		public static final int cgx_common_title_bar = 0x7f090010;
		public static final int cgx_custom_tipslayout = 0x7f09000e;
		public static final int cgx_dialog_btn_diver = 0x7f09000b;
		public static final int cgx_et_password = 0x7f090016;
		public static final int cgx_et_username = 0x7f090015;
		public static final int cgx_float_view_button3 = 0x7f090020;
		public static final int cgx_float_view_menu = 0x7f09001b;
		public static final int cgx_float_view_text = 0x7f09001e;
		public static final int cgx_float_view_title = 0x7f09001c;
		public static final int cgx_layer_back_image = 0x7f090012;
		public static final int cgx_layer_right_image = 0x7f090014;
		public static final int cgx_layer_title_text = 0x7f090013;
		public static final int cgx_layout_common = 0x7f09000d;
		public static final int cgx_layout_sc_down = 0x7f09001d;
		public static final int cgx_layout_sc_up = 0x7f09001f;
		public static final int cgx_tv_dialog_message = 0x7f09000c;
		public static final int cgx_tv_goto_login = 0x7f09001a;
		public static final int cgx_tv_goto_register = 0x7f090018;
		public static final int cgx_tv_money = 0x7f090019;
		public static final int cgx_tv_pay_intro = 0x7f090001;
		public static final int cgx_tv_pay_money = 0x7f090000;
		public static final int cgx_tv_use_test_account = 0x7f090017;
		public static final int nano_progress_msg = 0x7f090021;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int cgx_activity_debug_pay = 0x7f030001;
		public static final int cgx_common_dialog = 0x7f030002;
		public static final int cgx_common_dialog_bottom_bar = 0x7f030003;
		public static final int cgx_common_dialog_text = 0x7f030004;
		public static final int cgx_common_listview = 0x7f030005;
		public static final int cgx_common_title_bar = 0x7f030006;
		public static final int cgx_dialog_debug_login = 0x7f030007;
		public static final int cgx_dialog_debug_pay = 0x7f030008;
		public static final int cgx_dialog_debug_register = 0x7f030009;
		public static final int cgx_layout_float_view = 0x7f03000a;
		public static final int cgx_view_sc_controle = 0x7f03000b;
		public static final int nano_progress_dialog = 0x7f03000c;
	}

	public static final class raw {
		public static final int cgx_sdk_version = 0x7f070000;
	}

	public static final class string {
		public static final int action_settings = 0x7f05002d;
		public static final int app_downloading = 0x7f05002b;
		public static final int app_name = 0x7f05002c;
		public static final int cgx_comfirm_dialog_title = 0x7f050032;
		public static final int cgx_dialog_cancel = 0x7f050030;
		public static final int cgx_dialog_ensure = 0x7f05002f;
		public static final int cgx_goto_login = 0x7f050038;
		public static final int cgx_goto_register = 0x7f050037;
		public static final int cgx_input_password = 0x7f050036;
		public static final int cgx_input_username = 0x7f050035;
		public static final int cgx_password = 0x7f050034;
		public static final int cgx_pay_title = 0x7f05003a;
		public static final int cgx_use_test_account = 0x7f050039;
		public static final int cgx_username = 0x7f050033;
		public static final int cgx_warm_hint_1 = 0x7f050031;
		public static final int douban = 0x7f050018;
		public static final int download_faield = 0x7f05002a;
		public static final int dropbox = 0x7f050022;
		public static final int email = 0x7f050013;
		public static final int evernote = 0x7f05001a;
		public static final int facebook = 0x7f05000f;
		public static final int failed_to_start_incentive_page = 0x7f050029;
		public static final int flickr = 0x7f050020;
		public static final int foursquare = 0x7f05001d;
		public static final int google_plus_client_inavailable = 0x7f050004;
		public static final int googleplus = 0x7f05001c;
		public static final int hello_world = 0x7f05002e;
		public static final int incentive_title = 0x7f050028;
		public static final int instagram = 0x7f050024;
		public static final int instagram_client_inavailable = 0x7f050007;
		public static final int kaixin = 0x7f050012;
		public static final int linkedin = 0x7f05001b;
		public static final int neteasemicroblog = 0x7f050017;
		public static final int pinterest = 0x7f05001f;
		public static final int pinterest_client_inavailable = 0x7f050006;
		public static final int qq = 0x7f05001e;
		public static final int qq_client_inavailable = 0x7f050005;
		public static final int qzone = 0x7f05000b;
		public static final int renren = 0x7f050011;
		public static final int share_to_qzone = 0x7f050027;
		public static final int shortmessage = 0x7f050014;
		public static final int sinaweibo = 0x7f050009;
		public static final int sohumicroblog = 0x7f050015;
		public static final int sohusuishenkan = 0x7f050016;
		public static final int tencentweibo = 0x7f05000a;
		public static final int tumblr = 0x7f050021;
		public static final int twitter = 0x7f050010;
		public static final int vkontakte = 0x7f050023;
		public static final int website = 0x7f050001;
		public static final int wechat = 0x7f05000c;
		public static final int wechat_client_inavailable = 0x7f050003;
		public static final int wechatfavorite = 0x7f05000e;
		public static final int wechatmoments = 0x7f05000d;
		public static final int weibo_oauth_regiseter = 0x7f050000;
		public static final int weibo_upload_content = 0x7f050002;
		public static final int yixin = 0x7f050025;
		public static final int yixin_client_inavailable = 0x7f050008;
		public static final int yixinmoments = 0x7f050026;
		public static final int youdao = 0x7f050019;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
		public static final int CgxSDK = 0x7f060002;
		public static final int CgxSDK_Divider = 0x7f060004;
		public static final int CgxSDK_Divider_Horizontal = 0x7f060005;
		public static final int CgxSDK_Divider_Vertical = 0x7f060006;
		public static final int CgxSdkDialog = 0x7f060003;
		public static final int nano_progress_dialog_style = 0x7f060007;
	}
}
