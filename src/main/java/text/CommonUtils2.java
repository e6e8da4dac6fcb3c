package text;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.altevan.bean.UiEvent;
import com.google.gson.Gson;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.netease.nimlib.o.d.c.d_2;
import com.netease.nimlib.o.d.c.f_2;
import com.netease.nrtc.base.Trace;
import com.qq.taf.jce.JceInputStream;
import com.mivaro.mobile.components.vlayout.LayoutManagerHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.view.NoPastedEditText;
import com.mivaro.mobile.epa.mpc.api.RequestCallback2;
import com.mivaro.mobile.epa.mpc.bill.billdetail.BusBillDetailFragment;
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity;
import com.mivaro.mobile.epa.mpc.net.ApiConfig;
import com.mivaro.mobile.epa.mpc.offline.CityStatus;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.unionpay.code.presenter.UnionPayCodePresenter;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeChildHomeMenuEntity;
import com.tencent.open.utils.l;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.uc.webview.export.WebView;
import com.galvedor.lib.utils.YxLogUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Tokenizer;

import tmsdk.common.module.update.UpdateConfig;

/**
 * Static helpers that bundle short, frequently repeated call sequences:
 * arithmetic, string building, logging, bundles, maps and request queuing.
 */
public class CommonUtils2 {

    /**
     * Evaluated left to right, so the product is formed before offset is added: (2, 3, 4, 1) gives 2 *
     * 3 * 4 + 1 = 25.
     */
    public static double productPlus(double d, double d1, double d2, double offset) {
        return d * d1 * d2 + offset;
    }

    /**
     * The absolute value is applied before offset is added, so argument order does not matter for the
     * first two: (2, 5, 1) and (5, 2, 1) both give 4.
     */
    public static float absDifferencePlus(float f, float f1, float offset) {
        return Math.abs(f - f1) + offset;
    }

