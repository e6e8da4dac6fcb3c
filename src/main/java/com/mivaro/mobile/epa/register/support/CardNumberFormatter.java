package com.mivaro.mobile.epa.register.support;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class CardNumberFormatter {

    public static void addCardNumberFormatter(final EditText editText, final int... groups) {
        editText.addTextChangedListener(new TextWatcher() {

            int prevLength = 0;
            int curLength = 0;
            boolean reformat = false;
            int cursor = 0;
            private StringBuffer buffer = new StringBuffer();
            private int maxGroupCount = 7;
            private char[] chars;
            private int spaceCount = 0;

            private int sumOfGroups(int count) {
                int sum = 0;
                if (count > groups.length) {
                    for (int i = 0; i < groups.length; i++) {
                        sum += groups[i];
                    }
                    int last = groups[groups.length - 1];
                    for (int i = groups.length; i < count; i++) {
                        sum += last;
                    }
                    return sum;
                }
                for (int i = 0; i < count; i++) {
                    sum += groups[i];
                }
                return sum;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (reformat) {
                    cursor = editText.getSelectionEnd();
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                            continue;
                        }
                        i++;
                    }
                    spaceCount = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == sumOfGroups(spaceCount + 1) + spaceCount) {
                            ++spaceCount;
                            buffer.insert(i, ' ');
                        }
                    }
                    if (curLength > prevLength) {
                        for (int i = 1; i < maxGroupCount; i++) {
                            if (cursor == i + sumOfGroups(i)) {
                                ++cursor;
                            }
                        }
                    } else {
                        for (int i = 1; i < maxGroupCount; i++) {
                            if (cursor == i + sumOfGroups(i) - 1) {
                                --cursor;
                            }
                        }
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);

                    String str = buffer.toString();
                    if (cursor > str.length()) {
                        cursor = str.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    editText.setText(str);
                    Selection.setSelection(editText.getText(), cursor);
                    reformat = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                prevLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                curLength = s.length();
                buffer.append(s.toString());
                if (curLength == prevLength || curLength <= 3 || reformat) {
                    reformat = false;
                    return;
                } else {
                    cursor = editText.getSelectionEnd();
                    if (cursor != 0 && curLength < prevLength) {
                        int index = editText.getSelectionEnd();
                        for (int i = 1; i < maxGroupCount; i++) {
                            if (cursor < prevLength) {
                                if (cursor == i + sumOfGroups(i) - 1) {
                                    buffer.deleteCharAt(index - 1);
                                    --cursor;
                                }
                            } else {
                                if (cursor == i + sumOfGroups(i)) {
                                    buffer.deleteCharAt(index - 1);
                                    --cursor;
                                }
                            }


                        }
                    }
                }
                reformat = true;

            }
        });

    }

    public static void showKeyboard(final EditText editText) {
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

}
