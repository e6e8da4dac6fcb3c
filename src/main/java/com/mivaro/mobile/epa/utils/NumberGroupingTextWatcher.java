/*
 * Reformats a text field's digits into groups of four separated by spaces as the user types, and
 * shows an optional clear button only while the field has text. The three TextWatcher callbacks
 * share state across one edit. beforeTextChanged records the old length and cursor and empties the
 * buffer; onTextChanged copies the new text in and decides whether to reformat. afterTextChanged
 * then rebuilds the grouped string, writes it back and restores the cursor.
 */
package com.mivaro.mobile.epa.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class NumberGroupingTextWatcher implements TextWatcher {
    final EditText editText;
    final Button clearButton;

    int lastLength = 0;
    int currentLength = 0;
    boolean needsReformat = false;
    boolean deleting = false;
    int cursorBefore = 0;
    int cursorPos = 0;
    /**
     * Working copy of the field's text for the current edit: emptied in beforeTextChanged and
     * filled in onTextChanged.
     */
    private StringBuffer digits = new StringBuffer();
    private char[] textChars;

    NumberGroupingTextWatcher(EditText editText, Button clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The setText below runs the watcher again. The nested onTextChanged sees needsReformat
        // still true and sets it to false, so the rewrite does not start a second pass.
        if (needsReformat) {
            cursorPos = editText.getSelectionEnd();
            // 1.清除掉空格
            for (int i = 0; i < digits.length(); ) {
                if (' ' == digits.charAt(i)) {
                    // 删除当前这个字符
                    digits.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            // 2.每4个加个空格
            int index = 0;
            while (index < digits.length()) {
                // Inserts a space at indexes 4, 9, 14 and so on. Example: 12345678 becomes 1234
                // 5678, and 123456789 becomes 1234 5678 9.
                if ((index + 1) % 5 == 0) {
                    digits.insert(index, ' ');
                }
                index++;
            }
            // Move the cursor past the inserted separators
            if (currentLength > lastLength || deleting) {
                if (cursorBefore >= 0 && cursorPos >= 0) {
                    if (cursorPos > cursorBefore) {
                        // Estimates the spaces before the old and new cursor positions and shifts
                        // the cursor by the difference. Example: with the cursor at 4 in 1234,
                        // typing 5 gives cursorBefore 4 and cursorPos 5. That makes digitsBefore 0
                        // and digitsAfter 1, so the cursor moves to 6, just after 1234 5.
                        final int digitsBefore = cursorBefore / 5;
                        final int digitsAfter = (cursorPos - digitsBefore) / 4;
                        this.cursorPos += digitsAfter - digitsBefore;
                    }
                }
            }

            textChars = new char[digits.length()];
            digits.getChars(0, digits.length(), textChars,
                    0);
            String result = digits.toString();
            // Clamped to the new text's length so setSelection receives a valid index.
            if (cursorPos > result.length()) {
                cursorPos = result.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(result);
            Editable editable = editText.getText();
            if (cursorPos > editable.length())
                cursorPos = editable.length();
            Selection.setSelection(editable, cursorPos);
            needsReformat = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // count > 0 means existing characters are being replaced or removed; the start of that
        // change is then the cursor reference.
        if (count > 0) {
            deleting = true;
            cursorBefore = start;
        } else {
            deleting = false;
            cursorBefore = editText.getSelectionEnd();
        }
        lastLength = s.length();

        // clear the buffer
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When a clear button is present, it is visible exactly while the field has text.
        if (clearButton != null) {
            if (!TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
        currentLength = s.length();
        digits.append(s.toString());
        // Reformatting starts only when the length changed and exceeds 3, and not during the
        // watcher's own rewrite.
        if ((currentLength != lastLength) && currentLength > 3 && !needsReformat) {
            // Applies when the text got shorter although beforeTextChanged saw no removal. If the
            // cursor then sits where cursor + 1 is a multiple of 5, the character before it is
            // also dropped from the buffer.
            boolean isDeletingSpace = (currentLength < lastLength && !deleting);
            if (isDeletingSpace) {
                int editTextCursorPosition = editText.getSelectionEnd();
                if (((editTextCursorPosition + 1) % 5) == 0) {
                    digits.deleteCharAt(editTextCursorPosition - 1);
                }
            }

            needsReformat = true;
        } else {
            needsReformat = false;
        }
    }

}
