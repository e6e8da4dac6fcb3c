package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.epaencryption.Md5Encrypt;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.mpaas.safekeyboard.R;
import com.mivaro.mobile.mpaas.safekeyboard.antidebug.AntiDebugMonitor;
import com.mivaro.mobile.mpaas.safekeyboard.crypto.CryptoHelper;
import com.mivaro.mobile.mpaas.safekeyboard.cipher.CipherPipeline;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.CaptchaRenderer;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import text.CommonUtils2;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit text whose typed keys are kept only in encrypted form in inputStack, one entry per key. The
 * visible text holds one placeholder per key, and inputHashes keeps the MD5 hex of each key. All
 * three must stay the same length and order.
 */
public final class SNSafeEditText extends BaseSafeEditText implements AntiDebugMonitor.AntiDebugListener {
    private CryptoHelper localCipher;
    private String encodeKey;
    private Stack<String> inputStack = new Stack<>();
    private List<String> inputHashes = new ArrayList<>();
    private boolean showOriginalData;
    private String placeholder = "•";
    private boolean disorder = false;
    private int inputLengthLimit = 20;
    private boolean showDeleteButton;
    private int keyboardType = 0;
    private String confirmMethodName;
    private String encryptSuffix;
    private String encryptSeed;
    private String encryptIv;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private byte[] maskBytes;
    private Paint paint;
    private Drawable visibleIcon;
    private Drawable invisibleIcon;
    private int iconSpacing = 20;
    private Drawable deleteIcon;
    private int thirdEncryptMode;
    private ConfirmClickHandler confirmHandler;
    private DeleteClickListener deleteListener;
    private String publicKey;
    AntiDebugMonitor<SNSafeEditText> antiDebugMonitor;
    boolean originalDataShown;
    SafeKeyboardController keyboardController;

    public SNSafeEditText(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public SNSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public SNSafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    @TargetApi(21)
    public SNSafeEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Every constructor runs this. A new CryptoHelper and key are created per instance, so
        // stored entries decrypt only with this instance's encodeKey or one restored from saved
        // state.
        this.inputHashes.clear();
        this.localCipher = new CryptoHelper();
        this.encodeKey = this.localCipher.getKey();
        this.iconSpacing = VoiceUtils.dpToPx(context, 10.0F);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SNSafeEditText);
            this.disorder = array.getBoolean(R.styleable.SNSafeEditText_isDisOrder, false);
            this.keyboardType = array.getInt(R.styleable.SNSafeEditText_keyboardType, 0);
            this.confirmMethodName = array.getString(R.styleable.SNSafeEditText_onConfirmClick);
            this.showOriginalData = array.getBoolean(R.styleable.SNSafeEditText_showOriginalData, false);
            // Without a placeholder attribute each key shows as "•".
            this.placeholder = array.getString(R.styleable.SNSafeEditText_placeholder) == null ? "•" : array.getString(R.styleable.SNSafeEditText_placeholder);
            // The limit defaults to 20 and is capped at 20; e.g. 32 becomes 20, while 6 stays 6.
            this.inputLengthLimit = array.getInt(R.styleable.SNSafeEditText_inputLengthLimit, 20) <= 20 ? array.getInt(R.styleable.SNSafeEditText_inputLengthLimit, 20) : 20;
            this.showDeleteButton = array.getBoolean(R.styleable.SNSafeEditText_showDeleteBtn, false);
            this.deleteIcon = array.getDrawable(R.styleable.SNSafeEditText_clearIcon);
            this.invisibleIcon = array.getDrawable(R.styleable.SNSafeEditText_invisibleDrawable);
            this.visibleIcon = array.getDrawable(R.styleable.SNSafeEditText_visibleDrawable);
            this.thirdEncryptMode = array.getInt(R.styleable.SNSafeEditText_thirdEncryptMode, 0);

