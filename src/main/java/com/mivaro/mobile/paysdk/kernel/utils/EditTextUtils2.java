package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.CommonUtils2;

public class EditTextUtils2 {

    /**
     * This is an instance method because FormatTextWatcher is an inner class and needs an
     * enclosing EditTextUtils2, so callers create a throwaway one.
     */
    private TextWatcher createFormatWatcher(final EditText editText, final View clearButton, int mode, int maxLength){
        return new FormatTextWatcher(editText,clearButton,mode,maxLength);
    }

    /**
     * Bank-card field (mode 2): 1 to 19 digits, shown in groups of four. maxLength counts the
     * spaces, so a 19-digit number needs 23. A null clearButton skips everything, including the
     * formatter.
     */
    public static void bindClearButton(final EditText editText, final View clearButton, int maxLength) {
        
        if (clearButton == null) return;

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        if (TextUtils.isEmpty(editText.getText())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        editText.addTextChangedListener(new EditTextUtils2().createFormatWatcher(editText, clearButton, 2, maxLength));
    }

    /**
     * Phone field (mode 1): up to 11 digits shown as 3-4-4, so 11 digits take 13 characters
     * against maxLength. The clear button shows only while the field is focused and non-empty.
     */
    public static void bindClearButtonHidden(final EditText editText, final View clearButton, int maxLength){
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = editText.getText();
                editable.clear();
                clearButton.setVisibility(View.GONE);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new EditTextUtils2().createFormatWatcher(editText, clearButton, 1, maxLength));
    }

