package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.WithDrawCardBinBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.BankCardManNetHelper;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.InputUtils;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.ViewUtils;

/**
 * 
 * 添加提现卡第一步
 */
public class AddWithDrawCardFragment extends BaseFragment{
	private View mView;
	/**
	 * 账户名
	 */
	private TextView mNameTxt, mNamePoint;
	/**
	 * 银行卡号
	 */
	EditText mBankCardNum;
	/**
	 * 下一步
	 */
	Button mNext;
	/**
	 * 删除
	 */
	private Button mDelete;
	BaseActivity mBaseActivity;
	BankCardManNetHelper mNetHelper;
	WithDrawCardBinBean mWithDrawCardBinBean;
	private WithDrawCardBin mWithDrawCardBin;

	/**
	 * Formats and watches the card number input so the next button can be enabled.
	 */
	private TextWatcher mTextWatcher = new CardNumTextWatcher(this);

	private void initComponent(View rootView) {
		mNameTxt =(TextView) rootView.findViewById(R.id.deposit_name_txt);
		mNamePoint =(TextView) rootView.findViewById(R.id.deposit_name_point);
		mBankCardNum =(EditText) rootView.findViewById(R.id.deposit_card_num);
		mDelete =(Button) rootView.findViewById(R.id.deposit_card_num_delete);
		mNext =(Button) rootView.findViewById(R.id.deposit_card_next);

		InputUtils.setClearButton(mBankCardNum, null);

		mNetHelper = new BankCardManNetHelper();
		// The callback keeps a reference to this fragment and reads its views and fields when the
		// response arrives.
		mWithDrawCardBin = new WithDrawCardBin(this);
		mNetHelper.setWithDrawCardBin(mWithDrawCardBin);

		mBankCardNum.addTextChangedListener(mTextWatcher);
		// Next stays disabled until the watcher accepts the entered card number.
		ViewUtils.setEnabledState(mNext, false);
		// Both texts are filled with the signed-in user's name, so the card being added must
		// belong to that account holder.
		mNameTxt.setText(String.format(ResourceUtils.getString(R.string.deposit_put_card_name), EPApp.getInstance().getUserInfo().getUserName()));
		mNamePoint.setText(String.format(ResourceUtils.getString(R.string.deposit_put_card_point), EPApp.getInstance().getUserInfo().getUserName()));

		//下一步
		mNext.setOnClickListener(new NextClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_add_depositcard, container, false);
		interceptViewClickListener(mView);
		setHeadTitle(R.string.deposit_add_title);
		mBaseActivity = (BaseActivity) getActivity();
		initComponent(mView);
		return mView;
	}
	@Override
	public void onDestroy() {
		if(mNetHelper != null){
			mNetHelper.cancelPendingRequests();
		}
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Puts the card management title back on the shared header when this step is removed from
		// the activity.
		setHeadTitle(R.string.bankcard_manage_title);
	}

	/**
	 * Handles the card BIN lookup for the entered number and, on success, moves to the
	 * open-withdraw-card step.
	 */
	public static class WithDrawCardBin implements ResponseCallback<NetResponse> {
		final AddWithDrawCardFragment fragment;
		public WithDrawCardBin(AddWithDrawCardFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onUpdate(NetResponse response) {
			// The loading dialog is dismissed before the lifecycle check so it never stays up
			// after the screen is gone.
			LoadingDialog.dismiss();
			// Skips all UI work once the fragment has lost its activity or the activity is
			// closing.
			if(fragment.getActivity() == null 
					|| fragment.getActivity().isFinishing()
					|| fragment.isDetached()){
				return;
			}

			fragment.mWithDrawCardBinBean = (WithDrawCardBinBean) response.getData();
			if(fragment.mWithDrawCardBinBean.isSuccess()){
				Bundle bundle = new Bundle();
				// Spaces inserted for display are removed, so "6222 0212 3456" is sent as
				// "622202123456".
				bundle.putString("cardNo", fragment.mBankCardNum.getText().toString().replace(" ", ""));
				
				bundle.putString("bankCode", fragment.mWithDrawCardBinBean.getBankCode());
				bundle.putString("bankName", fragment.mWithDrawCardBinBean.getBankName());
				bundle.putString("cardType", fragment.mWithDrawCardBinBean.getCardType());
				OpenWithDrawCardFragment openFragment  = new OpenWithDrawCardFragment();
				openFragment.setArguments(bundle);
				fragment.mBaseActivity.addFragment(openFragment, true);
			}else {
				// The server message is preferred; the generic service error is shown only when
				// that message is empty.
				if(!TextUtils.isEmpty(fragment.mWithDrawCardBinBean.getMessage())){
					ToastUtils.show(fragment.mWithDrawCardBinBean.getMessage());
					return;
				} 
				ToastUtils.show(R.string.service_not_normal);	
			}
		}
	}
}
