package com.example.im;

public final class R {

    public static final class layout {
        public static final int chat_input = 2130968627;
        public static final int item_message = 2130968722;
        public static final int voice_sending = 2130968781;
    }

    public static final class id {
        public static final int rightPanel = 2131689978;
        public static final int leftPanel = 2131689971;
        public static final int rightMessage = 2131689981;
        public static final int leftMessage = 2131689974;
        public static final int systemMessage = 2131689970;
        public static final int frame_right = 2131689980;
        public static final int leftAvatar = 2131689972;
        public static final int sender = 2131689973;
        public static final int rightAvatar = 2131689979;
        public static final int sendStatus = 2131689986;
        public static final int sending = 2131689987;
        public static final int sendError = 2131689988;
        public static final int rightDesc = 2131689985;
        public static final int ll_bottom = 2131689718;
        public static final int btn_keyboard = 2131689720;
        public static final int btn_voice = 2131689719;
        public static final int voice_panel = 2131689721;
        public static final int microphone = 2131690091;
        public static final int text_panel = 2131689722;
        public static final int input = 2131689723;
        public static final int btn_send = 2131689726;
        public static final int btnEmoticon = 2131689724;
        public static final int btn_add = 2131689725;
        public static final int morePanel = 2131689727;
        public static final int btn_photo = 2131689729;
        public static final int btn_image = 2131689728;
        public static final int btn_gps = 2131689730;
        public static final int emoticonPanel = 2131689731;
        public static final int ll_kaitonghuiyuan = 2131689732;
        public static final int tv_love_chat = 2131689733;
        public static final int left_location = 2131689975;
        public static final int tv_left_address = 2131689977;
        public static final int left_map_view = 2131689976;
        public static final int right_location = 2131689982;
        public static final int right_map_view = 2131689983;
        public static final int tv_right_address = 2131689984;
    }

    public static final class drawable {
        public static final int img_chatfrom_bg_normal = 2130837842;
        public static final int img_chatto_bg_normal = 2130837843;
        public static final int edit_chat_bg = 2130837775;
        public static final int btn_ci_selector_bg = 2130837622;
        public static final int img_biaoqing_normal = 2130837840;
        public static final int img_biaoqing_pressed = 2130837841;
        public static final int img_jianpan_normal = 2130837849;
        public static final int img_jianpan_pressed = 2130837850;
        public static final int img_add_normal = 2130837837;
        public static final int img_add_pressed = 2130837838;
        public static final int btn_voice_normal = 2130837626;
        public static final int btn_voice_pressed = 2130837627;
        public static final int img_voice_normal = 2130837854;
        public static final int img_voice_pressed = 2130837855;
        public static final int item_chat_location_bg = 2130837856;
        public static final int img_gps = 2130837847;
        public static final int animation_voice = 2130837589;
        public static final int purple_pin = 2130837890;
        public static final int bubble_gray = 2130837631;
        public static final int bubble_gray_hover = 2130837632;
        public static final int bubble_blue = 2130837629;
        public static final int bubble_blue_hover = 2130837630;
        public static final int left_voice = 2130837862;
        public static final int left_voice1 = 2130837863;
        public static final int left_voice2 = 2130837864;
        public static final int left_voice3 = 2130837865;
        public static final int right_voice = 2130837893;
        public static final int right_voice1 = 2130837894;
        public static final int right_voice2 = 2130837895;
        public static final int right_voice3 = 2130837896;
        public static final int head_me = 2130837816;
        public static final int head_other = 2130837817;
        public static final int ic_face_input = 2130837829;
        public static final int ic_add_input = 2130837824;
        public static final int ic_keyboard_input = 2130837831;
        public static final int ic_voice_input = 2130837835;
        public static final int ic_image = 2130837830;
        public static final int ic_photography = 2130837834;
        public static final int bg_bubble_blue = 2130837598;
        public static final int bg_bubble_gray = 2130837599;
        public static final int bg_voice_sending = 2130837607;
        public static final int microphone1 = 2130837869;
        public static final int microphone2 = 2130837870;
        public static final int microphone3 = 2130837871;
        public static final int microphone4 = 2130837872;
        public static final int microphone5 = 2130837873;
        public static final int ic_error = 2130837828;
        public static final int bt_send_msg_bg = 2130837619;
    }

    public static final class color {
        public static final int color_violet_h_press = 2131624000;
        public static final int color_violet_m = 2131624001;
        public static final int color_violet_h = 2131623999;
        public static final int color_violet_m_press = 2131624002;
    }

    public static final class string {
        public static final int app_name = 2131296405;
    }
}
