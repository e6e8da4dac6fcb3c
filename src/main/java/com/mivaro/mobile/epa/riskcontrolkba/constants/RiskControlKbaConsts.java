package com.mivaro.mobile.epa.riskcontrolkba.constants;

public class RiskControlKbaConsts {

    /**
     * Task keys, with display names for the first three; the micro-expression task has no name
     * constant.
     */
    public static final String TASK_COMPUTER_HUMAN_IDENTIFT = "computerHumanIdentify";
    public static final String TASK_ENVMONITOR = "envMonitor";
    public static final String TASK_QUESTION_VERIFY = "questionVerify";
    public static final String TASK_MICRO_EXPRESSION = "microExpression";
    public static final String TASK_COMPUTER_HUMAN_IDENTIFT_NAME = "人机识别";
    public static final String TASK_ENVMONITOR_NAME = "环境检测";
    public static final String TASK_QUESTION_VERIFY_NAME = "问题核验";

    public static final String EPP_VERSION_KEY = "eppVersion";
    public static final String TERMINAL_TYPE_KEY = "terminalType";

    public static String SCENESID = "scenesId";
    public static String ACCOUNTNO = "accountNo";

    public static String SUCCESS = "0000";

    public static final String FRAGMENT = "fragment";
    public static final String MSG = "msg";
    public static final String FRAGMENT_ENVIRONMENT_TEST = "EnvironmentTestFragment"; // 环境检测界面
    public static final String FRAGMENT_QUESTIONS = "QuestionsFragment"; // 问题核验界面
    public static final String FRAGMENT_BRUSH_FACE = "BrushFaceFragment";

    /**
     * Computer-human task kinds are compared as strings, not numbers.
     */
    public static final String COMPUTER_HUMAN_IDENTIFY_TASK_SLIDE = "1"; //滑动补充拼图
    public static final String COMPUTER_HUMAN_IDENTIFY_TASK_PUZZLE = "2"; //拼图
    public static final String COMPUTER_HUMAN_IDENTIFY_TASK_CLICK = "3"; //文字点选

    public static final String ENV_TASK_CM = "CM";
    public static final String ENV_TASK_ABM = "ABM";
    public static final String ENV_TASK_SLM = "SLM";

    /**
     * Each context has its own success code: SUCCESS, RESPONSE_CODE_SUCCESS, the env and
     * computer-human result codes and TEST_CODE_SUCCESS are not interchangeable.
     */
    public static final String RESPONSE_CODE_SUCCESS = "T003";

    public static final String RESULT_CODE_ENV_SUCCESS = "3600";
    public static final String RESULT_CODE_ENV_FAIL = "3601";

    public static final String RESULT_CODE_COM_HUMAN_SUCCESS = "001";
    public static final String RESULT_CODE_COM_HUMAN_FAIL = "002";

    public static final String RESULT_CODE_TIME_OUT = "999";

    public static final String TEST_CODE_SUCCESS = "T009";

    public static final String OBJ_ANSWER_VERIFY = "answerVerifyObj";

    public static final String CITY_SPREFS = "city_sprefs";
    public static final String CITY_KEY = "loc_city";
    public static final int BAIDU_MSG_WHAT = 1;

    public static final String epa_package_name = "com.mivaro.mobile.epa";

}
