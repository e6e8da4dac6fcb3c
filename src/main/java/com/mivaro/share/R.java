package com.mivaro.share;

public final class R {
    public static final class drawable {
        public static final int share_sdk_qq = 2131234621;
        public static final int share_sdk_qzone = 2131234622;
        public static final int share_sdk_sina_weibo = 2131234623;
        public static final int share_sdk_weixin_friend = 2131234624;
        public static final int share_sdk_weixin_friend_circle = 2131234625;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int share_sdk_activity_share = 2131494804;
        public static final int share_sdk_share_item = 2131494805;

        private layout() {
        }
    }

    public static final class string {
        public static final int permission_external_explain = 2131823811;
        public static final int permission_external_explain_rejection = 2131823812;
        public static final int permission_external_tip = 2131823813;
        public static final int qq_notinstall = 2131824186;
        public static final int share_sdk_cancel = 2131825254;
        public static final int share_sdk_illegal_type = 2131825255;
        public static final int share_sdk_pic_param_error = 2131825256;
        public static final int share_sdk_qq_friend = 2131825257;
        public static final int share_sdk_qzone = 2131825258;
        public static final int share_sdk_share_cancel = 2131825259;
        public static final int share_sdk_share_fail = 2131825260;
        public static final int share_sdk_share_success = 2131825261;
        public static final int share_sdk_share_warning = 2131825262;
        public static final int share_sdk_sina_webo = 2131825263;
        public static final int share_sdk_tip = 2131825264;
        public static final int share_sdk_wechat_circle = 2131825265;
        public static final int share_sdk_wechat_friend = 2131825266;
        public static final int webo_notinstall = 2131826712;
        public static final int wechat_notinstall = 2131826758;

        private string() {
        }
    }

    public static final class ViewId {
        public static final int cancel = 2131362590;
        public static final int cancel_view = 2131362600;
        public static final int rootView = 2131368104;
        public static final int sharePath = 2131368491;
        public static final int sharePathIcon = 2131368492;
        public static final int sharePathName = 2131368493;

        private ViewId() {
        }
    }

    private R() {
    }
}