            // A missing confirm method makes resolveConfirmHandler throw. It is swallowed here, so
            // inflation continues with no confirm handler.
            try {
                this.resolveConfirmHandler();
            } catch (Exception e) {
            }

            array.recycle();
            if (this.showDeleteButton) {
                this.loadDeleteIcon();
            }

            if (this.showOriginalData) {
                this.loadEyeIcons();
            }
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The keyboard controller gets this view, keyboardType as its offset and the disorder flag
        // as its secure setting.
        SafeKeyboardController.Builder builder = new SafeKeyboardController.Builder<>(context);
        builder.setEditText(this);
        builder.setOffset(this.keyboardType);
        builder.setListener(new SafeEditTextCallback(this));
        builder.setSecure(this.disorder);
        this.keyboardController = new SafeKeyboardController(builder, null);
    }

    public void showKeyboard() {
        this.keyboardController.showKeyboard(this, null);
    }

    /**
     * Looks up a public method with this name taking a View on the context's class. If none
     * exists, it throws IllegalStateException naming the view.
     */
    private void resolveConfirmHandler() {
        if (!TextUtils.isEmpty(this.confirmMethodName)) {
            try {
                Method method = this.getContext().getClass().getMethod(this.confirmMethodName, View.class);
                this.confirmHandler = new MethodConfirmHandler(method);
            } catch (NoSuchMethodException e) {
                int id = this.getId();
                // An id of -1 is View.NO_ID; no id text is added to the message then.
                String idText = id == -1 ? "" : CommonUtils2.newBuilderString(" with id '").append(this.getContext().getResources().getResourceEntryName(id)).append("'").toString();
                throw new IllegalStateException(CommonUtils2.newBuilderString("Could not find a method ").append(this.confirmMethodName).append("(View) in the activity ").append(this.getContext().getClass()).append(" for onConfirmClick handler on view ").append(SNSafeEditText.class).append(idText)
                        .toString(), e);
            }
        }

    }

    public void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardController.setKeyboardHeight(keyboardType.getType());
    }

    public void setKeyboardEnabled(boolean enable) {
        this.keyboardController.setKeepOpen(enable);
    }

    public void setEncryptType(EncryptType encryptType) {
        this.thirdEncryptMode = encryptType.getType();
    }

    /**
     * The public key that encrypts the envelope key of this field; without one the key that
     * PublicKeyLoader loaded is used.
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Handles only ACTION_UP. It returns true when an icon took the touch, so the caller does
     * not open the keyboard. Icons are hit-tested from the right padding leftward: eye icon first,
     * then the delete icon.
     */
    public boolean handleIconTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int iconsWidth = this.getPaddingRight();
            if (this.showOriginalData) {
                Drawable drawable = this.visibleIcon;
                if (this.originalDataShown) {
                    drawable = this.invisibleIcon;
                }

                // A hit needs x strictly between width - paddingRight - iconWidth and width -
                // paddingRight.
                if (this.getWidth() - (drawable.getIntrinsicWidth() + iconsWidth) < event.getX() && this.getWidth() - iconsWidth > event.getX()) {
                    this.keyboardController.dismissKeyboard();
                    // Switching to shown renders the decrypted snapshot. Switching back only
                    // invalidates, and onDraw returns to the normal text.
                    this.originalDataShown = !this.originalDataShown;
                    if (this.originalDataShown) {
                        this.renderMaskedText();
                    }

                    this.postInvalidate();
                    return true;
                }

                // Moves the delete icon's hit area left of the eye icon. E.g. paddingRight 10,
                // icon 40, spacing 20 gives a right edge at width - 70.
                iconsWidth += drawable.getIntrinsicWidth() + this.iconSpacing;
            }

            if (this.showDeleteButton && this.deleteIcon != null && this.getWidth() - (this.deleteIcon.getIntrinsicWidth() + iconsWidth) < event.getX() && this.getWidth() - iconsWidth > event.getX()) {
                // Clears entries, hashes and placeholders together so the three stay aligned.
                this.inputHashes.clear();
                this.inputStack.clear();
                this.setText("");
                this.setSelection(0);
                this.originalDataShown = false;
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only when the view already has focus at attach, the system soft input is hidden after
        // 100 ms.
        if (this.hasFocus()) {
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SNSafeEditText.this.keyboardController.hideSoftInput(SNSafeEditText.this);
                }
            }, 100L);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // The keyboard is hidden before the super detach. The null checks let a second detach
        // pass, and a nulled mask bitmap is recreated by the next reveal.
        this.keyboardController.hideKeyboard(true);
        super.onDetachedFromWindow();
        if (this.antiDebugMonitor != null) {
            this.antiDebugMonitor.stop();
            this.antiDebugMonitor = null;
        }

        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
            this.maskCanvas = null;
        }

    }

    public void setShowOriginalData(boolean showOriginalData) {
        this.showOriginalData = showOriginalData;
        // Turning the reveal feature on loads the default eye icons when none were given.
        if (this.showOriginalData) {
            this.loadEyeIcons();
        }

        this.postInvalidate();
    }

    public void setDeleteButtonVisible(boolean deleteButtonVisible) {
        if (deleteButtonVisible) {
            this.showDeleteButton = true;
            if (this.deleteIcon != null) {
                this.deleteIcon.setBounds(0, 0, this.deleteIcon.getMinimumWidth(), this.deleteIcon.getMinimumHeight());
            }

            this.postInvalidate();
        } else {
            this.showDeleteButton = false;
            if (this.deleteIcon != null) {
                this.deleteIcon.setBounds(0, 0, 0, 0);
            }

            this.postInvalidate();
        }

    }

    public void setEncryptSuffix(String suffix) {
        this.encryptSuffix = suffix;
    }

    /**
     * While plaintext is revealed the whole view is replaced by the mask bitmap. super.onDraw is
     * skipped, so the placeholders are not drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.showOriginalData && this.originalDataShown) {
            if (this.maskBitmap == null) {
                this.renderMaskedText();
            }

            canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.paint);
        } else {
            super.onDraw(canvas);
            this.drawIcons(canvas);
        }

    }

    /**
     * Draws the icons right to left, vertically centred between the compound paddings. scrollY is
     * added so they stay in place as text scrolls. Icons must be BitmapDrawable, or the cast
     * throws ClassCastException.
     */
    private void drawIcons(Canvas canvas) {
        int drawableHeight = this.getBottom() - this.getTop() - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();
        int rightOffset = 0;
        Bitmap rightBitmap;
        Drawable rightDrawable;
        if (this.showOriginalData) {
            rightDrawable = this.visibleIcon;
            if (this.originalDataShown) {
                rightDrawable = this.invisibleIcon;
            }

            rightOffset += rightDrawable.getIntrinsicWidth();
            rightBitmap = ((BitmapDrawable) rightDrawable).getBitmap();
            // x = width - rightOffset - compoundPaddingRight; e.g. width 600, icon 48, padding 16
            // gives 536.
            canvas.drawBitmap(rightBitmap, this.getWidth() - rightOffset - this.getCompoundPaddingRight(), (drawableHeight - rightDrawable.getIntrinsicHeight()) / 2 + this.getCompoundPaddingTop() + this.getScrollY(), this.paint);
        }

        if (this.showDeleteButton && this.deleteIcon != null) {
            rightDrawable = this.deleteIcon;
            // The delete icon sits iconSpacing to the left of the eye icon, or of the right
            // padding when there is no eye icon.
            rightOffset += rightDrawable.getIntrinsicWidth() + this.iconSpacing;
            rightBitmap = ((BitmapDrawable) rightDrawable).getBitmap();
            canvas.drawBitmap(rightBitmap, this.getWidth() - rightOffset - this.getCompoundPaddingRight(), (drawableHeight - rightDrawable.getIntrinsicHeight()) / 2 + this.getCompoundPaddingTop() + this.getScrollY(), this.paint);
        }

    }

    /**
     * The first call creates a view-sized ARGB_4444 bitmap and keeps its blank PNG bytes. Later
     * calls decode those bytes into the same bitmap. createBitmap rejects a zero width or height,
     * so the view must be laid out.
     */
    private void renderMaskedText() {
        if (this.maskBitmap == null) {
            this.maskBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            Bitmap bmp = this.maskBitmap;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            this.maskBytes = bos.toByteArray();
        } else {
            // Reuse the bitmap memory and reset it to the blank snapshot taken when it was created.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inBitmap = this.maskBitmap;
            this.maskBitmap = BitmapFactory.decodeByteArray(this.maskBytes, 0, this.maskBytes.length, options);
        }

        // The canvas is made once per mask bitmap. Decoding with inBitmap writes into the same Bitmap object, so
        // the canvas keeps drawing onto it.
        if (this.maskCanvas == null) {
            this.maskCanvas = new Canvas(this.maskBitmap);
        }

        String displayText = this.decryptInputText();
        // Empty input or a failed decrypt yields "". Reveal mode is then switched off, and the
        // next onDraw shows the normal text.
        if (TextUtils.isEmpty(displayText)) {
            this.originalDataShown = false;
        } else {
            int verticalSpace = this.getBottom() - this.getTop() - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();
            // The left compound drawable is drawn by hand because super.onDraw is skipped in
            // reveal mode.
            Drawable drawable = this.getCompoundDrawables()[0];
            if (drawable != null) {
                this.maskCanvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), this.getPaddingLeft(), (verticalSpace - drawable.getIntrinsicHeight()) / 2 + this.getCompoundPaddingTop() + this.getScrollY(), this.paint);
            }

            this.drawIcons(this.maskCanvas);
            // save/translate/restore limits the left-padding offset to the captcha text drawing.
            this.maskCanvas.save();
            this.maskCanvas.translate(this.getCompoundPaddingLeft(), 0.0F);
            CaptchaRenderer.drawCaptcha(this.maskCanvas, displayText, this.paint, this.getHeight(), this.getTextSize());
            this.maskCanvas.restore();
        }
    }

    /**
     * Saves the encrypted entries together with the key that decrypts them, plus the reveal state.
     * inputHashes is not saved.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();

        try {
            state.putParcelable("superParcelable", superState);
            ArrayList<String> list = new ArrayList<>();

            // Copies bottom to top so that pushing in the same order on restore rebuilds the stack
            // unchanged.
            for (int i = 0; i < this.inputStack.size(); ++i) {
                list.add(this.inputStack.get(i));
            }

            state.putStringArrayList("inputDataList", list);
            state.putSerializable("localEncodeKey", this.encodeKey);
            state.putSerializable("isOriginalDataShow", this.originalDataShown);
        } catch (Exception e) {
        }

        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            super.onRestoreInstanceState(((Bundle) state).getParcelable("superParcelable"));

            // A missing list throws inside the try. The previous entries and key then stay as they
            // were.
            try {
                ArrayList<String> localList = ((Bundle) state).getStringArrayList("inputDataList");
                String localKey = ((Bundle) state).getString("localEncodeKey");
                Stack<String> stack = new Stack<>();
                List<String> hashes = new ArrayList<>();

                for (int i = 0; i < localList.size(); ++i) {
                    stack.push(localList.get(i));
                    hashes.add(Md5Encrypt.getMD5HexStr(this.localCipher.decrypt(localKey, localList.get(i))));
                }

                this.inputStack = stack;
                this.inputHashes = hashes;
                this.encodeKey = localKey;
                this.originalDataShown = ((Bundle) state).getBoolean("isOriginalDataShow");
            } catch (Exception e) {
            }
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    /**
     * Returns "AES(payload)|RSA(envelopeKey)". A fresh random key encrypts the JSON with v, d and
     * t, and that key is encrypted with the field's public key, or else the loaded one. It returns
     * "" when there is no public key.
     */
    public String buildEncryptedPayload() {
        String key = TextUtils.isEmpty(this.publicKey) ? PublicKeyLoader.getPublicKey() : this.publicKey;
        if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            String plainText = this.decryptInputText();
            String encrypted = CipherPipeline.encrypt(this.thirdEncryptMode, plainText, this.encryptIv, this.encryptSeed, this.encryptSuffix);
            JSONObject payload = new JSONObject();

            try {
                payload.put("v", VoiceUtils.getVersionConfig(this.getContext()));
                // In mode 4 "d" holds the text as entered; other modes hold the CipherPipeline
                // result. The whole payload is AES-encrypted below either way.
                if (this.thirdEncryptMode == 4) {
                    payload.put("d", plainText);
                } else {
                    payload.put("d", encrypted);
                }

                // "t" is the server-synced time in milliseconds, as a string.
                payload.put("t", String.valueOf(SyncServerTimeUtil.getSyncServerTime().getTime()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String envelopeKey = SymCrypto.generateRandomKey();
            String finalResult = String.format("%s|%s", AesCipher.encryptWithKey(envelopeKey, payload.toString()), RSAEncrypt.encryptByPublicKey(envelopeKey, key));
            if (TextUtils.isEmpty(finalResult)) {
                VoiceUtils.notifySafeKeyboard("0008", "公钥加密失败");
                return "";
            } else {
                return finalResult;
            }
        }
    }

    /**
     * Rejects keys once the limit is reached and encrypts with the local key. Only on success are
     * the hash, entry and one placeholder added, keeping them aligned. The cursor moves to the
     * end.
     */
    @Override
    void appendChar(String key) {
        if (this.inputStack.size() >= this.inputLengthLimit) {
            VoiceUtils.notifySafeKeyboard("0004", "输入框输入超长");
        } else {
            String encryptData = this.localCipher.encrypt(this.encodeKey, key);
            if (TextUtils.isEmpty(encryptData)) {
                VoiceUtils.notifySafeKeyboard("0005", "输入框本地加密失败");
            } else {
                this.inputHashes.add(Md5Encrypt.getMD5HexStr(key));
                this.inputStack.push(encryptData);
                this.setText(this.getText().append(this.placeholder));
                this.setSelection(this.getText().toString().length());
            }
        }
    }

    @Override
    void onConfirmClick() {
        // The cast holds because MethodConfirmHandler is the only handler this class assigns.
        // Invocation failures are rethrown as IllegalStateException.
        ConfirmClickHandler handler = this.confirmHandler;
        if (handler != null) {
            MethodConfirmHandler methodHandler = (MethodConfirmHandler) handler;
            try {
                methodHandler.method.invoke(this.getContext(), this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non public method of the activity", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method of the activity", e);
            }
        }

    }

    @Override
    void deleteLast() {
        // The listener is notified before anything is removed, even when the input is already
        // empty.
        if (this.deleteListener != null) {
            this.deleteListener.onDelClicked(this);
        }

        if (!this.inputStack.isEmpty()) {
            if (this.inputHashes.size() > 0) {
                this.inputHashes.remove(this.inputHashes.size() - 1);
            }

            // At most one trailing placeholder is removed, matching the single entry popped below.
            int length = CommonUtils2.getTextLength(this);
            if (length > 0) {
                this.setText(this.getText().delete(length - 1, length));
                this.setSelection(this.getText().toString().length());
            }

            this.inputStack.pop();
        }
    }

    /**
     * Decrypts the entries in order and joins them. Any failed entry makes the whole result "", so
     * callers cannot tell a failure from empty input.
     */
    private String decryptInputText() {
        StringBuilder builder = new StringBuilder();
        int size = this.inputStack.size();
        if (size == 0) {
            return "";
        } else {
            for (int i = 0; i < size; ++i) {
                String dat = this.localCipher.decrypt(this.encodeKey, this.inputStack.elementAt(i));
                if (TextUtils.isEmpty(dat)) {
                    VoiceUtils.notifySafeKeyboard("0006", "输入框本地解密失败");
                    return "";
                }

                builder.append(dat);
            }

            return builder.toString();
        }
    }

    @Override
    public void onDebugDetected(String reason) {
        // Every report is notified. Each reason is first selected by its hashCode and then
        // confirmed with equals. Only the first three states dismiss the keyboard;
        // "debuggerConnected" (3) and unknown reasons (-1) do not.
        VoiceUtils.notifySafeKeyboard("0009", "调试状态");
        int state = -1;
        switch (reason.hashCode()) {
            case -844374339:
                if (reason.equals("applicationDebugable")) {
                    state = 0;
                }
                break;
            case -289519795:
                if (reason.equals("idaDebug")) {
                    state = 2;
                }
                break;
            case 206517224:
                if (reason.equals("debuggerConnected")) {
                    state = 3;
                }
                break;
            case 1890660595:
                if (reason.equals("traceIdDebug")) {
                    state = 1;
                }
        }

        switch (state) {
            case 0:
            case 1:
            case 2:
                this.dismissKeyboardOnMainThread();
                break;
        }

    }

    /**
     * Can be called from any thread; the dismissal is posted to the main looper.
     */
    public void dismissKeyboardOnMainThread() {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (SNSafeEditText.this.keyboardController != null) {
                    SNSafeEditText.this.keyboardController.dismissKeyboard();
                }

            }
        });
    }

    public void loadDeleteIcon() {
        // The default is used only when no clearIcon attribute was given.
        if (this.deleteIcon == null) {
            this.deleteIcon = this.getContext().getResources().getDrawable(R.drawable.snsecurity_keyboard_delete_icon);
        }

    }

    public void loadEyeIcons() {
        if (this.visibleIcon == null) {
            this.visibleIcon = this.getContext().getResources().getDrawable(R.drawable.snsecurity_keyboard_input_visible);
        }

        if (this.invisibleIcon == null) {
            this.invisibleIcon = this.getContext().getResources().getDrawable(R.drawable.snsecurity_keyboard_input_invisible);
        }

    }

    /**
     * The same reset as tapping the delete icon.
     */
    public void clearInput() {
        this.inputHashes.clear();
        this.inputStack.clear();
        this.setText("");
        this.setSelection(0);
        this.originalDataShown = false;
    }

    public final boolean matchesPattern(String regex) {
        // Pattern.matches needs the regex to match the whole decrypted text.
        return Pattern.matches(regex, this.decryptInputText());
    }

    /**
     * True when the given text contains the input. An empty input or a decrypt failure gives "",
     * which every string contains.
     */
    public final boolean containsInput(String text) {
        return text.contains(this.decryptInputText());
    }

    /**
     * Compares the joined per-key MD5 hex strings, so no entry is decrypted. Each hex string has a
     * fixed length, so the boundaries between keys cannot shift.
     */
    public boolean isSameInputAs(SNSafeEditText other) {
        StringBuffer buffer1 = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();

        for (String key : other.inputHashes) {
            buffer1.append(key);
        }

        for (String key : this.inputHashes) {
            buffer2.append(key);
        }

        return TextUtils.equals(buffer1.toString(), buffer2.toString());
    }

    // Tells the keyboard controller which field it serves.
    static final class SafeEditTextCallback implements SafeInputCallback {
        final SNSafeEditText owner;

        SafeEditTextCallback(SNSafeEditText owner) {
            this.owner = owner;
        }
    }

    // Holds the activity method named by the onConfirmClick attribute.
    private static final class MethodConfirmHandler implements ConfirmClickHandler {
        final Method method;

        MethodConfirmHandler(Method method) {
            this.method = method;
        }
    }
}
