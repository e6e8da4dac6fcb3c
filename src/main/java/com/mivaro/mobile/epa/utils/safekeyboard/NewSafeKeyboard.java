package com.mivaro.mobile.epa.utils.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import text.CommonUtils2;

/**
 * 可变范围的键盘
 */
public class NewSafeKeyboard extends FrameLayout implements View.OnTouchListener {

	enum KeyMode {
		abc, num, sign
	}

	enum ShiftState {
		Shift_down, Shift_up
	}

	private ViewGroup keyboardContainer;
	private ImageButton deleteButton;

	public boolean hideRequested = false;
	public boolean isShown = false;
	private boolean layoutShifted = false;
	private EditText editText;
	private int repeatDelay = 200; // delay before multiple deletion
	private int inputType = 0; // selects the number pad variant and the input rules

	private LinearLayout signLayout;
	private LinearLayout numberLayout;
	private LinearLayout letterLayout;
	private LinearLayout bottomBarLayout;
	private TextView switchNumberKey;
	private TextView signToggleKey;
	private DeleteListener deleteListener;
	private ConfirmListener confirmListener;
	private OkListener okListener;
	private BackListener backListener;

	private Context context;
	private float density;
	private int screenHeight;
	private boolean deleteRepeating = false;

	private PopupWindow popupWindow;
	private TextView keyPreviewView;
	private TextView keyPreviewText;
	private static final int MSG_DELETE = 0X01;
	private static final int MSG_HIDE = 0X02;
	private static final int MSG_DISMISS = 0X03;
	private static final int MSG_DISMISS_POPUP = 0X04;
	private static final int MSG_SHOW = 0X05;
	private LinearLayout shiftKeyLayout;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DELETE:
				if (deleteRepeating) {
					int pos = editText.getSelectionStart();
					deleteCharBefore(pos);

					handler.sendMessageDelayed(
							handler.obtainMessage(MSG_DELETE), repeatDelay);
				}
				if (repeatDelay > 0) {
					repeatDelay -= 50;
				}
				break;
			case MSG_HIDE:
				setVisibility(View.GONE);
				break;
			case MSG_DISMISS:
				handler.sendEmptyMessage(MSG_DISMISS_POPUP);
				break;
			case MSG_DISMISS_POPUP:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			case MSG_SHOW:
				setVisibility(View.VISIBLE);
				break;
			case MSG_ADJ:
				if (keyboardContainer != null) {
					LinearLayout lFoot = (LinearLayout) findViewById(R.id.ll_key_area);
					int intHeight = lFoot.getHeight();
					int[] location = new int[2];
					editText.getLocationOnScreen(location);

					int y = location[1];
					if (screenHeight - intHeight < y + editText.getHeight()) {
						FrameLayout.LayoutParams params = (LayoutParams) keyboardContainer
								.getLayoutParams();
						params.topMargin = screenHeight - intHeight - y
								- editText.getHeight() - 15;
						keyboardContainer.setLayoutParams(params);
						keyboardContainer.invalidate();
						layoutShifted = true;
					}
				}

