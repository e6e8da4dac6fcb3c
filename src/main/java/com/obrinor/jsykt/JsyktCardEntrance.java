package com.obrinor.jsykt;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.bluetooth.JstBluetoothManager;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.http.base.JustGoHttp;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.NetConfig;
import com.obrinor.jsykt.http.business.IApiService;
import com.obrinor.jsykt.http.business.config.JsyktNetConfig;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.request.JsyktCardInfoRequest;
import com.obrinor.jsykt.sdk.request.JsyktLoginRequest;
import com.obrinor.jsykt.sdk.request.JsyktOrderOprRequest;
import com.obrinor.jsykt.sdk.response.JsyktBindedBTCardResponse;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;
import com.obrinor.jsykt.sdk.response.JsyktQuerySeidResponse;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.JsyktIssueCardHandler;
import com.obrinor.jsykt.tsm.service.JustGoAirIssueServiceHelper;
import com.obrinor.jsykt.tsm.service.base.TsmHttpServiceImpl;
import com.obrinor.jsykt.tsm.service.base.TsmInitializer;
import com.obrinor.jsykt.tsm.service.hw.AbsHuaweiAirIssueBinder;
import com.obrinor.jsykt.ui.JsyktWebActivity;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;
import com.obrinor.jsykt.utils.PermissionUtil;

import app.ble.LinkResultListener;
import app.ble.BleClient;

/**
 * JS一卡通功能入口
 */
public class JsyktCardEntrance implements JsyktCardEntranceInterface {
	
	private boolean isQuery = false;						//是否正在执行查询卡片操作
	
	private boolean isConnect = false;						//是否正在执行蓝牙设备连接
	
	private ProgressDialog progressDialog;					//加载中对话框
	
	public static String mInnerH5URL;
	
	private static JsyktCardEntrance mInstance = null;
	
	/**
	 * Lazily created. Creating it installs JsyktNetConfig into NetConfig before any request is
	 * sent.
	 */
	public static final JsyktCardEntrance getInstance() {
        if (mInstance == null) {
            mInstance = new JsyktCardEntrance();
        }
        return mInstance;
    }
	
	/**
	 * The application context is refreshed on every entry point so the singleton does not hold an
	 * Activity. responseFail and responseSucc need it to be non-null.
	 */
	Context mContext;
	
	private JsyktCardEntrance() {
        NetConfig.getInstance().setNetConfigInterface(new JsyktNetConfig());
    }
	
	/**
	 * 延迟动做指定要做的事
	 * @param runnable
	 * @param delayMillis
	 */
	private void doThingsDelay(Runnable runnable,long delayMillis) {
		// A Handler with no arguments binds to the calling thread's looper, so this must be called
		// from a thread that has one.
		Handler handler = new Handler();
		handler.postDelayed(runnable, delayMillis);
	}

