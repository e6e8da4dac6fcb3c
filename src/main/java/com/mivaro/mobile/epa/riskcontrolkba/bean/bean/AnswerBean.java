package com.mivaro.mobile.epa.riskcontrolkba.bean.bean;

import android.databinding.Bindable;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.BR;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.utils.TimeUtils;
import com.mivaro.mobile.epa.riskcontrolkba.view.view.datepicker.RiskControlKbaCustomDatePicker;
import com.mivaro.mobile.epa.riskcontrolkba.viewmodel.BaseItem;

import text.CommonUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bindable option row. The txt, img and input flags are set by callers and are not parsed from
 * JSON.
 */
public class AnswerBean extends BaseItem {
    private String answerId;
    private String answerContent;
    private boolean txt;
    private boolean img;
    private boolean input;
    private boolean checked;

    public AnswerBean(JSONObject json) {
        parseJson(json);
    }

    private void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        answerId = json.optString("answerId");
        answerContent = json.optString("answerContent");
    }

    /**
     * org.json drops a key whose value is null, so a null answerContent yields an object with
     * answerId only.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("answerId", answerId);
            jsonObject.put("answerContent", answerContent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Bindable
    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
        notifyPropertyChanged(BR.answerId);
    }

    @Bindable
    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
        notifyPropertyChanged(BR.answerContent);
    }

    @Bindable
    public boolean isTxt() {
        return txt;
    }

    public void setTxt(boolean txt) {
        this.txt = txt;
        notifyPropertyChanged(BR.txt);
    }

    @Bindable
    public boolean isImg() {
        return img;
    }

    public void setImg(boolean img) {
        this.img = img;
        notifyPropertyChanged(BR.img);
    }

    @Bindable
    public boolean isInput() {
        return input;
    }

    public void setInput(boolean input) {
        this.input = input;
        notifyPropertyChanged(BR.input);
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    /**
     * Input options open a date-time picker instead of toggling. Picking a time always sets
     * checked to true, and clickListener is never called in this branch.
     */
    public void optionClicked(final View v, View.OnClickListener clickListener, final View.OnClickListener afterClickListener) {
        if (input) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String now = CommonUtils2.formatNow(sdf);
            // The picker is limited to 1900-01-01 00:00 through 2099-12-31 23:59 and opens at the
            // current time.
            RiskControlKbaCustomDatePicker customDatePicker = new RiskControlKbaCustomDatePicker(v.getContext(), new RiskControlKbaCustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    try {
                        // Converts the picker's minute-precision string to
                        // TimeUtils.simpleDateFormat. If parsing fails, the picker's raw string is
                        // stored.
                        time = TimeUtils.simpleDateFormat.format(TimeUtils.dateFmMin.parse(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    setAnswerContent(time);
                    setChecked(true);
                    if (afterClickListener != null) {
                        afterClickListener.onClick(v);
                    }
                }
            }, "1900-01-01 00:00", "2099-12-31 23:59");
            customDatePicker.showSpecificTime(false);
            customDatePicker.setIsLoop(false);
            customDatePicker.show(now);

        } else {
            // clickListener runs before the toggle and afterClickListener after it, so each sees a
            // different checked value.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            setChecked(!checked);
            if (afterClickListener != null) {
                afterClickListener.onClick(v);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.rckba_question_recycler_item;
    }
}
