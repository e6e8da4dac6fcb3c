package location;

import android.os.Environment;

import java.io.File;

/**
 * 描述：接口常量类
 */
public class JsConstants {

    //-----------------------------------------------环境配置-----------------------------------------------
    public static boolean debugEnabled = false; //调试开关

    //服务器地址
    public static String basePath = "";


    //统计信息上传接口
    public static String statisticsUrl = basePath + "interfaces/statisticsUserData.do";

    //appSecret获取接口
    public static String appSecretUrl = basePath + "interfaces/getAppSecret.do";

    //用户认证ticket接口
    public static String ticketUrl = basePath + "interfaces/UserAuth/getTicket.do";

    //用户认证登录接口
    public static String loginUrl = basePath + "interfaces/UserAuth/login.do";

    //文件上传接口
    public static String uploadUrl = basePath + "interfaces/jssdkfileup.do";

    //文件上传接口(最新)
    public static String fileUploadUrl = basePath + "interfaces/newfileup.do";

    //政务服务统计接口
    public static String vStatisticsUrl = "https://stats.example/portal/interface/getaddVStatistics.do";

    //手机识别
    static {
        // Runs after the URL fields above, which were built from basePath once at class load.
        // Assigning basePath later leaves those URLs unchanged.
        String[] devicesArray = new String[]{"OPPO N5207", "MI 3", "MI 4LTE", "MI 4C", "Mi-4c"};
    }

    //当前环境版本号
    public static String appVersion = "demo_client_1.4.2";

    //外部开关-------------------------------------------------------------------------------------------
    //离线缓存
    public static boolean cacheEnabled = true;
    // 日志输出
    public static boolean logEnabled = true;
    //定位
    public static boolean locationEnabled = true;
    //图片上传
    public static boolean uploadEnabled = true;
    //政务服务统计
    public static boolean statisticsEnabled = true;
    //本地用户认证
    public static boolean authEnabled = true;
    //加密
    public static boolean secureEnabled = true;

    //-----------------------------------------------存放位置-----------------------------------------------
    public static String jssdkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";

}
