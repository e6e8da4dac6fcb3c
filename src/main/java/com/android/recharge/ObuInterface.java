/*
 * Wraps a ServiceControl controller in a singleton-style facade for a Bluetooth OBU and card
 * reader. It covers connecting, handshake, ESAM selection, credit loading and MAC checks, record
 * reads, RSA key operations and listeners. Most methods check that initialize or initializeObu has
 * created mServiceControl, delegate to it, and turn its boolean, enum or int outcome into one of
 * two results: a ServiceStatus (code 0 on success, a negative code otherwise, info usually taken
 * from BleCardApi.channel's message) or an int read back from BleCardApi.channel's error code.
 * BleCardApi.channel is static state shared with the controller, so each call's outcome lives
 * there until the next call overwrites it. Callers must initialize first, connect next, then run
 * card operations; releaseLocalContext closes the service.
 */
package com.android.recharge;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lannovio.bluetooth.manage.BleCardApi;
import com.lannovio.bluetooth.manage.BluetoothProtocol;
import com.lannovio.bluetooth.manage.CardCheckListener;
import com.lannovio.bluetooth.manage.FlashLedListener;
import com.lannovio.bluetooth.manage.ObuActionListener;

import app.obu.model.CardInformation2;

import etc.obu.data.CardInfo;
import etc.obu.data.CardInitResponse;
import etc.obu.data.CardOwnerInfo;
import etc.obu.data.CardRecordParser;
import etc.obu.data.ConnectState;
import etc.obu.data.ConnectionInfo;
import etc.obu.data.LoadCreditInfo;
import etc.obu.data.OperationResult;
import etc.obu.data.ReaderInfo;
import etc.obu.data.ResultCode2;
import etc.obu.data.ServiceStatus;

import util.ByteUtil2;
import text.CommonUtils2;
import log.LogWriter;

import java.util.Date;
import java.util.List;

public class ObuInterface {
	/**
	 * Instance created lazily by getInstance; objects built through the public constructor are
	 * separate and never stored here.
	 */
	private static ObuInterface mObuInterface;
	private Context mContext = null;
	private ConnectState mConnectStatus;
	/**
	 * Receives failures from setCallbackStatus; it stays null when initializeObu is given null,
	 * which makes setCallbackStatus do nothing.
	 */
	private BluetoothObuCallback mBluetoothObuCallback = null;

	private ObuInterface() {
	}

	/**
	 * Assigned only by initialize or initializeObu; until then the delegating methods take their
	 * "no controller" branch, usually setting error 0x00010000 or returning code -1.
	 */
	private ServiceControl mServiceControl;

	/**
	 * The instance made here has a null mContext, so initializeObu, which stores the context it is
	 * given, is the path that gives this instance a context before the service is opened.
	 */
	public static ObuInterface getInstance() {
		if (mObuInterface == null)
			mObuInterface = new ObuInterface();
		return mObuInterface;
	}

	private boolean isDisconnected() {
		if (mServiceControl.getConnectStatus() == ConnectState.DISCONNECTED) {
			return true;
		}
		return false;
	}

	/**
	 * Reads, but never sets, BleCardApi.channel, so it must run after the failing operation has
	 * recorded its error; the callback first gets onError with the channel message, and error code
	 * 0x00010002 additionally triggers onTransferTimeout.
	 */
	private void setCallbackStatus() {
		if (this.mBluetoothObuCallback == null) {
			return;
		}
		this.mBluetoothObuCallback.onError(BleCardApi.channel.getMessage(), "");
		if (BleCardApi.channel.getErrorCode() == 0x00010002) {
			this.mBluetoothObuCallback.onTransferTimeout();
		}
	}

	/**
	 * Only stores the context; initialize must still be called before any operation has a
	 * controller to delegate to.
	 */
	public ObuInterface(Context context) {
		this.mContext = context;
	}

	public String SdkVersion() {
		return "Ble-SDK-V1.3.26";
	}

