package com.mivaro.mobile.permission;

public final class R {
    private R() {

    }

    public static final class layout {
        public static final int sndl_layout_suning_permission = 2131494894;
        public static final int cpt_layout_suning_permission = 2131493234;
        private layout() {

        }
    }

    public static final class ViewId {
        public static final int tv_service_permission_content = 2131369999;
        public static final int tv_service_permission_nice = 2131370001;
        public static final int tv_service_permission_no = 2131370002;
        public static final int tv_service_permission_tip = 2131370003;

        private ViewId() {

        }
    }

    public static final class drawable {
        public static final int snsdk_draw_background_bottom = 2131234859;

        private drawable() {

        }
    }

    public static final class attr {
        public static final int autoMatchBlockWidth = 2130968651;
        public static final int column_count = 2130968763;
        public static final int column_count_landscape = 2130968764;
        public static final int column_count_portrait = 2130968765;
        public static final int grid_paddingBottom = 2130968941;
        public static final int grid_paddingLeft = 2130968942;
        public static final int grid_paddingRight = 2130968943;
        public static final int grid_paddingTop = 2130968944;

        public static final int horizontalSpacing = 2130968962;
        public static final int item_margin = 2130969017;
        public static final int verticalSpacing = 2130969764;

        private attr() {

        }
    }

    public static final class styleable {
        public static final int[] BlockView = {
                2130968651,2130968962,2130969764
        };
        public static final int BlockView_autoMatchBlockWidth = 0;
        public static final int BlockView_horizontalSpacing = 1;
        public static final int BlockView_verticalSpacing = 2;
        public static final int[] StaggeredGridView = {};
        public static final int StaggeredGridView_column_count = 0;
        public static final int StaggeredGridView_column_count_landscape = 1;
        public static final int StaggeredGridView_column_count_portrait = 2;
        public static final int StaggeredGridView_grid_paddingBottom = 3;
        public static final int StaggeredGridView_grid_paddingLeft = 4;
        public static final int StaggeredGridView_grid_paddingRight = 5;
        public static final int StaggeredGridView_grid_paddingTop = 6;
        public static final int StaggeredGridView_item_margin = 7;

        private styleable() {

        }
    }

    public static final class string {
        public static final int app_name = 2131820852;
        public static final int business_permission_tip = 2131821017;
        public static final int permission_access_coarse_location = 2131823800;
        public static final int permission_access_fine_location = 2131823801;
        public static final int permission_call_phone = 2131823802;
        public static final int permission_camera = 2131823803;
        public static final int permission_dialog_agree = 2131823809;
        public static final int permission_dialog_refuse = 2131823810;
        public static final int permission_get_accounts = 2131823814;
        public static final int permission_module_code_yunxin_chat = 2131823815;
        public static final int permission_name_accounts = 2131823816;
        public static final int permission_name_calendar = 2131823817;
        public static final int permission_name_camera = 2131823818;
        public static final int permission_name_contacts = 2131823819;
        public static final int permission_name_location = 2131823820;
        public static final int permission_name_microphone = 2131823821;
        public static final int permission_name_phone = 2131823822;
        public static final int permission_name_sensors = 2131823823;
        public static final int permission_name_sms = 2131823824;
        public static final int permission_name_storage = 2131823825;
        public static final int permission_obtain_installed_app = 2131823826;
        public static final int permission_read_calendar = 2131823827;
        public static final int permission_read_contacts = 2131823828;
        public static final int permission_read_external_storage = 2131823829;
        public static final int permission_read_phone_state = 2131823830;
        public static final int permission_read_sms = 2131823831;
        public static final int permission_record_audio = 2131823832;
        public static final int permission_write_calendar = 2131823835;
        public static final int permission_write_contacts = 2131823836;
        public static final int permission_write_external_storage = 2131823837;
        public static final int sndl_permission_string_dialog_dismiss = 2131825417;
        public static final int sndl_string_if_stop = 2131825418;
        public static final int sndl_string_no_function = 2131825419;
        public static final int sndl_string_permisson_allow = 2131825420;
        public static final int sndl_string_permisson_set = 2131825421;
        public static final int sndl_string_setting_function = 2131825422;

        private string() {

        }
    }

    public static final class style {
        public static final int Permission = 2131886300;
        public static final int Permission_Theme = 2131886301;

        private style() {

        }
    }
}
