package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import app.ble.BleClient;
import app.ble.LinkResultListener;
import util.ByteUtil2;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * <p>
 * Description: 联通钱包模式下通过蓝牙卡操作TSM接口的实现 <br>
 */
public class JsyktCuccWalletTsmOperateService extends Jsykt_SWP_SIM_TsmOperateService {
	private boolean isSEChannelOpen = false;
	private String mInnerCardNo = null;
	private String mSEID = null;
    /**
     * 是否仍需要回调蓝牙卡的连接结果
     */
    boolean isNeedCallback = true;

    @Override
	protected String getSetsmCode() {
		return "CU";
	}
	 
	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public boolean connectService() {
		return false;
	}

	private void readCardRecords(TsmCallback<ArrayList<CardRecord>> callback) {
		ArrayList<CardRecord> arrRecords = new ArrayList<>();
		TsmReturnApdu apdu = null;
		String operateAid = getAid(); 
		// A 16-character AID is 8 bytes, so SELECT uses Lc 08. A 32-character AID is 16 bytes,
		// matching the 10 at the end of OPEN_AID_PREFIX. Any other length fails with -11 before
		// anything is sent.
		if (operateAid.length() == 16) {
			operateAid = "00A4040008" + operateAid;
		} else if (operateAid.length() == 32) {
			operateAid = OPEN_AID_PREFIX + operateAid;
		} else {
			// 无效的应用id
			callback.onTsmOperateFail("-11", "无效的应用id");
			return;
		}
		LogUtil.i("read records opr aid:" + operateAid);
		apdu = sendApdu(operateAid);

		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		// The select must succeed before any record is read. Otherwise the failure goes through
		// excuteException, and callback is not given a list.
		if (apdu == null || !apdu.getStatus().equals("9000")) {
			LogUtil.i("----->in read card records fail");
			excuteException(callback, apdu);
			return;
		}
		CardRecord record;
		long sOrderSn;
		// Reads record numbers 1 through 10 in order. Records that answer with a status other than
		// 9000 are skipped, not treated as errors.
		for (int i = 1; i <= 10; i++) {
			// String.format("%02d", 10) would give "10", which is decimal. Record 10 is therefore
			// written as the hex byte "0A".
			apdu = sendApdu("00B2" + (i == 10 ? "0A" : String.format("%02d", i)) + "C417");
			LogUtil.i("records status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
			if (apdu.getStatus().equals("9000")) {
				// Characters 32 to 45 are parsed as a decimal number. A non-digit there throws
				// NumberFormatException out of this method.
				sOrderSn = Long.parseLong(apdu.getResponseData().substring(32, 46));
				// An all-zero time field ends the scan, and no later record is read.
				if (sOrderSn == (long) 0) {
					break;
				}
				record = new CardRecord();
				record.setSource(apdu.getResponseData());
				record.setDateTime(apdu.getResponseData().substring(32, 46));
				// The amount is 8 hex characters in fen. For example, "000003E8" is 1000, which is
				// formatted as "10.00".
				record.setAmount(df.format(Double.valueOf(Long.valueOf(apdu.getResponseData().substring(10, 18), 16))
						/ 100d));
				record.setCardType(apdu.getResponseData().substring(18, 20));
				LogUtil.i("AbsJsyktTsmOperateService -> ++++++++  dateTime:"
						+ record.getDateTime() + ",amount:" + record.getAmount() + ",cardType:" + record.getCardType());
				arrRecords.add(record);
			}
		}
		if (null != callback) {
			LogUtil.i("----->in read card records succ");
			callback.onTsmOperateSuccess(arrRecords);
			return;
		}
		LogUtil.i("----->in read card records fail");
		excuteException(callback, apdu);
	}

	/**
	 * The result is always this fixed 16-character AID. It does not depend on the city lookup
	 * above it.
	 */
	@Override
	public String getAid() {
		CityEnv.getOperateCityInfo();
		CityEnv.Env env = CityEnv.Env.JS_YANGZHOU;
		return "A000000632010105";
	}

	@Override
	public void shutDownService() {
		BleClient.getInstance().isReady();
		BleClient.getInstance().disconnect();
	}

	@Override
	public TsmReturnApdu sendApdu(String sendAdpu) {
		String recevie = "";
		TsmReturnApdu apdu= new TsmReturnApdu();
		try {
			//如果se通道打开了，则发送apdu
			if (isSEChannelOpen) {
				LogUtil.e("send apdu 2 card, se is open");
				recevie = BleClient.getInstance().transceive(ByteUtil2.hexToBytes(sendAdpu));
				// While the channel is open, an empty reply makes the same command be sent once more.
				if("".equals(recevie)){
					recevie = BleClient.getInstance().transceive(ByteUtil2.hexToBytes(sendAdpu));
				}
			} else {
				LogUtil.e(" --->send apdu 2 card, se not open, ready to open");
				// The SE channel is opened lazily on the first send. It stays open until a caller
				// resets isSEChannelOpen.
				isSEChannelOpen = BleClient.getInstance().checkDevice();
				LogUtil.e(" --->open result:" + isSEChannelOpen);
				try {
					// Gives the device 50 ms after opening the channel before the first
					// transceive.
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isSEChannelOpen) {
					recevie = BleClient.getInstance().transceive(ByteUtil2.hexToBytes(sendAdpu));
				}else{
					LogUtil.e("打开 seChannel 失败");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		apdu.setResponseData(recevie);
		// The last 4 hex characters are the status word. Replies of 4 characters or fewer,
		// including an empty reply, get status "FFFF", so callers see a failure.
		if (recevie.length()>4) {
			apdu.setStatus(recevie.substring(recevie.length()-4));
		}else {
			apdu.setStatus("FFFF");
		}
		return apdu;
	}

	public String getInnerCardNo() {
		return mInnerCardNo;
	}

	@Override
	public void init(Context context, Intent intent) throws UnknownServiceException {
		mContext = context;
		LogUtil.i("cucc init");
		BleClient.getInstance().init(context);
	}


	/**
	 * Works on a new thread, so callback is called from a background thread. The iccid argument is
	 * not used.
	 */
	@Override
	public void readCardInfo(final TsmCallback<TsmCard> callback, String iccid) {
        LogUtil.i("cucc read card info.");
        final Runnable readCardInfoThread = new Runnable() {
            @Override
            public void run() {
                // 是否需要回调
                isNeedCallback = true;
                //判断是否已有连接的蓝牙设备，若有，直接对卡进行操作
                if (BleClient.getInstance().isConnected()) {
                    // The device is already connected, so no connect result is awaited and a later
                    // link failure must not report again.
                    isNeedCallback = false;
                    getCardInfo(callback);
                } else {
                    LogUtil.i("当前没有已连接的蓝牙设备.");
                    if (getContext() != null) {
                        LogUtil.i("重新连接.");
                        // 直接连接上次选择的蓝牙设备
                        try {
                            LogUtil.d("read card, device name:" + MemberPref.getInstance(getContext()).getBTCardName() + ", addr:" + MemberPref.getInstance(getContext()).getBTCardAddr());
                            if (!TextUtils.isEmpty(MemberPref.getInstance(getContext()).getBTCardAddr())) {
                                BleClient.getInstance().connect(MemberPref.getInstance(getContext()).getBTCardAddr(), new LinkResultListener() {
                                    @Override
                                    public void setResult(boolean result) {
                                        if (result) {
                                            LogUtil.i("蓝牙卡连接成功");
                                            // 在新线程中读取卡片信息
                                            Runnable getCardInfoRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Waits 800 ms after the link succeeds before the
                                                        // card is read.
                                                        Thread.sleep(800L);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    isNeedCallback = false;
                                                    getCardInfo(callback);
                                                }
                                            };
                                            new Thread(getCardInfoRunnable).start();
                                        } else {
                                            LogUtil.i("蓝牙卡连接失败");
                                            // Reports a failed link only once, and only if no
                                            // other path has already answered callback.
                                            if (isNeedCallback) {
                                                isNeedCallback = false;
                                                if (callback != null) {
                                                    callback.onTsmOperateFail("78", "连接蓝牙卡失败");
                                                }
                                            } else {
                                                LogUtil.e("关闭蓝牙操作, 无需回调");
                                            }
                                        }
                                    }

                                    @Override
                                    public void setResult(String result, String msg) {
                                        // A result of "0"/"0" clears the flag, so a later
                                        // failed-link result is not reported.
                                        if ("0".equals(result) && "0".equals(msg)) {
                                            isNeedCallback = false;
                                        }
                                    }
                                });
                            } else {
                                isNeedCallback = false;
                                callback.onTsmOperateFail("123", "暂未选择连接的蓝牙设备.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isNeedCallback = false;
                            callback.onTsmOperateFail("-988", "连接蓝牙卡异常:" + e.getMessage());
                        }
                    } else {
                        isNeedCallback = false;
                        excuteException(callback, null);
                    }
                }
            }
        };
        new Thread(readCardInfoThread).start();
	}

	/**
	 * Order matters: open the channel, wait, select the AID, then read the inner number, card
	 * info, balance and records. A non-9000 status stops the chain at card info or balance.
	 */
	final void getCardInfo(final TsmCallback<TsmCard> callback) {
		TsmReturnApdu apdu = null;
		final TsmCard card = new TsmCard();
		card.setBusType(getCardType());
		card.setSetsmCode(getSetsmCode());

		String operateAid = getAid();// 应用id
		if (operateAid.length() == 16) {
			operateAid = "00A4040008" + operateAid;
		} else if (operateAid.length() == 32) {
			operateAid = OPEN_AID_PREFIX + operateAid;
		} else {
			// 无效的应用id
			callback.onTsmOperateFail("-11", "无效的应用id");
			return;
		}
		LogUtil.i("*** 0 open bt se channel start.");
		boolean linkResult = false;
		try {
			linkResult = BleClient.getInstance().checkDevice();
			this.isSEChannelOpen = linkResult;
			LogUtil.i("*** 1 open channel result : " + linkResult);
			try {
				// Gives the channel 800 ms to settle before the first APDU.
				Thread.sleep(800L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			//断开连接
			BleClient.getInstance().disconnect();
			callback.onTsmOperateFail("-12", "连接蓝牙设备失败");
			return;
		}
		if (linkResult) {
			//选择到应用
			LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> abs opr aid:" + operateAid);
			apdu = sendApdu(operateAid);
			LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
			if (apdu.getStatus().equals("9000")) {
				// 读取内部卡号
				LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> get inner cardNo :00B0990000");
				apdu = sendApdu("00B0990000");//获取内部卡号的指令
				LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
				// The inner card number is optional. On failure, mInnerCardNo keeps its previous
				// value and reading continues.
				if (apdu.getStatus().equals("9000")) {
					// 内部卡号
					mInnerCardNo = apdu.getResponseData().substring(0, apdu.getResponseData().length()-4);
				}
				// 读取卡片信息
				LogUtil.i("JsyktCuccWalletTsmOperateService -----------------------> get card info:00B0950000");
				apdu = sendApdu("00B0950000");//查询卡片信息的指令
				LogUtil.i("JsyktCuccWalletTsmOperateService -> status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
				if (apdu.getStatus().equals("9000")) {
					// Card number is characters 21 to 39 (19 characters), start date is 40 to 47,
					// and validity date is 48 to 55.
					card.setCardNo(apdu.getResponseData().substring(21, 40));
					card.setStartDate(apdu.getResponseData().substring(40, 48));
					card.setValidityDate(apdu.getResponseData().substring(48, 56));
					// 读取余额
					LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card balance:805C000204");
					apdu = sendApdu("805C000204");//查询余额的指令
					LogUtil.i("AbsJsyktTsmOperateService -> status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
					if (apdu.getStatus().equals("9000")) {
						DecimalFormat df = new DecimalFormat("0.00");
						// Balance is the first 8 hex characters in fen. For example, "00002710" is
						// 10000, which becomes "100.00".
						card.setBalance(df.format(Double.valueOf(Integer.valueOf(apdu.getResponseData().substring(0, 8), 16)) / 100));
						// 读取交易记录
						readCardRecords(new TsmCallback<ArrayList<CardRecord>>() {
							@Override
							public void onTsmOperateSuccess(ArrayList<CardRecord> arg0) {
								LogUtil.i("****** close bt se channel start.");
								boolean closeResult = BleClient.getInstance().isReady();
								// Resetting the flag makes the next sendApdu reopen the channel.
								isSEChannelOpen = false;
								LogUtil.i("****** close channel result : " + closeResult);
								if (null != callback) {
									// Success is reported only if a card number was read.
									// Otherwise excuteException is used.
									if (null != card && !TextUtils.isEmpty(card.getCardNo())) {
										card.setCardRecords(arg0);
										LogUtil.i("------> read card record end succ");
										callback.onTsmOperateSuccess(card);
									} else {
										LogUtil.i("------> read card record end invalid");
										excuteException(callback, null);
									}
								}
							}

							@Override
							public void onTsmOperateFail(String arg0, String arg1) {
								LogUtil.i("--****** close bt se channel start.");
								boolean closeResult = BleClient.getInstance().isReady();
								isSEChannelOpen = false;
								LogUtil.i("--****** close channel result : " + closeResult);
								LogUtil.i("------> read card record end fail");
								TsmReturnApdu failResult = new TsmReturnApdu();
								failResult.setStatus(arg0);
								failResult.setResponseData(arg1);
								excuteException(callback, failResult);
							}
						});
						// The record callback delivers the final result. Falling through would
						// also report the error path below.
						return;// 都读取成功
					}
				}
			}
			LogUtil.i("------> read card info error");
			LogUtil.i("*** close bt se channel start.");
			boolean closeResult = BleClient.getInstance().isReady();
			isSEChannelOpen = false;
			LogUtil.i("*** close channel result : " + closeResult);
			excuteException(callback, apdu);
		} else {
			LogUtil.e("打开蓝牙设备se通道失败.");
			excuteException(callback, null);
		}
	}

	/**
	 * Opens the channel, waits 800 ms, selects with an empty AID and then reads data with
	 * 80CA9F7F00. Either step failing gives -9.
	 */
	@Override
	public void getSEID(final TsmCallback<String> callback) {
		TsmReturnApdu apdu = null;
		boolean linkResult = BleClient.getInstance().checkDevice();
		this.isSEChannelOpen = linkResult;
		LogUtil.i("*** open channel result : " + linkResult);
		try {
			Thread.sleep(800L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (linkResult) {
			//选择到主应用
			apdu = sendApdu("00A4040000");
			if (apdu == null || !apdu.getStatus().equals("9000")) {
				callback.onTsmOperateFail("-9", "没有取到seid");
				return;
			}
			// 获取seid
			apdu = sendApdu("80CA9F7F00");
			if (apdu == null || !apdu.getStatus().equals("9000")) {
				callback.onTsmOperateFail("-9", "没有取到seid");
				return;
			}
			LogUtil.i("JsyktCuccWalletTsmOperateService -> GET SEID : " + apdu.getResponseData() + ", seid: " + apdu.getResponseData().substring(14, 21));
			boolean closeResult = BleClient.getInstance().isReady();
			isSEChannelOpen = false;
			LogUtil.i("****** close channel result : " + closeResult);
			// The SEID is characters 14 to 20 of the raw response, which still ends with the
			// status word.
			mSEID = apdu.getResponseData().substring(14, 21);
			callback.onTsmOperateSuccess(apdu.getResponseData().substring(14, 21));
		} else {
			callback.onTsmOperateFail("-9", "没有取到seid");
		}
	}

}
