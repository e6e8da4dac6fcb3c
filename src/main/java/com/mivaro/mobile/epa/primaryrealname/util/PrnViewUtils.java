package com.mivaro.mobile.epa.primaryrealname.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class PrnViewUtils {


    /**
     * Groups bank card digits as 6, 8 and the rest, e.g. "1234567890123456789" shows as "123456
     * 78901234 56789". The caret is kept next to what was typed.
     */
    public static void bindBankCardFormatter(final EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            int previousLength = 0;
            boolean isEditing = false;
            int selectionPos = 0;

            int currentLength = 0;
            private StringBuffer buffer = new StringBuffer();
            private char[] chars;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                buffer.append(s.toString());
                // Nothing is reformatted when the length is unchanged or is 3 or less. The nested
                // call caused by this watcher's own setTextKeepState also skips formatting and
                // only clears isEditing.
                if (currentLength == previousLength || currentLength <= 3 || isEditing) {
                    isEditing = false;
                    return;
                }
                if (currentLength < previousLength) {
                    int pos = view.getSelectionEnd();
                    // If the caret last sat just after an inserted space (7 or 16), a backspace
                    // removed only that space, so the character before it is deleted as well.
                    if (selectionPos == 7 || selectionPos == 16) {
                        buffer.deleteCharAt(pos - 1);
                    }
                }
                isEditing = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // buffer holds the text of a single edit, so it is emptied before each change.
                previousLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) {
                    selectionPos = view.getSelectionEnd();
                    // All spaces are stripped first, including any the user typed. They are then
                    // reinserted at indexes 6 and 15 of the growing buffer.
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 6 || i == 15) {
                            buffer.insert(i, ' ');
                        }
                    }
                    if (currentLength > previousLength) {
                        // Typing across a group boundary moves the caret past the new space.
                        if (selectionPos == 7 || selectionPos == 16) {
                            selectionPos++;
                        }
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    // The caret is clamped to 0..length because Selection.setSelection throws for
                    // positions outside the text.
                    if (selectionPos > str.length()) {
                        selectionPos = str.length();
                    } else if (selectionPos < 0) {
                        selectionPos = 0;
                    }
                    view.setTextKeepState(str);
                    Selection.setSelection(view.getText(), selectionPos);
                    isEditing = false;
                }
            }
        });
    }

    /**
     * Same scheme as bindBankCardFormatter, with groups of 3, 4 and 4: "12345678901" shows as "123
     * 4567 8901". Spaces go at indexes 3 and 8, and the caret checks use 4 and 9.
     */
    public static void bindPhoneFormatter(final EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            int previousLength = 0;
            int currentLength = 0;
            boolean isEditing = false;
            int selectionPos = 0;
            private StringBuffer buffer = new StringBuffer();
            private char[] chars;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                buffer.append(s.toString());
                if (currentLength == previousLength || currentLength <= 3 || isEditing) {
                    isEditing = false;
                    return;
                }
                if (currentLength < previousLength) {
                    int pos = view.getSelectionEnd();
                    if (selectionPos == 4 || selectionPos == 9) {
                        buffer.deleteCharAt(pos - 1);
                    }
                }
                isEditing = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) {
                    selectionPos = view.getSelectionEnd();
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 3 || i == 8) {
                            buffer.insert(i, ' ');
                        }
                    }
                    if (currentLength > previousLength) {
                        if (selectionPos == 4 || selectionPos == 9) {
                            selectionPos++;
                        }
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    if (selectionPos > str.length()) {
                        selectionPos = str.length();
                    } else if (selectionPos < 0) {
                        selectionPos = 0;
                    }
                    view.setText(str);
                    Selection.setSelection(view.getText(), selectionPos);
                    isEditing = false;
                }
            }
        });
    }

    public static void focusWithDelay(final EditText view) {
        view.requestFocus();
        // ShowKeyboardTask runs once, 200 ms after focus is requested, on the Timer's own thread.
        new Timer().schedule(new ShowKeyboardTask(view), 200);
    }

    /**
     * This only ever checks the box. A missing switch, or one whose status is not "open", leaves
     * it as it is.
     */
    public static void syncProtocolSwitch(CheckBox cbProtocol) {
        if (getSwitch("PRNProtocolSwitch") != null && "open".equals(getSwitch
                ("PRNProtocolSwitch").getStatus())) {
            cbProtocol.setChecked(true);
        }
    }

    public static boolean isForcePwdSetOpen() {
        return getSwitch("PRNForcePwdSet") != null && "open".equals(getSwitch
                ("PRNForcePwdSet").getStatus());

    }

    private static Map<String, ModuleSwitchBean> switchCache;

    /**
     * An empty list leaves the cache untouched. Entries are added or replaced by key and never
     * removed, so a later switch with the same key wins.
     */
    public static void loadSwitches(List<ModuleSwitchBean> switches) {
        if (switches.isEmpty()) {
            return;
        }
        if (switchCache == null) {
            switchCache = new HashMap<>();
        }
        for (ModuleSwitchBean aSwitch : switches) {
            if (switchCache != null) {
                switchCache.put(aSwitch.getKey(), aSwitch);
            }
        }
    }


    /**
     * Returns null before any switches are loaded and for unknown keys.
     */
    public static ModuleSwitchBean getSwitch(String key) {
        if (switchCache != null && !switchCache.isEmpty()) {
            return switchCache.get(key);
        }
        return null;
    }

}
