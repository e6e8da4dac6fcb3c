package com.mivaro.mobile.epa.redpacket.view;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import text.CommonUtils2;

/**
 * 发红包界面
 */
public class RedPacketPublishView extends RedPacketPublishBase {

    EditText editTheme, editMoney;
    public EditText editPeople;
    ToggleButton hallToggle;
    Button commitButton, tipButton, protocolButton;
    TextView titleLabel, unitLabel;
    CheckBox agreeCheck;
    Toast publishToast;
    boolean peopleValid, moneyValid;

    public RedPacketPublishView(View root, Activity activity) {
        super(activity);
        editTheme = (EditText) root.findViewById(R.id.editTheme);
        editPeople = (EditText) root.findViewById(R.id.editPeople);
        editMoney = (EditText) root.findViewById(R.id.editMoney);
        commitButton = (Button) root.findViewById(R.id.btn_commit);
        protocolButton = (Button) root.findViewById(R.id.btnProtocal);
        tipButton = (Button) root.findViewById(R.id.tipBtn);
        hallToggle = (ToggleButton) root.findViewById(R.id.toggle_is_in_hall);
        titleLabel = (TextView) root.findViewById(R.id.textView);
        unitLabel = (TextView) root.findViewById(R.id.unit_2);
        agreeCheck = (CheckBox) root.findViewById(R.id.check);

        peopleValid = true;
        moneyValid = true;
        editMoney.setFilters(new InputFilter[]{amountFilter});
        editPeople.addTextChangedListener(new CountTextWatcher(this));
        editPeople.setOnFocusChangeListener(new CountFocusListener(this));
        editMoney.addTextChangedListener(new AmountTextWatcher(this));
        editMoney.setOnFocusChangeListener(new AmountFocusListener(this));
        commitButton.setOnClickListener(new PublishClickListener(this));
        protocolButton.setOnClickListener(new AgreementClickListener(this));
        agreeCheck.setOnCheckedChangeListener(new AgreeCheckListener(this));
        tipButton.setOnClickListener(new PublishTipClickListener(this));
        hallToggle.setOnClickListener(new HallToggleClickListener(this));

    }

    /**
     * 提交红包发布请求
     */
    final void publish() throws Exception {
        ProgressViewDialog.getInstance().showProgressDialog(activity, EpaKitsApplication.getInstance(), -1);
        ProgressViewDialog.getInstance().setCannotDissmis();

        /// 读取输入的值
        String theme = editTheme.length() == 0 ? "" : editTheme.getEditableText().toString().trim();
        float moneyFloat = Float.parseFloat(editMoney.getEditableText().toString().trim()) * 100 + 0.5f;
        int count = Integer.parseInt(editPeople.getEditableText().toString().trim());
        int money = (int) moneyFloat;
        //只存储前段最大值
        maxAmount = money * count + 1 - count;
        PublishParams params = new PublishParams();
        params.theme = theme;
        params.count = CommonUtils2.concatIntString(count, "");
        params.money = CommonUtils2.concatIntString(money, "");
        params.isHall = hallToggle.isChecked() ? "1" : "0";
        publishRequest.createTaskOrder(RedPacketConfig.TaskType.NUMBERTASK, params, null, publishListener);
    }

    /**
     * 收起单位文本的宽度
     */
    static void collapseUnitLabel(RedPacketPublishView view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.unitLabel.getLayoutParams();
        layoutParams.width = 0;
        view.unitLabel.setLayoutParams(layoutParams);
    }

    static void setCommitDisabled(RedPacketPublishView view, boolean disable) {
        view.updateCommitButton(disable);
    }

    /**
     * 标记输入框是否有误，并刷新提交按钮
     */
    static void markInputError(RedPacketPublishView view, EditText text, boolean error) {
        if (text == view.editPeople) {
            view.peopleValid = error;
        }
        if (text == view.editMoney) {
            view.moneyValid = error;
        }
        if (error) {
            text.setTextColor(-65536);
        } else {
            text.setTextColor(-16777216);
        }
        view.updateCommitButton(view.peopleValid || view.moneyValid || !view.agreeCheck.isChecked());
    }

    /**
     * 修改提交按钮
     */
    private void updateCommitButton(boolean disable) {
        if (disable) {
            commitButton.setBackgroundResource(R.drawable.redpackets_btn_05);
            commitButton.setEnabled(false);
        } else {
            commitButton.setBackgroundResource(R.drawable.redpackets_btn_03);
            commitButton.setEnabled(true);
        }
    }

    /**
     * 收起标题文本的宽度
     */
    static void collapseTitleLabel(RedPacketPublishView view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.titleLabel.getLayoutParams();
        layoutParams.width = 0;
        view.titleLabel.setLayoutParams(layoutParams);
    }

    @Override
    protected void resetForm() {
        editTheme.setText("");
        editPeople.setText("");
        editMoney.setText("");
        peopleValid = true;
        moneyValid = true;

        publishResult = null;
        pollCount = 0;
        updateCommitButton(true);
    }

    final void setToggleImage(ToggleButton button, boolean checked) {
        int resId = checked ? R.drawable.redpackets_on : R.drawable.redpackets_off;
        button.setBackgroundResource(resId);
    }


}
