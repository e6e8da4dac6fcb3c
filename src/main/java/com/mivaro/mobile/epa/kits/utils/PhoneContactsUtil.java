package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneContactsUtil {

	private static final String TAG = "PhoneContactsUtil";
	private static GetContactListener mListener;
	private static String mNameEncodeMode = "";
	private static String mNumMode = "";
	private static String mNumEncodeMode = "";
	private static String mContactMode = "";
	/**
	 * Mode values are compared as strings with TextUtils.equals, so any value other than "1"
	 * behaves like "0".
	 */
	public final static String NUM_MODE_NO_FILTER = "0";
	public final static String NUM_MODE_ONLY_MOBILE = "1";
	public final static String NAME_ENCODE_MODE_NO_BASE64 = "0";
	public final static String NAME_ENCODE_MODE_BASE64 = "1";
	public final static String NUM_ENCODE_MODE_NO_ENCODE = "0";
	public final static String NUM_ENCODE_MODE_BASE64 = "1";
	public final static String LIST_MODE_NO_BASE64 = "0";
	public final static String LIST_MODE_BASE64 = "1";

	public final static String RETURN_SUCCESS = "0";
	public final static String RETURN_NO_PERMISSION = "1";
	public final static String RETURN_EXCEPTION = "2";
	public final static String RETURN_TIMEOUT = "3";

	/**
	 * Static and shared across calls; set by failed queries and overwritten by buildJson.
	 */
	private static String responseCode = RETURN_SUCCESS;

	private static boolean exceptionFlag;
	private static boolean callbackFlag;
	private static GetContactsTask mAsyncTask;
    private static Activity mActivity;
	private static Map<String, Object> mIdNameMap = new HashMap<String, Object>();
    private static ArrayList<Contact> mContactList = new ArrayList<Contact>();
	private static MyHandler mMyHandler;
	public final static int ASYNC_TASK_MSG = 1001;
	private static String mErrorMsg = "";

	static {
		mMyHandler = new MyHandler();
	}

	/**
	 * Fires only when the timeout elapses first; costTime 0 marks the result as a timeout, and
	 * callbackFlag stops onPostExecute from sending a second result.
	 */
	static class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			LogUtils.d(TAG, "timeout");
			sendBackResult(0);
			callbackFlag = true;
			EpaKitsApplication.MsgCallback msgCallback = EpaKitsApplication.getMsgCallback();
			if(msgCallback != null){
				msgCallback.onUpdate("JS调用通讯录","timeout");
			}
		}
	}

	static class GetContactsTask extends AsyncTask<Void, Void, Long> {


		@Override
		protected void onCancelled(){
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(Void... params) {
			long beginTime = System.currentTimeMillis();
			getLocalContacts();
			if(DeviceInfoUtil.hasSimCard(mActivity)) {
				String phoneType = DeviceInfoUtil.getPhoneType();
				CommonUtils2.logDebugConcat("phoneType: ", phoneType, "PhoneContactsUtil");
				// Both SIM authorities are queried; the duplicate check in getSimContacts keeps a
				// number found in both only once.
				getSimContacts("content://icc/adn");
				getSimContacts("content://sim/adn");
			}
			return System.currentTimeMillis() - beginTime;
		}

		@Override
		protected void onPostExecute(Long costTime) {
			super.onPostExecute(costTime);
			LogUtils.d(TAG, "onPostExecute");
			// The task finished, so the pending timeout is dropped; if it already fired, the
			// result was already delivered and is not sent again.
			mMyHandler.removeMessages(ASYNC_TASK_MSG);
			if (!callbackFlag) {
				sendBackResult(costTime);
				callbackFlag = true;
			}
			EpaKitsApplication.MsgCallback msgCallback = EpaKitsApplication.getMsgCallback();
			if(msgCallback != null){
				msgCallback.onUpdate("JS调用通讯录","cost time: " + costTime);
			}
		}
	}

	public interface GetContactListener {
		void onUpdate(JSONObject contactsJson, int contactCount, String errorMsg);
	}

	private static class Contact {
		private String id;
		private String name;
		private String number;
		private String pinyin;
	}

	/**
	 * 这个方法作为其它方法调用时的回调，而不是用于异步时的回调
	 */
	@Deprecated
	public static String getMobileContacts(Activity activity) {
		LogUtils.d(TAG, "getMobileContacts");
		mContactList.clear();
		mActivity = activity;
		exceptionFlag = false;
		mNameEncodeMode = NAME_ENCODE_MODE_NO_BASE64;
		mNumMode = NUM_MODE_ONLY_MOBILE;
		getLocalContacts();
		JSONObject json = buildJson(mContactList, false);

		if (json != null) {
			return json.toString();
		} else {
			Map<String, String> map = CommonUtils2.singleEntryMap("responseCode", RETURN_EXCEPTION);

			return new JSONObject(map).toString();
		}
	}

	/**
	 * 获取通讯录
	 * @param activity 上下文
	 * @param nameEncodeMode 名字的编码模式：0-不编码；1-base64编码
	 * @param numMode 号码的过滤模式：0-不过滤全部返回；1-只返回手机号，剔除非手机号
	 * @param numEncodeMode 电话号码的编码模式：0-不编码；1-base64编码
	 * @param contactMode 返回数据中的联系人列表的生成模式：0-不编码；1-base64编码
	 * @param timeoutSecs 超时时间（秒）
	 * @param listener 结果监听器
	 */
	public static void getPhoneContacts(Activity activity, String nameEncodeMode, String numMode, String numEncodeMode,
										String contactMode, int timeoutSecs, GetContactListener listener) {
		LogUtils.d(TAG, "getPhoneContacts: nameMode: " + nameEncodeMode + ", numMode: " + numMode +
				", numEncodeMode: " + numEncodeMode + ", contactMode: " + contactMode +
				", timeout: " + timeoutSecs);
		if (activity == null) {
			return;
		}
		mActivity = activity;
		exceptionFlag = false;
		callbackFlag = false;
		mListener = listener;
		mNameEncodeMode = nameEncodeMode;
		mNumMode = numMode;
		mNumEncodeMode = numEncodeMode;
		mContactMode = contactMode;

		getAsyncPhoneContacts(timeoutSecs);
	}

	/**
	 * 异步获取联系人，最终都会通过sendBackResult()返回
	 *
	 * @param timeoutSecs 超时时间（秒），大于0时启动超时回调
	 */
	private static void getAsyncPhoneContacts(int timeoutSecs) {

		mContactList.clear();
		mMyHandler.removeMessages(ASYNC_TASK_MSG);

		if (null != mAsyncTask){
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
		mAsyncTask = new GetContactsTask();
		mAsyncTask.execute();

		if (timeoutSecs > 0) {
			mMyHandler.sendEmptyMessageDelayed(ASYNC_TASK_MSG, timeoutSecs * 1000);
		}
	}

	/**
	 * Two passes: first contact id to name and pinyin, then one entry per phone row, so a contact
	 * with two numbers yields two entries. A query failure sets RETURN_EXCEPTION and leaves
	 * mContactList as it was.
	 */
	private static void getLocalContacts() {
		EpaKitsApplication.MsgCallback msgCallback = EpaKitsApplication.getMsgCallback();
		ContentResolver resolver = mActivity.getContentResolver();
		Cursor phoneCursor1;
		Cursor phoneCursor2;
		String name;
		String number;
		String phone_id;
		Contact person;

		// 使用ContentResolver查找联系人数据
		try {
		phoneCursor1 = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, "sort_key ASC");
		}catch (Exception e) {
			exceptionFlag = true;
			mErrorMsg = CommonUtils2.appendExceptionString(e, CommonUtils2.newBuilder("CONTENT_URI-"));
			LogUtils.logException(e);
			responseCode = RETURN_EXCEPTION;
			return;
		}

		// 遍历查询结果，拿到当前的id 和name
		if (null != phoneCursor1) {
			while (phoneCursor1.moveToNext()) {
				phone_id = phoneCursor1.getString(phoneCursor1.getColumnIndex(ContactsContract.Contacts._ID));
				name = phoneCursor1.getString(phoneCursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				person = new Contact();
				if (TextUtils.equals(mNameEncodeMode, NAME_ENCODE_MODE_BASE64)) {
					if (!TextUtils.isEmpty(name)) {
						person.name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
					} else {
						person.name = name;
					}
				} else {
					person.name = FunctionUtil.filterSpecialSymbol(name);
				}
				// Pinyin is taken from the raw name, before Base64 or symbol filtering.
				person.pinyin = getPinYin(name);

				mIdNameMap.put(phone_id, person);
			}

			phoneCursor1.close();
		}

		if(msgCallback != null && mContactList != null){
			msgCallback.onUpdate("JS调用通讯录","LocalContacts get name over");
		}
		// 拿到联系人 id 和 number
		try {
		phoneCursor2 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				null, null, null);
		}catch (Exception e) {
			exceptionFlag = true;
			mErrorMsg = CommonUtils2.appendExceptionString(e, CommonUtils2.newBuilder("CommonDataKinds-"));
			LogUtils.logException(e);
			responseCode = RETURN_EXCEPTION;
			return;
		}

		if (null != phoneCursor2) {
			while (phoneCursor2.moveToNext()) {
				phone_id = phoneCursor2.getString(phoneCursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
				number = phoneCursor2.getString(phoneCursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

				// Numbers whose contact id was not seen in the first pass are dropped.
				if (mIdNameMap.containsKey(phone_id)) {

					person = new Contact();
					person.number = number;

					Object object = mIdNameMap.get(phone_id);
					if (mIdNameMap.get(phone_id) != null && object != null) {
						Contact temp = (Contact)object;
						person.name = temp.name;
						person.pinyin= temp.pinyin;
					}
					mContactList.add(person);
				}
			}
			phoneCursor2.close();
		}

		if(msgCallback != null && mContactList != null){
			msgCallback.onUpdate("JS调用通讯录","LocalContacts over: " + mContactList.size());
		}
	}

	private static void getSimContacts(String uriStr) {
		if (mActivity == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setData(Uri.parse(uriStr));
		Uri uri = intent.getData();
		Cursor cursor;
		try {
			cursor = mActivity.getContentResolver().query(uri,
					null, null, null, null);
		} catch (Exception e) {
			mErrorMsg = CommonUtils2.appendExceptionString(e, CommonUtils2.newBuilder(uriStr).append("-"));
			LogUtils.logException(e);
			return;
		}

		if (null != cursor) {
			while (cursor.moveToNext()) {

				Contact contact = new Contact();
				// 取得联系人名字
				String name = cursor.getString(cursor.getColumnIndex("name"));
				// 取得电话号码
				String phone = cursor.getString(cursor.getColumnIndex("number"));

				// Exact string match against numbers already collected, so a SIM entry already
				// present locally or on the other SIM URI is not added again.
				if (!TextUtils.isEmpty(phone) && !isContainUserPhoneNumber(mContactList, phone)) {
					contact.number = phone;

					if (TextUtils.equals(mNameEncodeMode, NAME_ENCODE_MODE_BASE64)) {
						if (!TextUtils.isEmpty(name)) {
							contact.name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
						} else {
							contact.name = name;
						}
					} else {
						contact.name = FunctionUtil.filterSpecialSymbol(name);
					}
					contact.pinyin = getPinYin(name);
					mContactList.add(contact);
				}
			}

			cursor.close();
		}

		EpaKitsApplication.MsgCallback msgCallback = EpaKitsApplication.getMsgCallback();
		if(msgCallback != null && mContactList != null){
			msgCallback.onUpdate("JS调用通讯录",uriStr + " SimContacts over: " + mContactList.size());
		}
	}

	/**
	 * 构建返回结果的json
	 */
	private static JSONObject buildJson(ArrayList<Contact> contacts, boolean timeout) {

		boolean isNeedCallback = true;
		String number;

		Map<String, Object> result = new HashMap<>();
		List<Map<String, String>> contactLists = new ArrayList<>();

		Map<String, String> contactList;

		try {
			if (contacts != null && contacts.size() > 0) {
				for (Contact contact : contacts) {
					contactList = new HashMap<>();
					if (TextUtils.equals(mNumEncodeMode, NUM_ENCODE_MODE_BASE64)) {
						number = FunctionUtil.filterSpecialSymbol(contact.number);
						// Only 11-character numbers starting with "1" survive this mode; others
						// are skipped by continue.
						if (TextUtils.equals(mNumMode, NUM_MODE_ONLY_MOBILE)) {
							number = getNumber(number);
							if (isMobileNumber(number)) {
								if (!TextUtils.isEmpty(number)) {
									contactList.put("number", Base64.encodeToString(number.getBytes(), Base64.NO_WRAP));
								} else {
									contactList.put("number", number);
								}
							} else {
								continue;
							}
						} else {
							if (!TextUtils.isEmpty(number)) {
								contactList.put("number", Base64.encodeToString(number.getBytes(), Base64.NO_WRAP));
							} else {
								contactList.put("number", number);
							}
						}
					} else {
						number = FunctionUtil.filterOnlyDigit(contact.number);
						if (TextUtils.equals(mNumMode, NUM_MODE_ONLY_MOBILE)) {
							number = getNumber(number);
							if (isMobileNumber(number)) {
								contactList.put("number", number);
							} else {
								continue;
							}
						} else {
							contactList.put("number", number);
						}
					}
					contactList.put("name", contact.name);
					contactList.put("pinyin", contact.pinyin);
					contactLists.add(contactList);
				}
				isNeedCallback = false;
				responseCode = RETURN_SUCCESS;
			} else if (!exceptionFlag) {
				if (timeout) {
					responseCode = RETURN_TIMEOUT;
				} else {
					responseCode = RETURN_SUCCESS;
				}
			} else {
				isNeedCallback = false;
				responseCode = RETURN_EXCEPTION;
			}

			result.put("responseCode", responseCode);
			if (!isNeedCallback) {
				// An empty list in Base64 mode is sent as "", not "[]", because
				// contactListToString returns "" for empty input.
				if (TextUtils.equals(LIST_MODE_BASE64, mContactMode)) {
					if (!TextUtils.isEmpty(contactListToString(contactLists))) {
						result.put("contactList", Base64.encodeToString(contactListToString(contactLists).getBytes(), Base64.NO_WRAP));
					} else {
						result.put("contactList", contactListToString(contactLists));
					}
				} else {
					result.put("contactList", contactLists);
				}
			} else {
				result.put("contactList", "");
			}
		} catch (Exception e) {
			mErrorMsg = CommonUtils2.appendExceptionString(e, CommonUtils2.newBuilder("buildJson-"));
			result.put("responseCode", RETURN_EXCEPTION);
			result.put("contactList", "");

			return new JSONObject(result);
		}

		return new JSONObject(result);
	}

	/**
	 * Returns "" rather than "[]" for null or empty input.
	 */
	public static String contactListToString(List<Map<String, String>> contactLists) {
		JSONArray jsonArray = new JSONArray();

		if (contactLists == null || contactLists.isEmpty()) {
			return "";
		}
		int size = contactLists.size();

		for (int i = 0; i < size; i++) {
			JSONObject jsonObject = new JSONObject(contactLists.get(i));

			jsonArray.put(jsonObject);
		}
		LogUtils.d(TAG, "contactListString: " + jsonArray.toString());
		return jsonArray.toString();
	}

	/**
	 * 校验手机号码是否已在联系人列表中
	 */
	private static boolean isContainUserPhoneNumber(ArrayList<Contact> contacts, String userPhoneNumber) {

		if (contacts == null) {
			return false;
		}

		int size = contacts.size();
		String number;
		for (int i = 0; i < size; i++) {
			number = contacts.get(i).number;
			if (userPhoneNumber.equals(number)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Spaces are ignored only for the length check; the prefix test uses the string as given.
	 * Example: "13800138000" passes.
	 */
	public static boolean isMobileNumber(String mobiles) {
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		}

		if (mobiles.replaceAll(" ", "").length() != 11) {
			return false;
		}
		if (mobiles.startsWith("1")) {
			return true;
		}
		return false;
	}

	/**
	 * Strips dashes and spaces, then one country prefix. Example: "+86 138-0013-8000" becomes
	 * "13800138000". Any "86" prefix is removed, and other "+" numbers keep their country code.
	 * Unprefixed input with non-digits returns "".
	 */
	public static String getNumber(String number) {
		String num = "";
		if (!TextUtils.isEmpty(number)) {
			number = number.replaceAll("-", "");
			number = number.replace(" ", "");
			if (number.startsWith("+86")) {
				number = number.substring(3);
				num = number;
			} else if (number.startsWith("86")) {
				number = number.substring(2);
				num = number;
			} else if (number.startsWith("+")) {
				number = number.substring(1);
				num = number;
			} else {
				if (TextUtils.isDigitsOnly(number)) {
					num = number;
				}
			}
		}
		return num;
	}

	/**
	 * costTime 0 is read as a timeout; it only changes the code when the list is empty and no
	 * query failed.
	 */
	private static void sendBackResult(long costTime) {

		boolean timeout = false;
		if (costTime == 0) {
			timeout = true;
		}

		// buildJson works on a copy taken under the list's lock.
		ArrayList<Contact> arrayList = new ArrayList<>();
		synchronized (mContactList) {
			arrayList.addAll(mContactList);
		}

		JSONObject json = buildJson(arrayList, timeout);
		if (json != null) {
			LogUtils.d(TAG, "getContacts size: " + arrayList.size());
			if (null != mListener) {
				// Messages longer than 100 characters are cut to their first 99.
				mListener.onUpdate(json, arrayList.size(), (mErrorMsg.length() <= 100) ? mErrorMsg : mErrorMsg.substring(0, 99));
				LogUtils.d(TAG, "mErrorMsg: " + mErrorMsg);
			}
		} else {
			HashMap<String, String> callMap = CommonUtils2.twoEntryMap("responseCode", RETURN_SUCCESS, "contactList", "");
			if (null != mListener) {
				LogUtils.d(TAG, "contactList is null");
				mListener.onUpdate(new JSONObject(callMap), arrayList.size(), "contactList is null");
			}
		}
	}

	/**
	 * 获取名字首字的拼音
	 */
	private static String getPinYin(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}

		String pinyin = "";

		try {
			HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			format.setVCharType(HanyuPinyinVCharType.WITH_V);
			char output[] = name.trim().toCharArray();

			if (output.length == 0) {
				return "";
			}

			if (Character.toString(output[0]).matches("[\\u4E00-\\u9FA5]+")) {
				String[] temp = PinyinHelper.toHanyuPinyinStringArray(output[0], format);

				pinyin = temp[0].toLowerCase();
			} else if (Character.toString(output[0]).matches("[a-zA-Z]")) {
				pinyin = (output[0] + "").toLowerCase();
			} else {
				pinyin = "#";
			}
		} catch (Exception e) {
			mErrorMsg = CommonUtils2.appendExceptionString(e, CommonUtils2.newBuilder("getPinYin-"));
		}
		return pinyin;
	}
}
