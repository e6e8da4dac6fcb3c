package com.mivaro.mobile.epa.transfermanager.ui.redpacket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.model.UserAuthInfo;
import com.mivaro.mobile.epa.transfermanager.model.UserInfoListResponse;
import com.mivaro.mobile.epa.transfermanager.ui.redpacket.bean.RedPacketInfo;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet sent as a transfer: the recipient (found by the phone or e-mail under
 * "redPacketNo") with a choice of amounts or an amount of one's own, at most 200 yuan. A frozen
 * or unverified recipient can't be sent to.
 */
public class RedPacketsTransferFragment extends BaseFragment implements RedPacketView {

    public static final String TAG = RedPacketsTransferFragment.class.getSimpleName();

    private static final double LIMIT = 200d;

    /**
     * The amounts offered at a tap, in yuan.
     */
    private static final String[] AMOUNTS = {"6.66", "8.88", "16.88", "52.00", "66.66", "88.88"};

    private RedPacketPresenter presenter;
    private ImageView headImage;
    private TextView nameText, phoneText;
    private EditText amountInput;
    private Button sendButton;
    private final List<RedPacketInfo> amounts = new ArrayList<RedPacketInfo>();
    private AmountAdapter amountAdapter;
    private String redPacketNo;
    private UserAuthInfo payee;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_manager_frag_transfer_redpackets, container, false);
        headImage = (ImageView) view.findViewById(R.id.transfer_red_packets_head);
        nameText = (TextView) view.findViewById(R.id.transfer_red_packets_name);
        phoneText = (TextView) view.findViewById(R.id.transfer_red_packets_phone);
        amountInput = (EditText) view.findViewById(R.id.transfer_red_packets_amount_input);
        sendButton = (Button) view.findViewById(R.id.transfer_red_packets_send);
        GridView grid = (GridView) view.findViewById(R.id.transfer_red_packets_grid);

        for (String amount : AMOUNTS) {
            amounts.add(new RedPacketInfo(amount));
        }
        amountAdapter = new AmountAdapter();
        grid.setAdapter(amountAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                amountInput.setText(amounts.get(position).getContent());
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (RedPacketInfo info : amounts) {
                    info.setSelected(info.getContent().equals(s.toString()));
                }
                amountAdapter.notifyDataSetChanged();
            }
        });
        setSendEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        presenter = new RedPacketPresenter2(this);
        redPacketNo = getArguments() == null ? null : getArguments().getString("redPacketNo");
        if (!TextUtils.isEmpty(redPacketNo)) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryRedPacket(redPacketNo);
        }
        return view;
    }

    private void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
        sendButton.setBackgroundResource(enabled ? R.drawable.transfer_manager_bg_transfer_red_packets_send
                : R.drawable.transfer_manager_bg_transfer_red_packets_send_disabled);
    }

    /**
     * The amount must be given, above zero and at most 200 yuan.
     */
    final void send() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || amount.startsWith(".") || amount.endsWith(".")) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_amount_null));
            return;
        }
        double value = Double.parseDouble(amount);
        if (value <= 0) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_amount_zero));
            return;
        }
        if (value > LIMIT) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_limit_200));
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.sendTransfer(getActivity(), payee.userNo, payee.userAlias, payee.userName, redPacketNo,
                amount, "", "1");
    }

    /**
     * The recipient found for redPacketNo: a frozen one is refused, an unverified one is checked
     * further before sending is allowed.
     */
    public void onRecipientListLoaded(UserInfoListResponse response) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        List<UserAuthInfo> list = response.getList();
        if (list == null || list.isEmpty()) {
            onRecipientNotFound("", getString(R.string.transfer_red_packets_not_found));
            return;
        }
        payee = list.get(0);
        nameText.setText(CommonUtils2.maskName(payee.userName));
        phoneText.setText(FunctionUtil.getFormatLogonId(redPacketNo));
        TransferUiHelper.loadImageWithPlaceholder(getContext(), headImage, payee.headImgUrl,
                R.drawable.transfer_manager_ic_head_portrait, R.drawable.transfer_manager_ic_head_portrait);
        if (payee.frozen) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_freezon));
        } else if (!payee.authenticated) {
            presenter.openRedPacket(payee.userNo);
        } else {
            setSendEnabled(true);
        }
    }

    public void onRecipientNotFound(String code, String msg) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        nameText.setText(R.string.transfer_red_packets_not_found);
        ToastUtil.showMessage(msg);
    }

    /**
     * The real-name check of an unverified recipient: "0000" is an unverified merchant account,
     * 7709 an unverified person; either way nothing can be sent.
     */
    public void onQueryError(String code, String msg) {
        if ("0000".equals(code)) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_not_auth_merchant));
        } else if ("7709".equals(code)) {
            ToastUtil.showMessage(getString(R.string.transfer_red_packets_not_auth));
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    /**
     * The merchant order number of the payment order just made; nothing on this screen shows it.
     */
    public void onNoteChanged(String orderId) {
    }

    private class AmountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return amounts.size();
        }

        @Override
        public Object getItem(int position) {
            return amounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            RedPacketInfo info = amounts.get(position);
            item.setText(info.getContent());
            item.setPadding(16, 24, 16, 24);
            item.setBackgroundResource(info.getSelected()
                    ? R.drawable.transfer_manager_bg_transfer_red_packets_amount_selected
                    : R.drawable.transfer_manager_bg_transfer_red_packets_button);
            return item;
        }
    }
}