    /**
     * The difference is scaled before the offset is added: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaledDifferencePlus(float f, float f1, float scale, float offset) {
        return (f - f1) * scale + offset;
    }

    /**
     * Packs size and mode into one int. Mode must be one of the View.MeasureSpec mode constants,
     * and size must fit in the bits the mode does not use.
     */
    public static int measureSpec(int size, int mode) {
        new View.MeasureSpec();
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    /**
     * Int addition wraps silently on overflow instead of throwing.
     */
    public static int sumOfFour(int i1, int i2, int i3, int i4) {
        return i1 + i2 + i3 + i4;
    }

    /**
     * The returned sum depends only on i1 and i2. The list grows by one element whatever the sum
     * is.
     */
    public static int addNimItemAndSum(f_2 source, List list, int i1, int i2) {
        list.add(d_2.a(source));
        return i1 + i2;
    }

    /**
     * Counts UTF-16 char units, so a character outside the Basic Multilingual Plane counts as 2.
     */
    public static int safeTextLength(SNSafeEditText text) {
        return text.getText().toString().length();
    }

    /**
     * A null value becomes the text "null", so valueLengthPlus(null, 1) returns 5 instead of
     * throwing.
     */
    public static int valueLengthPlus(String value, int offset) {
        return String.valueOf(value).length() + offset;
    }

    /**
     * A divisor of zero throws ArithmeticException. ("abcde", 3, 1) gives 5 % 3 + 1 = 3.
     */
    public static int lengthModPlus(String text, int divisor, int offset) {
        return text.length() % divisor + offset;
    }

    /**
     * startMillis must be a wall-clock time in milliseconds. The result follows changes to the system clock
     * and can go negative if the clock is set back.
     */
    public static long elapsedMillisSince(int sleepMillis, long startMillis) {
        util.ByteUtil2.sleep(sleepMillis);
        return System.currentTimeMillis() - startMillis;
    }

    /**
     * Only l1 and l2 are multiplied: (3, 4, 5, 6) gives 3 * 4 + 5 + 6 = 23.
     */
    public static long productPlusTwo(long l1, long l2, long l3, long l4) {
        return l1 * l2 + l3 + l4;
    }

    /**
     * Each call makes a new head object and lets the stream fill it, so two calls never share a
     * result.
     */
    public static JceInputStream.a_2 readHead(JceInputStream stream) {
        JceInputStream.a_2 head = new JceInputStream.a_2();
        stream.readHead(head);
        return head;
    }

    /**
     * The UOM source is read from the activity stack when the call runs, not when the request was
     * created.
     */
    public static RequestManager setUomParamsAndGetManager(EpaBeanRequest2 request, String productId, String pageId, boolean needUomTimeout) {
        request.setUomParams(productId, pageId, ActivityStack.getInstance().getUomSource(), needUomTimeout);
        return RequestManager.getInstance();
    }

    /**
     * Unboxing value throws NullPointerException when value is null.
     */
    public static Float addFloat(Float value, float addend) {
        return value + addend;
    }

    /**
     * The text is set before the list lookup. If index is out of range, the view is already updated
     * when the exception is thrown.
     */
    public static Object showNameAndGetItem(SubscribeChildHomeMenuEntity entity, TextView view, List list, int index) {
        view.setText(entity.getName());
        return list.get(index);
    }

    /**
     * A new Gson instance is made on each call, so callers get no custom adapters.
     */
    public static Object fromJson(String json, Class type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * offset is meant to be negative. It counts back from the end, so -1 gives the last element. With
     * size 5 and offset = -2, this reads index 3.
     */
    public static Object getFromEndOffset(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * The ints are added before appending: (2, 3) appends "5", not "23".
     */
    public static String appendSum(int i1, int i2, StringBuilder builder) {
        builder.append(i1 + i2);
        return builder.toString();
    }

    /**
     * With an int first, the + is string concatenation because the other operand is a String: (4,
     * "x") gives "4x".
     */
    public static String intConcat(int value, String suffix) {
        return value + suffix;
    }

    // The first argument is the builder's initial capacity, not text.
    public static String buildWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * Produces lowercase unsigned hex with no padding or prefix: 255 gives "ff" and -1 gives
     * "ffffffff".
     */
    public static String appendHex(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    public static String appendIntString(int value, StringBuilder builder, String suffix) {
        builder.append(UpdateConfig.intToString(value));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Bundle.getString returns null for a missing key. The field for key is appended before nextKey is
     * read, and nextKey's value is returned, not appended.
     */
    public static String appendBundleFieldAndGet(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix,
            String nextKey) {
        builder.append(VoiceUtils.buildJsonFieldFromObject((Object) bundle.getString(key), fieldName));
        builder.append(suffix);
        return bundle.getString(nextKey);
    }

    /**
     * Stores the value under a different key (mapKey) than the one it was read from (bundleKey). A missing
     * bundle key puts null into the map.
     */
    public static String putBundleValueAndGet(Bundle bundle, String bundleKey, HashMap map, String mapKey, String nextKey) {
        map.put(mapKey, bundle.getString(bundleKey));
        return bundle.getString(nextKey);
    }

    /**
     * Replaces literally. Unlike noPastedTextReplaceAll, target is not a regular expression.
     */
    public static String editTextReplace(EditText text, String target, String replacement) {
        return text.getText().toString().replace(target, replacement);
    }

    public static String appendFtis2Url(Environment_Config config, boolean hasFTIS2, Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        builder.append(config.getFTIS2Url(hasFTIS2, name));
        builder.append(path);
        return builder.toString();
    }

    /**
     * regex is a regular expression and replacement a replacement pattern, so "." matches any character and
     * "$" in replacement refers to a group. Quote both to replace literally.
     */
    public static String noPastedTextReplaceAll(NoPastedEditText text, String regex, String replacement) {
        return text.getText().toString().replaceAll(regex, replacement);
    }

    public static String getCityCode(MpcHomeV2Activity activity) {
        CityStatus status = activity.getCityStatus();
        Intrinsics.checkNotNull(status);
        String cityCode = status.getCityCode();
        Intrinsics.checkNotNull(cityCode);
        return cityCode;
    }

    public static String appendApiUrl(ApiConfig.Server server, StringBuilder builder, String path) {
        builder.append(server.getConfig().getUrl());
        builder.append(path);
        return builder.toString();
    }

    public static String appendIoMessage(IOException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String appendClassName(Class c, StringBuilder builder) {
        builder.append(c.getName());
        return builder.toString();
    }

    public static String appendMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String appendObjectClassName(Object o, StringBuilder builder) {
        builder.append(o.getClass().getName());
        return builder.toString();
    }

    /**
     * Requires 0 <= start <= end <= text.length(), or StringIndexOutOfBoundsException is thrown.
     * ("abcdef", 1, 3) appends "bc".
     */
    public static String appendSubstring(String text, int start, int end, StringBuilder builder) {
        builder.append(text.substring(start, end));
        return builder.toString();
    }

    public static String appendSubstringAndSuffix(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Concatenates left to right starting from a String, so the ints are never summed: ("a", 1,
     * "b", 2) gives "a1b2".
     */
    public static String concatIntPair(String s1, int i1, String s2, int i2) {
        return s1 + i1 + s2 + i2;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * A null uri is rendered as "null" rather than throwing.
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatFile(String prefix, File file) {
        return prefix + file;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * indexOf returns -1 when separator is absent, so the cut starts at offset - 1. ("key=val", "=", 1) gives
     * "val". With "=" missing and offset = 1, the whole string comes back.
     */
    public static String substringAfter(String text, String separator, int offset) {
        return text.substring(text.indexOf(separator) + offset);
    }

    /**
     * The preference key is keyPrefix and keySuffix joined with nothing between them. defaultValue is returned only when
     * that key is absent.
     */
    public static String getPreferenceString(String keyPrefix, String keySuffix, SharedPreferences preferences, String defaultValue) {
        return preferences.getString(keyPrefix + keySuffix, defaultValue);
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone. A malformed
     * pattern throws IllegalArgumentException.
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String concatOid(String prefix, ASN1ObjectIdentifier identifier) {
        return prefix + identifier;
    }

    public static String concatOidSuffix(String prefix, ASN1ObjectIdentifier identifier, String suffix) {
        return prefix + identifier + suffix;
    }

    public static String bufferAppendTwo(StringBuffer buffer, String s1, String s2) {
        buffer.append(s1);
        buffer.append(s2);
        return buffer.toString();
    }

    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static String appendIntChar(StringBuilder builder, int i1, char c) {
        builder.append(i1);
        builder.append(c);
        return builder.toString();
    }

    public static String appendExternalStoragePath(StringBuilder builder, String subPath) {
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(subPath);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String s1, char c) {
        builder.append(s1);
        builder.append(c);
        return builder.toString();
    }

    public static String appendStringTwoChars(StringBuilder builder, String s1, char c, char c1) {
        builder.append(s1);
        builder.append(c);
        builder.append(c1);
        return builder.toString();
    }

    public static String appendJson(StringBuilder builder, String s1, String s2, JSONObject object, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(object.toString());
        builder.append(s3);
        return builder.toString();
    }

    /**
     * Only builder1 grows: it receives builder's text and is logged. builder is left unchanged,
     * and its own text is returned.
     */
    public static String logDebugAndGet(StringBuilder builder, StringBuilder builder1, String tag) {
        builder1.append(builder.toString());
        LogUtils2.logDebug(tag, builder1.toString());
        return builder.toString();
    }

    public static String appendOidSuffix(StringBuilder builder, ASN1ObjectIdentifier identifier, String suffix) {
        builder.append(identifier);
        builder.append(suffix);
        return builder.toString();
    }

    public static String logJsonAndGetCode(StringBuilder builder, JSONObject object, String tag,
            BaseResponse2 response) {
        builder.append(object);
        LogUtils.e(tag, builder.toString());
        return response.getCode();
    }

    /**
     * The boolean is appended as "true" or "false".
     */
    public static String appendBooleanChar(StringBuilder builder, boolean z, char c) {
        builder.append(z);
        builder.append(c);
        return builder.toString();
    }

    public static String appendBooleanString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * SimpleDateFormat keeps mutable state, so a formatter passed here must not be used by two
     * threads at once.
     */
    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Joins the pairs as name=value with '&' between them, encoding with the named charset.
     */
    public static String appendEncodedParams(ArrayList list, String charset, StringBuilder builder) {
        builder.append(URLEncodedUtils.format(list, charset));
        return builder.toString();
    }

    /**
     * The three fields are appended with no separators or zero padding, so the output length
     * varies. Calendar.MONTH is zero-based if passed.
     */
    public static String appendCalendarFields(Calendar calendar, int field1, StringBuilder builder, int field2, int field3) {
        builder.append(calendar.get(field1));
        builder.append(calendar.get(field2));
        builder.append(calendar.get(field3));
        return builder.toString();
    }

    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder builder) {
        builder.append(sequence.size());
        return builder.toString();
    }

    public static String appendTagNo(ASN1TaggedObject object, StringBuilder builder) {
        builder.append(object.getTagNo());
        return builder.toString();
    }

    public static String appendParametersClassName(CipherParameters parameters, StringBuilder builder) {
        builder.append(parameters.getClass().getName());
        return builder.toString();
    }

    public static String appendEncryptedJson(JSONObject object, StringBuilder builder) {
        builder.append(EpaEncrypt.pbeLocalEncrypt(object.toString()));
        return builder.toString();
    }

    public static String appendBytes(byte[] bytes, int offset, int length, StringBuilder builder) {
        builder.append(util.ByteUtil2.bytesToHex(bytes, offset, length));
        return builder.toString();
    }

    /**
     * An empty buffer is created first and then appended to, so a null text becomes "null" instead
     * of throwing.
     */
    public static StringBuffer newBuffer(String text) {
        return new StringBuffer().append(text);
    }

    /**
     * Appending after the no-arg constructor keeps c as text. new StringBuilder(c) would widen c
     * to an int capacity and produce an empty builder.
     */
    public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder buildFloatPair(String s1, float f, String s2, float f1, String s3) {
        return new StringBuilder().append(s1).append(f).append(s2).append(f1).append(s3);
    }

    /**
     * new StringBuilder(prefix) throws NullPointerException on a null prefix, unlike the append-based
     * builders, which write "null".
     */
    public static StringBuilder builderFromIntSuffix(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildIntPair(String s1, int i1, String s2, int i2, String s3) {
        return new StringBuilder().append(s1).append(i1).append(s2).append(i2).append(s3);
    }

    public static StringBuilder buildLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Throws NullPointerException if s1 is null, because s1 goes to the constructor.
     */
    public static StringBuilder builderFromTwo(String s1, String s2) {
        return new StringBuilder(s1).append(s2);
    }

    public static StringBuilder builderFromThree(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    public static StringBuilder buildFour(String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder buildFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * The caller's builder keeps s1. The returned builder is a separate one that holds only s2.
     */
    public static StringBuilder appendAndStartNew(StringBuilder builder, String text, String nextText) {
        builder.append(text);
        return new StringBuilder().append(nextText);
    }

    /**
     * key is used as the key and the builder's full text after both appends is the value. The fresh builder
     * that is returned is meant for the next entry.
     */
    public static StringBuilder addAlgorithmValueAndStartNew(StringBuilder builder, String s1, String s2,
            ConfigurableProvider provider, String key) {
        builder.append(s1);
        builder.append(s2);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder();
    }

    /**
     * The key is whatever the builder already held, followed by the OID's dotted string.
     */
    public static StringBuilder addOidAlgorithmAndStartNew(StringBuilder builder, ASN1ObjectIdentifier identifier,
            ConfigurableProvider provider, String value) {
        builder.append(identifier);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder();
    }

    public static StringBuilder addOidAlgorithmAndStartWith(StringBuilder builder, ASN1ObjectIdentifier identifier,
            ConfigurableProvider provider, String value, String nextText) {
        builder.append(identifier);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder().append(nextText);
    }

    public static StringBuilder addAlgorithmAndStartNew(ConfigurableProvider provider, String key, String value) {
        provider.addAlgorithm(key, value);
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmAndStartWith(ConfigurableProvider provider, String key, String value,
            String nextText) {
        provider.addAlgorithm(key, value);
        return new StringBuilder().append(nextText);
    }

    public static StringBuilder addTwoAlgorithmsAndStartNew(ConfigurableProvider provider, String key1, String value1,
            String key2, String value2) {
        provider.addAlgorithm(key1, value1);
        provider.addAlgorithm(key2, value2);
        return new StringBuilder();
    }

    public static StringBuilder addAlgorithmForOidAndStartNew(ConfigurableProvider provider, String type,
            ASN1ObjectIdentifier identifier, String className) {
        provider.addAlgorithm(type, identifier, className);
        return new StringBuilder();
    }

    /**
     * capacity is only the initial size. If key2 equals key1, the second put overwrites the first and
     * the map holds one entry.
     */
    public static HashMap mapOfTwoWithCapacity(int capacity, String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>(capacity);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static HashMap checkThreeAndNewMap(String value1, String name1, String value2, String name2,
            String value3, String name3) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        Intrinsics.checkNotNullParameter(value3, name3);
        return new HashMap<>();
    }

    /**
     * Single calls are synchronized, but iterating the list still requires synchronizing on the
     * list itself.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * vector is wrapped as one DER sequence inside vector1. A new empty vector is returned for
     * building the next sequence.
     */
    public static ASN1EncodableVector addSequenceAndStartNew(ASN1EncodableVector vector, ASN1EncodableVector vector1) {
        vector1.add(new DERSequence(vector));
        return new ASN1EncodableVector();
    }

    public static ECFieldElement squarePlusTwo(ECFieldElement element, ECFieldElement element1,
            ECFieldElement element2) {
        // Field arithmetic, computed as element squared, plus element1, plus element2. All three
        // must belong to the same field.
        return element.square().add(element1).add(element2);
    }

    public static JSONObject addPairAndNewJson(String name, String value, ArrayList list) {
        list.add(new BasicNameValuePair(name, value));
        return new JSONObject();
    }

    public static TextParseException tokenizerException(String message, String detail, Tokenizer tokenizer) {
        return tokenizer.exception(new StringBuffer().append(message).append(detail).toString());
    }

    /**
     * Integer division truncates toward zero: (100, 40, 2) gives a top padding of 30. An i3 of
     * zero throws ArithmeticException.
     */
    public static void setCenteredTopPadding(int i1, int i2, int i3, LinearLayout layout, int i4, int i5, int i6) {
        layout.setPadding(i4, (i1 - i2) / i3, i5, i6);
    }

    /**
     * The height spec is height + extraHeight packed with mode. The width spec widthSpec is passed through
     * unchanged.
     */
    public static void measureChildWithHeight(int height, int extraHeight, int mode, LayoutManagerHelper helper, View view, int widthSpec) {
        helper.measureChildWithMargins(view, widthSpec, View.MeasureSpec.makeMeasureSpec(height + extraHeight, mode));
    }

    public static void notifyUiError(int errorCode, String errorMessage, String errorDetail, IUiListener listener) {
        listener.onError(new UiError(errorCode, errorMessage, errorDetail));
    }

    /**
     * value1 is autoboxed to a Long, so readers of the map must cast to Long, not Integer.
     */
    public static void putLongAndString(long value1, HashMap map, String key1, String key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static void startActivity(Activity activity, Class activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void startActivityWithExtra(Activity activity, Class activityClass, String name, String value) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(name, value);
        activity.startActivity(intent);
    }

    /**
     * commitAllowingStateLoss lets the removal run after state is saved, but the removal can be
     * lost if that state is later restored.
     */
    public static void removeFragment(FragmentManager manager, android.app.Fragment fragment) {
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * commit writes synchronously and blocks until done. apply would return at once and write in
     * the background.
     */
    public static void putPreferenceString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Each statement runs on its own in order. If a later one throws, the earlier ones stay
     * applied unless the caller has a transaction open.
     */
    public static void execFourSql(SQLiteDatabase database, String sql1, String sql2, String sql3, String sql4) {
        database.execSQL(sql1);
        database.execSQL(sql2);
        database.execSQL(sql3);
        database.execSQL(sql4);
    }

    /**
     * Same as appendBundleFieldAndGet, but nothing is read back from the bundle.
     */
    public static void appendBundleField(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix) {
        builder.append(VoiceUtils.buildJsonFieldFromObject((Object) bundle.getString(key), fieldName));
        builder.append(suffix);
    }

    /**
     * Support-library version of removeFragment, with the same state-loss rule.
     */
    public static void removeSupportFragment(android.support.v4.app.FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void startAnimation(View view, int animationId) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animationId));
    }

    /**
     * The cursor goes to the trimmed length, so "ab  " places it at 2, before the trailing spaces.
     * Leading spaces also pull it short of the end.
     */
    public static void moveSelectionToEnd(EditText text) {
        text.setSelection(text.getText().toString().trim().length());
    }

    /**
     * The toast is shown before the dialog is dismissed.
     */
    public static void showErrorAndDismiss(VolleyError error) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    public static void logVolleyError(VolleyError error, StringBuilder builder, String tag) {
        builder.append(error.getMessage());
        LogUtils2.logDebug(tag, builder.toString());
    }

    public static void applyNimValue(com.netease.nimlib.d.d.a_2 source, com.netease.nimlib.j.j target) {
        target.a(source.r()).b();
    }

    /**
     * Implemented in native code. Calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void a(EPApp app, int value);

    public static void setCachedViewVisibility(BusBillDetailFragment fragment, int viewId, String expression,
            int visibility) {
        View view = fragment.findViewCached(viewId);
        Intrinsics.checkNotNullExpressionValue(view, expression);
        view.setVisibility(visibility);
    }

    public static void callBackWithRouterResult(PageRouterProxy.PageRouterResultListener listener,
            PageRouterProxy.PageRouterResult result) {
        listener.callBack(result, new RouterResult());
    }

    /**
     * The UOM object is set on request, but queued is what is enqueued. Pass the same object for
     * both to have the queued request carry it.
     */
    public static void queueWithoutCache(AuthRetryRequest request, UomBean bean, AuthRetryRequest queued, String tag) {
        request.setUomObject(bean);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queued, tag);
    }

    /**
     * Same split as queueWithoutCache: request receives the UOM object and queued is what is
     * enqueued with flag shouldCache.
     */
    public static void queueRiskRequest(RiskCheckRequest request, UomBean bean, RiskCheckRequest queued, String tag,
            boolean shouldCache) {
        request.setUomObject(bean);
        VolleyRequestController.getInstance().addToRequestQueue(queued, tag, shouldCache);
    }

    public static void logHmsMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        com.huawei.hms.support.log.a_2.d(tag, builder.toString());
    }

    public static void checkAndReportError(Object value1, String name1, String value2, String name2, Object error,
            String msg) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        RechargeUtil.reportError(error, msg);
    }

    /**
     * Because head is a String, separator is joined as a character, not added as a number: ("a", ':', "b")
     * gives "a:b".
     */
    public static void logErrorJoined(String head, char separator, String tail, String tag) {
        LogUtils.e(tag, head + separator + tail);
    }

    /**
     * A divisor of zero throws ArithmeticException.
     */
    public static void appendLengthMod(String text, int divisor, StringBuilder builder) {
        builder.append(text.length() % divisor);
    }

    /**
     * flags holds android.util.Base64 flags. The encoded text is appended to builder, and then all of
     * builder is copied into buffer.
     */
    public static void appendBase64(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(l.i(text), flags));
        buffer.append(builder.toString());
    }

    public static void describeFragment(String prefix, Fragment fragment) {
        String description = prefix + fragment;
    }

    /**
     * The message becomes the detail message of a new VolleyError with no network response
     * attached.
     */
    public static void deliverError(String message, ResponseCallback callback) {
        callback.onError(new VolleyError(message));
    }

    public static void describeIoException(String prefix, IOException e) {
        String description = prefix + e;
    }

    public static void describeException(String prefix, Exception e) {
        String description = prefix + e;
    }

    public static void logSuningError(String message, Exception e, String tag) {
        SuningLog.e(tag, message + e);
    }

    public static void setJoinedText(String head, String tail, TextView view) {
        view.setText(head + tail);
    }

    public static void failWithResponseMsg(String value, String expression, NetworkBean bean, String msgExpression,
            RequestCallback2 callback, String errorCode) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        String responseMsg = bean.getResponseMsg();
        Intrinsics.checkNotNullExpressionValue(responseMsg, msgExpression);
        callback.onFail(errorCode, responseMsg);
    }

    public static void forwardResponseMsg(String value, String expression, NetworkBean bean, String msgExpression,
            UnionPayCodePresenter presenter, String responseCode) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        String responseMsg = bean.getResponseMsg();
        Intrinsics.checkNotNullExpressionValue(responseMsg, msgExpression);
        UnionPayCodePresenter.forwardResult(presenter, responseCode, responseMsg);
    }

    public static void checkAndReportResponseCode(String value1, String name1, Object value2, String name2,
            String code, Object response) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        RechargeUtil.reportResponseCode(code, response);
    }

    public static void checkAndLogError(String value1, String name1, String value2, String name2, String head,
            char separator, String tail, String tag) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        LogUtils.e(tag, head + separator + tail);
    }

    public static void appendTwoJsonFields(String value1, String fieldName1, StringBuilder builder, String separator, Bundle bundle,
            String key2, String fieldName2, String suffix) {
        builder.append(VoiceUtils.buildJsonFieldFromObject((Object) value1, fieldName1));
        builder.append(separator);
        builder.append(VoiceUtils.buildJsonFieldFromObject((Object) bundle.getString(key2), fieldName2));
        builder.append(suffix);
    }

    public static void describeThrowable(String prefix, Throwable e) {
        String description = prefix + e;
    }

    public static void logYxError(String message, Throwable e, String tag) {
        YxLogUtils.e(tag, message + e);
    }

    public static void logJsonError(String message, JSONException e, String tag) {
        SuningLog.e(tag, message + e);
    }

    public static void logJsonInfo(String message, JSONObject object, String tag) {
        SuningLog.i(tag, message + object);
    }

    public static void describeBoolean(String prefix, boolean z) {
        String description = prefix + z;
    }

    public static void postUiEvent(String msg, boolean suc, String type, EventBus bus) {
        bus.post(new UiEvent(msg, suc, type));
    }

    public static void bufferAppendThree(StringBuffer buffer, String s1, String s2, String s3) {
        buffer.append(s1);
        buffer.append(s2);
        buffer.append(s3);
    }

    public static void bufferAppendFour(StringBuffer buffer, String s1, String s2, String s3, String s4) {
        buffer.append(s1);
        buffer.append(s2);
        buffer.append(s3);
        buffer.append(s4);
    }

    public static void appendElapsedRealtime(StringBuilder builder) {
        builder.append(SystemClock.elapsedRealtime());
        builder.toString();
    }

    public static void appendIntCharString(StringBuilder builder, int i1, char c, String s1) {
        builder.append(i1);
        builder.append(c);
        builder.append(s1);
    }

    public static void traceInt(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Trace.a(tag, builder.toString());
    }

    public static void appendIntStringIntString(StringBuilder builder, int i1, String s1, int i2, String s2) {
        builder.append(i1);
        builder.append(s1);
        builder.append(i2);
        builder.append(s2);
    }

    public static void appendIntTwoStrings(StringBuilder builder, int i1, String s1, String s2) {
        builder.append(i1);
        builder.append(s1);
        builder.append(s2);
    }

    public static void appendStringCharString(StringBuilder builder, String s1, char c, String s2) {
        builder.append(s1);
        builder.append(c);
        builder.append(s2);
    }

    public static void appendStringAndBundleField(StringBuilder builder, String prefix, Bundle bundle, String key,
            String fieldName) {
        builder.append(prefix);
        builder.append(VoiceUtils.buildJsonFieldFromObject((Object) bundle.getString(key), fieldName));
    }

    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    /**
     * Throws StringIndexOutOfBoundsException when start is greater than text.length(). A start equal to
     * the length appends nothing.
     */
    public static void appendStringAndTail(StringBuilder builder, String prefix, String text, int start) {
        builder.append(prefix);
        builder.append(text.substring(start));
    }

    public static void appendTwoAndShow(StringBuilder builder, String s1, String s2, TextView view) {
        builder.append(s1);
        builder.append(s2);
        view.setText(builder.toString());
    }

    public static void appendThree(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    public static void appendFour(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    public static void appendMapField(StringBuilder builder, String prefix, HashMap map, String fieldName) {
        builder.append(prefix);
        builder.append(VoiceUtils.buildJsonFieldFromMap(map, fieldName));
    }

    public static void addFour(ArrayList list, String s1, String s2, String s3, String s4) {
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }

    /**
     * The raw field value is shown. Calendar.MONTH is zero-based if passed.
     */
    public static void showCalendarField(Calendar calendar, int field, EditText text) {
        text.setText(String.valueOf(calendar.get(field)));
    }

    public static void appendJsonErrorMessage(JSONException e, StringBuilder builder) {
        builder.append(e.getMessage());
        builder.toString();
    }

    /**
     * The JSON text and then suffix are appended to whatever the builder already holds, and the whole
     * result is handed to the view.
     */
    public static void passJsonToWebView(JSONObject object, StringBuilder builder, String suffix, WebView view) {
        builder.append(object.toString());
        builder.append(suffix);
        view.a(builder.toString());
    }

    public static boolean editTextContains(EditText text, String part) {
        return text.getText().toString().contains(part);
    }

    /**
     * The dialog is dismissed whatever the code is. A null response code gives false, but a null
     * code throws NullPointerException.
     */
    public static boolean dismissAndCheckCode(NetworkBean bean, String code) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        return code.equals(bean.getResponseCode());
    }

    public static boolean isResponseCode(NetworkBean bean, String expression, String code) {
        Intrinsics.checkNotNullExpressionValue(bean, expression);
        return Intrinsics.areEqual(code, bean.getResponseCode());
    }

    /**
     * Same as dismissAndCheckCode, but closes the ProgressDialogManager dialog instead.
     */
    public static boolean dismissAndCheckApiCode(ApiResponse response, String code) {
        ProgressDialogManager.getInstance().dismissProgress();
        return code.equals(response.getResponseCode());
    }

    public static boolean logJsonAndCheckCode(StringBuilder builder, JSONObject object, NetworkBean bean, String code) {
        builder.append(object);
        LogUtils.e(builder.toString());
        return Intrinsics.areEqual(code, bean.getResponseCode());
    }

    /**
     * The element at index must be an octet string or getInstance throws. The bytes are cloned, so
     * the caller can change them without touching the sequence.
     */
    public static byte[] octetsAt(ASN1Sequence sequence, int index) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }

    /**
     * Float division by zero does not throw: f2 = 0 gives Infinity or NaN. (2, 3, 4, 1) gives 2 *
     * 3 / 4 + 1 = 2.5.
     */
    public static float ratioPlus(float f, float f1, float f2, float offset) {
        return f * f1 / f2 + offset;
    }

    /**
     * Only i1 and i2 are multiplied: (2, 3, 4, 5) gives 15. Overflow wraps silently.
     */
    public static int productPlusTwoInts(int i1, int i2, int i3, int i4) {
        return i1 * i2 + i3 + i4;
    }

    /**
     * A new Configuration with default values, not the current device configuration.
     */
    public static Configuration defaultConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        return configuration;
    }

    public static Bundle booleanBundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /**
     * offset counts back from the size, so 1 gives the last element and 0 throws. Compare
     * getFromEndOffset, which takes a negative offset.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String appendExceptionString(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    /**
     * endOffset is added to the length, so it must be zero or negative to trim the end: ("abcdef", -2, 1)
     * gives "bcd".
     */
    public static String substringToLengthPlus(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String concatIntPairSuffix(String s1, int i1, String s2, int i2, String s3) {
        return s1 + i1 + s2 + i2 + s3;
    }

    public static String appendSubstringFrom(String text, int start, StringBuilder builder) {
        builder.append(text.substring(start));
        return builder.toString();
    }

    public static String concatIoException(String prefix, IOException e) {
        return prefix + e;
    }

    public static String concatException(String prefix, Exception e) {
        return prefix + e;
    }

    public static String concatFive(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    public static String appendCurrentTime(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendThreeAndGet(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static String appendFourAndGet(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildTwo(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder buildThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    /**
     * The caller's builder keeps both strings. The returned builder is new and empty.
     */
    public static StringBuilder appendTwoAndStartNew(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        builder.toString();
        return new StringBuilder();
    }

    /**
     * If key2 equals key1, the second value replaces the first.
     */
    public static HashMap mapOfTwo(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void logMeizuError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        DebugLogger.e(tag, builder.toString());
    }

    public static void describeInt(String prefix, int value) {
        new StringBuilder(prefix).append(value).toString();
    }

    public static void traceLong(String message, long value, String tag) {
        Trace.a(tag, message + value);
    }

    public static void logSuningWarning(String message, Exception e, String tag) {
        SuningLog.w(tag, message + e);
    }

    public static void addPair(String name, String value, ArrayList list) {
        list.add(new BasicNameValuePair(name, value));
    }

    public static void logIntInfo(StringBuilder builder, int value, String tag) {
        builder.append(value);
        SuningLog.i(tag, builder.toString());
    }

    public static void addAlgorithmValue(StringBuilder builder, String s1, String s2, ConfigurableProvider provider,
            String key) {
        builder.append(s1);
        builder.append(s2);
        provider.addAlgorithm(key, builder.toString());
    }

    public static void addOidAlgorithm(StringBuilder builder, ASN1ObjectIdentifier identifier,
            ConfigurableProvider provider, String value) {
        builder.append(identifier);
        provider.addAlgorithm(builder.toString(), value);
    }

    public static void appendBytesAndReport(byte[] bytes, int offset, int length, StringBuilder builder) {
        builder.append(util.ByteUtil2.bytesToHex(bytes, offset, length));
        util.ByteUtil2.log(builder.toString());
    }

    public static boolean isEditTextEmpty(EditText text) {
        return TextUtils.isEmpty(text.getText().toString());
    }

    public static boolean isCheckedResponseCode(NetworkBean bean, String expression, String code) {
        Intrinsics.checkNotNullExpressionValue(bean, expression);
        return Intrinsics.areEqual(code, bean.getResponseCode());
    }

    /**
     * Integer arithmetic runs multiply, then divide, then subtract: (7, 3, 2, 100) gives 100 - 21
     * / 2 = 100 - 10 = 90. An i3 of zero throws.
     */
    public static int minusScaled(int i1, int i2, int i3, int base) {
        return base - i1 * i2 / i3;
    }

    /**
     * An implicit intent: it names only the action, so the system resolves which component
     * receives it.
     */
    public static Intent actionIntentWithExtra(String action, String name, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(name, value);
        return intent;
    }

    /**
     * trimLength is subtracted from the length, the mirror of substringToLengthPlus: ("abcdef", 2, 1)
     * gives "bcd".
     */
    public static String substringTrimEnd(String text, int trimLength, int start) {
        return text.substring(start, text.length() - trimLength);
    }

    public static String concatBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static String appendIntAndGet(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLogonUrl(StringBuilder builder, String path) {
        builder.append(LogonUrls.getInstance().getBasicServerUrl());
        builder.append(path);
        return builder.toString();
    }

    public static HashMap mapOfOne(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap mapOfTwoPairs(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * intern returns the canonical instance, so equal OIDs share one object and the parsed copy
     * can be dropped.
     */
    public static ASN1ObjectIdentifier internedOid(String identifier) {
        return new ASN1ObjectIdentifier(identifier).intern();
    }

    public static void logExceptionInfo(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        SuningLog.i(tag, builder.toString());
    }

    public static void describeIntValue(String prefix, int value) {
        String description = prefix + value;
    }

    public static void logHmsInt(String message, int value, String tag) {
        com.huawei.hms.support.log.a_2.b(tag, message + value);
    }

    public static void appendTwo(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        builder.toString();
    }

    public static boolean isLivenessActivityDestroyed() {
        return ActivityLifeCycleUtil.isActivityDestory(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity());
    }

    /**
     * Whitespace-only text counts as blank here, while isEditTextEmpty treats it as not empty.
     */
    public static boolean isEditTextBlank(EditText text) {
        return TextUtils.isEmpty(text.getText().toString().trim());
    }

    /**
     * The filter matches only that action, with no categories or data set.
     */
    public static IntentFilter filterForAction(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    public static Bundle stringBundleOfTwo(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static String trimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    public static void logPaySdkError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils2.logError(tag, builder.toString());
    }

    public static void reportIntValue(String prefix, int value) {
        util.ByteUtil2.log(new StringBuilder(prefix).append(value).toString());
    }

    public static void traceIntValue(String message, int value, String tag) {
        Trace.a(tag, message + value);
    }

    public static void describeTwo(String s1, String s2) {
        new StringBuilder(s1).append(s2).toString();
    }

    public static void describeThree(String s1, String s2, String s3) {
        String description = s1 + s2 + s3;
    }

    public static void logNimMessage(StringBuilder builder, String message, String tag) {
        builder.append(message);
        com.netease.nimlib.k.b.b.a_2.c(tag, builder.toString());
    }

    public static boolean isIdCardActivityDestroyed() {
        return ActivityLifeCycleUtil.isActivityDestory(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity());
    }

    public static int textLength(EditText text) {
        return text.getText().toString().length();
    }

    public static String concatIntBuilt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void logSuningException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        SuningLog.e(tag, builder.toString());
    }

    public static void dismissAndToast(String message) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(message);
    }

    public static void logSuningInt(String message, int value, String tag) {
        SuningLog.i(tag, message + value);
    }

    public static void describePair(String s1, String s2) {
        String description = s1 + s2;
    }

    public static void logSuningJoined(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void appendAndLogInfo(StringBuilder builder, String text, String tag) {
        builder.append(text);
        SuningLog.i(tag, builder.toString());
    }

    public static boolean areEqualAfterConcat(String s1, String s2, String s3, String s4) {
        String joined = s1 + s2;
        return Intrinsics.areEqual(s3, s4);
    }

    public static Cursor queryNimDatabase(String sql) {
        return com.netease.nimlib.g.e_2.a().d().b(sql);
    }

    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static String appendTwoAndGet(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static void logDebugJoined(String s1, String s2, String tag) {
        LogUtils.d(tag, s1 + s2);
    }

    /**
     * Compares the last tailLength characters with tail. A tailLength greater than the length throws:
     * ("report.pdf", 4, ".pdf") gives true.
     */
    public static boolean endsWithTail(String text, int tailLength, String tail) {
        return text.substring(text.length() - tailLength).equals(tail);
    }

    public static Cursor queryNimSecondaryDatabase(String sql) {
        return com.netease.nimlib.g.e_2.a().e().b(sql);
    }

    public static String concatIntBetween(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static void logInfoJoined(String s1, String s2, String tag) {
        LogUtils.i(tag, s1 + s2);
    }

    /**
     * find succeeds on a match anywhere in text. The pattern is compiled again on every call.
     */
    public static boolean patternFind(String regex, String text) {
        return Pattern.compile(regex).matcher(text).find();
    }

    public static void logPaySdkJoined(String s1, String s2, String tag) {
        LogUtils2.logDebug(tag, s1 + s2);
    }

    /**
     * The dialog is dismissed before the check, whatever text holds. Both null and "" count as
     * empty.
     */
    public static boolean dismissAndIsEmpty(String text) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        return TextUtils.isEmpty(text);
    }

    /**
     * Unlike patternFind, the whole of text must match the pattern.
     */
    public static boolean patternMatches(String regex, String text) {
        return Pattern.compile(regex).matcher(text).matches();
    }

    public static String joinTwo(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String joinThree(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    /**
     * Also true for directories, not only regular files.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Only the application instance's package name is returned.
     */
    public static String getPackageName(String expression) {
        Application instance = EpaKitsApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, expression);
        return instance.getPackageName();
    }

    /**
     * StringBuffer synchronizes every append, although this buffer never leaves the method.
     */
    public static String bufferJoinTwo(String s1, String s2) {
        return new StringBuffer().append(s1).append(s2).toString();
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String concatTwo(String s1, String s2) {
        return s1 + s2;
    }

    public static StringBuilder newBuilderString(String text) {
        return new StringBuilder().append(text);
    }

    public static String appendTwoReturn(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static String buildServerUrl(Environment_Config config, boolean hasFTIS2, Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        return appendFtis2Url(config, hasFTIS2, name, builder, path);
    }

    public static String appendServerUrl(Environment_Config config, boolean hasFTIS2, Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        return appendFtis2Url(config, hasFTIS2, name, builder, path);
    }

    public static String buildUrl(Environment_Config config, boolean hasFTIS2, Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        return appendFtis2Url(config, hasFTIS2, name, builder, path);
    }

    public static String ftis2UrlWithPath(Environment_Config config, boolean hasFTIS2,
            Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        return appendFtis2Url(config, hasFTIS2, name, builder, path);
    }

    /**
     * If key2 equals key1, the second value replaces the first.
     */
    public static HashMap twoEntryMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap mapOfTwoPairsSimple(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap mapOf(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap createMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap newStringMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap mapOfPairs(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap newMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap paramsOf(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap mapOfTwoPairs(int capacity, String key1, String value1, String key2, String value2) {
        return mapOfTwoWithCapacity(capacity, key1, value1, key2, value2);
    }

    public static HashMap sizedTwoEntryMap(int capacity, String key1, String value1, String key2, String value2) {
        return mapOfTwoWithCapacity(capacity, key1, value1, key2, value2);
    }

    public static HashMap singleEntryMap(String key, String value) {
        return mapOfOne(key, value);
    }

    public static HashMap mapOf(String key, String value) {
        return mapOfOne(key, value);
    }

    public static HashMap paramsOf(String key, String value) {
        return mapOfOne(key, value);
    }

    public static HashMap mapOfEntry(String key, String value) {
        return mapOfOne(key, value);
    }

    public static HashMap singleMapOf(String key, String value) {
        return mapOfOne(key, value);
    }

    /**
     * Same as putLongAndString: value1 goes in boxed as a Long under key1, and value2 under key2.
     */
    public static void putTwoEntries(long value1, HashMap map, String key1, String key2, String value2) {
        putLongAndString(value1, map, key1, key2, value2);
    }

    public static void putValues(long value1, HashMap map, String key1, String key2, String value2) {
        putLongAndString(value1, map, key1, key2, value2);
    }

    public static String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    public static String getInputText(EditText text) {
        return text.getText().toString().trim();
    }

    public static String trimmedTextOf(EditText text) {
        return text.getText().toString().trim();
    }

    /**
     * The text as typed, without trimming.
     */
    public static String getText(EditText text) {
        return text.getText().toString();
    }

    public static String textOf(EditText text) {
        return text.getText().toString();
    }

    public static StringBuilder newBuilderTwo(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder newBuilder(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder newBuilderConcat(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder builderWith(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder builderOf(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder newBuilderWith(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder buildTriple(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder joinToBuilder(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder builderOf(String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder buildQuad(String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder builderOf(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder buildQuint(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder joinToBuilder(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder newBuilderOf(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder builderOfFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder stringBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder messageBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newMessage(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildLogMessage(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildMessage(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithNumber(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildWithInts(String s1, int i1, String s2, int i2, String s3) {
        return new StringBuilder().append(s1).append(i1).append(s2).append(i2).append(s3);
    }

    public static StringBuilder buildWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String buildMixedFive(String s1, int i1, String s2, int i2, String s3) {
        return s1 + i1 + s2 + i2 + s3;
    }

    public static StringBuffer newStringBuffer(String text) {
        return new StringBuffer().append(text);
    }

    /**
     * Logs the builder's text with the JSON appended and returns the response code, which is null
     * when the response carries none.
     */
    public static String logAndReturn(StringBuilder builder, JSONObject object, String tag, BaseResponse2 response) {
        return logJsonAndGetCode(builder, object, tag, response);
    }

    public static String logAndGet(StringBuilder builder, JSONObject object, String tag, BaseResponse2 response) {
        return logJsonAndGetCode(builder, object, tag, response);
    }

    public static String logResponse(StringBuilder builder, JSONObject object, String tag, BaseResponse2 response) {
        return logJsonAndGetCode(builder, object, tag, response);
    }

    /**
     * Same as logDebugAndGet: builder1 receives builder's text and is logged; builder's own text
     * is returned.
     */
    public static String logAndReturn(StringBuilder builder, StringBuilder builder1, String tag) {
        return logDebugAndGet(builder, builder1, tag);
    }

    public static String logAndGet(StringBuilder builder, StringBuilder builder1, String tag) {
        return logDebugAndGet(builder, builder1, tag);
    }

    public static void logExceptionWithPrefix(String message, Exception e, String tag) {
        SuningLog.e(tag, message + e);
    }

    public static void logException(String message, Exception e, String tag) {
        SuningLog.e(tag, message + e);
    }

    public static void logError(String message, Exception e, String tag) {
        SuningLog.e(tag, message + e);
    }

    public static void logWarning(String message, Exception e, String tag) {
        SuningLog.w(tag, message + e);
    }

    public static void logWithPrefix(String message, Exception e, String tag) {
        SuningLog.w(tag, message + e);
    }

    public static void logWithPrefix(String message, JSONObject object, String tag) {
        SuningLog.i(tag, message + object);
    }

    public static void logThrowable(String message, Throwable e, String tag) {
        YxLogUtils.e(tag, message + e);
    }

    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils2.logDebug(tag, builder.toString());
    }

    public static void logError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils2.logDebug(tag, builder.toString());
    }

    public static void logDebugException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils2.logDebug(tag, builder.toString());
    }

    public static void logDebugVolleyError(VolleyError error, StringBuilder builder, String tag) {
        logVolleyError(error, builder, tag);
    }

    public static void logErrorMessage(VolleyError error, StringBuilder builder, String tag) {
        logVolleyError(error, builder, tag);
    }

    public static void logHuaweiError(VolleyError error, StringBuilder builder, String tag) {
        logHmsMessage(error, builder, tag);
    }

    public static void logErrorException(Exception e, StringBuilder builder, String tag) {
        logSuningException(e, builder, tag);
    }

    public static void logInfoException(Exception e, StringBuilder builder, String tag) {
        logExceptionInfo(e, builder, tag);
    }

    public static void logInfoTagged(String s1, String s2, String tag) {
        LogUtils.i(tag, s1 + s2);
    }

    public static void logDebugConcat(String s1, String s2, String tag) {
        LogUtils.d(tag, s1 + s2);
    }

    public static void logJoined(String s1, String s2, String tag) {
        LogUtils.d(tag, s1 + s2);
    }

    public static void logPrefixed(String s1, String s2, String tag) {
        LogUtils2.logDebug(tag, s1 + s2);
    }

    public static void logConcat(String s1, String s2, String tag) {
        LogUtils2.logDebug(tag, s1 + s2);
    }

    public static void logInfoConcat(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void logValue(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void logString(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void logText(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void logWithValue(String s1, String s2, String tag) {
        SuningLog.i(tag, s1 + s2);
    }

    public static void logValue(String message, int value, String tag) {
        SuningLog.i(tag, message + value);
    }

    public static void logInfoConcatInt(String message, int value, String tag) {
        SuningLog.i(tag, message + value);
    }

    public static void logInt(String message, int value, String tag) {
        SuningLog.i(tag, message + value);
    }

    public static void logBuilder(StringBuilder builder, String text, String tag) {
        appendAndLogInfo(builder, text, tag);
    }

    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        logIntInfo(builder, value, tag);
    }

    /**
     * Reported through the same channel as reportIntValue.
     */
    public static void logValue(String prefix, int value) {
        reportIntValue(prefix, value);
    }

    public static void printValue(String prefix, int value) {
        reportIntValue(prefix, value);
    }

    public static void logNumberString(String prefix, int value) {
        reportIntValue(prefix, value);
    }

    public static void printLog(String s1, String s2) {
        util.ByteUtil2.log(s1 + s2);
    }

    public static void logHex(byte[] bytes, int offset, int length, StringBuilder builder) {
        appendBytesAndReport(bytes, offset, length, builder);
    }

    public static void appendEncodedAndLog(byte[] bytes, int offset, int length, StringBuilder builder) {
        appendBytesAndReport(bytes, offset, length, builder);
    }

    public static String appendHex(byte[] bytes, int offset, int length, StringBuilder builder) {
        return appendBytes(bytes, offset, length, builder);
    }

    public static Bundle createSingleBundle(String key, String value) {
        return stringBundle(key, value);
    }

    public static Bundle newStringBundle(String key, String value) {
        return stringBundle(key, value);
    }

    public static Bundle singleBundleOf(String key, String value) {
        return stringBundle(key, value);
    }

    public static Bundle createStringBundle(String key1, String value1, String key2, String value2) {
        return stringBundleOfTwo(key1, value1, key2, value2);
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        return stringBundleOfTwo(key1, value1, key2, value2);
    }

    public static Bundle createBooleanBundle(String key, boolean value) {
        return booleanBundle(key, value);
    }

    public static Bundle newBooleanBundle(String key, boolean value) {
        return booleanBundle(key, value);
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String prefix, Exception e) {
        return prefix + e;
    }

    public static String concat(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String concat(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String concatStrings(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    public static String concatIntSuffix(String prefix, int value) {
        return prefix + value;
    }

    public static String joinIntSuffix(String prefix, int value) {
        return prefix + value;
    }

    public static String buildNumberString(String prefix, int value) {
        return prefix + value;
    }

    public static String concatBooleanPlain(String prefix, boolean value) {
        return prefix + value;
    }

    public static String concatBuilder(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String joinStrings(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String concatBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    public static String concatStringBuffer(String s1, String s2) {
        return new StringBuffer().append(s1).append(s2).toString();
    }

    public static void discardConcat(String s1, String s2) {
        String joined = s1 + s2;
    }

    public static void discardPair(String s1, String s2) {
        String joined = s1 + s2;
    }

    public static void discardConcatInt(String prefix, int value) {
        String joined = prefix + value;
    }

    public static void buildAndDiscard(String prefix, int value) {
        new StringBuilder(prefix).append(value).toString();
    }

    public static boolean isTextEmpty(EditText text) {
        return TextUtils.isEmpty(text.getText().toString());
    }

    public static boolean isEmpty(EditText text) {
        return TextUtils.isEmpty(text.getText().toString());
    }

    /**
     * Whitespace-only text counts as blank.
     */
    public static boolean isTextBlank(EditText text) {
        return TextUtils.isEmpty(text.getText().toString().trim());
    }

    public static String appendThreeReturn(StringBuilder builder, String s1, String s2, String s3) {
        return appendThreeAndGet(builder, s1, s2, s3);
    }

    public static String appendThreeToString(StringBuilder builder, String s1, String s2, String s3) {
        return appendThreeAndGet(builder, s1, s2, s3);
    }

    public static String appendAll(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendAll(StringBuilder builder, String s1, String s2, String s3) {
        return appendThreeAndGet(builder, s1, s2, s3);
    }

    public static String appendAll(StringBuilder builder, String s1, String s2, String s3, String s4) {
        return appendFourAndGet(builder, s1, s2, s3, s4);
    }

    public static String appendFourReturn(StringBuilder builder, String s1, String s2, String s3, String s4) {
        return appendFourAndGet(builder, s1, s2, s3, s4);
    }

    public static void appendFourStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
        appendFour(builder, s1, s2, s3, s4);
    }

    public static String appendJsonSegments(StringBuilder builder, String s1, String s2, JSONObject object, String s3) {
        return appendJson(builder, s1, s2, object, s3);
    }

    public static String appendToString(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendTo(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendAndBuild(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendStrings(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendAndBuild(StringBuilder builder, String text) {
        builder.append(text);
        return builder.toString();
    }

    public static String appendText(StringBuilder builder, String text) {
        builder.append(text);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return appendIntAndGet(builder, value, suffix);
    }

    public static String appendIntString2(StringBuilder builder, int value, String suffix) {
        return appendIntAndGet(builder, value, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return appendIntAndGet(builder, value, suffix);
    }

    public static void appendPairQuiet(StringBuilder builder, String s1, String s2) {
        appendTwo(builder, s1, s2);
    }

    public static void appendBoth(StringBuilder builder, String s1, String s2) {
        appendTwo(builder, s1, s2);
    }

    /**
     * The caller's builder keeps both strings. The returned builder is new and empty.
     */
    public static StringBuilder appendTwoReturnNew(StringBuilder builder, String s1, String s2) {
        return appendTwoAndStartNew(builder, s1, s2);
    }

    public static StringBuilder append(StringBuilder builder, String s1, String s2) {
        return appendTwoAndStartNew(builder, s1, s2);
    }

    /**
     * The caller's builder keeps s1. The returned builder is a separate one that holds only s2.
     */
    public static StringBuilder appendPairReturnNew(StringBuilder builder, String text, String nextText) {
        return appendAndStartNew(builder, text, nextText);
    }

    public static StringBuilder closeAndStartLog(StringBuilder builder, String text, String nextText) {
        return appendAndStartNew(builder, text, nextText);
    }

    public static void appendStrCharStr(StringBuilder builder, String s1, char c, String s2) {
        appendStringCharString(builder, s1, c, s2);
    }

    public static void appendStringChar(StringBuilder builder, String s1, char c, String s2) {
        appendStringCharString(builder, s1, c, s2);
    }

    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        return appendMessage(e, builder);
    }

    public static String appendStoragePath(StringBuilder builder, String subPath) {
        return appendExternalStoragePath(builder, subPath);
    }

    public static String buildStoragePath(StringBuilder builder, String subPath) {
        return appendExternalStoragePath(builder, subPath);
    }

    public static String buildPath(StringBuilder builder, String subPath) {
        return appendExternalStoragePath(builder, subPath);
    }

    public static String appendTimeAndString(StringBuilder builder, String suffix) {
        return appendCurrentTime(builder, suffix);
    }

    public static String appendUserName(StringBuilder builder, String path) {
        return appendLogonUrl(builder, path);
    }

    public static String appendSubstringThen(String text, int start, int end, StringBuilder builder, String suffix) {
        return appendSubstringAndSuffix(text, start, end, builder, suffix);
    }

    public static String appendSubstringFromIndex(String text, int start, StringBuilder builder) {
        return appendSubstringFrom(text, start, builder);
    }

    public static void appendSubstringFrom(StringBuilder builder, String prefix, String text, int start) {
        appendStringAndTail(builder, prefix, text, start);
    }

    public static void appendModLength(String text, int divisor, StringBuilder builder) {
        appendLengthMod(text, divisor, builder);
    }

    public static int addLengthMod(String text, int divisor, int offset) {
        return lengthModPlus(text, divisor, offset);
    }

    public static String substringLengthOffset(String text, int endOffset, int start) {
        return substringToLengthPlus(text, endOffset, start);
    }

    public static String extractValue(String text, String separator, int offset) {
        return substringAfter(text, separator, offset);
    }

    public static String encrypted(JSONObject object, StringBuilder builder) {
        return appendEncryptedJson(object, builder);
    }

    public static String appendEncrypted(JSONObject object, StringBuilder builder) {
        return appendEncryptedJson(object, builder);
    }

    public static String appendJson(JSONObject object, StringBuilder builder) {
        return appendEncryptedJson(object, builder);
    }

    public static String appendPair(StringBuffer buffer, String s1, String s2) {
        return bufferAppendTwo(buffer, s1, s2);
    }

    public static void appendThree(StringBuffer buffer, String s1, String s2, String s3) {
        bufferAppendThree(buffer, s1, s2, s3);
    }

    /**
     * Joins the pairs as name=value with '&' between them, encoding with the named charset.
     */
    public static String appendUrlEncoded(List list, String charset, StringBuilder builder) {
        builder.append(URLEncodedUtils.format(list, charset));
        return builder.toString();
    }

    public static String appendQueryString(List list, String charset, StringBuilder builder) {
        return appendUrlEncoded(list, charset, builder);
    }

    public static String buildQueryString(List list, String charset, StringBuilder builder) {
        return appendUrlEncoded(list, charset, builder);
    }

    public static String builderAppendUrlEncoded(List list, String charset, StringBuilder builder) {
        return appendUrlEncoded(list, charset, builder);
    }

    public static String appendEncodedPairs(List pairs, String charset, StringBuilder builder) {
        return appendUrlEncoded(pairs, charset, builder);
    }

    public static void addNameValuePair(String name, String value, List list) {
        list.add(new BasicNameValuePair(name, value));
    }

    public static void addParamPair(String name, String value, List list) {
        list.add(new BasicNameValuePair(name, value));
    }

    public static JSONObject addNameValue(String name, String value, List list) {
        list.add(new BasicNameValuePair(name, value));
        return new JSONObject();
    }

    public static void addAll(List list, String s1, String s2, String s3, String s4) {
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }

    /**
     * Stores the value under a different key (mapKey) than the one it was read from (bundleKey), and
     * returns the bundle's value for s3.
     */
    public static String putBundleString(Bundle bundle, String bundleKey, Map map, String mapKey, String nextKey) {
        map.put(mapKey, bundle.getString(bundleKey));
        return bundle.getString(nextKey);
    }

    public static String putAndGetBundleString(Bundle bundle, String bundleKey, Map map, String mapKey, String nextKey) {
        return putBundleString(bundle, bundleKey, map, mapKey, nextKey);
    }

    public static String putAndGet(Bundle bundle, String bundleKey, Map map, String mapKey, String nextKey) {
        return putBundleString(bundle, bundleKey, map, mapKey, nextKey);
    }

    public static String putFromBundle(Bundle bundle, String bundleKey, Map map, String mapKey, String nextKey) {
        return putBundleString(bundle, bundleKey, map, mapKey, nextKey);
    }

    public static String appendBundleEntries(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix,
            String nextKey) {
        return appendBundleFieldAndGet(bundle, key, fieldName, builder, suffix, nextKey);
    }

    public static String appendPairAndGet(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix,
            String nextKey) {
        return appendBundleFieldAndGet(bundle, key, fieldName, builder, suffix, nextKey);
    }

    public static void appendBundleString(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix) {
        appendBundleField(bundle, key, fieldName, builder, suffix);
    }

    public static void appendBundlePair(Bundle bundle, String key, String fieldName, StringBuilder builder, String suffix) {
        appendBundleField(bundle, key, fieldName, builder, suffix);
    }

    public static void appendBundleValue(StringBuilder builder, String prefix, Bundle bundle, String key, String fieldName) {
        appendStringAndBundleField(builder, prefix, bundle, key, fieldName);
    }

    public static void appendPairsWithBundle(String value1, String fieldName1, StringBuilder builder, String separator, Bundle bundle,
            String key2, String fieldName2, String suffix) {
        appendTwoJsonFields(value1, fieldName1, builder, separator, bundle, key2, fieldName2, suffix);
    }

    public static void appendFieldAndBundleValue(String value1, String fieldName1, StringBuilder builder, String separator, Bundle bundle,
            String key2, String fieldName2, String suffix) {
        appendTwoJsonFields(value1, fieldName1, builder, separator, bundle, key2, fieldName2, suffix);
    }

    public static void appendFieldThenBundleValue(String value1, String fieldName1, StringBuilder builder, String separator, Bundle bundle,
            String key2, String fieldName2, String suffix) {
        appendTwoJsonFields(value1, fieldName1, builder, separator, bundle, key2, fieldName2, suffix);
    }

    public static void appendPairs(String value1, String fieldName1, StringBuilder builder, String separator, Bundle bundle,
            String key2, String fieldName2, String suffix) {
        appendTwoJsonFields(value1, fieldName1, builder, separator, bundle, key2, fieldName2, suffix);
    }

    public static void appendMapValue(StringBuilder builder, String prefix, Map map, String fieldName) {
        builder.append(prefix);
        builder.append(VoiceUtils.buildJsonFieldFromMap(map, fieldName));
    }

    public static void appendMap(StringBuilder builder, String prefix, Map map, String fieldName) {
        appendMapValue(builder, prefix, map, fieldName);
    }

    public static void setTextConcat(String head, String tail, TextView view) {
        view.setText(head + tail);
    }

    public static void setTextWithPrefix(String prefix, String text, TextView view) {
        view.setText(prefix + text);
    }

    public static void setTextConcat(StringBuilder builder, String text, TextView view) {
        appendAndShow(builder, text, view);
    }

    public static void setTextFromBuilder(StringBuilder builder, String text, TextView view) {
        appendAndShow(builder, text, view);
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        appendAndShow(builder, text, view);
    }

    public static void setTextAppended(StringBuilder builder, String s1, String s2, TextView view) {
        appendTwoAndShow(builder, s1, s2, view);
    }

    public static void setCalendarField(Calendar calendar, int field, EditText text) {
        showCalendarField(calendar, field, text);
    }

    public static Object bindMenuItem(SubscribeChildHomeMenuEntity entity, TextView view, List list, int index) {
        return showNameAndGetItem(entity, view, list, index);
    }

    /**
     * The toast is shown before the dialog is dismissed.
     */
    public static void showToastDismiss(String message) {
        ToastUtil.showMessage(message);
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    public static void showMessage(String message) {
        ToastUtil.showMessage(message);
    }

    public static void showToast(EPApp app, int messageId) {
        ToastUtil.showMessage(app, messageId);
    }

    public static void showVolleyError(VolleyError error) {
        showErrorAndDismiss(error);
    }

    public static boolean isEmptyAfterDismiss(String text) {
        return dismissAndIsEmpty(text);
    }

    public static boolean isResponseCode(NetworkBean bean, String code) {
        return code.equals(bean.getResponseCode());
    }

    public static boolean equalsResponseCode(NetworkBean bean, String s1, String s2) {
        return isResponseCode(bean, s1, s2);
    }

    public static boolean isResponseCodeHandled(ApiResponse response, String code) {
        return dismissAndCheckApiCode(response, code);
    }

    public static boolean equalsConcatPrefix(String s1, String s2, String s3, String s4) {
        return areEqualAfterConcat(s1, s2, s3, s4);
    }

    public static String getPackageNameOf(String expression) {
        return getPackageName(expression);
    }

    public static int getTextLength(SNSafeEditText text) {
        return text.getText().toString().length();
    }

    public static int getInputLength(SNSafeEditText text) {
        return text.getText().toString().length();
    }

    public static int getTextLength(EditText text) {
        return text.getText().toString().length();
    }

    public static int getEditTextLength(EditText text) {
        return text.getText().toString().length();
    }

    public static boolean findPattern(String regex, String text) {
        return patternFind(regex, text);
    }

    public static boolean matchesPattern(String regex, String text) {
        return patternMatches(regex, text);
    }

    public static boolean matches(String regex, String text) {
        return patternMatches(regex, text);
    }

    public static boolean matchesRule(String regex, String text) {
        return patternMatches(regex, text);
    }

    public static boolean containsText(EditText text, String part) {
        return text.getText().toString().contains(part);
    }

    /**
     * Replaces literally, like editTextReplace.
     */
    public static String replaceText(EditText text, String target, String replacement) {
        return editTextReplace(text, target, replacement);
    }

    /**
     * regex is a regular expression, like noPastedTextReplaceAll.
     */
    public static String replaceText(NoPastedEditText text, String regex, String replacement) {
        return noPastedTextReplaceAll(text, regex, replacement);
    }

    public static StringBuilder buildText(NoPastedEditText text, String regex, String replacement) {
        return new StringBuilder().append(noPastedTextReplaceAll(text, regex, replacement));
    }

    public static void sendErrorToListener(String message, ResponseCallback callback) {
        deliverError(message, callback);
    }

    public static void notifyError(String message, ResponseCallback callback) {
        deliverError(message, callback);
    }

    public static void sendUomRequestCached(RiskCheckRequest request, UomBean bean, RiskCheckRequest queued, String tag,
            boolean shouldCache) {
        queueRiskRequest(request, bean, queued, tag, shouldCache);
    }

    public static void sendUomRequest(AuthRetryRequest request, UomBean bean, AuthRetryRequest queued, String tag) {
        queueWithoutCache(request, bean, queued, tag);
    }

    public static RequestManager applyUomParams(EpaBeanRequest2 request, String productId, String pageId, boolean needUomTimeout) {
        return setUomParamsAndGetManager(request, productId, pageId, needUomTimeout);
    }

    public static void dispatchRouteResult(PageRouterProxy.PageRouterResultListener listener,
            PageRouterProxy.PageRouterResult result) {
        callBackWithRouterResult(listener, result);
    }

    public static String getPreference(String keyPrefix, String keySuffix, SharedPreferences preferences, String defaultValue) {
        return getPreferenceString(keyPrefix, keySuffix, preferences, defaultValue);
    }

    public static void putStringPref(SharedPreferences preferences, String key, String value) {
        putPreferenceString(preferences, key, value);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        putPreferenceString(preferences, key, value);
    }

    public static IntentFilter createActionFilter(String action) {
        return filterForAction(action);
    }

    public static IntentFilter newIntentFilter(String action) {
        return filterForAction(action);
    }

    public static Intent createIntentWithExtra(String action, String name, String value) {
        return actionIntentWithExtra(action, name, value);
    }

    public static Intent createIntent(String action, String name, String value) {
        return actionIntentWithExtra(action, name, value);
    }

    public static Configuration createConfiguration() {
        return defaultConfiguration();
    }

    public static void startActivityClass(Activity activity, Class activityClass) {
        startActivity(activity, activityClass);
    }

    public static long elapsedSince(int sleepMillis, long startMillis) {
        return elapsedMillisSince(sleepMillis, startMillis);
    }

    public static long waitElapsed(int sleepMillis, long startMillis) {
        return elapsedMillisSince(sleepMillis, startMillis);
    }

    public static float absDiffPlus(float f, float f1, float offset) {
        return Math.abs(f - f1) + offset;
    }

    /**
     * Float arithmetic: (893, 149, 893, 10) gives 893 * 149 / 893 + 10 = 159.
     */
    public static float scaleDivideAdd(float f, int i1, int i2, float offset) {
        return f * i1 / i2 + offset;
    }

    public static int subtractDivide(int i1, int i2, int i3, int base) {
        return minusScaled(i1, i2, i3, base);
    }

    public static int makeMeasureSpec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public static void setPaddingScaled(int i1, int i2, int i3, LinearLayout layout, int i4, int i5, int i6) {
        setCenteredTopPadding(i1, i2, i3, layout, i4, i5, i6);
    }

    public static void scale(int i1, int i2, int i3, LinearLayout layout, int i4, int i5, int i6) {
        setCenteredTopPadding(i1, i2, i3, layout, i4, i5, i6);
    }

    public static void moveCursorToEnd(EditText text) {
        moveSelectionToEnd(text);
    }

    public static void applySelection(EditText text) {
        moveSelectionToEnd(text);
    }

    public static void trimSelectionToEnd(EditText text) {
        moveSelectionToEnd(text);
    }

    /**
     * True when the cursor stands where moveSelectionToEnd puts it: at the trimmed length.
     */
    public static boolean isCursorAtEnd(EditText text) {
        return text.getSelectionStart() == text.getText().toString().trim().length();
    }

    public static boolean isSelectionApplied(EditText text) {
        return isCursorAtEnd(text);
    }

    public static String format(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static List newSyncList() {
        return newSynchronizedList();
    }

    /**
     * offset counts back from the size, so 1 gives the last element.
     */
    public static <T> T getMinusOffset(List<T> list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * offset is meant to be negative: -1 gives the last element.
     */
    public static <T> T getOffsetFromEnd(List<T> list, int offset) {
        return list.get(list.size() + offset);
    }

    public static <T> T fromJsonString(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static boolean isFaceCheckFinished() {
        return isLivenessActivityDestroyed();
    }

    /**
     * Checks the id-card precheck activity, not the caller's own.
     */
    public static boolean isActivityDestroyed() {
        return ActivityLifeCycleUtil.isActivityDestory(
                com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity());
    }

    public static boolean isIdCardCheckFinished() {
        return isIdCardActivityDestroyed();
    }

    private static long lastClickTime;

    /**
     * True for a second tap within 500 ms of the last one that passed.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void loadInto(int placeholderId, RequestBuilder builder, ImageView view) {
        builder.apply(new RequestOptions().placeholder(placeholderId)).into(view);
    }

    public static String appendServerPath(Environment_Config config, boolean hasFTIS2, Environment_Config.FTIS2ServerName name,
            StringBuilder builder, String path) {
        return appendFtis2Url(config, hasFTIS2, name, builder, path);
    }

    public static String appendJsonData(JSONObject object, StringBuilder builder) {
        return appendEncryptedJson(object, builder);
    }

    /** The JSON as plain text (not sealed as appendJsonData's), URL-encoded as a query value. */
    public static String appendJsonToString(JSONObject object, StringBuilder builder) {
        try {
            builder.append(URLEncoder.encode(object.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
        return builder.toString();
    }

    public static HashMap newHashMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static HashMap newParamMap(String key1, String value1, String key2, String value2) {
        return mapOfTwo(key1, value1, key2, value2);
    }

    public static void showToastResource(EPApp app, int messageId) {
        ToastUtil.showMessage(app, messageId);
    }

    public static String packageNameOf(String expression) {
        return getPackageName(expression);
    }

    public static void startViewAnimation(View view, int animationId) {
        startAnimation(view, animationId);
    }

    public static boolean endsWithText(String text, int tailLength, String tail) {
        return endsWithTail(text, tailLength, tail);
    }

    public static void log(String message, Object value, String tag) {
        SuningLog.i(tag, message + value);
    }

    public static StringBuilder newBuilderPair(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder concatToBuilder(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder logi(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder().append(text);
    }

    public static String appendTwoToString(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static void appendThreeStrings(StringBuilder builder, String s1, String s2, String s3) {
        appendThree(builder, s1, s2, s3);
    }

    public static void appendParam(StringBuilder builder, String s1, String s2, String s3, String s4) {
        appendFour(builder, s1, s2, s3, s4);
    }

    public static void appendTail(StringBuilder builder, String prefix, String text, int start) {
        appendStringAndTail(builder, prefix, text, start);
    }

    public static void concatBooleanLocal(String prefix, boolean value) {
        describeBoolean(prefix, value);
    }

    /**
     * The ints are added before appending: (2, 3) appends "5".
     */
    public static String appendOffset(int i1, int i2, StringBuilder builder) {
        return appendSum(i1, i2, builder);
    }

    public static String joinNumber(String prefix, int value) {
        return prefix + value;
    }

    public static boolean isTextEmtpty(EditText text) {
        return isEditTextEmpty(text);
    }

    public static boolean isRepeatedCall() {
        return isFastClick();
    }

    public static float scale(float f, float f1, float f2, float f3) {
        return ratioPlus(f, f1, f2, f3);
    }

    public static void appendJsonAndLoad(JSONObject object, StringBuilder builder, String suffix, WebView view) {
        passJsonToWebView(object, builder, suffix, view);
    }

    public static String getJsonStringIfPresent(JSONObject object, String key) {
        return com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(object, key);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityFinishing(activity);
    }

    public static void loadImageSized(int placeholderId, RequestBuilder builder, ImageView view) {
        loadInto(placeholderId, builder, view);
    }

    public static String appendTwoReturnNew(StringBuilder builder, String text) {
        builder.append(text);
        return builder.toString();
    }

    public static HashMap newMap(int capacity, String key1, String value1, String key2, String value2) {
        return mapOfTwoWithCapacity(capacity, key1, value1, key2, value2);
    }

    public static String joinStrings(StringBuilder builder, String s1, String s2) {
        return appendTwoAndGet(builder, s1, s2);
    }

    public static String appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        return appendSubstringAndSuffix(text, start, end, builder, suffix);
    }
}
