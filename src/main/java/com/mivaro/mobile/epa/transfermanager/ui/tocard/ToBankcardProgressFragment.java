package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.model2.TransferDetail;
import com.mivaro.mobile.epa.transfermanager.net.transfer.TransferQueryRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账到卡，进度查询
 */
public class ToBankcardProgressFragment extends PermissionFragment implements View.OnClickListener {
    
	public static final String TAG7 = ToBankcardProgressFragment.class.getSimpleName();
	private TextView firstTypeText;
	private TextView firstTimeText;
	private TextView secondTypeText;
	private TextView secondTimeText;
	private LinearLayout secondNotiLayout;
	private LinearLayout secondMainLayout;
	private TextView payFailedText;
	private ImageView firstLineImage;
	private ImageView firstImage;
	private LinearLayout lineLayout;
	private Button nextButton;
	private TransferQueryRequest orderLoader;
	private RefundQueryListener refundListener;
	private String payStatus;
	private String noticeTime;
	private String payTime;
	private String transferTime;
	private String createTime;
	private String orderNo;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.transfer_manager_t_to_bankcard_progress;
	}


	@Override
	protected void initListener() {
	}

	/**
	 * Starts the detail query only when arguments exist. orderLoader and its refund listener are
	 * built either way, because status 3 of the detail reply reuses them.
	 */
	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if(bundle!=null){
			// A missing "mOrderNo" sends the query with an empty order number.
			String orderNo = bundle.getString("mOrderNo", "");
			TransferQueryRequest transferLoader = new TransferQueryRequest();
			transferLoader.setDetailListener(new OrderDetailListener());
			transferLoader.queryOrderDetail(orderNo);
		}
		orderLoader = new TransferQueryRequest();
		refundListener = new RefundQueryListener();
		orderLoader.setTradeOrderListener(refundListener);
	}

	@Override
	protected void initView(View rootView) {
		ImageView firstStatusImageView = (ImageView) rootView.findViewById(R.id.transfer_detail_first_img);
		LinearLayout firstStatusLayout = (LinearLayout) rootView.findViewById(R.id.transfer_detail_first_layout);
		firstTypeText = (TextView) firstStatusLayout.findViewById(R.id.transfer_history_detail_type);
		firstTimeText = (TextView) firstStatusLayout.findViewById(R.id.transfer_history_detail_time);
		LinearLayout notiLayout = (LinearLayout) firstStatusLayout.findViewById(R.id.transfer_history_detail_noti_layout);
		notiLayout.setVisibility(View.GONE);
		firstImage = (ImageView) rootView.findViewById(R.id.transfer_detail_second_img);
		LinearLayout secondStatusLayout = (LinearLayout) rootView.findViewById(R.id.transfer_detail_second_layout);
		secondTypeText = (TextView) secondStatusLayout.findViewById(R.id.transfer_history_detail_type);
		secondTimeText = (TextView) secondStatusLayout.findViewById(R.id.transfer_history_detail_time);
        payFailedText = (TextView) secondStatusLayout.findViewById(R.id.transfer_history_pay_failed);
		secondNotiLayout = (LinearLayout) secondStatusLayout.findViewById(R.id.transfer_history_detail_noti_layout);
		secondNotiLayout.setVisibility(View.GONE);
		nextButton = (Button) rootView.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		firstLineImage = (ImageView) rootView.findViewById(R.id.image_first_line);
		lineLayout = (LinearLayout) rootView.findViewById(R.id.line_layout);
		secondMainLayout = (LinearLayout) rootView.findViewById(R.id.second_main_layout);
	}

	/**
	 * nextButton is the only view registered here. Any click reports RESULT_OK and closes the host
	 * activity.
	 */
	@Override
	public void onClick(View v) {
		this.getActivity().setResult(Activity.RESULT_OK);
		this.getActivity().finish();
	}
	

	/**
	 * 处理请求返回的信息
	 */
	private class OrderDetailListener implements NetDataListener {
		@Override
		public void onUpdate(Object response) {
			EPABean bean = (EPABean) response;
			// Replies that arrive after the fragment has left its activity are dropped, so no view
			// or resource is touched then.
			if(bean==null || getActivity()==null || isDetached() || getActivity().isFinishing()){
				return;
			}
			// Success is read from the response code, while the logon case 5015 is read from the
			// error code.
			if ("0000".equals(bean.getResponseCode())) {//获取转账详情成功
				JSONObject data = bean.getJSONObjectData();
				try {
					// getString throws when any key below is absent, so one missing field skips
					// the whole display.
					JSONObject responseData = (JSONObject) data.getJSONObject("responseData");
					// The record only carries values to the fields below through matching getters.
					// Its slots do not match their names: amount holds noticeTime, payerName holds
					// createTime, payeeName holds transferTime and createTime holds payTime.
					TransferDetail record = new TransferDetail();
					String busType = responseData.getString("busType");//业务类型
					
					record.setOrderNo(responseData.getString("orderNo"));//订单号
					String amount = "-" + responseData.getString("transferAmount");//转账金额
					String fee = responseData.getString("transferFee");//手续费
					record.setStatus(responseData.getString("payStatus"));//订单状态
					String statusName = responseData.getString("payStatusName");//订单状态说明	
					record.setAmount(responseData.getString("noticeTime"));//转账说明	
					record.setPayerName(responseData.getString("createTime"));//创建时间
					record.setPayeeName(responseData.getString("transferTime"));//转账时间	
					record.setCreateTime(responseData.getString("payTime"));//支付时间	
					
					payStatus=record.getStatus();
					noticeTime=record.getAmount();
					payTime=record.getCreateTime();
					transferTime=record.getPayeeName();
					createTime=record.getPayerName();
					orderNo=record.getOrderNo();

					// This is the default view for every status: paid, bank processing, with
					// payTime. The cases below override it.
					firstTypeText.setText("付款成功，银行处理中");
					firstTimeText.setText(payTime);
					firstImage.setImageDrawable(getResources().getDrawable(R.drawable.transfer_manager_detail_gray));
					// payStatus must be a decimal integer. 0 and unknown codes keep the default
					// view, 1 shows noticeTime in orange, 2 collapses to a single success step,
					// and 3 asks for refund details.
					switch(Integer.parseInt(payStatus)){
					case 0:
						break;
					case 1:
						secondTypeText.setText(noticeTime);
						secondTypeText.setTextColor(CommonUtils2.getColorById(R.color.orange_transfer));
						break;
					case 2:
						firstTypeText.setText("转账成功");
						firstTimeText.setText("资金已经到达对方账户");
						firstLineImage.setVisibility(View.GONE);
						secondMainLayout.setVisibility(View.GONE);
						lineLayout.setVisibility(View.GONE);
						break;
					case 3:
						// This dialog is dismissed first thing in RefundQueryListener.onUpdate.
						ProgressViewDialog.getInstance().showProgressDialog(getActivity());
						orderLoader.queryTradeOrder(orderNo);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("5015".equals(bean.getErrorCode())) {
				CommonUtils2.showProgressAndLogon(getActivity());
			} else {
				ToastUtil.showMessage(bean.getErrorMessage());
			}
		}
		
	}

	/**
	 * 余额部分已退款、银行卡部分待退回时的展示
	 */
	private void showMixedRefund() {
		secondTypeText.setText("退款到账");
		// The deadline is the end of the third business day after payTime. A payTime on a Thursday
		// gives the following Tuesday at 23:59:59.
		String deadline = addBusinessDays(payTime, 3) + " 23:59:59";
		secondTimeText.setVisibility(View.GONE);
		payFailedText.setVisibility(View.VISIBLE);
		payFailedText.setText("余额支付部分已退款至云帆钱包账户，银行卡支付部分将于" + deadline + "前退回到原支付的银行卡中");
		secondNotiLayout.setVisibility(View.VISIBLE);
	}

    /**
     * 在给定日期上增加若干个工作日（周六、周日不计）
     * @param inputDate 起始日期，格式yyyy-MM-dd
     * @param addDays 需要增加的工作日天数
     * @return 计算后的日期，格式yyyy-MM-dd
     */
    public static String addBusinessDays(String inputDate,int addDays) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // parse reads the leading yyyy-MM-dd and ignores any trailing text. If parsing fails, the
        // calendar keeps the current date and time.
        try { calendar.setTime(sdf.parse(inputDate)); } catch (ParseException e) {e.printStackTrace(); }

        // For a parsed date this moves the time to 03:00. Only the date is formatted, so the
        // output date is unchanged.
        calendar.add(Calendar.HOUR_OF_DAY, 3);
        
        for(int i=0;i<addDays;i++){
            calendar.add(Calendar.DATE, 1);
            // Maps Monday through Sunday to 1 through 7.
            int isWeekDay = (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;

            // A Saturday or Sunday does not count, so the loop runs once more. Starting on a
            // Thursday with addDays 3: Friday counts, the weekend is skipped, then Monday and
            // Tuesday count. With addDays 0 or less the date is returned as is.
            if(isWeekDay == 6 || isWeekDay == 7) {//周六、周日不计入
                i--;
            }
        }
        try { return sdf.format(calendar.getTime()); } finally { calendar = null; }
    }
    
	/**
	 * 处理请求返回的信息
	 */
	private class RefundQueryListener implements NetDataListener {
		@Override
		public void onUpdate(Object response) {
			EPABean bean = (EPABean) response;
			// The dialog is dismissed before the checks, so the one opened for status 3 never
			// stays up, even when the reply is dropped.
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if(bean==null || getActivity()==null || isDetached() || getActivity().isFinishing()){
				return;
			}
			if ("T".equals(bean.getIsSuccess())) {//获取退款信息成功
				try {
					JSONObject data = bean.getJSONObjectData();
					JSONObject responseData = (JSONObject) data.getJSONObject("response");
					String payAmount = null;
					String channelAmount = null;
					// Both amount keys are required. Without them the view stays as the detail
					// reply left it.
					if(responseData.has("pay_amount") && responseData.has("pay_channel_amount")){
						payAmount = responseData.getString("pay_amount");
						channelAmount = responseData.getString("pay_channel_amount");
					}else{
						return;
					}
					boolean paySuccess =  false;//余额部分是否有退款
					boolean overruleSuccess = false;//银行卡部分是否有退款
					// An amount counts as refunded only when it is non-empty and parses above
					// zero.
					if(!TextUtils.isEmpty(payAmount) && Float.parseFloat(payAmount)>0){
						paySuccess = true;
					}
					if(!TextUtils.isEmpty(channelAmount) && Float.parseFloat(channelAmount)>0){
						overruleSuccess = true;
					}
					// Both parts refunded and neither part refunded show the same mixed-refund
					// text.
					if(paySuccess && overruleSuccess) {
						showMixedRefund();
					} else if(paySuccess) {
						secondTypeText.setText("退款成功");
						secondTimeText.setText(transferTime);
					} else if(overruleSuccess) {
					    secondTypeText.setText("退款到账");
	                    StringBuilder sb = new StringBuilder();
	                    secondTimeText.setText(sb.append(addBusinessDays(payTime, 3)).append(" 23:59:59").append("前退回到原支付的银行卡中"));
	                    secondNotiLayout.setVisibility(View.VISIBLE);
					} else {
						showMixedRefund();
					}
				} catch (JSONException e) {
					LogUtils.e(e);
				}
			} else if (TextUtils.isEmpty(bean.getErrorMessage())) {
				ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
			} else {
				ToastUtil.showMessage(bean.getErrorMessage());
			}
		}
		
	}
	
	@Override
	public void onPause() {
		// The statistics calls run before the superclass callbacks. onResume tags the page with
		// the timeline label.
		CustomStatisticsProxy.onPause(getActivity());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_histroy_timeline));
		super.onResume();
	}
}