				break;
			}
		}
	};
	private static final int MSG_ADJ = 0x06;

	private int[] keyLocation = new int[2];

	private static final int MSG_SHOW_DELAY = 400;
	private static final int MSG_DISMISS_DELAY = 100;
	private static final int MSG_ADJUST_DELAY = 400;
	private KeyMode keyMode = KeyMode.abc;

	private int[] keyboardLocation = new int[2];

	// input button holder
	private ShiftState shiftState = ShiftState.Shift_up;
	private TextView[] row1Keys = new TextView[10],
			row2Keys = new TextView[9], row3Keys = new TextView[7];

	// pool of actual characters
	private Character[] abcRow1Upper, abcRow2Upper, abcRow3Upper,
			numRow1Upper, numRow2Upper, numRow3Upper, numRow2Down,
			numRow3Down;
	private Character[] signRow1, signRow2, signRow3;
	private TextView currentKeyView;

	public NewSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewSafeKeyboard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewSafeKeyboard(Context context) {
		this(context, null, 0);
	}

	@Override
	protected void onFinishInflate() {
		context = EPApp.instance;
		loadScreenMetrics(context);

		AnimationUtils.loadAnimation(context, R.anim.push_up_in);
		AnimationUtils.loadAnimation(context, R.anim.push_down_out);

		// 提示语加载
		TextView safeNote = (TextView) findViewById(R.id.safeNote);

		keyPreviewView = new TextView(context);

		keyPreviewText = new TextView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (65 * density), (int) (78 * density));
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Setup the child layout parameters now
		keyPreviewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		keyPreviewView.setLayoutParams(layoutParams);

		keyPreviewText.setTextColor(getResources().getColor(
				R.color.keyboard_text_color));
		keyPreviewText.setBackgroundResource(R.drawable.keyboard_new_pop_show);
		keyPreviewText.setGravity(Gravity.CENTER);

		keyPreviewView.setVisibility(View.INVISIBLE);
		this.addView(keyPreviewView);

		bottomBarLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
		letterLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);

		// Delete key
		deleteButton = (ImageButton) letterLayout
				.findViewById(R.id.key_del1);
		deleteButton.setOnTouchListener(this);
		deleteButton.setClickable(true);

		// Shift switch key

		shiftKeyLayout = (LinearLayout) letterLayout
				.findViewById(R.id.key_ABC);
		shiftKeyLayout.setOnTouchListener(this);
		shiftKeyLayout.setClickable(true);

		// First row

		// letter layout
		LinearLayout row1 = (LinearLayout) letterLayout
				.findViewById(R.id.row1_frame);

		int row1Length = row1.getChildCount();
		for (int i = 0; i < row1Length; ++i) {
			TextView keyButton = (TextView) row1.getChildAt(i);
			row1Keys[i] = keyButton;
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}

		// Second row
		LinearLayout row2 = (LinearLayout) letterLayout
				.findViewById(R.id.row2_frame);
		int row2Length = row2.getChildCount();
		for (int i = 0; i < row2Length; ++i) {
			TextView keyButton = (TextView) row2.getChildAt(i);
			row2Keys[i] = keyButton;
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}

		// Third row
		LinearLayout row3 = (LinearLayout) letterLayout
				.findViewById(R.id.row3_frame);
		int row3Length = row3.getChildCount();
		for (int i = 0; i < row3Length; ++i) {
			TextView keyButton = (TextView) row3.getChildAt(i);
			row3Keys[i] = keyButton;
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}

		// Bottom row
		// Number switch key
		switchNumberKey = (TextView) bottomBarLayout
				.findViewById(R.id.key_123);
		switchNumberKey.setOnTouchListener(this);
		switchNumberKey.setClickable(true);

		// Sign toggle key
		signToggleKey = (TextView) bottomBarLayout
				.findViewById(R.id.keyboard_goto_sign);
		signToggleKey.setOnTouchListener(this);
		signToggleKey.setClickable(true);

		// Comma key
		((TextView) bottomBarLayout.findViewById(R.id.keyboard_douhao))
				.setOnTouchListener(this);
		((TextView) bottomBarLayout.findViewById(R.id.keyboard_douhao))
				.setClickable(true);

		// Space key
		((TextView) bottomBarLayout.findViewById(R.id.key_space))
				.setOnTouchListener(this);
		((TextView) bottomBarLayout.findViewById(R.id.key_space))
				.setClickable(true);

		// Period key
		((TextView) bottomBarLayout.findViewById(R.id.keyboard_dianhao))
				.setOnTouchListener(this);
		((TextView) bottomBarLayout.findViewById(R.id.keyboard_dianhao))
				.setClickable(true);

		// Confirm key
		((TextView) bottomBarLayout.findViewById(R.id.key_enter))
				.setOnTouchListener(this);
		((TextView) bottomBarLayout.findViewById(R.id.key_enter))
				.setClickable(true);

		// labels for different modes
		abcRow1Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row1_abc_shift_up));
		abcRow2Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row2_abc_shift_up));
		abcRow3Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row3_abc_shift_up));

		numRow1Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row1_num_shift_up));
		numRow2Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row2_num_shift_up));
		numRow3Upper = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row3_num_shift_up));

		numRow2Down = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row2_num_shift_down));
		numRow3Down = toCharacterArray(getResources().getStringArray(
				R.array.keyboard_row3_num_shift_down));

		updateKeyLabels(KeyMode.abc, ShiftState.Shift_up);
		okListener = new KeyboardOkListener(this);

		// Sign Mode layout
		signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

		// Fill with actual characters
		signRow1 = toCharacterArray(getResources().getStringArray(
				R.array.sign_row1_array));
		signRow2 = toCharacterArray(getResources().getStringArray(
				R.array.sign_row2_array));
		signRow3 = toCharacterArray(getResources().getStringArray(
				R.array.sign_row3_array));

		LinearLayout signRow1Layout = (LinearLayout) signLayout
				.findViewById(R.id.keyboard_sign_row1);
		final int signRow1Length = signRow1Layout.getChildCount();
		for (int i = 0; i < signRow1Length; ++i) {
			TextView keyButton = (TextView) signRow1Layout.getChildAt(i);
			keyButton.setText(CommonUtils2.newBuilderString("").append(signRow1[i])
					.toString());
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}

		LinearLayout signRow2Layout = (LinearLayout) signLayout
				.findViewById(R.id.keyboard_sign_row2);
		int signRow2Length = signRow2Layout.getChildCount();
		for (int i = 0; i < signRow2Length; ++i) {
			TextView keyButton = (TextView) signRow2Layout.getChildAt(i);
			keyButton.setText(CommonUtils2.newBuilderString("").append(signRow2[i])
					.toString());
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}

		LinearLayout signRow3Layout = (LinearLayout) signLayout
				.findViewById(R.id.keyboard_sign_row3);
		int signRow3Length = signRow3Layout.getChildCount();
		for (int i = 0; i < signRow3Length; ++i) {
			TextView keyButton = (TextView) signRow3Layout.getChildAt(i);
			keyButton.setText(CommonUtils2.newBuilderString("").append(signRow3[i])
					.toString());
			keyButton.setOnTouchListener(this);
			keyButton.setClickable(true);
		}
		ImageButton signDelButton = (ImageButton) signLayout
				.findViewById(R.id.keyboard_sign_del_button);
		signDelButton.setOnTouchListener(this);

		// Number Mode layout
		numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);

		// Begin binding listeners
		bindKeyListeners((LinearLayout) numberLayout
				.findViewById(R.id.keyboard_number_row_one));
		bindKeyListeners((LinearLayout) numberLayout
				.findViewById(R.id.keyboard_number_row_two));
		bindKeyListeners((LinearLayout) numberLayout
				.findViewById(R.id.keyboard_number_row_three));
		bindKeyListeners((LinearLayout) numberLayout
				.findViewById(R.id.keyboard_number_row_four));

		// Delete button listener
		ImageButton numberDeleteButton = (ImageButton) numberLayout
				.findViewById(R.id.keyboard_number_button_delete);
		numberDeleteButton.setOnTouchListener(this);

		// Enter button listener
		TextView numberEnterTextView = ((TextView) numberLayout
				.findViewById(R.id.keyboard_number_button_enter));
		numberEnterTextView.setClickable(true);
		numberEnterTextView.setOnTouchListener(this);

	}

	public void loadScreenMetrics(Context context2) {

		DisplayMetrics metrics = context2.getApplicationContext()
				.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			getLocationOnScreen(keyboardLocation);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int selectionStart = editText.getSelectionStart();
			// leaving this block early skips inserting the key's text
			keyInput: {
				switch (v.getId()) {
				case R.id.key_123:
					if (keyMode == KeyMode.abc) {
						keyMode = KeyMode.num;
					} else if (keyMode == KeyMode.sign) {
						keyMode = KeyMode.num;
					}
					setInputType(0);

					break keyInput;
				case R.id.key_ABC:
					if (shiftState == ShiftState.Shift_up) {
						shiftState = ShiftState.Shift_down;
					} else {
						shiftState = ShiftState.Shift_up;
					}
					updateKeyLabels(keyMode, shiftState);

					break keyInput;

				case R.id.key_del1:
				case R.id.keyboard_number_button_delete:
				case R.id.keyboard_sign_del_button:

					if (deleteListener != null) {
						deleteListener.OnDeleteClicked();
					}

					deleteCharBefore(selectionStart);

					break keyInput;

				case R.id.keyboard_goto_sign:
					if (keyMode == KeyMode.abc) {
						keyMode = KeyMode.sign;
						signLayout.setVisibility(View.VISIBLE);
						letterLayout.setVisibility(View.GONE);
						signToggleKey.setText("");
					} else if (keyMode == KeyMode.sign) {
						keyMode = KeyMode.abc;
						signLayout.setVisibility(View.GONE);
						letterLayout.setVisibility(View.VISIBLE);
						signToggleKey.setText("#+=");
					}
					break keyInput;
				case R.id.key_space:
					insertText(" ", selectionStart);
					break keyInput;
				case R.id.key_enter:
				case R.id.keyboard_number_button_enter:
					break keyInput;
				case R.id.keyboard_number_text_character:

					if (inputType == 3) {
						break keyInput;
					} else if (inputType == 0 || keyMode == KeyMode.num) {
						numberLayout.setVisibility(View.GONE);
						bottomBarLayout.setVisibility(View.VISIBLE);
						letterLayout.setVisibility(View.VISIBLE);
						signLayout.setVisibility(View.GONE);
						keyMode = KeyMode.abc;
						signToggleKey.setText("#+=");
						break keyInput;
					} else if (inputType == 2 && editText != null) {
						String str = editText.getText().toString();

						if (TextUtils.isEmpty(str)) {
							editText.setText("0.");
							setCursorPosition(editText, -1);
							break keyInput;
						} else {
							if (str.contains(".")) {
								break keyInput;
							} else {
								if (selectionStart == 0) {
									editText.setText("0." + str);
									setCursorPosition(editText, 2);
									break keyInput;
								} else {
									break;
								}

							}
						}
					} else if (this.inputType == 1 && editText != null
							&& !CommonUtils2.isTextEmpty(editText)) {

						if (CommonUtils2.containsText(editText, "")
								|| editText.getText().toString().replace(" ", "")
										.length() != 17) {

							break keyInput;
						}
					}

					break;

				case R.id.keyboard_number_text_sign:
					if ((inputType == 0 || keyMode == KeyMode.num)) {
						numberLayout.setVisibility(View.GONE);
						bottomBarLayout.setVisibility(View.VISIBLE);
						letterLayout.setVisibility(View.GONE);
						signLayout.setVisibility(View.VISIBLE);
						keyMode = KeyMode.sign;
						signToggleKey.setText("");
						break keyInput;
					} else {

						break keyInput;
					}

				}
				// 长度达到上限后，不响应键盘输入
				if (inputType == 4 && editText.getText().length() >= 13) {
					break keyInput;
				}
				if (inputType == 6 && editText.getText().length() >= 23) {
					break keyInput;
				}
				if (inputType == 1
						&& (editText.getText().toString().replace(" ", "")
								.length() >= 18
								|| CommonUtils2.containsText(editText, ""))) {
					break keyInput;
				}
				currentKeyView = (TextView) findViewById(v.getId());
				v.getLocationOnScreen(keyLocation);
				if (inputType != 4 && inputType != 3 && inputType != 6
						&& inputType != 1) {
					String keyPreviewLabel = currentKeyView.getText().toString()
							.trim();
					LayoutParams layoutParam = (LayoutParams) keyPreviewView
							.getLayoutParams();
					if (this.popupWindow == null) {
						keyPreviewText.setWidth(keyPreviewView.getWidth());
						keyPreviewText.setHeight(keyPreviewView.getHeight());
						keyPreviewText.setVisibility(View.VISIBLE);
						popupWindow = new PopupWindow(keyPreviewText,
								WindowManager.LayoutParams.WRAP_CONTENT,
								WindowManager.LayoutParams.WRAP_CONTENT);
					}
					int bg_left = (row1Keys[0].getWidth() - layoutParam.width) / 2;
					if (numberLayout.getVisibility() == View.VISIBLE) {
						bg_left = (((TextView) numberLayout
								.findViewById(R.id.keyboard_number_text_character))
								.getWidth() - layoutParam.width) / 2;
					}
					int top = -v.getHeight() - layoutParam.height;
					keyPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
					keyPreviewText.setText(keyPreviewLabel);

					handler.removeMessages(MSG_DISMISS);

					popupWindow.showAsDropDown(v, bg_left, top);
					popupWindow.update();
				}
				insertText(((TextView) this.currentKeyView).getText().toString()
						.trim(), selectionStart);
			}
			if (v.getId() == R.id.key_del1
					|| v.getId() == R.id.keyboard_number_button_delete
					|| v.getId() == R.id.keyboard_sign_del_button) {
				deleteRepeating = true;
				handler.sendEmptyMessageDelayed(MSG_DELETE, 200);
				return false;
			}
		}
		if ((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
				&& (v.getId() == R.id.key_del1
				|| v.getId() == R.id.keyboard_number_button_delete
				|| v.getId() == R.id.keyboard_sign_del_button)) {
			deleteRepeating = false;
			repeatDelay = 200;
			handler.removeMessages(MSG_DELETE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (v.getId() == R.id.key_enter
					|| v.getId() == R.id.keyboard_number_button_enter) {

				if (okListener != null) {
					okListener.OnOkClicked();
				}
				if (confirmListener != null) {
					confirmListener.OnConfirmClicked();
				}

			} else {

				handler.sendEmptyMessageDelayed(MSG_DISMISS,
						MSG_DISMISS_DELAY);
			}

			return false;
		}
		return false;

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		CommonUtils2.newBuilderString(" dispatchKeyEvent").append(event.getKeyCode()).toString();
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 在返回键的事件下写自己的逻辑
			if (backListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
				backListener.onBackPress();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	public void show() {

		if (handler.hasMessages(MSG_SHOW)) {
			return;
		}
		LinearLayout lFoot = (LinearLayout) findViewById(R.id.ll_key_area);
		int intHeight = lFoot.getHeight();
		int[] location = new int[2];
		lFoot.getLocationOnScreen(location);

		boolean slideTranslationRequired;
		if (location[1] + intHeight != screenHeight) {
			slideTranslationRequired = true;
		} else {
			slideTranslationRequired = false;
		}

		if (slideTranslationRequired) {
			handler.sendEmptyMessageDelayed(MSG_SHOW, MSG_SHOW_DELAY);

		} else {

			handler.sendEmptyMessageDelayed(MSG_SHOW, MSG_SHOW_DELAY);
		}
		layoutShifted = false;

		hideRequested = false;

		// 键盘高度处理
		handler.sendEmptyMessageDelayed(MSG_ADJ, MSG_ADJUST_DELAY);
		isShown = true;
		setCursorPosition(editText, -1);

	}

	public void hide() {

		handler.removeMessages(MSG_SHOW);

		if (layoutShifted && hideRequested) {
			handler.sendEmptyMessage(MSG_HIDE);
		} else {
			hideRequested = false;
			layoutShifted = false;
			handler.sendEmptyMessage(MSG_HIDE);

		}
		if (keyboardContainer != null) {
			FrameLayout.LayoutParams params = (LayoutParams) keyboardContainer
					.getLayoutParams();
			params.topMargin = 0;
			keyboardContainer.setLayoutParams(params);
			keyboardContainer.invalidate();
		}
		isShown = false;

	}

	public void attachEditText(EditText editText2) {
		this.editText = editText2;
		editText2.setTag(this);

	}

	private Character[] toUpperCaseArray(Character[] characters) {
		Character[] upperCaseCharacters = new Character[characters.length];
		for (int i = 0; i < characters.length; ++i) {
			upperCaseCharacters[i] = Character.toUpperCase(characters[i]);
		}
		return upperCaseCharacters;
	}

	private void insertText(String key, int selectionStart) {
		if (editText.getText() != null) {
			String text = editText.getText().toString();

			if (text != null && selectionStart >= 0) {
				String subStr = text.substring(0, selectionStart);
				if (subStr.matches("") && inputType == 2) {
					// 光标处于首位，单独处理键值
					if (".".equals(key)) {
						key = "0" + ".";
					}
					editText.setText(CommonUtils2.newBuilderString(key)
							.append(text.substring(selectionStart)).toString());

					setCursorPosition(editText, key.length());
				} else {
					editText.setText(CommonUtils2.newBuilderConcat(subStr, key)
							.append(text.substring(selectionStart))
							.toString());

					int newPosition = selectionStart + key.length();
					if (inputType == 4 && selectionStart % 5 == 3
							|| inputType == 6 && selectionStart % 5 == 4
							|| inputType == 1
							&& (selectionStart == 6 || selectionStart == 15))
					{
						newPosition += 1;
					}

					setCursorPosition(editText, newPosition);
				}
			} else {
				editText.setText(key);
				setCursorPosition(editText, -1);
			}
		} else {
			editText.setText(key);
			String log = "key = " + key;
			setCursorPosition(editText, -1);
		}
	}

	private void deleteCharBefore(int selectionStart) {

		if (editText.getText() != null && editText.getTextSize() > 0) {
			String text = editText.getText().toString();
			if (text != null && text.length() > 0) {
				if (selectionStart > 0) {
					int val = selectionStart - 1;
					// 删除空格后边的元素，将前边的空格删除
					if (inputType == 4 && selectionStart % 5 == 4
							|| inputType == 6 && selectionStart % 5 == 0) {
						val -= 1;
					}
					editText.setText(text.substring(0, val)
							+ text.substring(selectionStart));
					setCursorPosition(editText, val);
				}
			}
		}
	}

	private Character[] toCharacterArray(String[] stringArray) {

		Character[] charArray = new Character[stringArray.length];
		for (int i = 0; i < stringArray.length; ++i) {
			if ((stringArray[i]).length() > 1) {
				CommonUtils2.newBuilderString("Error ").append(stringArray[i])
						.toString();
			}
			charArray[i] = (stringArray[i]).charAt(0);
		}
		return charArray;
	}

	private void bindKeyListeners(LinearLayout keysLayout) {
		int childCount = keysLayout.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			TextView key = (TextView) keysLayout.getChildAt(i);
			key.setOnTouchListener(this);
			key.setClickable(true);
		}
	}

	private void setCursorPosition(EditText editText, int pos) {

		Editable editable = editText.getText();
		int maxLength = editable.length();

		if (pos >= 0 && pos <= maxLength) {
			Selection.setSelection(editable, pos);
		} else {
			Selection.setSelection(editable, maxLength);
		}
	}

	public void setInputType(int type) {
		this.inputType = type;

		if (numberLayout == null) {
			numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
		}

		TextView characterDigit = (TextView) numberLayout
				.findViewById(R.id.keyboard_number_text_character);
		TextView signDigit = (TextView) numberLayout
				.findViewById(R.id.keyboard_number_text_sign);

		switch (type) {
		case 0: {

			numberLayout.setVisibility(View.VISIBLE);
			bottomBarLayout.setVisibility(View.GONE);
			characterDigit.setText("");
			characterDigit.setClickable(true);
			characterDigit.setOnTouchListener(this);
			characterDigit
					.setBackgroundResource(R.drawable.keyboard_num_bg_style);

			signDigit.setText("#+=");
			signDigit.setClickable(true);
			signDigit.setOnTouchListener(this);
			signDigit.setBackgroundResource(R.drawable.keyboard_num_bg_style);

			break;
		}
		case 1:

			numberLayout.setVisibility(View.VISIBLE);
			bottomBarLayout.setVisibility(View.GONE);
			characterDigit.setText("");
			characterDigit.setClickable(true);
			characterDigit.setOnTouchListener(this);
			characterDigit.setBackgroundResource(R.drawable.keyboard_num_bg_style);
			signDigit.setText("");
			signDigit.setClickable(true);
			signDigit.setBackgroundResource(R.drawable.keyboard_num_bg);
			signDigit.setOnTouchListener(null);

			break;
		case 2: // 带小数的数字类型
			numberLayout.setVisibility(View.VISIBLE);
			bottomBarLayout.setVisibility(View.GONE);
			characterDigit.setText(".");
			characterDigit.setClickable(true);
			characterDigit.setOnTouchListener(this);
			characterDigit
					.setBackgroundResource(R.drawable.keyboard_num_bg_style);
			signDigit.setText("");
			signDigit.setClickable(true);
			signDigit.setBackgroundResource(R.drawable.keyboard_num_bg);
			signDigit.setOnTouchListener(null);
			break;
		case 4:
		case 3:
		case 6:
			// 两个切换键都不响应

			numberLayout.setVisibility(View.VISIBLE);
			bottomBarLayout.setVisibility(View.GONE);
			characterDigit.setText("");
			characterDigit.setClickable(true);
			characterDigit.setBackgroundResource(R.drawable.keyboard_num_bg);
			characterDigit.setOnTouchListener(null);
			signDigit.setText("");
			signDigit.setClickable(true);
			signDigit.setBackgroundResource(R.drawable.keyboard_num_bg);
			signDigit.setOnTouchListener(null);

			break;
		default:
			// 默认使用常规类型
			numberLayout.setVisibility(View.GONE);
			bottomBarLayout.setVisibility(View.VISIBLE);
			signLayout.setVisibility(View.GONE);
			letterLayout.setVisibility(View.VISIBLE);
			keyMode = KeyMode.abc;
			signToggleKey.setText("#+=");

			characterDigit.setText("");
			characterDigit.setClickable(true);
			characterDigit.setOnTouchListener(this);
			characterDigit
					.setBackgroundResource(R.drawable.keyboard_num_bg_style);

			signDigit.setText("#+=");
			signDigit.setClickable(true);
			signDigit.setOnTouchListener(this);
			signDigit.setBackgroundResource(R.drawable.keyboard_num_bg_style);
			break;
		}
	}

	private void updateKeyLabels(KeyMode keyMode, ShiftState shiftState) {

		Character[] upperRow1Keys, upperRow2Keys, upperRow3Keys;
		// Shift key label swap
		if (keyMode == KeyMode.abc) {

			shiftKeyLayout.getChildAt(0).setVisibility(View.VISIBLE);
			shiftKeyLayout.getChildAt(1).setVisibility(View.GONE);

			switchNumberKey.setText("123");
			ImageButton button = (ImageButton) shiftKeyLayout.getChildAt(0);
			if (shiftState == ShiftState.Shift_up) {
				button.setImageResource(R.drawable.keyboard_character_small_button);
				button.setBackgroundResource(R.drawable.keyboard_num_bg_style);
				upperRow1Keys = abcRow1Upper;
				upperRow2Keys = abcRow2Upper;
				upperRow3Keys = abcRow3Upper;
			} else {
				button.setImageResource(R.drawable.keyboard_character_larger_button);
				button.setBackgroundResource(R.drawable.keyboard_num_bg_style);
				upperRow1Keys = toUpperCaseArray(abcRow1Upper);
				upperRow2Keys = toUpperCaseArray(abcRow2Upper);
				upperRow3Keys = toUpperCaseArray(abcRow3Upper);
			}
		} else {

			shiftKeyLayout.getChildAt(0).setVisibility(View.GONE);
			shiftKeyLayout.getChildAt(1).setVisibility(View.VISIBLE);
			switchNumberKey.setText("");
			if (shiftState == ShiftState.Shift_up) {
				upperRow1Keys = numRow1Upper;
				upperRow2Keys = numRow2Upper;
				upperRow3Keys = numRow3Upper;
			} else {
				upperRow1Keys = numRow1Upper;
				upperRow2Keys = numRow2Down;
				upperRow3Keys = numRow3Down;
			}
		}

		int length = upperRow1Keys.length;
		for (int i = 0; i < length; ++i) {
			row1Keys[i].setText(CommonUtils2.newBuilderString("").append(upperRow1Keys[i])
					.toString());
		}
		length = upperRow2Keys.length;
		for (int i = 0; i < length; ++i) {
			row2Keys[i].setText(CommonUtils2.newBuilderString("").append(upperRow2Keys[i])
					.toString());
		}
		length = upperRow3Keys.length;
		for (int i = 0; i < length; ++i) {
			row3Keys[i].setText(CommonUtils2.newBuilderString("").append(upperRow3Keys[i])
					.toString());
		}

	}

	public void setOkListener(OkListener listener) {
		okListener = listener;
	}

	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}

	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void clearListeners() {
		confirmListener = null;
		deleteListener = null;
	}

	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}

	public interface DeleteListener {
		public void OnDeleteClicked();
	}

	public interface ConfirmListener {
		public void OnConfirmClicked();
	}

	public interface OkListener {
		public void OnOkClicked();
	}

	public interface BackListener {
		public void onBackPress();
	}
}
