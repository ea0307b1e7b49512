package com.ralvadex.netlib;


public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f040005;
    }
    public static final class array {
        public static final int car_color=0x7f090000;
    }
    public static final class drawable {
        public static final int empty_top=0x7f0200b3;
        public static final int ic_launcher=0x7f0200d2;
        public static final int test1=0x7f020178;
        public static final int test10=0x7f020179;
        public static final int test11=0x7f02017a;
        public static final int test12=0x7f02017b;
        public static final int test2=0x7f02017c;
        public static final int test3=0x7f02017d;
        public static final int test4=0x7f02017e;
        public static final int test5=0x7f02017f;
        public static final int test6=0x7f020180;
        public static final int test7=0x7f020181;
        public static final int test8=0x7f020182;
        public static final int test9=0x7f020183;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
    }
    public static final class id {
        public static final int action_settings=0x7f0d02b1;
    }
    public static final class layout {
        public static final int activity_main=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f07001f;
        public static final int app_name=0x7f070000;
        public static final int error_msg_account_server=0x7f070001;
        public static final int error_msg_api_daily_limit=0x7f07000e;
        public static final int error_msg_authorization_expired=0x7f07000d;
        public static final int error_msg_authorization_failed=0x7f070012;
        public static final int error_msg_bad_consumer_key=0x7f07000b;
        public static final int error_msg_bad_openid=0x7f070005;
        public static final int error_msg_bad_parameters=0x7f070006;
        public static final int error_msg_bad_request=0x7f070007;
        public static final int error_msg_bad_signature=0x7f070009;
        public static final int error_msg_bad_verifier=0x7f070011;
        public static final int error_msg_cannot_create_app_folder=0x7f070002;
        public static final int error_msg_client_not_login=0x7f07001d;
        public static final int error_msg_file_exist=0x7f070013;
        public static final int error_msg_file_not_exist=0x7f070015;
        public static final int error_msg_forbidden=0x7f070014;
        public static final int error_msg_io_error=0x7f07001c;
        public static final int error_msg_login_fail=0x7f070003;
        public static final int error_msg_net_error=0x7f070018;
        public static final int error_msg_no_right_to_call_this_api=0x7f07000f;
        public static final int error_msg_no_such_api_implemented=0x7f070008;
        public static final int error_msg_not_supported_auth_mode=0x7f07000c;
        public static final int error_msg_reg_fail=0x7f070004;
        public static final int error_msg_request_expired=0x7f07000a;
        public static final int error_msg_reused_nonce=0x7f070010;
        public static final int error_msg_same_email_registered_before=0x7f07001e;
        public static final int error_msg_server_error=0x7f070017;
        public static final int error_msg_socket_error=0x7f07001b;
        public static final int error_msg_socket_timeout=0x7f07001a;
        public static final int error_msg_too_many_files=0x7f070016;
        public static final int error_msg_unknown=0x7f070019;
        public static final int hello_world=0x7f070020;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f080000;

        public static final int AppTheme=0x7f080001;
    }
}
