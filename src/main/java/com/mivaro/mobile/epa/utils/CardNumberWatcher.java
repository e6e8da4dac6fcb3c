package com.mivaro.mobile.epa.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats card input as a 6-digit group, an 8-digit group, then the rest. For example,
 * "123456789012345678" becomes "123456 78901234 5678".
 */
final class CardNumberWatcher implements TextWatcher {
    private char[] chars;
    int currentLength;
    boolean formatting;
    int cursorPos;
    final EditText input;
    int beforeLength;
    private StringBuffer buffer;

    CardNumberWatcher(EditText input) {
        this.input = input;
        this.beforeLength = 0;
        this.formatting = false;
        this.cursorPos = 0;
        this.currentLength = 0;
        this.buffer = new StringBuffer();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The flag is set in onTextChanged. It stays true while setTextKeepState re-enters the
        // callbacks, so that nested pass does not reformat again.
        if (this.formatting) {
            this.cursorPos = this.input.getSelectionEnd();

            int index = 0;
            while (index < this.buffer.length()) {
                if (this.buffer.charAt(index) == ' ') {
                    this.buffer.deleteCharAt(index);
                } else {
                    ++index;
                }
            }

            // split the number into groups with spaces after the 6th and 14th digit
            for (index = 0; index < this.buffer.length(); ++index) {
                // Indexes refer to the text with spaces. The index moves on past each inserted
                // space.
                if (index == 6 || index == 15) {
                    this.buffer.insert(index, ' ');
                }
            }

            // When typing forward, a cursor that lands at 7 or 16 sits just before a digit that a
            // new space has shifted, so it moves one step right.
            if (this.currentLength > this.beforeLength && (this.cursorPos == 7 || this.cursorPos == 16)) {
                ++this.cursorPos;
            }

            this.chars = new char[this.buffer.length()];
            this.buffer.getChars(0, this.buffer.length(), this.chars, 0);
            String text = this.buffer.toString();
            if (this.cursorPos > text.length()) {
                this.cursorPos = text.length();
            } else if (this.cursorPos < 0) {
                this.cursorPos = 0;
            }

            this.input.setTextKeepState(text);
            Selection.setSelection(this.input.getText(), this.cursorPos);
            this.formatting = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Clears the buffer so that onTextChanged holds only the new text.
        this.beforeLength = text.length();
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.currentLength = text.length();
        this.buffer.append(text.toString());
        // Reformats only when the length really changed and is more than 3.
        if (this.currentLength != this.beforeLength && this.currentLength > 3 && !this.formatting) {
            if (this.currentLength < this.beforeLength) {
                int selectionEnd = this.input.getSelectionEnd();
                // At this point cursorPos still holds the position from the last formatting pass.
                // If that was just after a space, the character before the selection is also
                // removed, so a backspace does not stop at the space.
                if (this.cursorPos == 7 || this.cursorPos == 16) {
                    this.buffer.deleteCharAt(selectionEnd - 1);
                }
            }

            this.formatting = true;
        } else {
            this.formatting = false;
        }

    }
}