	/**
	 * Each call builds a new ServiceControl and replaces the previous reference; a failed
	 * openService is only logged, and the controller stays assigned, so later calls delegate to it
	 * rather than taking the null branch.
	 */
	public void initialize() {
		try {
			mServiceControl = new ServiceControl();

			boolean bindSucc = mServiceControl.openService(mContext);

			if (bindSucc) {
				ByteUtil2.log("打开服务成功");
			} else {
				ByteUtil2.log("打开服务失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openLog(boolean open) {
		// Maps the flag to byte 1 for true and 0 for false before handing it to
		// BleCardApi.probeCard.
		BleCardApi.probeCard((byte) (open ? 1 : 0));
	}

	/**
	 * 初始化服务并注册回调
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param callback
	 *            ObuInterface上报回调信息，为空时不初始化
	 */
	public void initializeObu(Context context, BluetoothObuCallback callback) {
		// Context and callback are stored before the null check, so passing a null callback still
		// overwrites both fields but leaves any existing controller untouched.
		this.mContext = context;
		this.mBluetoothObuCallback = callback;
		if (this.mBluetoothObuCallback == null) {
			return;
		}
		try {
			mServiceControl = new ServiceControl();
			// The setYunNan flag is set on the fresh controller before openService so it is
			// already in effect while the service opens with the callback.
			mServiceControl.setYunNan(true);
			boolean ifSuccess = mServiceControl.openService(mContext, callback);
			if (ifSuccess) {
				ByteUtil2.log("打开服务成功");
			} else {
				// Reports the open failure to the callback using whatever error openService left
				// in BleCardApi.channel.
				setCallbackStatus();
				ByteUtil2.log("打开服务失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭ObuInterface的服务
	 */
	public void releaseLocalContext() {
		try {
			// The controller reference is kept after closeService, so later calls still delegate
			// to the closed controller instead of taking the null branch.
			if (mServiceControl != null) {
				mServiceControl.closeService();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 搜索蓝牙设备
	 * 
	 * @param ConnectionList
	 *            连接信息队列
	 * @param TimeOut_ms
	 *            搜索超时
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus getScanResult(List<ConnectionInfo> ConnectionList,
			long TimeOut_ms) {
		// ConnectionList is filled by the controller; the result is code 0 when something was
		// found, -1 with the channel message on failure, and -1 with empty info when no controller
		// exists.
		ServiceStatus connect = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.getScanResult(
						ConnectionList, TimeOut_ms);
				if (ifSuccess) {
					connect.setCode(0);
					connect.setInfo("搜索到设备");
				} else {
					connect.setCode(-1);
					connect.setInfo(BleCardApi.channel.getMessage());
				}
			} else {
				connect.setCode(-1);
				connect.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connect;
	}

	/**
	 * 连接指定的OBU设备，失败时通过回调上报错误
	 */
	public boolean connectObu(BluetoothDevice obuDevice, int timeouts) {
		// Every failure path, whether the controller returned false, threw, or is missing, ends in
		// setCallbackStatus, so the callback sees the error.
		boolean result = false;
		try {
			if (mServiceControl != null) {
				result = mServiceControl.connectObu(obuDevice, timeouts);
			} else {
				// Records a channel error when no controller exists so that setCallbackStatus
				// below has a code and message to report.
				BleCardApi.channel.setResult(0x00010000, 0);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!result) {
			setCallbackStatus();
		}
		return result;
	}

	/**
	 * Returns nothing, so the callback and BleCardApi.channel are the only ways a caller learns
	 * that sending failed.
	 */
	public void sendObuCmd(String dataFlag, String data) {
		boolean result = false;
		try {
			if (mServiceControl != null) {
				result = mServiceControl.sendObuCmd(dataFlag, data);
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!result) {
			setCallbackStatus();
		}
	}

	/**
	 * 连接蓝牙设备
	 * 
	 * @desc 连接指定的蓝牙设备，失败时最多重试5次
	 * @param name
	 *            蓝牙设备名称
	 * @param addr
	 *            蓝牙设备地址
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus connectDevice(String name, String addr) {
		// ServiceStatus codes here: 0 success, -1 general failure or no controller, -2
		// PARA_INVALID, -3 NO_FIND_DEVICE, -4 BLE_INVALID.
		ServiceStatus connect = new ServiceStatus();
		ResultCode2 rst = ResultCode2.FAIL;
		try {
			if (mServiceControl != null) {
				ByteUtil2.log("ObuInterface.connectDevice(String name, String address)");
				// Makes at most five attempts in total; the "reConnect" log appears from the
				// second attempt and is numbered 1 to 4.
				for (int i = 0; i < 5; i++) {
					rst = mServiceControl.connectDevice(name, addr);
					if (i != 0) {
						ByteUtil2.log("reConnect第" + i + "次!");
					}
					if (rst == ResultCode2.SUCCESS) {// 连接成功
						break;
					} else {
						ByteUtil2.log("连接失败：" + rst);
						// Disconnects after each failed attempt so the next attempt starts from a
						// disconnected link rather than a half-open one.
						disconnectDevice();
					}
				}
				// Only the last attempt's result decides the code; for example, four BLE_INVALID
				// results followed by NO_FIND_DEVICE give -3.
				if (rst == ResultCode2.SUCCESS) {// 连接成功
					connect.setCode(0);
				} else {
					if (rst == ResultCode2.NO_FIND_DEVICE) {
						connect.setCode(-3);
					} else if (rst == ResultCode2.BLE_INVALID) {
						connect.setCode(-4);
					} else if (rst == ResultCode2.PARA_INVALID) {
						connect.setCode(-2);
					} else {
						connect.setCode(-1);
					}
				}
				// The channel message is copied into info on success as well as on failure.
				connect.setInfo(BleCardApi.channel.getMessage());
			} else {
				connect.setCode(-1);
				connect.setInfo("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connect;
	}

	/**
	 * 连接蓝牙设备
	 * 
	 * @desc 连接蓝牙设备，失败时最多重试5次
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus connectDevice() {
		// Pauses through ByteUtil2.sleep(100) before the first attempt.
		ByteUtil2.sleep(100);
		ServiceStatus connect = new ServiceStatus();
		ResultCode2 rst = ResultCode2.FAIL;
		try {
			if (mServiceControl != null) {
				ByteUtil2.log("ObuInterface.connectDevice()");
				for (int i = 0; i < 5; i++) {
					rst = mServiceControl.connectDevice();
					if (i != 0) {
						ByteUtil2.log("reConnect第" + i + "次!");
					}
					if (rst == ResultCode2.SUCCESS) {// 连接成功
						break;
					} else {
						ByteUtil2.log("连接失败：" + rst);
						disconnectDevice();
					}
				}
				if (rst == ResultCode2.SUCCESS) {// 连接成功
					connect.setCode(0);
				} else {
					// This overload has no PARA_INVALID branch, so that result falls through to
					// -1.
					if (rst == ResultCode2.NO_FIND_DEVICE) {
						connect.setCode(-3);
					} else if (rst == ResultCode2.BLE_INVALID) {
						connect.setCode(-4);
					} else {
						connect.setCode(-1);
					}
				}
				connect.setInfo(BleCardApi.channel.getMessage());
			} else {
				connect.setCode(-1);
				connect.setInfo("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connect;
	}

	/**
	 * 断开蓝牙设备
	 * 
	 * @desc 断开已连接蓝牙设备
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus disconnectDevice() {
		// Always reports code 0 with the disconnected message, whether or not a controller
		// existed, so the return value carries no result from the controller.
		ServiceStatus connect = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				mServiceControl.disconnectDevice();
			}
			connect.setCode(0);
			connect.setInfo("设备连接已断开");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connect;
	}

	public boolean disconnectBluetooth() {
		boolean ret = false;
		try {
			// Availability is checked only when BleCardApi.mode is 2; in any other mode ret stays
			// false, closeServiceNoPower is skipped and false is returned.
			if (BleCardApi.mode == 2) {
				ret = BluetoothProtocol.isAvailable();
			}
			if (ret && mServiceControl != null) {
				mServiceControl.closeServiceNoPower();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 取蓝牙连接状态
	 * 
	 * @desc 根据连接情况返回蓝牙状态链接标示
	 * @return ConnectState 连接状态，详见etc.obu.data.ConnectState
	 */
	public ConnectState getConnectStatus() {
		// Falls back to CONNECT_IDLE when there is no controller or the controller throws.
		try {
			if (mServiceControl != null)
				return mServiceControl.getConnectStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ConnectState.CONNECT_IDLE;
	}

	/**
	 * 与OBU设备握手
	 * 
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus doShakeHands(byte inCardSlot) {
		// Passes inCardSlot through unchanged; the channel message is copied into info on both
		// outcomes.
		ServiceStatus initStatus = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.doShakeHands(inCardSlot);
				if (ifSuccess) {
					initStatus.setCode(0);
				}else {
					initStatus.setCode(-1);
				}
				initStatus.setInfo(BleCardApi.channel.getMessage());
			} else {
				initStatus.setCode(-1);
				initStatus.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return initStatus;
	}

	/**
	 * 选择指定的ESAM
	 * 
	 * @param ESAMIndex
	 *            ESAM序号
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus selectEsamNo(byte ESAMIndex) {
		// Same pattern as doShakeHands: code 0 or -1 from the controller's boolean, with info
		// taken from the channel.
		ServiceStatus selectEsamStatus = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.selectEsamNo(ESAMIndex);
				if (ifSuccess) {
					selectEsamStatus.setCode(0);
				} else {
					selectEsamStatus.setCode(-1);
				}
				selectEsamStatus.setInfo(BleCardApi.channel.getMessage());
			} else {
				selectEsamStatus.setCode(-1);
				selectEsamStatus.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return selectEsamStatus;
	}

	/**
	 * 圈存初始化，获取MAC1
	 * 
	 * @return ServiceStatus 成功时信息为请求参数串
	 */
	public ServiceStatus loadCreditGetMac1(String cid, int keyIndex,
			String transDate, String transTime, String tAC, String tCms) {
		// On success, info holds a query string of name=value pairs (a_cid, a_pt, a_rnd, a_cbb,
		// a_m1, a_on) built from the controller's LoadCreditInfo; cid is used only in that string
		// and is not sent to the controller.
		ServiceStatus loadCreditInitStatus = new ServiceStatus();
		LoadCreditInfo commonFeed = new LoadCreditInfo();
		String url = null;
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.loadCreditGetMac1(keyIndex,
						transDate, transTime, tAC, tCms, commonFeed);
				if (ifSuccess) {
					// The hex balance from getCbb is converted to bytes and reduced by
					// ByteUtil2.bytesPrefixValue with 4, and the resulting int is concatenated in
					// decimal, not hex.
					int value = ByteUtil2.bytesPrefixValue(
							ByteUtil2.hexToBytes(commonFeed.getCbb()), 4);
					// A 16-character cid is used whole; any other length has its first four
					// characters dropped, so a 20-character cid yields its last 16, while a cid
					// shorter than four characters throws inside the try.
					if (cid.length() == 16) {
						url = "a_cid=" + cid;
					} else {
						url = "a_cid=" + cid.substring(4);
					}
					url += ("&a_pt=" + keyIndex);
					url += ("&a_rnd=" + commonFeed.getRandom());
					url += ("&a_cbb=" + value);
					url += ("&a_m1=" + commonFeed.getMac1());
					url += ("&a_on=" + commonFeed.getOrderNo());
					loadCreditInitStatus.setCode(0);
					loadCreditInitStatus.setInfo(url);
				} else {
					loadCreditInitStatus.setCode(-1);
					loadCreditInitStatus.setInfo(BleCardApi.channel.getMessage());
				}
			} else {
				loadCreditInitStatus.setCode(-1);
				loadCreditInitStatus.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loadCreditInitStatus;
	}

	/**
	 * 圈存写卡
	 * 
	 * @return ServiceStatus 成功时信息为写卡结果
	 */
	public ServiceStatus loadCreditWriteCard(String jsonResponse) {
		// A null or empty jsonResponse gives code -1 with empty info without contacting the
		// device.
		ServiceStatus creditWriteStatus = new ServiceStatus();
		LoadCreditInfo commonFeed = new LoadCreditInfo();

		try {
			if (jsonResponse != null && jsonResponse.length() != 0
					&& mServiceControl != null) {
				// On success, info carries commonFeed.getResponse() rather than the channel
				// message.
				boolean ifSuccess = mServiceControl.loadCreditWriteCard(
						jsonResponse, commonFeed);
				if (ifSuccess) {
					creditWriteStatus.setCode(0);
					creditWriteStatus.setInfo(commonFeed.getResponse());
				} else {
					creditWriteStatus.setCode(-1);
					creditWriteStatus.setInfo(BleCardApi.channel.getMessage());
				}
			} else {
				creditWriteStatus.setCode(-1);
				creditWriteStatus.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return creditWriteStatus;
	}

	/**
	 * 读取卡片消费记录
	 * 
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus readCardConsumeRecord(int readCount,
			List<CardRecordParser> CardRecord) {
		// The controller appends up to readCount parsed records to the caller's CardRecord list;
		// the status only reports whether the read succeeded.
		ServiceStatus CardRecordStatus = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.readCardConsumeRecord(
						readCount, CardRecord);
				if (ifSuccess) {
					CardRecordStatus.setCode(0);
				} else {
					CardRecordStatus.setCode(-1);
				}
				CardRecordStatus.setInfo(BleCardApi.channel.getMessage());
			} else {
				CardRecordStatus.setCode(-1);
				CardRecordStatus.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return CardRecordStatus;
	}

	/**
	 * 读取卡片交易记录
	 * 
	 * @param SFI
	 *            文件标识
	 * @param readCount
	 *            读取条数
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus readCardTransactionRecord(String SFI, int readCount,
			List<CardInitResponse> CardRecord) {
		// Same pattern as readCardConsumeRecord, but the file is picked by SFI and results go into
		// a list of CardInitResponse.
		ServiceStatus status = new ServiceStatus();

		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.readCardTransactionRecord(
						SFI, readCount, CardRecord);
				if (ifSuccess) {
					status.setCode(0);
				} else {
					status.setCode(-1);
				}
				status.setInfo(BleCardApi.channel.getMessage());
			} else {
				status.setCode(-1);
				status.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 读取持卡人记录
	 * 
	 * @param SFI
	 *            文件标识
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus readCardOwnerRecord(String SFI, CardOwnerInfo CardOwner) {
		// CardOwner is filled in place by the controller; the returned status only says whether
		// reading succeeded.
		ServiceStatus status = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.readCardOwnerRecord(SFI,
						CardOwner);
				if (ifSuccess) {
					status.setCode(0);
				} else {
					status.setCode(-1);
				}
				status.setInfo(BleCardApi.channel.getMessage());
			} else {
				status.setCode(-1);
				status.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 写入序列号
	 * 
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus writeSn(String Sn) {
		ServiceStatus status = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.writeSn(Sn);
				if (ifSuccess) {
					status.setCode(0);
				} else {
					status.setCode(-1);
				}
				status.setInfo(BleCardApi.channel.getMessage());
			} else {
				status.setCode(-1);
				status.setInfo("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 获取设备信息
	 * 
	 * @return 设备信息，服务未初始化时为null
	 */
	public CardInfo getDeviceInformation() {
		// Has no try/catch, so an exception from the controller reaches the caller instead of
		// being printed.
		if (mServiceControl == null) {
			return null;
		}

		return mServiceControl.getDeviceInformation();
	}

	/**
	 * 读取卡片信息
	 * 
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus getCardInformation(CardInformation2 cardinformation) {
		ServiceStatus getcardinformation = new ServiceStatus();
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl
						.getCardInformation(cardinformation);
				if (ifSuccess) {
					getcardinformation.setCode(0);
				} else {
					getcardinformation.setCode(-1);
				}
				getcardinformation.setInfo(BleCardApi.channel.getMessage());
			} else {
				getcardinformation.setCode(-1);
				// The no-controller case reports the connect-failed message instead of the empty
				// info most other status methods use.
				getcardinformation.setInfo("连接失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getcardinformation;
	}

	/**
	 * 获得通道操作状态
	 * 
	 * @return 操作结果，详见类定义OperationResult
	 */
	public OperationResult getErrCode() {
		// Returns the shared channel object itself, so it reflects the most recent operation and
		// changes with the next call.
		return BleCardApi.channel;
	}

	/**
	 * Has no try/catch, so a null mac1Str or another runtime error reaches the caller; every
	 * checked failure returns "", and callers must treat an empty string as failure.
	 */
	public String FormDataMac2(String masterKeyStr, String uniximeStr,
			String suppliment, String amountStr, String credit, String randomStr,
			String mac1Str, String transDate) {
		String originalFullUnux;
		String creditHexStr, amountHexStr;
		String masterDiKeyStr;
		String InDataStr;
		String szSingleKey, mac;
		String szMacStr;

		// The master key is first diversified through BleCardApi, and the result keys the 3DES
		// step that produces szSingleKey.
		masterDiKeyStr = BleCardApi.diversifyKey(masterKeyStr);
		// creditHexStr is derived from randomStr, and amountHexStr from amountStr, each by
		// formatting, hex-encoding and slicing characters 0 to 4.
		creditHexStr = ByteUtil2.hexSlice(
				ByteUtil2.encodeHex(LogWriter.formatField(randomStr)), 0, 4);
		amountHexStr = ByteUtil2.hexSlice(
				ByteUtil2.encodeHex(LogWriter.formatField(amountStr)), 0, 4);

		// The 3DES input is built by CommonUtils2.appendTwoReturn from credit, transDate and
		// "8000".
		InDataStr = CommonUtils2.appendTwoReturn(
				new StringBuilder(String.valueOf(credit)), transDate,
				"8000");

		// 3DES计算过程密钥
		szSingleKey = DES.TripleDes((byte) 0, (byte) 0, InDataStr,
				masterDiKeyStr);

		if (szSingleKey == null) {
			String keyLog = "CreditForLoad: sKey=" + masterDiKeyStr;
			String inDataLog = "CreditForLoad: sInData=" + InDataStr;
			String singleKeyLog = "CreditForLoad: szSingleKey=" + szSingleKey;
			return "";
		}

		// Input for the check MAC is built from creditHexStr, amountHexStr, "02" and uniximeStr,
		// and is MACed under szSingleKey with a zero IV.
		InDataStr = CommonUtils2.appendThreeReturn(
				new StringBuilder(String.valueOf(creditHexStr)), amountHexStr,
				"02", uniximeStr);
		mac = DES.CalcSingleMac(szSingleKey, "0000000000000000", InDataStr);
		if (mac == null) {
			CommonUtils2.discardPair(
					"CreditForLoad: mac1 error, sInData=", InDataStr);
			return "";
		}
		// 校验MAC1
		if (!mac1Str.equals(mac.substring(0, 8))) {
			String mac1Log = "CreditForLoad: sMac1=" + mac1Str;
			String macLog = "CreditForLoad: sMac=" + mac;
			return "";
		}

		// 获取当前时间，格式YYYY/MM/DD HH24:MI:SS
		originalFullUnux = CommonUtils2.formatDate("yyyy/MM/dd HH:mm:ss",
				new Date());
		// The date is cut by character position: year 0..4, month 5..7, day 8..10, hour 11..13 and
		// minute 14..16, skipping the separators, while the tail from index 17 is handled by
		// appendSubstringFromIndex.
		originalFullUnux = CommonUtils2
				.appendSubstringFromIndex(originalFullUnux, 17,
						new StringBuilder(String
								.valueOf(originalFullUnux.substring(0, 4)))
								.append(originalFullUnux.substring(5, 7))
								.append(originalFullUnux.substring(8, 10))
								.append(originalFullUnux.substring(11, 13))
								.append(originalFullUnux.substring(14, 16)));

		// The second MAC covers amountHexStr, "02", uniximeStr and the compact timestamp, so the
		// timestamp must be built before this step.
		InDataStr = CommonUtils2.appendThreeReturn(
				new StringBuilder(String.valueOf(amountHexStr)), "02",
				uniximeStr, originalFullUnux);
		mac = DES.CalcSingleMac(szSingleKey, "0000000000000000", InDataStr);
		if (mac == null) {
			CommonUtils2.discardPair(
					"CreditForLoad: mac2 error, sInData=", InDataStr);
			return "";
		}
		// The returned string combines the first 8 characters of the second MAC with the compact
		// timestamp through CommonUtils2.appendSubstring.
		szMacStr = CommonUtils2.appendSubstring(mac, 0, 8,
				new StringBuilder(String.valueOf(originalFullUnux)));

		return szMacStr;
	}

	/**
	 * 启动OBU防拆状态监听
	 */
	public int startObuActionListener(boolean isState, ObuActionListener listener) {
		// Returns the channel error code: 0 after success; after failure, the controller's own
		// code is kept if it set one, otherwise 0x00010000 is filled in so a failure never reads
		// as 0.
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.checkTamper(isState,
						listener);
				if (ifSuccess) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);
					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * Same result handling as startObuActionListener, with the flash listener passed to
	 * checkFlash.
	 */
	public int startObuFlashLedListener(FlashLedListener listener) {
		try {
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.checkFlash(listener);
				if (ifSuccess) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);
					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 透传命令
	 * 
	 * @return ServiceStatus 详见标准数据结构 etc.obu.data.ServiceStatus
	 */
	public ServiceStatus transCommand(boolean isState, byte cmd,
			byte[] InBuff, int InBuffLength, byte[] OutBuff) {
		ServiceStatus transStatus = new ServiceStatus();
		int status = -1;
		try {
			// A non-negative controller status becomes code 0, while a negative status is passed
			// through unchanged as the code; OutBuff is filled by the controller.
			status = mServiceControl.transCommand(isState, cmd, InBuff,
					InBuffLength, OutBuff);
			if (status >= 0) {
				transStatus.setCode(0);
			} else {
				transStatus.setCode(status);
			}

			transStatus.setInfo(BleCardApi.channel.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return transStatus;
	}

	/**
	 * 发送卡片COS指令
	 * 
	 * @return 响应数据，服务未初始化时为null
	 */
	public String cardCommand(String command) {
		if (mServiceControl == null) {
			return null;
		}
		// The boolean picks the target: cardCommand passes true and esamCommand passes false to
		// the same cosCommand.
		return mServiceControl.cosCommand(true, command);
	}

	/**
	 * 发送ESAM COS指令
	 * 
	 * @return 响应数据，服务未初始化时为null
	 */
	public String esamCommand(String command) {
		if (mServiceControl == null) {
			return null;
		}
		return mServiceControl.cosCommand(false, command);
	}

	/**
	 * 外部认证
	 */
	public int extAuthDev(String ESAMRandom, int KeyIndex, String ESAMMAC1,
			int macType) {
		// Delegates straight to BleCardApi without checking mServiceControl, as readVersion,
		// readVerId and iccReset do.
		return BleCardApi.computeMacByte(ESAMRandom, KeyIndex, ESAMMAC1);
	}

	/**
	 * 读取版本信息
	 */
	public String readVersion() {
		return BleCardApi.getIssuerInfo();
	}
	/**
	 * 读取版本ID
	 */
	public String readVerId() {
		return BleCardApi.getCardType();
	}

	/**
	 * 卡片复位
	 */
	public boolean iccReset() {
		return BleCardApi.isCardAuthenticated();
	}

	public void setTimeOutSecond(int TimeOutSecond) {
		try {
			if (mServiceControl != null) {
				mServiceControl.setTimeOutSecond(TimeOutSecond);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int writeKey(String keyConf, int macType) {
		// Delegates straight to BleCardApi without consulting mServiceControl.
		return BleCardApi.computeCmdResult(keyConf, macType);
	}

	public int intAuthDev(int keyIndex, String random, String mac) {
		// Logs random and mac before delegating to BleCardApi.computeMacResult.
		ByteUtil2.log("ObuInterface-random：" + random);
		ByteUtil2.log("ObuInterface-mac：" + mac);
		return BleCardApi.computeMacResult(keyIndex, random, mac);
	}

	/**
	 * 打开读写器
	 */
	public int OpenReader(String port) {
		ResultCode2 rst = ResultCode2.FAIL;
		try {

			// An empty or null port sets error 0x00010004 and returns before the controller is
			// used.
			if (port == null || port.length() == 0) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				rst = mServiceControl.connectDevice(port);
				// On a non-SUCCESS result the channel is left as the controller set it, and that
				// code is returned.
				if (rst == ResultCode2.SUCCESS) {
					BleCardApi.channel.setResult(0, 0);
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 
	 * @desc 释放连接资源
	 */
	public int CloseReader() {
		// Returns 0 on every path, including a missing controller or an exception during
		// disconnect.
		try {
			if (mServiceControl != null) {
				mServiceControl.disconnectDevice();

			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 创建应用文件
	 */
	public int CreateFile() {
		// Same result handling as startObuActionListener: 0 on success, otherwise the controller's
		// code or 0x00010000 when none was set.
		try {
			if (mServiceControl != null) {
				boolean ret = mServiceControl.CreateFile();
				if (ret) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 产生RSA密钥对 Len: 密钥长度
	 */
	public int GenRsaKey(int Len) {
		// Len is passed straight to the controller without range checks; the result handling
		// follows the shared pattern.
		try {
			if (mServiceControl != null) {
				boolean ret = mServiceControl.GenRsaKey(Len);
				if (ret) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 保存RSA证书 RsaCer：导入的证书数据
	 */
	public int SaveCert(String RsaCer) {
		try {
			// A null or empty certificate sets 0x00010004 before the controller is consulted.
			if (RsaCer == null || RsaCer.length() == 0) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				boolean ret = mServiceControl.SaveCert(RsaCer);
				if (ret) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 读取RSA证书
	 * 
	 * @return 读取到的证书数据
	 */
	public String GetCert() {
		// Returns null on failure and sets the channel only on success or when no controller
		// exists, so after a controller failure the channel keeps whatever the controller left.
		String result = null;
		try {
			if (mServiceControl != null) {
				String ret = mServiceControl.GetCert();
				if (ret != null) {
					BleCardApi.channel.setResult(0, 0);
					result = ret;
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 检测读写器 SN: 读写器编号（8字节）及MD5（32字节） Len: 数据长度
	 */
	public int CheckReader(byte[] SN, int Len) {
		try {
			// SN must hold at least 40 bytes and Len must be exactly 40: bytes 0 to 7 are the
			// reader serial and bytes 8 to 39 the digest text, and both are turned into strings
			// with the platform default charset.
			if (SN.length < 40 || Len != 40) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			byte[] readerSns = new byte[8];
			byte[] readerMd5 = new byte[32];

			System.arraycopy(SN, 0, readerSns, 0, 8);
			System.arraycopy(SN, 8, readerMd5, 0, 32);
			String snStr = new String(readerSns);
			String sddMd5 = new String(readerMd5);
			if (mServiceControl != null) {
				String MD5 = mServiceControl.getAuthMd5(snStr);
				if (MD5 != null) {
					// The digest from getAuthMd5 must match the supplied text exactly, including
					// letter case; a mismatch sets 0x00010010.
					if (MD5.equals(sddMd5)) {
						BleCardApi.channel.setResult(0, 0);
					} else {
						BleCardApi.channel.setResult(0x00010010, 0);
					}
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 查询读写器状态，成功时返回状态字
	 */
	public int QryReaderState() {
		int ret = -1;
		try {
			if (mServiceControl != null) {
				ret = mServiceControl.QryObuState();
				// A non-negative state is returned directly without touching the channel; a
				// negative one falls through to the channel error code.
				if (ret >= 0) {
					return ret;
				} else {

					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 读写器公钥加密 RetData: 密文数据
	 */
	public int PubkeyEncypt(byte[] ApKey, int Len, byte[] RetData) {
		try {
			// RetData must have room for at least 128 bytes and ApKey at least Len bytes; only the
			// first Len bytes are hex-encoded and sent.
			if (ApKey == null || RetData == null || RetData.length < 128
					|| ApKey.length < Len) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				String ApKeyStr = ByteUtil2.bytesToHex(ApKey, 0, Len);
				String sPubKeyEnc = mServiceControl.PubkeyEncypt(ApKeyStr);
				if (sPubKeyEnc != null) {
					byte[] YsKey = ByteUtil2.hexToBytes(sPubKeyEnc);
					// Copies the decoded ciphertext to the start of RetData; bytes beyond its
					// length keep their previous values.
					System.arraycopy(YsKey, 0, RetData, 0, YsKey.length);
					BleCardApi.channel.setResult(0, 0);
				} else {

					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 读写器私钥解密密文 YwData: 首字节为明文长度，其后为明文数据
	 */
	public int PrikeyDecypt(byte[] RetData, int Len, byte[] YwData) {
		try {
			// Ciphertext length must be exactly 128, and RetData must hold at least that many
			// bytes.
			if (YwData == null || RetData == null || RetData.length < Len
					|| Len != 128) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				String refpurchaseStr = ByteUtil2.bytesToHex(RetData, 0, Len);
				String sPubKeyEnc = mServiceControl.PrikeyDecypt(refpurchaseStr);
				if (sPubKeyEnc != null) {
					byte[] Ywkey = ByteUtil2.hexToBytes(sPubKeyEnc);
					// YwData needs one byte for the length prefix plus the plaintext; for example,
					// a 16-byte plaintext needs YwData of at least 17 bytes.
					if (YwData.length < Ywkey.length + 1) {
						BleCardApi.channel.setResult(0x00010004, 0);
						return BleCardApi.channel.getErrorCode();
					}
					YwData[0] = (byte) Ywkey.length;
					System.arraycopy(Ywkey, 0, YwData, 1, Ywkey.length);
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 读写器私钥签名 SigData: 原数据 Len: 原数据长度 OutSigData: 签名结果
	 */
	public int GetDataSign(byte[] SigData, int Len, byte[] OutSigData) {
		try {
			// OutSigData must hold at least 128 bytes, and SigData at least Len bytes, of which
			// only the first Len are hex-encoded and signed.
			if (OutSigData == null || SigData == null
					|| SigData.length < Len || OutSigData.length < 128) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				String sSigData = ByteUtil2.bytesToHex(SigData, 0, Len);
				String resultSign = mServiceControl.PrikeySign(sSigData);

				if (resultSign != null) {
					byte[] sign = ByteUtil2.hexToBytes(resultSign);
					System.arraycopy(sign, 0, OutSigData, 0, sign.length);
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 读写器公钥验签，第二段数据长度须为128
	 */
	public int PubkeyVerify(byte[] Sig, int SigLen, byte[] SigData, int Len) {
		try {
			// The second block, SigData, must be exactly 128 bytes long; only the first SigLen
			// bytes of Sig are sent.
			if (SigData == null || Sig == null || Sig.length < SigLen
					|| SigData.length < Len || Len != 128) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				String sSigData = ByteUtil2.bytesToHex(Sig, 0, SigLen);
				String resultSign = ByteUtil2.bytesToHex(SigData, 0, Len);
				boolean resultStatus = mServiceControl.PubkeyVerify(sSigData,
						resultSign);
				if (resultStatus) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 获取读写器公钥 ys: 公钥数据
	 */
	public int GetPubkey(byte[] ys) {
		try {

			// ys must have room for at least 128 bytes; the decoded key is copied to its start,
			// and the lengths are logged for checking.
			if (ys.length < 128) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}

			if (mServiceControl != null) {
				String xsKey = mServiceControl.GetDevPubkey();
				if (xsKey != null) {
					ByteUtil2.log(xsKey);
					ByteUtil2.log("xsKey len = " + xsKey.length());
					byte[] YsKey = ByteUtil2.hexToBytes(xsKey);
					System.arraycopy(YsKey, 0, ys, 0, YsKey.length);
					ByteUtil2.log("pubkey len = " + YsKey.length);
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 向读写器发送APDU指令 Result[0]: 响应数据
	 */
	public int SendReaderApdu(byte PsamIndex, String CosCmd, String[] Result) {
		try {
			// A null command or result holder sets 0x00010004; otherwise Result[0] receives the
			// response, or null on failure.
			if (CosCmd == null || Result == null) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				// This cosCommand overload takes the PSAM index instead of the card or ESAM flag
				// used by cardCommand and esamCommand.
				Result[0] = mServiceControl.cosCommand(PsamIndex, CosCmd);
				if (Result[0] != null) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 查询读写器信息
	 */
	public int QryReaderInfo(ReaderInfo readerInfo) {

		try {
			// A null readerInfo sets 0x00010004; otherwise the controller fills the caller's
			// object in place.
			if (readerInfo == null) {
				BleCardApi.channel.setResult(0x00010004, 0);
				return BleCardApi.channel.getErrorCode();
			}
			if (mServiceControl != null) {
				boolean state = mServiceControl.QryReaderInfo(readerInfo);
				if (state) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 模块复位
	 */
	public int ModuleReset(byte PsamIndex) {
		try {
			if (mServiceControl != null) {
				// PsamIndex is passed through unchanged; the result handling follows the shared
				// pattern.
				boolean ret = mServiceControl.ModuleReset(PsamIndex);
				if (ret) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}

	/**
	 * 控制指示灯闪烁 LightNums: 闪烁次数，超出1~100时取10 ctrl: 0或1，其他值取0
	 */
	public int sendLightNums(int LightNums, int ctrl) {
		try {
			if (mServiceControl != null) {
				// Out-of-range values are replaced instead of rejected: LightNums 0 or 150 becomes
				// 10, and ctrl 5 becomes 0; 1000 is passed as the third argument to flashLight.
				if (LightNums <= 0 || LightNums > 100) {
					LightNums = 10;
				}
				if (ctrl < 0 || ctrl > 1) {
					ctrl = 0x00;
				}
				boolean ret = mServiceControl.flashLight((byte) ctrl,
						(byte) LightNums, 1000);
				if (ret) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);

					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}
	
	public int startCardCheckListener(boolean isState,int time,CardCheckListener listener) {
		try {
			// A time outside 1000 to 120000 is replaced by 2000, so 500 or 200000 both become 2000
			// before checkCard is called.
			if (time < 1000 || time > 120000) {
				time = 2000;
			}
			if (mServiceControl != null) {
				boolean ifSuccess = mServiceControl.checkCard(isState,time,listener);
				if (ifSuccess) {
					BleCardApi.channel.setResult(0, 0);
				} else {
					if (BleCardApi.channel.getErrorCode() == 0) {
						BleCardApi.channel.setResult(0x00010000, 0);
					}
				}
			} else {
				BleCardApi.channel.setResult(0x00010000, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return BleCardApi.channel.getErrorCode();
	}
}
