package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question;

import android.databinding.Bindable;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;
import com.mivaro.mobile.epa.riskcontrolkba.viewmodel.BaseItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One question shown with the item_question layout; the setters notify data binding so bound views
 * refresh.
 */
public class QuestionVerifyBean extends BaseItem {

    public  static final String ANSWER_SELECT_TYPE = "SELECT";
    public  static final String ANSWER_MULTSELECT_TYPE = "MULTSELECT";
    public  static final String ANSWER_INPUT_TYPE = "INPUT";

    public static final String OPTION_TXT_TYPE = "TXT";
    public static final String OPTION_IMG_TYPE = "IMG";

    public QuestionVerifyBean(JSONObject json) {
        parseJson(json);
    }

    /**
     * Options come from optionalAnswers when that key exists; only when it is absent does an INPUT
     * question get a single input answer, so an INPUT question that sends options gets none.
     */
    private void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        questionId = json.optString("questionId");
        questionName = json.optString("questionName");
        answerType = json.optString("answerType");
        contentShowStyle = json.optString("contentShowStyle");
        JSONArray answersJson = json.optJSONArray("optionalAnswers");
        if (answersJson != null) {
            answers = new ArrayList<>();
            for (int i = 0; i < answersJson.length(); i++) {
                // A malformed entry is logged and skipped, so answers may hold fewer items than
                // the array.
                try {
                    JSONObject answer = answersJson.getJSONObject(i);
                    AnswerBean answerBean = new AnswerBean(answer);
                    answers.add(answerBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The style flag is set on every answer after all are built; any other style value
            // leaves the flags unset.
            if (OPTION_TXT_TYPE.equals(contentShowStyle)) {
                for (AnswerBean ab : answers) {
                    ab.setTxt(true);
                }
            } else if (OPTION_IMG_TYPE.equals(contentShowStyle)) {
                for (AnswerBean ab : answers) {
                    ab.setImg(true);
                }
            }
        } else if (ANSWER_INPUT_TYPE.equals(answerType)) {
            // Built without JSON; only its input flag marks it as the free-text answer.
            AnswerBean bean = new AnswerBean(null);
            bean.setInput(true);
            answers = new ArrayList<>();
            answers.add(bean);
        }
    }

    private SpannableString getBoldString(String text) {
        SpannableString ss1 = new SpannableString(text);//定义需要加粗的文字
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        return ss1;
    }

    /**
     * Example: curPosition 2 and count 5 give a bold "问题2/5" followed by two spaces before the
     * question text.
     */
    public SpannableString getQuestNameTitle(int curPosition, int count) {
        return getBoldString("问题"+curPosition+"/"+count+"  ");
    }

    public String questionId;

    private String questionName;
    private String answerType;
    private String contentShowStyle;

    /**
     * Null when optionalAnswers is absent and the type is not INPUT.
     */
    private ArrayList<AnswerBean> answers;

    private String orderSerial;
    private boolean answered;

    private String inputAnswer;

    @Bindable
    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.questionName);
    }

    @Bindable
    public String getAnswerType() {
        return answerType;
    }

    /**
     * Anything but SELECT or MULTSELECT, including INPUT or null, is labelled fill-in.
     */
    public String getAnswerTypeName() {
        return ANSWER_SELECT_TYPE.equals(answerType) ? "单选" : ANSWER_MULTSELECT_TYPE.equals(answerType) ? "多选" : "填空";
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.answerType);
    }

    @Bindable
    public String getContentShowStyle() {
        return contentShowStyle;
    }

    public void setContentShowStyle(String contentShowStyle) {
        this.contentShowStyle = contentShowStyle;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.contentShowStyle);
    }

    @Bindable
    public ArrayList<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswerBean> answers) {
        this.answers = answers;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.answers);
    }

    @Override
    public int getLayout() {
        return R.layout.item_question;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    /**
     * Unlike the other setters, this does not notify bound views.
     */
    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    @Bindable
    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.answered);
    }

    @Bindable
    public String getInputAnswer() {
        return inputAnswer;
    }

    public void setInputAnswer(String inputAnswer) {
        this.inputAnswer = inputAnswer;
        this.notifyPropertyChanged(com.mivaro.mobile.epa.riskcontrolkba.BR.inputAnswer);
    }

    private View.OnClickListener inputClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    public View.OnClickListener getInputClickListener() {
        return inputClickListener;
    }
}
