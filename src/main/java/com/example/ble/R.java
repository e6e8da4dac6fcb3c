package com.example.ble;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static int black = 0x7f040001;
        public static int blue = 0x7f040002;
        public static int darkgray = 0x7f040003;
        public static int gray = 0x7f040004;
        public static int green = 0x7f040005;
        public static int lightgray = 0x7f040006;
        public static int red = 0x7f040007;
        public static int solid_blue = 0x7f04000a;
        public static int solid_green = 0x7f04000b;
        public static int solid_red = 0x7f040009;
        public static int solid_yellow = 0x7f04000c;
        public static int transparent = 0x7f040000;
        public static int white = 0x7f040008;
        public static int whitegrey = 0x7f04000d;
    }
    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f050000;
        public static int activity_vertical_margin = 0x7f050001;
    }
    public static final class drawable {
        public static int ic_launcher = 0x7f020000;
        public static int screen_background_black = 0x7f020001;
        public static int translucent_background = 0x7f020002;
        public static int transparent_background = 0x7f020003;
    }
    public static final class id {
        public static int btn_connect = 0x7f080001;
        public static int btn_getVer = 0x7f080002;
        public static int btn_readCard = 0x7f080004;
        public static int btn_readEle = 0x7f080003;
        public static int linearLayout2 = 0x7f080000;
        public static int textView1 = 0x7f080005;
    }
    public static final class layout {
        public static int main = 0x7f030000;
    }
    public static final class string {
        public static int BatteryLevel = 0x7f06001d;
        public static int FirmwareRevision = 0x7f060017;
        public static int HardwareRevision = 0x7f060018;
        public static int ManufactureId = 0x7f06001c;
        public static int ManufactureName = 0x7f06001a;
        public static int ModelNumber = 0x7f060015;
        public static int Noupdate = 0x7f060020;
        public static int OrgId = 0x7f06001e;
        public static int RadioButton1 = 0x7f060011;
        public static int RadioButton2 = 0x7f060012;
        public static int RadioButton3 = 0x7f060013;
        public static int ReadTxPower = 0x7f060021;
        public static int Readdummy = 0x7f060026;
        public static int RegCertDataList = 0x7f06001b;
        public static int SerialNumber = 0x7f060016;
        public static int SoftwareRevision = 0x7f060019;
        public static int SystemId = 0x7f060014;
        public static int Txpower = 0x7f06001f;
        public static int app_lastname = 0x7f060001;
        public static int app_name = 0x7f060000;
        public static int ble_not_supported = 0x7f06002d;
        public static int cancel = 0x7f06002f;
        public static int connect = 0x7f06000e;
        public static int connected = 0x7f06000a;
        public static int device = 0x7f060002;
        public static int disconnect = 0x7f06000d;
        public static int disconnected = 0x7f06000b;
        public static int high_alert = 0x7f060022;
        public static int iasWrite = 0x7f060007;
        public static int llsWrite = 0x7f060006;
        public static int low_alert = 0x7f060023;
        public static int no_ble_devices = 0x7f060009;
        public static int no_device = 0x7f060003;
        public static int pair = 0x7f060010;
        public static int paired = 0x7f060028;
        public static int popup_message = 0x7f06002a;
        public static int popup_no = 0x7f06002c;
        public static int popup_title = 0x7f060029;
        public static int popup_yes = 0x7f06002b;
        public static int readRssi = 0x7f060025;
        public static int ready = 0x7f06000c;
        public static int removeBond = 0x7f060027;
        public static int scan = 0x7f06002e;
        public static int scanning = 0x7f060008;
        public static int select_device = 0x7f060004;
        public static int status = 0x7f060005;
        public static int unpair = 0x7f06000f;
        public static int writeTxnoti = 0x7f060024;
    }
    public static final class style {
        public static int AppBaseTheme = 0x7f070000;
        public static int AppTheme = 0x7f070001;
        public static int DialogLight = 0x7f070002;
    }
}