    /**
     * Replaces the click listener set by bindClearButtonHidden, while the formatter and focus
     * handling stay. Clearing also drops the keyboard's listener.
     */
    public static void bindClearButtonWithKeyboardAndWidth(final EditText editText, final View clearButton, final PayNewSafeKeyboardPopWindow keyboard, int maxLength){
        bindClearButtonHidden(editText, clearButton, maxLength);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
                keyboard.setKeyboardListener(null);
            }
        });
    }

    /**
     * Visibility follows the text length on every change, not just on focus changes. No formatter
     * is attached.
     */
    public static void bindClearButtonSimple(final EditText editText, final View clearButton){
        if (editText == null || clearButton == null) return;

        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = CommonUtils2.getEditTextLength(editText);
                if (length > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Same as bindClearButtonSimple, except that clearing also drops the keyboard's listener.
     */
    public static void bindClearButtonWithKeyboard(final EditText editText, final View clearButton, final PayNewSafeKeyboardPopWindow keyboard){
        if (editText == null || clearButton == null) return;

        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
                keyboard.setKeyboardListener(null);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = CommonUtils2.getEditTextLength(editText);
                if (length > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inserts a space after each group of characters. Sizes come from groups, and the last size
     * repeats for any further groups; groups must hold at least one size. Example: groups {3, 4}
     * turns "13812345678" into "138 1234 5678".
     */
    public static void applyGroupSpacing(final EditText editText,final int...groups){
        editText.addTextChangedListener(new TextWatcher() {
            private char []chars;
            int len=0;
            int len2=0;
            boolean switchFlag=false;
            int cursorIndex=0;
            private StringBuffer editData=new StringBuffer();
            // Only the first six group boundaries get cursor and deletion adjustments.
            private int group=7;
            private int spaces=0;


            // Returns the total characters in the first pos groups, not counting spaces. With
            // groups {4}, sumLength(3) = 12.
            private int sumLength(int pos){
                int len=0;
                if(pos>groups.length){
                    for (int i = 0; i <groups.length ; i++) {
                        len+=groups[i];
                    }
                    int tmp=groups[groups.length-1];
                    for (int i = groups.length; i <pos ; i++) {
                        len+=tmp;
                    }
                }
                else{
                    for (int i = 0; i < pos; i++) {
                        len+=groups[i];
                    }
                }
                return len;
            }




            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                len = s.length();
                if(editData.length() > 0)
                    editData.delete(0, editData.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                len2 = s.length();
                editData.append(s.toString());
                // Only a real length change on text longer than three characters is handled.
                // switchFlag is still true when the setText in afterTextChanged re-enters here, so
                // that pass flips it back and is skipped.
                if(len2!=len &&len2>3) {
                    if (!switchFlag) {
                        cursorIndex = editText.getSelectionEnd();
                        // A backspace that removes a group space also removes the character before
                        // it, so deletion moves past the space. With groups {4}, deleting the
                        // space in "1234 5678" yields "1235 678".
                        if (cursorIndex != 0 && len2 < len) {

                            int index = editText.getSelectionEnd();
                            for (int i = 1; i < group; i++) {
                                if (cursorIndex < len) {
                                    if(cursorIndex ==sumLength(i)+i-1) {
                                        editData.deleteCharAt(index - 1);
                                        cursorIndex--;
                                    }
                                }
                                else {
                                    if(cursorIndex == sumLength(i)+i){
                                        editData.deleteCharAt(index - 1);
                                        cursorIndex--;

                                    }
                                }
                            }
                        }
                        switchFlag = true;
                    }
                    else
                        switchFlag=false;
                }
                else switchFlag=false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (switchFlag) {
                    cursorIndex = editText.getSelectionEnd();
                    // Strips every space before regrouping. i only advances when nothing was
                    // removed at that position.
                    for (int i = 0; i < editData.length();) {
                        char ch = editData.charAt(i);
                        if (ch == ' ') {
                            editData.deleteCharAt(i);
                            continue;
                        }
                        i++;
                    }
                    spaces=0;
                    //按分组位置插入空格
                    for (int i = 0; i < editData.length(); i++) {
                        // The k-th space goes at index sumLength(k) + (k - 1), which counts the
                        // spaces already inserted. With groups {4} that gives indexes 4, 9, 14.
                        if (i == sumLength(spaces + 1) + spaces) {
                            spaces++;
                            editData.insert(i, ' ');
                        }
                    }

                    // Typing onto a boundary moves the cursor past the new space. With groups {4},
                    // typing a fifth digit leaves the cursor at 5, which becomes 6 in "1234 5".
                    if(len2>len){
                        for (int i = 1; i < group; i++) {
                            if (cursorIndex == sumLength(i)+ i){
                                cursorIndex++;

                            }
                        }

                    }
                    else {
                        // On deletion the cursor instead steps back before a boundary space.
                        for (int i = 1; i < group; i++) {
                            if (cursorIndex == sumLength(i)+i-1){
                                cursorIndex--;
                            }
                        }
                    }
                    chars=new char[editData.length()];
                    editData.getChars(0, editData.length(), chars, 0);
                    String str = editData.toString();
                    // Clamped so setSelection cannot go past the rebuilt text.
                    if (cursorIndex > str.length()) {
                        cursorIndex = str.length();
                    } else if (cursorIndex < 0) {
                        cursorIndex = 0;
                    }
                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, cursorIndex);
                    switchFlag = false;
                }
            }
        });
    }

    /**
     * ID field (mode 3): 1 to 18 digits, or 17 digits followed by x or X, shown as 6-8-4. An
     * 18-character ID therefore takes 20 against maxLength. No clear button is bound.
     */
    public static void applyInputFormat(final EditText editText, int maxLength){
        editText.addTextChangedListener(new EditTextUtils2().createFormatWatcher(editText, null, 3, maxLength));
    }

    /**
     * Numeric field of at most six digits, or maxLength characters if that is fewer. Spaces are
     * stripped but never inserted. A null clearButton skips everything.
     */
    public static void bindLengthLimitClear(final EditText editText, final View clearButton, int maxLength){
        if (clearButton == null) return;

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        if (TextUtils.isEmpty(editText.getText())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        EditTextUtils2 utils = new EditTextUtils2();
        // LengthLimitWatcher is an inner class, so it is created through an EditTextUtils2
        // instance.
        editText.addTextChangedListener(utils.new LengthLimitWatcher(editText, clearButton, maxLength));

    }

    /**
     * Validates and regroups the text by mode: 1 is a phone number (3-4-4), 2 a bank card (groups
     * of four), 3 an ID (6-8-4). Rejected or over-length edits restore the previous text and
     * cursor.
     */
    class FormatTextWatcher implements TextWatcher {

        boolean formatting = false;
        int cursorPos = 0;
        int oldLength, newLength;
        EditText editText;
        StringBuffer buffer = new StringBuffer();
        int mode;
        View clearButton;
        int maxLength;
        char separator = ' ';
        String oldText;
        boolean ignoreChange;
        int savedCursor;

        FormatTextWatcher(EditText editText, View clearButton, int mode, int maxLength) {
            this.editText = editText;
            this.clearButton = clearButton;
            this.mode = mode;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils2.logDebug("---beforeTextChanged---", ignoreChange + "--" + s);
            // During a rollback, or for masked text containing '*', the snapshot of the previous
            // text is kept.
            if(ignoreChange||s.toString().contains("*")) {
                return;
            }
            buffer.delete(0, buffer.length());
            oldText = s.toString();
            oldLength = s.length();
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            LogUtils2.logDebug("---onTextChanged---", formatting + "::" + ignoreChange);
            newLength = s.length();
            buffer.append(s);

            // Equal lengths end the re-entry once afterTextChanged sets text no longer than what
            // is shown. formatting skips the pass caused by a rollback's setText, and ignoreChange
            // makes that pass put the cursor back at the old end.
            if (newLength == oldLength || formatting||ignoreChange) {
                //恢复原文本后重置光标位置
                if (ignoreChange) {
                    editText.setSelection(savedCursor);
                }
                formatting = false;
                savedCursor = 0;
                return;
            }

            formatting = true;

            if (clearButton != null) {

                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

            }
            // Masked text containing '*' is not formatted; instead it is cut back to its previous
            // length.
            if(s.toString().contains("*")){
                String str=buffer.substring(0,oldLength);
                editText.setText(str);
            }
            else {
                //去除已有的分隔符
                String str = buffer.toString();
                if (!TextUtils.isEmpty(str)) {
                    // Separators are dropped before validating, so a formatted value such as "1234
                    // 5678" checks as plain digits.
                    str = str.replaceAll("" + separator, "");
                    //设置文字为原始文字
                    buffer = new StringBuffer(str);
                    CommonUtils2.logPrefixed("editData =", str, "EPA_");

                    boolean isMatch = false;

                    // Any other mode leaves isMatch false, so every edit is rolled back.
                    switch (mode) {
                        case 1:
                            //手机号
                            Pattern p0 = Pattern.compile("[0-9]{1,11}");
                            Matcher m0 = p0.matcher(buffer.toString());
                            isMatch = m0.matches() ;
                            break;
                        case 2:
                            //银行卡号
                            Pattern p = Pattern.compile("[0-9]{1,19}");
                            Matcher m = p.matcher(buffer.toString());
                            isMatch = m.matches() ;
                            break;
                        case 3:
                            //身份证号
                            Pattern p1 = Pattern.compile("[0-9]{1,18}");
                            Pattern p2 = Pattern.compile("[0-9]{17}x|[0-9]{17}X");
                            Matcher m1 = p1.matcher(buffer.toString());
                            Matcher m2 = p2.matcher(buffer.toString());
                            isMatch = m1.matches() | m2.matches();
                            break;
                    }
                    LogUtils2.logDebug("---isMatch---", buffer.toString() + "::" + isMatch);
                    // setText re-enters this watcher at once. ignoreChange makes that pass only
                    // restore the cursor and clear formatting, so the outer afterTextChanged then
                    // does nothing.
                    if (!isMatch) {
                        ignoreChange = true;
                        savedCursor = oldLength;

                        editText.setText(oldText);
                        return;
                    }

                    //插入分隔符
                    for (int i = 0; i < buffer.length(); i++) {
                        switch (mode) {
                            case 1:
                                //手机号
                                if (i == 3 || i == 8) {
                                    buffer.insert(i, separator);
                                }
                                break;
                            case 2:
                                //银行卡号
                                if ((i + 1) % 5 == 0) {
                                    buffer.insert(i, separator);
                                }
                                break;
                            case 3:
                                //身份证号
                                if (i == 6 || i == 15) {
                                    buffer.insert(i, separator);
                                }
                                break;
                        }
                    }
                }

                //超过最大长度后不再处理
                ignoreChange = buffer.length() > maxLength;
                // maxLength is checked against the formatted length, spaces included.
                if(ignoreChange){
                    //长度超出，恢复原状态，不进行处理
                    savedCursor = oldLength;
                    editText.setText(oldText);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils2.logDebug("---afterTextChanged---", formatting + "::" + ignoreChange);
            //为避免多次进入，此处进行标识处理
            if (!ignoreChange&&formatting&&!editable.toString().contains("*")) {
                formatting = false;
                // A selection end of 0 keeps the previous cursorPos. setSelection past the end of
                // the new text would throw, which is why it is caught.
                cursorPos = editText.getSelectionEnd() == 0 ? cursorPos : editText.getSelectionEnd();
                String str = buffer.toString();
                editText.setText(str);
                Editable etable = editText.getText();
                LogUtils2.logDebug("--setSelection---", str.length() + "::" + cursorPos + "::" + editText.getSelectionStart() + "::" + editText.getSelectionEnd());
                try {
                    Selection.setSelection(etable, cursorPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Always cleared here, so a rollback flag lasts for exactly one re-entrant pass.
            ignoreChange = false;
        }
    }

    /**
     * Works like FormatTextWatcher with a fixed rule of 1 to 6 digits and no separators inserted.
     * Masked '*' text gets no special handling.
     */
    class LengthLimitWatcher implements TextWatcher {

        boolean formatting = false;
        int newLength, oldLength;
        int cursorPos = 0;
        EditText editText;
        StringBuffer buffer = new StringBuffer();
        View clearButton;
        int maxLength;
        char separator = ' ';
        boolean ignoreChange;
        int savedCursor;
        String oldText;

        LengthLimitWatcher(EditText editText, View clearButton, int maxLength) {
            this.editText = editText;
            this.clearButton = clearButton;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils2.logDebug("---beforeTextChanged---", ignoreChange + "--" + s);
            if(ignoreChange) return;
            buffer.delete(0, buffer.length());
            oldText = s.toString();
            oldLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils2.logDebug("---onTextChanged---", formatting + "::" + ignoreChange);
            newLength = s.length();
            buffer.append(s);

            if (newLength == oldLength || formatting || ignoreChange) {
                //恢复原文本后重置光标位置
                if (ignoreChange) {
                    editText.setSelection(savedCursor);
                }
                formatting = false;
                savedCursor = 0;
                return;
            }

            formatting = true;

            if (clearButton != null) {

                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

            }

            //去除已有的分隔符
            String str = buffer.toString();
            if (!TextUtils.isEmpty(str)) {
                str = str.replaceAll("" + separator, "");
                //设置文字为原始文字
                buffer = new StringBuffer(str);
                LogUtils2.logDebug("EPA_", "editData =" + str);
                boolean isMatch = false;
                // More than six digits fails here and rolls back, so the limit stays at six digits
                // even when maxLength is larger.
                Pattern p0 = Pattern.compile("[0-9]{1,6}");
                Matcher m0 = p0.matcher(buffer.toString());
                isMatch = m0.matches() ;
                if (!isMatch) {
                    ignoreChange = true;
                    LogUtils2.logDebug("---onTextChanged--check--", "" + ignoreChange);
                    savedCursor = oldLength;

                    editText.setText(oldText);
                    return;
                }
            }

            //超过最大长度后不再处理
            ignoreChange = buffer.length() > maxLength;
            // maxLength is compared with the text after spaces are removed.
            if(ignoreChange){
                //长度超出，恢复原状态，不进行处理
                LogUtils2.logDebug("---onTextChanged--check--", "" + ignoreChange);
                savedCursor = oldLength;
                editText.setText(oldText);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils2.logDebug("---afterTextChanged---", formatting + "::" + ignoreChange);
            //为避免多次进入，此处进行标识处理
            if (!ignoreChange&&formatting) {
                formatting = false;
                cursorPos = editText.getSelectionEnd() == 0 ? cursorPos : editText.getSelectionEnd();
                String str = buffer.toString();

                editText.setText(str);
                Editable etable = editText.getText();
                LogUtils2.logDebug("--setSelection---", str.length() + "::" + cursorPos + "::" + editText.getSelectionStart() + "::" + editText.getSelectionEnd());
                try {
                    Selection.setSelection(etable, cursorPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ignoreChange = false;
        }
    }

}
