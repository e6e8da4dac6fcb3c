package com.mivaro.mobile.epa.riskcontrolkba.utils;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer.AnswerEnvMonitorBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer.AnswerKbaAnswerModuleBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionKbaQuestionModuleBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;
import com.mivaro.mobile.epa.riskcontrolkba.view.UpdateViewCallback;
import com.mivaro.mobile.epa.riskcontrolkba.view.fragment.BrushFaceFragment;
import com.mivaro.mobile.epa.riskcontrolkba.view.fragment.CaptchaFragment;
import com.mivaro.mobile.epa.riskcontrolkba.view.fragment.QuestionsFragment;
import com.mivaro.mobile.epa.riskcontrolkba.view.fragment.VerifyResultFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述: 任务路由。题库（RiskControlKbaStatics.questionsBean 的 kbaModules）按顺序一个模块一页：
 * 人机识别为拼图验证页，环境检测（摄像头）为刷脸页，问题核验为答题页；每页把结果记进
 * answersBean，最后一页之后提交核验。
 */
public class RoutingUtils {

    private RoutingUtils() {
    }

    /** Shows the page of the module after the current one, or the verify page after the last. */
    public static void toNextPage(UpdateViewCallback callback) {
        if (callback == null) {
            return;
        }
        QuestionKbaQuestionModuleBean next = nextTask();
        RiskControlKbaStatics.currentTask = next;
        RiskControlKbaBaseFragment fragment;
        if (next == null) {
            fragment = new VerifyResultFragment();
        } else if (next.computerHumanIdentifyTask != null) {
            fragment = new CaptchaFragment();
        } else if (next.envMonitorTask != null) {
            fragment = new BrushFaceFragment();
        } else if (next.questionVerifyTasks != null) {
            fragment = new QuestionsFragment();
        } else {
            // a module with no task of a known kind has nothing to show: go on with the next one
            toNextPage(callback);
            return;
        }
        fragment.setUpdateViewCallback(callback);
        callback.showFragment(fragment, fragment.getClass().getSimpleName(), false);
    }

    private static QuestionKbaQuestionModuleBean nextTask() {
        if (RiskControlKbaStatics.questionsBean == null || RiskControlKbaStatics.questionsBean.kbaModules == null) {
            return null;
        }
        Iterator<QuestionKbaQuestionModuleBean> modules = RiskControlKbaStatics.questionsBean.kbaModules.values().iterator();
        QuestionKbaQuestionModuleBean current = RiskControlKbaStatics.currentTask;
        if (current != null) {
            while (modules.hasNext() && modules.next() != current) {
                // skip the modules up to the current one
            }
        }
        return modules.hasNext() ? modules.next() : null;
    }

    /** The answer record of the current module, created on first use. */
    private static AnswerKbaAnswerModuleBean currentAnswer() {
        QuestionKbaQuestionModuleBean task = RiskControlKbaStatics.currentTask;
        String code = task == null ? "" : task.moduleCode;
        AnswerKbaAnswerModuleBean answer = RiskControlKbaStatics.answersBean.kbaModules.get(code);
        if (answer == null) {
            answer = new AnswerKbaAnswerModuleBean();
            answer.moduleCode = code;
            answer.moduleName = task == null ? "" : task.moduleName;
            RiskControlKbaStatics.answersBean.kbaModules.put(code, answer);
        }
        return answer;
    }

    /** The camera check failed (no permission, or no upload authorisation). */
    public static void cameraTestFail() {
        currentAnswer().moduleVerifyResultCode = RiskControlKbaConsts.RESULT_CODE_ENV_FAIL;
    }

    /** The face images were uploaded under these keys. */
    public static void cameraTestSuccess(ArrayList<String> keys) {
        AnswerKbaAnswerModuleBean answer = currentAnswer();
        answer.moduleVerifyResultCode = RiskControlKbaConsts.RESULT_CODE_ENV_SUCCESS;
        answer.answerEnvMonitorBean = new AnswerEnvMonitorBean();
        answer.answerEnvMonitorBean.targetCmValue = keys;
    }

    /** The slide captcha was passed. */
    public static void computerHumanIdentifySuccess() {
        currentAnswer().moduleVerifyResultCode = RiskControlKbaConsts.RESULT_CODE_COM_HUMAN_SUCCESS;
    }

    /** The questions of the current module were answered. */
    public static void questionsAnswered(ArrayList<QuestionVerifyBean> questions) {
        currentAnswer().questionVerifyBeans = questions;
    }
}
