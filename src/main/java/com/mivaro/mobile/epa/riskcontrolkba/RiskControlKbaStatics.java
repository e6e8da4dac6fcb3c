package com.mivaro.mobile.epa.riskcontrolkba;

import com.mivaro.mobile.epa.riskcontrolkba.bean.AnswersBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.QuestionsBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionKbaQuestionModuleBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.WatchUtils;

import java.util.LinkedHashMap;

/**
 * 一些具体的全局数据放置在这个
 */
public class RiskControlKbaStatics {
    /**
     * 接口之间的数据
     */
    public static volatile QuestionsBean questionsBean;
    /**
     * Never null: it starts as an empty bean and is recreated on reset. questionsBean and
     * currentTask stay null until they are set.
     */
    public static volatile AnswersBean answersBean = new AnswersBean();

    public static volatile QuestionKbaQuestionModuleBean currentTask;
    /**
     * 权限状态
     */
    public static volatile LinkedHashMap<String, String> authStatus = new LinkedHashMap<>();

    /**
     * 重置这些静态数据
     */
    public static void resetAllData() {
        // Fresh objects replace the old ones instead of clearing them. Code still holding the old
        // reference keeps the old contents.
        questionsBean = null;
        answersBean = new AnswersBean();
        currentTask = null;
        authStatus = new LinkedHashMap<>();
        WatchUtils.reset();
    }
}
