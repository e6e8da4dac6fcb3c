package com.mivaro.mobile.epa.transfermanager.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.adapter.base.BaseListAdapter;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardDetail;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.ui.BaseTransferActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;
import com.mivaro.mobile.epa.transfermanager.widget.slide.SlideView;
import com.mivaro.mobile.epa.transfermanager.widget.slide.WrapView;

/**
 * 类描述: 侧滑
 */

public class SlideListAdapter extends BaseListAdapter {
    private Context context;
    private Handler handler;
    Message message;
    private TransferRequestService presenter;//发送请求的前后台

    private BaseTransferActivity fragment;


    public SlideListAdapter(Context context, Handler handler, BaseTransferActivity fragment) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
        this.fragment = fragment;
        presenter = new TransferRequestService();
        presenter.setDeleteListener(listener);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (TransferTarget) items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @SuppressLint("")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        SlideViewHolder holder;
        final WrapView wrapView;
        final ContactInfo contactInfo;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.transfer_manager_t_account_slide_item, null);
            holder = new SlideViewHolder();
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.content = (SlideView) convertView.findViewById(R.id.view_content);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.holderName = (TextView) convertView.findViewById(R.id.holder_name);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.lastNum = (TextView) convertView.findViewById(R.id.last_num);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            holder.bankName.setTag("default");
            convertView.setTag(holder);

        } else {
            holder = (SlideViewHolder) convertView.getTag();


        }
        // 第一项不显示分割线
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        /**
         * 判断侧滑项的类型
         */
        if ("".equals(((TransferTarget) items.get(position)).title)) {
            StatisticsTracker.sendClick(
                    "", "",
                    "");
            contactInfo = ((TransferTarget) items.get(position)).contact;
            holder.bankName.setText(FunctionUtil.getFormatLogonId(contactInfo.contactUserName));
            if (TextUtils.isEmpty(contactInfo.contactName)) {
                holder.holderName.setText("");
            } else {
                holder.holderName.setText(CommonUtils2.maskName(contactInfo.contactName));
            }

            holder.lastNum.setVisibility(View.GONE);
            if (!contactInfo.iconUrl.equals(holder.bankName.getTag())) {
                holder.bankIcon.setImageResource(R.drawable.transfer_manager_ic_head_portrait);
                TransferUiHelper.loadImageWithPlaceholder(context,holder.bankIcon, contactInfo.iconUrl,
                        R.drawable.transfer_manager_ic_head_portrait, R.drawable.transfer_manager_ic_head_portrait);
                holder.bankName.setTag(contactInfo.iconUrl);
            }
        } else if ("toContact".equals(((TransferTarget) items.get(position)).title)) {
            StatisticsTracker.sendClick(
                    "", "",
                    "");
            BankCardDetail bankDetail = ((TransferTarget) items.get(position)).bankDetail;
            if (!TextUtils.isEmpty(bankDetail.cardHoldName))
                holder.holderName.setText(CommonUtils2.maskName(bankDetail.cardHoldName));
            else {
                holder.holderName.setText("");
            }
            holder.bankName.setText(FunctionUtil.getFormatLogonId(bankDetail.mobileNum));
            if (!holder.bankName.getTag().equals("noHeadImg")) {
                holder.bankIcon.setImageResource(R.drawable.transfer_manager_addressbook_head);
                holder.bankName.setTag("noHeadImg");
            }
            holder.lastNum.setVisibility(View.GONE);
        } else {

            StatisticsTracker.sendClick(
                    "", "",
                    "");
            BankCardInfo2 bankInfo = ((TransferTarget) items.get(position)).bankCard;
            holder.bankName.setText(bankInfo.bankName);
            holder.holderName.setText(CommonUtils2.maskName(bankInfo.cardHoldName));
            holder.lastNum.setVisibility(View.VISIBLE);
            holder.lastNum.setText(CommonUtils2.maskCardNumber(bankInfo.cardNo));
            if (!bankInfo.iconUrl.equals(holder.bankName.getTag())) {
                holder.bankIcon.setImageResource(R.drawable.transfer_manager_bank_default);
                TransferUiHelper.loadImageWithPlaceholder(context,holder.bankIcon, bankInfo.iconUrl,
                        R.drawable.transfer_manager_bank_default, R.drawable.transfer_manager_bank_default);
                holder.bankName.setTag(bankInfo.iconUrl);
            }
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View wrapContent = (View) v.getParent().getParent();
                if (wrapContent instanceof WrapView) {
                    WrapView wrapView = (WrapView) wrapContent;
                    //右键菜单删除
                    if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_ON) {
                        showDeleteDialog(position, v);
                    }
                }
            }
        });
        holder = null;

        wrapView = (WrapView) convertView;
        convertView.requestFocus();
        holder = (SlideViewHolder) convertView.getTag();
        /**
         * 不同的按钮点击
         */
        holder.content.setOnSlideClickListener(new SlideView.OnSlideClickListener() {
            @Override
            public void onClick() {
                LogUtils.d("index = " + position);
                WrapView wrapContent = wrapView;

                if (wrapContent instanceof WrapView) {
                    WrapView wrapView = wrapContent;
                    if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_OFF) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        TransferTarget transferTarget = (TransferTarget) items.get(position);
                        if ("".equals(transferTarget.title)) {
                            if (TextUtils.isEmpty(transferTarget.contact.contactName)) {
                                showNotAuthDialog();
                                return;
                            }
                            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                                    CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_history));
                            bundle.putSerializable("", transferTarget.contact);
                            intent.setClass(context, TransferToEfbActivity.class);
                            intent.putExtras(bundle);
                            fragment.startActivityForResult(intent, 10008);
                        } else if ("toContact".equals(transferTarget.title)) {
                            bundle.putSerializable("toContact", transferTarget.bankDetail);
                            intent.setClass(context, TransferToAddressBookActivity.class);
                            intent.putExtras(bundle);
                            fragment.startActivityForResult(intent, 10028);
                        } else {
                            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                                    CommonUtils2.getStringById(R.string.statistics_transfer_to_card_history));

                            bundle.putSerializable("toCard", transferTarget.bankCard);
                            intent.setClass(context, TransferToCardActivity.class);
                            intent.putExtras(bundle);
                            fragment.startActivityForResult(intent, 10009);
                        }

                    }
                }
            }
        });

        return convertView;
    }

    private void showNotAuthDialog() {
        Bundle bundle = new Bundle();

        MyHintDialog.putRightButtonText(bundle, R.string.ok);
        bundle.putString("content", fragment.getString(R.string.transfer_manager_efb_not_auth));
        MyHintDialog.showHintDialog(fragment.getFragmentManager(), bundle);
    }

    private void showDeleteDialog(final int position, final View myView) {
        TransferTarget transferTarget = (TransferTarget) items.get(position);
        if (transferTarget != null) {
            if ("".equals(transferTarget.title)) {
                StatisticsTracker.sendClick(
                        "", "",
                        "");
            } else if ("toCard".equals(transferTarget.title)) {
                StatisticsTracker.sendClick(
                        "", "",
                        "");
            } else if ("toContact".equals(transferTarget.title)) {
                StatisticsTracker.sendClick(
                        "", "",
                        "");
            }
        }
        Bundle bundle = new Bundle();
        MyHintDialog.putRightButtonText(bundle, R.string.ok);
        MyHintDialog.putLeftButtonText(bundle, R.string.cancel);
        MyHintDialog.putRightButtonText(bundle, R.string.ok);
        bundle.putString("content", "\u786e\u8ba4\u4ece\u5217\u8868\u4e2d\u5220\u9664\u5417\uff1f");
        MyHintDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                View contents = (View) myView.getParent().getParent();
                if (contents instanceof WrapView) {
                    WrapView wrapView = (WrapView) contents;
                    // 侧滑状态下
                    if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_ON) {
                        ((WrapView) contents).closeSlide();
                        message = new Message();
                        message.what = 3;
                        TransferTarget contactInfo = (TransferTarget) items.get(position);
                        message.obj = contactInfo;
                        if ("".equals(contactInfo.title)) {
                            StatisticsTracker.sendClick(
                                    "", "",
                                    "");
                            presenter.deleteContact(contactInfo);

                        } else if ("toCard".equals(contactInfo.title)) {
                            StatisticsTracker.sendClick(
                                    "", "",
                                    "");
                            presenter.deleteBankCardByNo(contactInfo.bankCard.cardNo);

                        } else if ("toContact".equals(contactInfo.title)) {
                            StatisticsTracker.sendClick(
                                    "", "",
                                    "");
                            presenter.deleteBankCard(contactInfo.bankDetail.cardNo, contactInfo.bankDetail.mobileNum);
                        }
                        items.remove(position);
                        SlideListAdapter.this.notifyDataSetChanged();
                        handler.sendMessage(message);
                    }
                }
                MyHintDialog.dismissDialog();
            }
        });
        MyHintDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHintDialog.dismissDialog();
            }
        });
        MyHintDialog.showHintDialog(fragment.getFragmentManager(), bundle);
    }

    private NetDataListener<EPABean> listener = new NetDataListener<EPABean>() {
        @Override
        public void onUpdate(EPABean bean) {
            if (context != null && bean != null && bean.getData() != null) {
                if ("0000".equals(bean.getResponseCode())) {

                }
            }
        }
    };

    private class SlideViewHolder {
        TextView line;
        SlideView content;
        ImageView bankIcon;
        TextView holderName;
        TextView bankName;
        TextView lastNum;
        TextView delete;
    }
}
