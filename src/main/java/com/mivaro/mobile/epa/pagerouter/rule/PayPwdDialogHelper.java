package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * Process-wide singleton, created lazily by getInstance.
 */
public class PayPwdDialogHelper {

	private static PayPwdDialogHelper instance;
	
	public static PayPwdDialogHelper getInstance(){
		if (instance == null) {
			synchronized (PayPwdDialogHelper.class) {
				if (instance == null) {
					instance = new PayPwdDialogHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns false when there is no current info. Real-name auth is required only when info
	 * exists but isUserInfoFull is false.
	 */
	public boolean needRealNameAuth() {
		RandomPassInfo data = RandomPassManager.getCurrentInfo();
		if (data != null && !((ExchangeRmdNumBean) data).isUserInfoFull()) {
			return true;
		}
		return false;
	}

	/**
	 * 弹出实名认证窗
	 */
	public void showRealNameDialog(final Activity activity, final String source,
							final DialogCancelListener cancelListener, final DialogResultListener resultListener) {
		// "稍后再说" maps to cancelListener.onCancel; "去实名认证" starts real-name auth with the same
		// result listener.
		CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "实名认证", "为了您更好的享受云途服务，请您先完成实名认证",
				"稍后再说", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cancelListener != null) {
							cancelListener.onCancel();
						}
					}
				}, "去实名认证", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startRealNameAuth(activity, source, resultListener);
					}
				}, false);
	}

	/**
	 * 进入实名认证页面
	 */
	public void startRealNameAuth(final Activity activity, final String source, final DialogResultListener resultListener) {
		// The same source is passed as both the source and the check source name, and the readme
		// is shown.
		doPrimaryRealNameAuth(activity, source, source, true, resultListener);
	}

	/**
	 * 发起初级实名认证
	 * @param source           实名认证来源
	 * @param checkSourceName  校验来源name
	 */
	public void doPrimaryRealNameAuth(final Activity activity, final String source, final String checkSourceName,
									  final boolean isNeedShowReadme, final DialogResultListener resultListener) {
		// A destroyed activity returns silently, so resultListener is never called in that case.
		if (ActivityLifeCycleUtil.isActivityDestory(activity)){
			LogUtils.d("PRNUtil", "doPrimaryRealNameAuth  activity isDestory");
			return;
		}
		LogUtils.d("PRNUtil", "doPrimaryRealNameAuth");

		// EPP_ANDROID stays in effect when the configured source type matches none of the cases.
		PrimaryRealNameProxy.ClientSource clientSource = PrimaryRealNameProxy.ClientSource.EPP_ANDROID;
		switch (PageRouterConfig.getInstance().getSourceType()) {
			case EPP_ANDROID:
				clientSource = PrimaryRealNameProxy.ClientSource.EPP_ANDROID;
				break;
			case SN_ANDROID:
				clientSource = PrimaryRealNameProxy.ClientSource.SN_ANDROID;
				break;
			case SDK_ANDROID:
				clientSource = PrimaryRealNameProxy.ClientSource.SDK_ANDROID;
				break;
			case OTHER_ANDROID:
				clientSource = PrimaryRealNameProxy.ClientSource.OTHER_ANDROID;
				break;
			default:
				break;
		}

		PrimaryRealNameProxy.start(PageRouterConfig.getInstance().getAppId(), clientSource, PageRouterConfig.getInstance().getSessionId(),
				activity, VolleyRequestController.getInstance().getCookieStore(), source, checkSourceName, isNeedShowReadme,
				new PrimaryRealNameProxy.ResultCallback() {
					@Override
					public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean status, String msg) {
						switch (result) {
							case SUCCESS:
								// The current info is set to "1" before onSuccess, so the listener
								// sees the updated status.
								RandomPassInfo data = RandomPassManager.getCurrentInfo();
								if (data != null) {
									((ExchangeRmdNumBean) data).setSimplepwdStatus("1");
								}
								LogUtils.d("PRNUtil", "PRN SUCCESS");
								if (resultListener != null) {
									resultListener.onSuccess();
								}

								break;
							case FAIL:
								LogUtils.d("PRNUtil", "PRN FAIL");
								if (resultListener != null) {
									resultListener.onFailure("1", msg);
								}
								break;
							case CANCEL:
								LogUtils.d("PRNUtil", "PRN CANCEL");
								if (resultListener != null) {
									resultListener.onUserCancel();
								}
								break;
							// NEED_LOGON opens logon and does not call resultListener, so a
							// doPageJump caller waiting on this flow gets no result.
							case NEED_LOGON:
								LogUtils.d("PRNUtil", "PRN NEED_LOGON");
								if (PageRouterConfig.getInstance().getLogonListener() != null) {
									PageRouterConfig.getInstance().getLogonListener().gotoLogon(activity, null, "PageRouter_PrimaryRealName");
								}
								break;
							default:
								break;
						}
					}
				});
	}

	public interface DialogCancelListener {

		void onCancel();
	}

	public interface DialogResultListener {

		void onSuccess();

		void onFailure(String reason, String msg);

		void onUserCancel();
	}
}