	@Override
	public void bindBluetoothCard(Context context,
			BluetoothEntity bluetoothDevice, String cardNumber,
			final JsyktCallback<JsyktBaseResponse> callback) {
		LogUtil.d("bindBluetoothCard start :" + bluetoothDevice.getDeviceName());
		mContext = context.getApplicationContext();
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 996);
			responseFail(callback, "601", "未授予蓝牙和位置权限，绑定失败");
			return;
		}
		BindBluetoothCardParam param = new BindBluetoothCardParam();
		param.setBluetoothName(bluetoothDevice.getDeviceName());
		param.setMac(bluetoothDevice.getDeviceAddr());
		param.setCardNumber(cardNumber);
		// Devices named with the "JSYKT_" prefix are tagged as product type CU-BT-ZQ. Other
		// devices are bound without a product type.
		if (bluetoothDevice.getDeviceName().startsWith("JSYKT_")) {
			param.setProductType("CU-BT-ZQ");
		}
		BaseRequest<BindBluetoothCardParam> request = new BaseRequest<BindBluetoothCardParam>(mContext, param);
		JustGoHttp.http(IApiService.class).bindBluetoothCard(request, new ActionRequestCallback2<Object>() {

			@Override
			public void onFailure(String message, Exception e) {
				LogUtil.e("fail : " + message);
				responseFail(callback, "102", "网络请求失败：" + ": " + message);
			}

			@Override
			public void onServerReturnError(int errorCode, String message) {
				LogUtil.e("error : " + message);
				responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
			}

			@Override
			public void onSuccess(Object result) {
				JsyktBaseResponse response = new JsyktBaseResponse();
				response.setResultCd("0");
				response.setResultMsg("绑定蓝牙卡成功");
				responseSucc(callback, response);
			}
		});
	}

	@Override
	public void checkIssueConditions(final Context context, final String issueInfo,
			final JsyktCallback<JsyktBaseResponse> callback) {
		LogUtil.i("checkIssueConditions start");
		LogUtil.d("checkIssueConditions start :" + issueInfo);
		mContext = context.getApplicationContext();
		JsyktCardInfoRequest request = JsonUtil.fromJson(issueInfo, JsyktCardInfoRequest.class);
		if (TextUtils.isEmpty(request.getProductType())) {
			responseFail(callback, "105", "无效的产品类型");
			return ;
		}
		// Only CU-BT-ZQ needs Bluetooth on. Other product types go straight to starting the
		// service.
		if ("CU-BT-ZQ".equals(request.getProductType())) {
			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
				responseFail(callback, "106", "请打开蓝牙开关");
				return;
			}
		}
		startService(request.getProductType(), new ServiceCallback() {
			@Override
			public void doCallback() {
			    // startSingleService may call back before the binder is bound, so this is checked
			    // again here.
			    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			        responseFail(callback, "103", "拉起服务失败");
			        return;
			    }
				// The app configuration is saved by getAids during userLogin. Without a successful
				// login first, this fails with 104.
				GetAppletAidResult localResult = MemberPref.getInstance(context).getAppIDConfig();
				if (localResult == null) {
					responseFail(callback, "104", "没有获取到当前应用配置，请联系省公司配置");
					return;
				}
				// The city code is parsed from the same issueInfo JSON and may be null if the
				// caller left it out.
				CityEnv.setOperateCityInfo(JsonUtil.fromJson(issueInfo, JsyktCardInfoRequest.class).getCityCode());
				Constant.CURRENT_SPID = localResult.getSpid();
				JustGoAirIssueServiceHelper.getInstance().getNfcBinder().checkDeviceStatus(new TsmCallback<Object>() {
					@Override
					public void onTsmOperateFail(String errorCode, String errorMsg) {
						responseFail(callback, errorCode, errorMsg);
					}

					@Override
					public void onTsmOperateSuccess(Object result) {
				        JsyktBaseResponse response = new JsyktBaseResponse();
				        response.setResultCd("0");
				        response.setResultMsg("检测通过");
				        responseSucc(callback, response);
					}
				});
			}
		});
	}
	
    /**
     * 连接指定设备
     * @param context
     * @param device
     * @param callback
     */
	@Override
	public void connectToBluetoothDevice(final Context context,final BluetoothEntity device,final JsyktCallback<JsyktBaseResponse> callback) {
		
		// Only one connection attempt may run at a time. Every exit path below, including the
		// listener callbacks and the exception path, sets isConnect back to false.
		if (isConnect) {
			LogUtil.i("正在连接蓝牙卡片");
			responseFail(callback, "501", "正在与蓝牙卡建立连接");
			return;
		}
		
		isConnect = true;
		
		LogUtil.d("connectToBluetoothDevice start :" + device.getDeviceName());
		
		mContext = context.getApplicationContext();
		
		if (!PermissionUtil.checkPermissionIsGranted(mContext, PermissionUtil.LOCATION_PERMISSION_NAME)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            ((Activity)context).requestPermissions(PermissionUtil.LOCATION_PERMISSION_NAME, 110);
	        }
			responseFail(callback, "502", "未授予蓝牙和位置权限");
			
			isConnect = false;
			
			return;
		}
		
		BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bleAdapter == null || !bleAdapter.isEnabled()){
			responseFail(callback, "503", "蓝牙未打开");
			
			isConnect = false;
			
			return;
		}
		//初始化蓝牙客户端
		BleClient.getInstance().init(context);
		// Only device names starting with "__MPS_" or "JSYKT_" are accepted. Anything else,
		// including an empty name, fails with 507.
		if (!TextUtils.isEmpty(device.getDeviceName()) && (device.getDeviceName().startsWith("__MPS_") || device.getDeviceName().startsWith("JSYKT_"))) {
			//延迟后再连接设备
			doThingsDelay(new Runnable() {
				// Posting with a 1 ms delay runs the connect on a later pass of the looper, after
				// BleClient.init has returned.
				@Override
				public void run() {
					try {
						BleClient.getInstance().connect(device.getDeviceAddr(), new LinkResultListener() {
							@Override
							public void setResult(boolean success) {
								LogUtil.d("device name:" + device.getDeviceName() + ", addr:" + device.getDeviceAddr());
								if (success) {
									JsyktBaseResponse response = new JsyktBaseResponse();
									response.setResultCd("0");
									response.setResultMsg("连接成功");
									responseSucc(callback, response);
								} else {
									responseFail(callback, "504", "连接蓝牙卡失败");
								}
								isConnect = false;
							}
							
							// Only code "0" together with msg "0" is reported, as 505 (Bluetooth
							// turned off). Any other code clears the flag without calling the
							// callback.
							@Override
							public void setResult(String code, String msg) {
								//蓝牙被关闭
								if ("0".equals(code) && "0".equals(msg)) {
									responseFail(callback, "505", "蓝牙开关已被关闭");
								}
								isConnect = false;
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						responseFail(callback, "506", "连接蓝牙卡异常");
						
						isConnect = false;
					}
				}
			}, 1L);
		} else {
			responseFail(callback, "507", "不支持选中的蓝牙卡设备");
			
			isConnect = false;
		}
	}

	/**
	 * 获取当前的上下文环境
	 * @return
	 */
	public Context getContext() {
		return this.mContext;
	}
	
	@Override
	public void issueCard(final Context context, final String issueInfo,
			final JsyktCallback<JsyktBaseResponse> callback) {
		LogUtil.i("issueCard start");
		LogUtil.d("issueCard start :" + issueInfo);
		mContext = context.getApplicationContext();
		JsyktOrderOprRequest request = JsonUtil.fromJson(issueInfo, JsyktOrderOprRequest.class);
		if (TextUtils.isEmpty(request.getProductType())) {
			responseFail(callback, "105", "无效的产品类型");
			return ;
		}
		if ("CU-BT-ZQ".equals(request.getProductType())) {
			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
				responseFail(callback, "106", "请打开蓝牙开关");
				return;
			}
		}
		startService(request.getProductType(), new ServiceCallback() {
			@Override
			public void doCallback() {
			    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			        responseFail(callback, "103", "拉起服务失败");
			        return;
			    }
				JsyktOrderOprRequest request = JsonUtil.fromJson(issueInfo, JsyktOrderOprRequest.class);
				QueryOrderDetailParam param = new QueryOrderDetailParam();
				param.setMainOrderId(request.getOrderId());
				BaseRequest<QueryOrderDetailParam> queryOrderRequest = 
				        new BaseRequest<QueryOrderDetailParam>(mContext, param);
				LogUtil.i("query order detail..." + request.getOrderId());
				JustGoHttp.http(IApiService.class).queryOrderDetail(queryOrderRequest, 
				        new ActionRequestCallback2<QueryOrderDetailResult>() {
		            @Override
		            public void onFailure(String message, Exception e) {
		                LogUtil.e("fail : " + message);
		                responseFail(callback, "102", "网络请求失败：" + ": " + message);
		            }

		            @Override
		            public void onServerReturnError(int errorCode, String message) {
			                LogUtil.e("error : " + message);
			                responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
			            }

			            @Override
			            public void onSuccess(final QueryOrderDetailResult result) {
			                LogUtil.e("success : " + result.getMainOrderId());
			                //首先检查订单信息，及其状态
			                if(TextUtils.isEmpty(result.getMainOrderId())){
			                    responseFail(callback, "201", "订单信息错误");
			                    return;
			                }
			                // Only business type "2" is accepted here. Status 900 is reported with
			                // the server's display status. Any status outside the list below fails
			                // with 204.
			                if(!"2".equals(result.getOrderBizType())){
			                    responseFail(callback, "202", "传入的订单不是开卡订单");
			                    return;
			                }
			                String appStatus = result.getAppStatus();
			                if("900".equals(appStatus)){
			                    responseFail(callback, "203", result.getDisplayStatus());
			                    return;
			                }
			                if(!"201".equals(appStatus)
			                        && !"202".equals(appStatus)
			                        && !"301".equals(appStatus)
			                        && !"302".equals(appStatus)
			                        && !"304".equals(appStatus)
			                        && !"204".equals(appStatus)){
			                    responseFail(callback, "204", "当前订单状态不支持继续操作:" + result.getDisplayStatus());
			                    return;
			                }
			                CityEnv.setOperateCityInfo(result.getCityCode());
			                // Statuses 201, 202 and 204 go through enroll, then read, then
			                // recharge. Statuses 301, 302 and 304 skip enrolment and go straight
			                // to recharge of the card number already stored in the order.
			                if(!"301".equals(appStatus)
			                        && !"302".equals(appStatus)
			                        && !"304".equals(appStatus)){
			                    //开始发卡
			                    EnrollCardTsmRequest enrollRequest = new EnrollCardTsmRequest();
			                    enrollRequest.setOrderID(result.getMainOrderId());
			                    JustGoAirIssueServiceHelper.getInstance().getNfcBinder().enrollCard(enrollRequest, new TsmCallback<TsmApduResult>() {
									@Override
									public void onTsmOperateFail(String errorCode, String errorMsg) {
										responseFail(callback, errorCode, errorMsg);
									}

									@Override
									public void onTsmOperateSuccess(TsmApduResult apduResult) {
										//读取卡片信息，准备充值
										JsyktIssueCardHandler.getInstance().readCardInfoByType(context, 
												result.getProductType(), new TsmCallback<TsmCard>() {
											@Override
											public void onTsmOperateFail(String errorCode, String errorMsg) {
												responseFail(callback, errorCode, "开卡异常");
											}

											@Override
											public void onTsmOperateSuccess(TsmCard card) {
												LogUtil.i("product type :" + request.getProductType());
												//准备充值
												recharge(card, result.getMainOrderId(), callback);
											}
										});
									}
								});
			                }else {
			                    //充值
			                    RechargeRequest rechargeRequest = new RechargeRequest();
			                    rechargeRequest.setCardNumber(result.getCardNo());
			                    // The balance is sent as "0" with order type PRE-ORDER. The same
			                    // values are used in every recharge path in this class.
			                    rechargeRequest.setBalance("0");
			                    rechargeRequest.setOrderType("PRE-ORDER");
			                    // When the request and the order name the same product type, the
			                    // service class is switched by prefix ("HW" or "CU"). When they
			                    // differ, recharge goes ahead on the binder that startService
			                    // picked. This differs from the public recharge, which rejects a
			                    // mismatch with 306.
			                    if (request.getProductType().equals(result.getProductType())) {
			                    	if (result.getProductType().startsWith("HW")) {
				                    	rechargeRequest.setOrderID(result.getMainOrderId());
				                    	JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
				                        if(JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null){
											responseFail(callback, "103", "拉起卡片服务失败，请重试");
				                            return;
				                        }
									} else if (result.getProductType().startsWith("CU")) {
				                    	rechargeRequest.setOrderID(result.getMainOrderId());
				                    	JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.BT_CUCC);
				                        if(JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null){
				                        	if(callback != null){
												responseFail(callback, "103", "拉起卡片服务失败，请重试");
				                    		}
				                            return;
				                        }
									} else {
										responseFail(callback, "205", "不支持此产品类型");
										return;
									}
								}
			                    JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
									@Override
									public void onTsmOperateFail(String errorCode, String errorMsg) {
										responseFail(callback, errorCode, errorMsg);
									}

									@Override
									public void onTsmOperateSuccess(TsmApduResult result) {
										JsyktBaseResponse response = new JsyktBaseResponse();
										response.setResultCd("0");
										response.setResultMsg("充值成功");
										responseSucc(callback, response);
									}
								});
			                }
			            }
		        });
			}
		});
	}

	@Override
	public void queryBindedBluetoothCard(Context context,
			final JsyktCallback<JsyktBindedBTCardResponse> callback) {
		LogUtil.d("queryBindedBluetoothCard start");
		mContext = context.getApplicationContext();
		BaseRequest<Object> request = new BaseRequest<Object>(mContext, new Object());
		JustGoHttp.http(IApiService.class).queryBindedBluetoothCard(request, new ActionRequestCallback2<QueryBindedBluetoothCardResult>() {

			@Override
			public void onFailure(String message, Exception e) {
				LogUtil.e("fail : " + message);
				responseFail(callback, "102", "网络请求失败：" + ": " + message);
			}

			@Override
			public void onServerReturnError(int errorCode, String message) {
				LogUtil.e("error : " + message);
				responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
			}

			@Override
			public void onSuccess(QueryBindedBluetoothCardResult result) {
				// An empty Bluetooth name is treated as no binding and reported as 701.
				if (result == null || TextUtils.isEmpty(result.getBluetoothName())) {
					responseFail(callback, "701", "没有查到已绑定的蓝牙卡信息");
					return;
				}
				JsyktBindedBTCardResponse response = new JsyktBindedBTCardResponse();
				response.setResultCd("0");
				response.setResultMsg("查询绑定的蓝牙卡成功");
				response.setBluetoothName(result.getBluetoothName());
				response.setCardNumber(result.getCardNumber());
				response.setMac(result.getMac());
				response.setProductType(result.getProductType());
				response.setSeId(result.getSeId());
				responseSucc(callback, response);
			}
		});
	}

	@Override
	public void queryCardInfo(final Context context, final String queryInfos,
			final JsyktCallback<JsyktCardInfoResponse> callback) {
		// Only one card query may run at a time. Each early return and each TSM callback sets
		// isQuery back to false.
		if (isQuery) {
			LogUtil.i("有正在进行的查询卡片信息操作");
			responseFail(callback, "401", "有未完成的查询卡片信息操作");
			return;
		}
		isQuery = true;
		LogUtil.i("queryCardInfo start");
		LogUtil.d("queryCardInfo start :" + queryInfos);
		mContext = context.getApplicationContext();
		JsyktCardInfoRequest request = JsonUtil.fromJson(queryInfos, JsyktCardInfoRequest.class);
		if (TextUtils.isEmpty(request.getProductType())) {
			responseFail(callback, "105", "无效的产品类型");
			isQuery = false;
			return ;
		}
		if ("CU-BT-ZQ".equals(request.getProductType())) {
			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
				responseFail(callback, "106", "请打开蓝牙开关");
				isQuery = false;
				return;
			}
		}
		startService(request.getProductType(), new ServiceCallback() {
			@Override
			public void doCallback() {
			    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			        responseFail(callback, "103", "拉起卡片服务失败，请重试");
			        isQuery = false;
			        return;
			    }
			    GetAppletAidResult localResult = MemberPref.getInstance(context).getAppIDConfig();
				if (localResult == null) {
					responseFail(callback, "104", "没有获取到当前应用配置，请联系省公司配置");
					isQuery = false;
					return;
				}
				JsyktCardInfoRequest request = JsonUtil.fromJson(queryInfos, JsyktCardInfoRequest.class);
				// With no city code, the card is read through JsyktIssueCardHandler by product
				// type. With a city code, the operating city is set and the binder reads using the
				// issuer ID stored for that city.
				if(TextUtils.isEmpty(request.getCityCode())){
					JsyktIssueCardHandler.getInstance().readCardInfoByType(context, request.getProductType(), new TsmCallback<TsmCard>() {
						@Override
						public void onTsmOperateFail(String errorCode, String errorMsg) {
							isQuery = false;
							responseFail(callback, errorCode, errorMsg);
						}

						@Override
						public void onTsmOperateSuccess(TsmCard result) {
							isQuery = false;
							JsyktCardInfoResponse response = new JsyktCardInfoResponse();
							response.setProductType(request.getProductType());
							// A null card is still returned through responseSucc, with hasCard
							// "0". The caller must check hasCard rather than relying on the
							// success path alone.
							if(result != null){
								JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
								cardInfo.setCardInfoFromTsmCard(result);
								response.setResultCd("0");
								response.setResultMsg("获取卡片信息成功");
								response.setHasCard("1");
								response.setCardInfo(cardInfo);
							}else{
								response.setResultMsg("查询卡片信息异常-" + request.getProductType());
								response.setHasCard("0");
							}
							responseSucc(callback, response);
						}
					});
				}else{
					CityEnv.setOperateCityInfo(request.getCityCode());
					JustGoAirIssueServiceHelper.getInstance().getNfcBinder().readCardInfo(new TsmCallback<TsmCard>() {
						@Override
						public void onTsmOperateFail(String errorCode, String errorMsg) {
							isQuery = false;
							responseFail(callback, errorCode, errorMsg);
						}

						@Override
						public void onTsmOperateSuccess(TsmCard result) {
							isQuery = false;
							JsyktCardInfoResponse response = new JsyktCardInfoResponse();
							response.setProductType(request.getProductType());
							response.setResultCd("0");
							response.setResultMsg("获取卡片信息成功");
							if(result != null){
								JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
								cardInfo.setCardInfoFromTsmCard(result);
								response.setHasCard("1");
								response.setCardInfo(cardInfo);
							}else{
								response.setResultMsg("获取卡片异常");
								response.setHasCard("0");
							}
							responseSucc(callback, response);
						}
					}, MemberPref.getInstance(context).getIssuerIDByCity(request.getCityCode()), "");
				}
			}
		});
	}

	@Override
	public void querySeId(final Context context, final String queryInfos,
			final JsyktCallback<JsyktQuerySeidResponse> callback) {
		LogUtil.i("querySeId start");
		LogUtil.d("querySeId start :" + queryInfos);
		mContext = context.getApplicationContext();
		JsyktCardInfoRequest request = JsonUtil.fromJson(queryInfos, JsyktCardInfoRequest.class);
		if (TextUtils.isEmpty(request.getProductType())) {
			responseFail(callback, "105", "无效的产品类型");
			return ;
		}
		if ("CU-BT-ZQ".equals(request.getProductType())) {
			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
				responseFail(callback, "106", "请打开蓝牙开关");
				return;
			}
		}
		startService(request.getProductType(), new ServiceCallback() {
			@Override
			public void doCallback() {
			    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			        responseFail(callback, "103", "拉起服务失败");
			        return;
			    }
				GetAppletAidResult localResult = MemberPref.getInstance(context).getAppIDConfig();
				if (localResult == null) {
					responseFail(callback, "104", "没有获取到当前应用配置");
					return;
				}
				CityEnv.setOperateCityInfo(JsonUtil.fromJson(queryInfos, JsyktCardInfoRequest.class).getCityCode());
				Constant.CURRENT_SPID = localResult.getSpid();
				JustGoAirIssueServiceHelper.getInstance().getNfcBinder().readSEIDNow(new TsmCallback<String>() {
					@Override
					public void onTsmOperateFail(String errorCode, String errorMsg) {
						responseFail(callback, errorCode, errorMsg);
					}

					@Override
					public void onTsmOperateSuccess(String result) {
				        JsyktQuerySeidResponse response = new JsyktQuerySeidResponse();
				        response.setResultCd("0");
				        response.setResultMsg("获取芯片标识成功");
				        response.setCplc(result);
				        responseSucc(callback, response);
					}
				});
			}
		});
	}

	@Override
	public void recharge(final Context context, String reqInfo,
			final JsyktCallback<JsyktBaseResponse> callback) {
		LogUtil.i("recharge start");
		LogUtil.d("recharge start :" + reqInfo);
		mContext = context.getApplicationContext();
		JsyktOrderOprRequest request = JsonUtil.fromJson(reqInfo, JsyktOrderOprRequest.class);
		if (TextUtils.isEmpty(request.getProductType())) {
			responseFail(callback, "105", "无效的产品类型");
			return ;
		}
		if ("CU-BT-ZQ".equals(request.getProductType())) {
			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
				responseFail(callback, "106", "请打开蓝牙开关");
				return;
			}
		}
        QueryOrderDetailParam param = new QueryOrderDetailParam();
        param.setMainOrderId(request.getOrderId());
        BaseRequest<QueryOrderDetailParam> queryOrderRequest = 
        		new BaseRequest<QueryOrderDetailParam>(mContext, param);
        JustGoHttp.http(IApiService.class).queryOrderDetail(queryOrderRequest, 
                new ActionRequestCallback2<QueryOrderDetailResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                LogUtil.e("fail : " + message);
                responseFail(callback, "102", "网络请求失败：" + ": " + message);
            }

            @Override
            public void onServerReturnError(int errorCode, String message) {
                LogUtil.e("error : " + message);
                responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
            }

            @Override
            public void onSuccess(final QueryOrderDetailResult result) {
                LogUtil.e("success : " + result.getMainOrderId());
                // These checks repeat the ones made before the network call. They run again in the
                // response callback, so they are evaluated a second time once the order detail
                // arrives.
                if (TextUtils.isEmpty(request.getProductType())) {
        			responseFail(callback, "105", "无效的产品类型");
        			return ;
        		}
        		if ("CU-BT-ZQ".equals(request.getProductType())) {
        			if (!JstBluetoothManager.getInstance(mContext).isBTOpen()) {
        				responseFail(callback, "106", "请打开蓝牙开关");
        				return;
        			}
        		}
                if(TextUtils.isEmpty(result.getMainOrderId())){
                    responseFail(callback, "301", "订单信息错误");
                    return;
                }
                // A recharge order must have business type "1"; issuing orders use "2". Status 900
                // means the order is complete. Only 301, 302 and 304 may continue.
                if(!"1".equals(result.getOrderBizType())){
                    responseFail(callback, "302", "传入的订单不是充值订单");
                    return;
                }
                String appStatus = result.getAppStatus();
                if("900".equals(appStatus)){
                    responseFail(callback, "303", "当前充值订单已完成");
                    return;
                }
                if(!"304".equals(appStatus)
                        && !"302".equals(appStatus)
                        && !"301".equals(appStatus)){
                    responseFail(callback, "304", "当前订单状态不支持继续操作：" + result.getDisplayStatus());
                    return;
                }
                CityEnv.setOperateCityInfo(result.getCityCode());
                // The service is started for the order's product type rather than the request's.
                // Because the two must match further down, this only differs in the case that then
                // fails with 306.
                startService(result.getProductType(), new ServiceCallback() {
					@Override
					public void doCallback() {
						if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
				            responseFail(callback, "103", "拉起卡片服务失败，请重试");
				            return;
				        }
						//充值
						RechargeRequest rechargeRequest = new RechargeRequest();
						rechargeRequest.setCardNumber(result.getCardNo());
						rechargeRequest.setBalance("0");
						rechargeRequest.setOrderType("PRE-ORDER");
						// The order's product type must match the caller's; a mismatch ends with
						// 306. Only the "HW" and "CU" prefixes can recharge here.
						if (request.getProductType().equals(result.getProductType())) {
							if (result.getProductType().startsWith("HW")) {
								rechargeRequest.setOrderID(result.getMainOrderId());
								JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
								if(JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null){
									responseFail(callback, "103", "拉起卡片服务失败，请重试");
									return;
								}
							} else if (result.getProductType().startsWith("CU")) {
								rechargeRequest.setOrderID(result.getMainOrderId());
								JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.BT_CUCC);
								if(JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null){
									responseFail(callback, "103", "拉起卡片服务失败，请重试");
									return;
								}
							} else {
								responseFail(callback, "305", "不支持此产品类型");
								return;
							}
							JustGoAirIssueServiceHelper.getInstance().getNfcBinder().
									recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
								@Override
								public void onTsmOperateFail(String errorCode, String errorMsg) {
									responseFail(callback, errorCode, errorMsg);
								}
	
								@Override
								public void onTsmOperateSuccess(TsmApduResult result) {
									JsyktBaseResponse response = new JsyktBaseResponse();
									response.setResultCd("0");
									response.setResultMsg("充值成功");
									responseSucc(callback, response);
								}
							});
						} else {
							responseFail(callback, "306", "订单中卡片类型与选择的卡片类型不一致");
							return;
						}
					}
				});
            }
        });
	}

	@Override
	public void setDefaultHWCard(Context context, final String cityCode, 
			final JsyktCallback<JsyktBaseResponse> callback) {
		mContext = context.getApplicationContext();
		startService("HW", new ServiceCallback() {
			@Override
			public void doCallback() {
			    if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			        responseFail(callback, "103", "拉起卡片服务失败，请重试");
			        return;
			    }
		    	CityEnv.setOperateCityInfo(cityCode);
		    	AbsHuaweiAirIssueBinder huaweiAirIssueBinder = 
		    			(AbsHuaweiAirIssueBinder)JustGoAirIssueServiceHelper.getInstance().getNfcBinder();
		    	huaweiAirIssueBinder.setDefaultCard(new TsmCallback<Object>() {
		            @Override
		            public void onTsmOperateFail(String errorCode, String errorMsg) {
		            	LogUtil.e("set default card fail code : " + errorCode + ", msg: " + errorMsg);
		    			responseFail(callback, errorCode, errorMsg);
		            }
		
		            @Override
		            public void onTsmOperateSuccess(Object result) {
		            	LogUtil.e("跳转至华为钱包设置界面");
		    			JsyktBaseResponse response = new JsyktBaseResponse();
		    			response.setResultMsg("打开设置界面");
		    			response.setResultCd("0");
		    			responseSucc(callback, response);
		            }
		        });
			}
		});
	}

	@Override
	public void startJsyktActivity(final Activity context, final String startInfo) {
		mContext = context.getApplicationContext();
		//启动进度条
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("授权中...");
		progressDialog.show();
		// Both outcomes dismiss the dialog and clear the reference. responseSucc and responseFail
		// post to the main looper, so the dialog is touched on the UI thread.
		userLogin(context, startInfo, new JsyktCallback<JsyktLoginResponse>() {
			
			@Override
			public void onJsyktSuccess(JsyktLoginResponse result) {
				progressDialog.dismiss();
				progressDialog = null;
				LogUtil.d("start activity :" + mInnerH5URL);
				// The intent is built with the application context but started from the Activity,
				// so no new-task flag is needed.
				Intent intent = new Intent(mContext, JsyktWebActivity.class);
				context.startActivity(intent);
			}
			
			@Override
			public void onJsyktFail(String errCode, String message) {
				progressDialog.dismiss();
				progressDialog = null;
				LogUtil.e("login err :" + errCode + ", msg: " + message);
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void unbindBluetoothCard(Context context, String cardNumber,
			final JsyktCallback<JsyktBaseResponse> callback) {
		LogUtil.d("unbindBluetoothCard start :" + cardNumber);
		mContext = context.getApplicationContext();
		UnbindBluetoothCardParam param = new UnbindBluetoothCardParam();
		param.setCardNumber(cardNumber);
		BaseRequest<UnbindBluetoothCardParam> request = new BaseRequest<UnbindBluetoothCardParam>(mContext, param);
		JustGoHttp.http(IApiService.class).unbindBluetoothCard(request, new ActionRequestCallback2<Object>() {

			@Override
			public void onFailure(String message, Exception e) {
				LogUtil.e("fail : " + message);
				responseFail(callback, "102", "网络请求失败：" + ": " + message);
			}

			@Override
			public void onServerReturnError(int errorCode, String message) {
				LogUtil.e("error : " + message);
				responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
			}

			@Override
			public void onSuccess(Object result) {
				JsyktBaseResponse response = new JsyktBaseResponse();
				response.setResultCd("0");
				response.setResultMsg("解绑蓝牙卡成功");
				responseSucc(callback, response);
			}
		});
	}

	@Override
	public void userLogin(Context context, String loginInfo,
			final JsyktCallback<JsyktLoginResponse> callback) {
		LogUtil.d("userLogin start");
		mContext = context.getApplicationContext();
		//初始化TSM网络服务
		TsmInitializer.getInstance().setTsmHttpService(new TsmHttpServiceImpl(mContext));
		final JsyktLoginRequest request = JsonUtil.fromJson(loginInfo, JsyktLoginRequest.class);
		// The app ID is recorded before the first request is built.
		Constant.CURRENT_APPID = request.getAppId();
    	BaseRequest<Object> baseRequest = new BaseRequest<Object>(mContext, new Object());
    	getAids(baseRequest, callback, context, request);
	}
	
	/**
     * 获取AID及应用配置信息
     */
    private void getAids(final BaseRequest<Object> baseRequest, 
    		final JsyktCallback<JsyktLoginResponse> callback, final Context context, final JsyktLoginRequest loginRequest){
    	
        // The login chain runs in order: fetch the app config (AIDs, SPID, H5 URL) and store it,
        // then call third-party login, then store the token. Either network failure stops the
        // chain with 102 or 101.
        JustGoHttp.http(IApiService.class).getAppletAid(baseRequest, new ActionRequestCallback2<GetAppletAidResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                LogUtil.e("get Aid fail : " + message);
                responseFail(callback, "102", "网络请求失败：" + ": " + message);
            }

            @Override
            public void onServerReturnError(int errorCode, String message) {
                LogUtil.e("get Aid error : " + errorCode);
                responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
            }

            @Override
            public void onSuccess(GetAppletAidResult result) {
                LogUtil.i("success : " + result.getSpid() + ", " + result.getCityInfoList());
                MemberPref.getInstance(context).saveAppIDConfig(result);
                Constant.CURRENT_SPID = result.getSpid();
                // This stays null until a login has succeeded.
                mInnerH5URL = result.getH5Url();
                ThirdLoginParam param = new ThirdLoginParam();
                param.setAuthCode(loginRequest.getAuthCode());
                param.setPackageName(mContext.getPackageName());
                // The package name and signature SHA1 are sent along with the auth code to
                // identify the calling app.
                param.setSignHash(CommonUtils.getSHA1(context));
                BaseRequest<ThirdLoginParam> request = new BaseRequest<ThirdLoginParam>(context, param);
                //调用三方登录接口
                JustGoHttp.http(IApiService.class).thirdLogin(request, new ActionRequestCallback2<ThirdLoginResult>() {
                    @Override
                    public void onFailure(String message, Exception e) {
                        LogUtil.e("fail : " + message);
                        responseFail(callback, "102", "网络请求失败：" + ": " + message);
                    }

                    @Override
                    public void onServerReturnError(int errorCode, String message) {
                        LogUtil.e("error : " + message);
                        responseFail(callback, "101", "网络异常：" + errorCode + ": " + message);
                    }

                    @Override
                    public void onSuccess(ThirdLoginResult thirdLoginResult) {
                        LogUtil.d("success : third login");
                        MemberPref.getInstance(mContext).setToken(thirdLoginResult.getToken());
                        JsyktLoginResponse response = new JsyktLoginResponse();
                        response.setResultCd("0");
                        response.setResultMsg("登录成功");
                        response.setToken(thirdLoginResult.getToken());
                        responseSucc(callback, response);
                    }
                });
            }
        });
    }
    
    /**
     * Every failure reaches the caller here, posted to the main looper of mContext, so each public
     * entry point must set mContext first. Delivery is always asynchronous, even from the main
     * thread. A null callback is only logged. Error codes are grouped by operation: 1xx are shared
     * network and service errors, 2xx issuing, 3xx recharge, 4xx card query, 5xx connection, 6xx
     * binding and 7xx bound-card lookup.
     */
    final <T> void responseFail(final JsyktCallback<T> callback, final String errCode, final String errMsg) {
    	Handler handler = new Handler(mContext.getMainLooper());
    	handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onJsyktFail(errCode, errMsg);
				} else {
					LogUtil.e("callback is null");
				}
			}
		});
    }
    
    /**
     * Success is delivered the same way as failure: posted to the main looper of mContext, never
     * run inline. A null callback is logged together with the result's class name.
     */
    final <T> void responseSucc(final JsyktCallback<T> callback, final T result) {
    	Handler handler = new Handler(mContext.getMainLooper());
    	handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onJsyktSuccess(result);
				} else {
					LogUtil.e("callback is null : " + result.getClass().getSimpleName());
				}
			}
		});
    }
    
    /**
     * An empty or unrecognised product type runs the callback at once and leaves the current
     * service class unchanged. A type starting with "HW" selects the HUAWEI service, and one
     * starting with "CU-BT-ZQ" selects BT_CUCC.
     */
    final void startService(String productType,ServiceCallback callback){
    	LogUtil.i("start service : " + productType);
		if (TextUtils.isEmpty(productType)) {
			callback.doCallback();
			return;
		}
    	if (productType.startsWith("HW")) {
			//HW卡
			startSingleService(callback, JsyktIssueCardHandler.HUAWEI);
		} else if(productType.startsWith("CU-BT-ZQ")) {
			//CU-BT-ZQ
			startSingleService(callback, JsyktIssueCardHandler.BT_CUCC);
		} else {
			callback.doCallback();
		}
    }
    
    /**
     * The service class is set before getNfcBinder is checked, so the check looks at the binder
     * for this class. If there is no binder yet, the service is started, the class is set again,
     * and the callback runs 1500 ms later. The binder can still be null at that point, so every
     * callback checks it again and fails with 103.
     */
    private void startSingleService(ServiceCallback callback,
			Class clazz) {
    	//先设置服务，然后拉起，
		JustGoAirIssueServiceHelper.getInstance().setServiceClazz(clazz);
		if (JustGoAirIssueServiceHelper.getInstance().getNfcBinder() == null) {
			JustGoAirIssueServiceHelper.getInstance().setApplicationContext(mContext);
			JsyktIssueCardHandler.getInstance().startIssueService(mContext);
			JustGoAirIssueServiceHelper.getInstance().setServiceClazz(clazz);
			//延迟1.5秒后回调
			doThingsDelay(new Runnable() {
				@Override
				public void run() {
					callback.doCallback();
				}
			}, 1500L);
		} else {
		    callback.doCallback();
		}
	}
    
    /**
     * 拉起指定服务的回调
     */
    interface ServiceCallback {
    	public abstract void doCallback();
    }
    
    private void recharge(TsmCard tsmCard,String orderNo ,final JsyktCallback<JsyktBaseResponse> callback){
    	// A null card means enrolment succeeded but nothing readable came back, so 206 reports
    	// that the card was issued but not recharged.
    	if(tsmCard == null){
    		responseFail(callback, "206", "开卡成功，充值失败");
    		return;
    	}
    	// Only SetsmCode "HW" or "CT" switches the service class. Any other code recharges on
    	// whichever binder is current.
    	if("HW".equals(tsmCard.getSetsmCode())){
        	JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.HUAWEI);
        }else if("CT".equals(tsmCard.getSetsmCode())){
        	JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.CTCC);
        }
        LogUtil.i("card number:" + tsmCard.getCardNo() + ", order :" + orderNo);
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setCardNumber(tsmCard.getCardNo());
        rechargeRequest.setBalance("0");
        rechargeRequest.setOrderID(orderNo);
        rechargeRequest.setOrderType("PRE-ORDER");
        JustGoAirIssueServiceHelper.getInstance().getNfcBinder().recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
            @Override
            public void onTsmOperateFail(String errorCode, String errorMsg) {
            	LogUtil.e("recharge fail code : " + errorCode + ", msg: " + errorMsg);
            	// A -9999 error only adds an extra log line. The caller still gets the TSM error
            	// code with the same message.
            	if ("-9999".equals(errorCode)) {
                    LogUtil.e("connect to huaweipay err, need close & retry");
                }
    			responseFail(callback, errorCode, "开卡成功但充值失败");
            }

            @Override
            public void onTsmOperateSuccess(TsmApduResult result) {
	            LogUtil.e("recharge success");
				JsyktBaseResponse response = new JsyktBaseResponse();
				response.setResultMsg("开卡且充值成功");
				response.setResultCd("0");
				responseSucc(callback, response);
            }
        });
    }
}
