package com.fenmenix.umsocialize;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int umeng_socialize_fade_in = 2130772035;
        public static final int umeng_socialize_fade_out = 2130772036;
        public static final int umeng_socialize_shareboard_animation_in = 2130772037;
        public static final int umeng_socialize_shareboard_animation_out = 2130772038;
        public static final int umeng_socialize_slide_in_from_bottom = 2130772039;
        public static final int umeng_socialize_slide_out_from_bottom = 2130772040;

        private anim() {
        }
    }

    public static final class color {
        public static final int umeng_socialize_color_group = 2131100017;
        public static final int umeng_socialize_comments_bg = 2131100018;
        public static final int umeng_socialize_divider = 2131100019;
        public static final int umeng_socialize_edit_bg = 2131100020;
        public static final int umeng_socialize_grid_divider_line = 2131100021;
        public static final int umeng_socialize_list_item_bgcolor = 2131100022;
        public static final int umeng_socialize_list_item_textcolor = 2131100023;
        public static final int umeng_socialize_text_friends_list = 2131100024;
        public static final int umeng_socialize_text_share_content = 2131100025;
        public static final int umeng_socialize_text_time = 2131100026;
        public static final int umeng_socialize_text_title = 2131100027;
        public static final int umeng_socialize_text_ucenter = 2131100028;
        public static final int umeng_socialize_ucenter_bg = 2131100029;

        private color() {
        }
    }

    public static final class dimen {
        public static final int alphabet_size = 2131165266;
        public static final int umeng_socialize_pad_window_height = 2131166039;
        public static final int umeng_socialize_pad_window_width = 2131166040;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_logo = 2131231163;
        public static final int luncher_imge = 2131231230;
        public static final int umeng_socialize_fav = 2131231382;
        public static final int umeng_socialize_more = 2131231383;
        public static final int umeng_socialize_qq = 2131231384;
        public static final int umeng_socialize_qzone = 2131231385;
        public static final int umeng_socialize_share_music = 2131231386;
        public static final int umeng_socialize_share_pic = 2131231387;
        public static final int umeng_socialize_share_video = 2131231388;
        public static final int umeng_socialize_shareboard_item_background = 2131231389;
        public static final int umeng_socialize_sina = 2131231390;
        public static final int umeng_socialize_sms = 2131231391;
        public static final int umeng_socialize_title_back_bt = 2131231392;
        public static final int umeng_socialize_title_back_bt_normal = 2131231393;
        public static final int umeng_socialize_title_back_bt_selected = 2131231394;
        public static final int umeng_socialize_title_right_bt = 2131231395;
        public static final int umeng_socialize_title_right_bt_normal = 2131231396;
        public static final int umeng_socialize_title_right_bt_selected = 2131231397;
        public static final int umeng_socialize_wechat = 2131231398;
        public static final int umeng_socialize_window_shadow_pad = 2131231399;
        public static final int umeng_socialize_wxcircle = 2131231400;
        public static final int umeng_socialize_x_button = 2131231401;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297343;
        public static final int umeng_socialize_follow = 2131297757;
        public static final int umeng_socialize_follow_check = 2131297758;
        public static final int umeng_socialize_follow_layout = 2131297759;
        public static final int umeng_socialize_location_ic = 2131297760;
        public static final int umeng_socialize_location_progressbar = 2131297761;
        public static final int umeng_socialize_share_at = 2131297762;
        public static final int umeng_socialize_share_bottom_area = 2131297763;
        public static final int umeng_socialize_share_edittext = 2131297764;
        public static final int umeng_socialize_share_image = 2131297765;
        public static final int umeng_socialize_share_location = 2131297766;
        public static final int umeng_socialize_share_previewImg = 2131297767;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131297768;
        public static final int umeng_socialize_share_previewImg_remove = 2131297769;
        public static final int umeng_socialize_share_root = 2131297770;
        public static final int umeng_socialize_share_titlebar = 2131297771;
        public static final int umeng_socialize_share_word_num = 2131297772;
        public static final int umeng_socialize_shareboard_image = 2131297773;
        public static final int umeng_socialize_shareboard_pltform_name = 2131297774;
        public static final int umeng_socialize_title_bar_leftBt = 2131297775;
        public static final int umeng_socialize_title_bar_middleTv = 2131297776;
        public static final int umeng_socialize_title_bar_middle_tab = 2131297777;
        public static final int umeng_socialize_title_bar_rightBt = 2131297778;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131297779;
        public static final int umeng_socialize_title_middle_left = 2131297780;
        public static final int umeng_socialize_title_middle_right = 2131297781;
        public static final int umeng_socialize_titlebar = 2131297782;
        public static final int webView = 2131297823;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_socialize_oauth_dialog = 2131493313;
        public static final int umeng_socialize_post_share = 2131493314;
        public static final int umeng_socialize_shareboard_item = 2131493315;
        public static final int umeng_socialize_titile_bar = 2131493316;

        private layout() {
        }
    }

    public static final class string {
        public static final int pull_to_refresh_pull_label = 2131755906;
        public static final int pull_to_refresh_refreshing_label = 2131755907;
        public static final int pull_to_refresh_release_label = 2131755908;
        public static final int pull_to_refresh_tap_label = 2131755909;
        public static final int share_default_content = 2131756031;
        public static final int share_default_title = 2131756032;
        public static final int share_fail = 2131756033;
        public static final int share_sucess = 2131756035;
        public static final int umeng_example_home_btn_plus = 2131756140;
        public static final int umeng_socialize_back = 2131756141;
        public static final int umeng_socialize_cancel_btn_str = 2131756142;
        public static final int umeng_socialize_comment = 2131756143;
        public static final int umeng_socialize_comment_detail = 2131756144;
        public static final int umeng_socialize_content_hint = 2131756145;
        public static final int umeng_socialize_friends = 2131756146;
        public static final int umeng_socialize_img_des = 2131756147;
        public static final int umeng_socialize_login = 2131756148;
        public static final int umeng_socialize_login_qq = 2131756149;
        public static final int umeng_socialize_mail = 2131756150;
        public static final int umeng_socialize_msg_hor = 2131756151;
        public static final int umeng_socialize_msg_min = 2131756152;
        public static final int umeng_socialize_msg_sec = 2131756153;
        public static final int umeng_socialize_near_At = 2131756154;
        public static final int umeng_socialize_network_break_alert = 2131756155;
        public static final int umeng_socialize_send = 2131756156;
        public static final int umeng_socialize_send_btn_str = 2131756157;
        public static final int umeng_socialize_share = 2131756158;
        public static final int umeng_socialize_share_content = 2131756159;
        public static final int umeng_socialize_sina = 2131756160;
        public static final int umeng_socialize_sms = 2131756161;
        public static final int umeng_socialize_text_add_custom_platform = 2131756162;
        public static final int umeng_socialize_text_alipay_key = 2131756163;
        public static final int umeng_socialize_text_authorize = 2131756164;
        public static final int umeng_socialize_text_choose_account = 2131756165;
        public static final int umeng_socialize_text_comment_hint = 2131756166;
        public static final int umeng_socialize_text_douban_key = 2131756167;
        public static final int umeng_socialize_text_evernote_key = 2131756168;
        public static final int umeng_socialize_text_facebook_key = 2131756169;
        public static final int umeng_socialize_text_flickr_key = 2131756170;
        public static final int umeng_socialize_text_foursquare_key = 2131756171;
        public static final int umeng_socialize_text_friend_list = 2131756172;
        public static final int umeng_socialize_text_googleplus_key = 2131756173;
        public static final int umeng_socialize_text_instagram_key = 2131756174;
        public static final int umeng_socialize_text_kakao_key = 2131756175;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131756176;
        public static final int umeng_socialize_text_line_key = 2131756177;
        public static final int umeng_socialize_text_linkedin_key = 2131756178;
        public static final int umeng_socialize_text_loading_message = 2131756179;
        public static final int umeng_socialize_text_login_fail = 2131756180;
        public static final int umeng_socialize_text_more_key = 2131756181;
        public static final int umeng_socialize_text_pinterest_key = 2131756182;
        public static final int umeng_socialize_text_pocket_key = 2131756183;
        public static final int umeng_socialize_text_qq_key = 2131756184;
        public static final int umeng_socialize_text_qq_zone_key = 2131756185;
        public static final int umeng_socialize_text_renren_key = 2131756186;
        public static final int umeng_socialize_text_sina_key = 2131756187;
        public static final int umeng_socialize_text_tencent_key = 2131756188;
        public static final int umeng_socialize_text_tencent_no_connection = 2131756189;
        public static final int umeng_socialize_text_tencent_no_install = 2131756190;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131756191;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131756192;
        public static final int umeng_socialize_text_tumblr_key = 2131756193;
        public static final int umeng_socialize_text_twitter_key = 2131756194;
        public static final int umeng_socialize_text_ucenter = 2131756195;
        public static final int umeng_socialize_text_unauthorize = 2131756196;
        public static final int umeng_socialize_text_visitor = 2131756197;
        public static final int umeng_socialize_text_waitting = 2131756198;
        public static final int umeng_socialize_text_waitting_message = 2131756199;
        public static final int umeng_socialize_text_waitting_qq = 2131756200;
        public static final int umeng_socialize_text_waitting_qzone = 2131756201;
        public static final int umeng_socialize_text_waitting_redirect = 2131756202;
        public static final int umeng_socialize_text_waitting_share = 2131756203;
        public static final int umeng_socialize_text_waitting_weixin = 2131756204;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131756205;
        public static final int umeng_socialize_text_waitting_yixin = 2131756206;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131756207;
        public static final int umeng_socialize_text_weixin_circle_key = 2131756208;
        public static final int umeng_socialize_text_weixin_fav_key = 2131756209;
        public static final int umeng_socialize_text_weixin_key = 2131756210;
        public static final int umeng_socialize_text_wenxin_fav = 2131756211;
        public static final int umeng_socialize_text_whatsapp_key = 2131756212;
        public static final int umeng_socialize_text_ydnote_key = 2131756213;
        public static final int umeng_socialize_text_yixin_key = 2131756214;
        public static final int umeng_socialize_text_yixincircle_key = 2131756215;
        public static final int umeng_socialize_tip_blacklist = 2131756216;
        public static final int umeng_socialize_tip_loginfailed = 2131756217;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131756218;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131756219;

        private string() {
        }
    }

    public static final class style {
        public static final int ACPLDialog = 2131820544;
        public static final int Theme_UMDefault = 2131821027;
        public static final int Theme_UMDialog = 2131821028;
        public static final int umeng_socialize_action_bar_item_im = 2131821202;
        public static final int umeng_socialize_action_bar_item_tv = 2131821203;
        public static final int umeng_socialize_action_bar_itemlayout = 2131821204;
        public static final int umeng_socialize_dialog_anim_fade = 2131821205;
        public static final int umeng_socialize_dialog_animations = 2131821206;
        public static final int umeng_socialize_divider = 2131821207;
        public static final int umeng_socialize_edit_padding = 2131821208;
        public static final int umeng_socialize_list_item = 2131821209;
        public static final int umeng_socialize_popup_dialog = 2131821210;
        public static final int umeng_socialize_popup_dialog_anim = 2131821211;
        public static final int umeng_socialize_shareboard_animation = 2131821212;

        private style() {
        }
    }
}
