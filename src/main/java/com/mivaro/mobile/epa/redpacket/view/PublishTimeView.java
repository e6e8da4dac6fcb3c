package com.mivaro.mobile.epa.redpacket.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsAgreementActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import text.CommonUtils2;

import java.util.ArrayList;

public class PublishTimeView extends RedPacketPublishBase implements View.OnClickListener {
    private EditText themeEdit;
    EditText moneyEdit;
    //金额单位
    TextView moneyUnit;
    TextView inputTimeEdit;
    private ImageView inputTimeQuestion;
    OptionsPickerView pickerView;
    EditText packetNumEdit;
    //数量单位
    TextView packetNumUnit;
    private TextView packetNumDefault;
    private Button commitButton;
    private TextView packetNumChangeButton;
    private TextView packetNumChangeText;
    private CheckBox agreeCheckBox;
    private Button protocolButton;

    Toast toast;

    private long selectedSeconds;
    int selectedIndex;
    ArrayList<String> timeOptions = new ArrayList<String>();

    boolean moneyValid = true;
    boolean packetNumValid = true;
    boolean numberMode = false;
    boolean agreed = true;

    public PublishTimeView(View contentView, Activity activity) {
        super(activity);
        themeEdit = (EditText) contentView.findViewById(R.id.redPackets_publish_time_theme_edit);
        moneyEdit = (EditText) contentView
                .findViewById(R.id.redPackets_publish_time_money_edit);
        moneyUnit = (TextView) contentView.findViewById(R.id.redPackets_publish_time_money_unit);
        inputTimeEdit = (TextView) contentView
                .findViewById(R.id.redPackets_publish_time_inputTime_edit);
        inputTimeEdit.setOnClickListener(this);
        inputTimeQuestion=(ImageView)contentView.findViewById(R.id.redPackets_publish_time_inputTime_question);
        inputTimeQuestion.setOnClickListener(this);
        pickerView = new OptionsPickerView<>(activity);

        packetNumEdit=(EditText)contentView.findViewById(R.id.redPackets_publish_time_packetNum_edit);
        packetNumUnit = (TextView) contentView.findViewById(R.id.redPackets_publish_time_packetNum_edit_unit);
        packetNumDefault = (TextView) contentView
                .findViewById(R.id.redPackets_publish_time_packetNum_default);
        commitButton = (Button) contentView.findViewById(R.id.redPackets_publish_time_btn_commit);
        commitButton.setOnClickListener(this);
        packetNumChangeButton = (TextView) contentView
                .findViewById(R.id.redPackets_publish_time_packetNum_change_button);
        packetNumChangeButton.setOnClickListener(this);
        packetNumChangeText = (TextView) contentView
                .findViewById(R.id.redPackets_publish_time_packetNum_change_text);
        agreeCheckBox=(CheckBox)contentView.findViewById(R.id.redPackets_publish_time_check);
        agreeCheckBox.setOnClickListener(this);
        protocolButton=(Button)contentView.findViewById(R.id.btnProtocal);
        protocolButton.setOnClickListener(this);

        pickerView.setOnoptionsSelectListener(new TimePickerListener(this));
        loadTimeOptions();
        inputTimeEdit.setText(timeOptions.get(selectedIndex)
                + ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_inputTime_edit_unit_str));
        pickerView.setTitle(ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_inputTime_edit_pvOptions_title_str));
        pickerView.setPicker(timeOptions);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);

        moneyEdit.setFilters(new InputFilter[] { amountFilter });
        moneyEdit.addTextChangedListener(new AmountTextWatcher2(this));
        moneyEdit.setOnFocusChangeListener(new AmountFocusListener2(this));
        packetNumEdit.addTextChangedListener(new PacketNumTextWatcher(this));
        packetNumEdit.setOnFocusChangeListener(new PacketNumFocusListener(this));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.redPackets_publish_time_inputTime_edit) {
            FunctionUtil.hideSoftInputFromWindow(activity);
            pickerView.setSelectOptions(selectedIndex);
            pickerView.show();
        } else if(view.getId()==R.id.redPackets_publish_time_inputTime_question){
            if (toast != null) {
                toast.cancel();
            }
            toast=Toast.makeText(activity,ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_packetNum_question_str),Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }else if (view.getId() == R.id.redPackets_publish_time_packetNum_change_button) {
            numberMode=!numberMode;
            updatePacketNumView();
            updateCommitButton(moneyValid || (!numberMode&&packetNumValid) || !agreed);
        }else if (view.getId() == R.id.redPackets_publish_time_check) {
            agreed=agreeCheckBox.isChecked();
            updateCommitButton(moneyValid || (!numberMode&&packetNumValid) || !agreed);
        } else if (view.getId()  == R.id.redPackets_publish_time_btn_commit) {
            FunctionUtil.hideSoftInputFromWindow(activity);
            ProgressViewDialog.getInstance().showProgressDialog(this.activity,
                    EpaKitsApplication.getInstance(), -1);
            ProgressViewDialog.getInstance().setCannotDissmis();
            String theme = themeEdit.length() == 0 ? "" : themeEdit
                    .getEditableText().toString().trim();
            float money = Float.parseFloat(moneyEdit.getEditableText().toString().trim()) * 100 + .5f;
            PublishInfo info = new PublishInfo();
            info.orderNo = theme;
            info.shareUrl = CommonUtils2.appendIntString2(new StringBuilder(), (int) money, "");
            info.taskId = "0";
            if (packetNumDefault.getVisibility() == View.VISIBLE) {
                info.secretCode = "0";
            } else {
                info.secretCode = packetNumEdit.getEditableText().toString().trim();
            }
            info.deadline = selectedSeconds;
            publishRequest.createTaskOrder(RedPacketConfig.TaskType.TIMRTASK, null, info, publishListener);
           
        } else if (view.getId()  == R.id.btnProtocal) {
            Intent intent=new Intent(activity,RedPacketsAgreementActivity.class);
            activity.startActivity(intent);

        }
    }

    static void selectTimeOption(PublishTimeView view, int index) {
        view.updateSelectedTime(index);
    }

    private void loadTimeOptions() {
        timeOptions.clear();
        String[] options = RedPacketConfig.getInstance().timeOptions.split(",");
        for (String option : options) {
            int minute = Integer.parseInt(option);
            if (minute >= 60) {
                timeOptions.add(minute / 60 + "");
            } else {
                timeOptions.add(minute + "");
            }
        }
        updateSelectedTime(0);
    }

    public void refreshTimeOptions() {
        loadTimeOptions();
        pickerView.setPicker(timeOptions);
        inputTimeEdit.setText(timeOptions.get(selectedIndex)
                + ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_inputTime_edit_unit_str));
    }

    // 输入校验结果变化时，更新输入框颜色和提交按钮状态
    static void onInputStateChanged(PublishTimeView view, EditText text, boolean invalid) {
        if (text == view.moneyEdit) {
            view.moneyValid = invalid;
        } else if (text == view.packetNumEdit) {
            view.packetNumValid = invalid;
        }
        if (invalid) {
            text.setTextColor(ResUtil.getColor(view.activity, R.color.bg_title_red));
        } else {
            text.setTextColor(ResUtil.getColor(view.activity, R.color.colorBlack));
        }
        view.updateCommitButton(view.moneyValid || (!view.numberMode && view.packetNumValid) || !view.agreed);
    }

    public void updatePacketNumView() {
        String text = ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_packetNum_change_text_one);
        if (numberMode) {
            text = ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_packetNum_change_text_two);
            packetNumEdit.setVisibility(View.GONE);
            packetNumUnit.setVisibility(View.GONE);
            packetNumDefault.setVisibility(View.VISIBLE);
        } else {
            packetNumEdit.setVisibility(View.VISIBLE);
            packetNumUnit.setVisibility(View.GONE);
            if(packetNumEdit.getText().length()>0){
                packetNumUnit.setVisibility(View.VISIBLE);
            }
            packetNumDefault.setVisibility(View.GONE);
        }
        packetNumChangeText.setText(text);
    }

    private void updateCommitButton(boolean state) {
        if (state) {
            commitButton
                    .setBackgroundResource(R.drawable.redpackets_btn_05);
            commitButton.setEnabled(false);
        } else {
            commitButton
                    .setBackgroundResource(R.drawable.redpackets_btn_03);
            commitButton.setEnabled(true);
        }
    }

    // 重置表单
    @Override
    protected void resetForm() {
        themeEdit.setText("");
        moneyEdit.setText("");
        packetNumEdit.setText(packetNumEdit.getEditableText().delete(
                0,
                packetNumEdit.getEditableText().length()));
        packetNumEdit.setVisibility(View.GONE);
        packetNumDefault.setVisibility(View.GONE);
        selectedIndex = 0;
        inputTimeEdit.setText(timeOptions.get(selectedIndex)
                + ResUtil.getString(activity, R.string.red_packet_red_packets_publish_time_inputTime_edit_unit_str));
        updateSelectedTime(0);
        moneyValid = true;
        packetNumValid = true;
        numberMode = false;
        updatePacketNumView();
        agreed = true;
        agreeCheckBox.setChecked(agreed);
        updateCommitButton(true);
    }
    
    private void updateSelectedTime(int index) {
        String timeText = timeOptions.get(index);
        if(!timeText.contains("")) {
            selectedSeconds = Long.parseLong(timeText.substring(0, timeText.indexOf(""))) * 60;
        }else {
            selectedSeconds = Long.parseLong(timeText.substring(0, timeText.indexOf("")));
        }
    }
}
