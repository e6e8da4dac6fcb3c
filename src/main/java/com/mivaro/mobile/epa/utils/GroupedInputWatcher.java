package com.mivaro.mobile.epa.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Inserts spaces between groups whose sizes come from groups. For example, groups {4} turns
 * "12345678" into "1234 5678".
 */
final class GroupedInputWatcher implements TextWatcher {
    private char[] chars;
    final int[] groups;
    boolean formatting;
    final EditText input;
    int beforeLength;
    int cursorPos;
    int currentLength;
    private StringBuffer buffer;
    private int groupLimit;
    private int insertedCount;

    GroupedInputWatcher(int[] groups, EditText input) {
        this.groups = groups;
        this.input = input;
        this.beforeLength = 0;
        this.currentLength = 0;
        this.formatting = false;
        this.cursorPos = 0;
        this.buffer = new StringBuffer();
        this.groupLimit = 7;
        this.insertedCount = 0;
    }

    // total digits in the first groupCount groups; groups beyond the array repeat the last size
    private int getGroupedLength(int groupCount) {
        // groups must not be empty here, because the last entry is read.
        if (groupCount > this.groups.length) {
            int total = 0;

            for (int index = 0; index < this.groups.length; ++index) {
                total += this.groups[index];
            }

            total += (groupCount - this.groups.length) * this.groups[this.groups.length - 1];
            return total;
        } else {
            int total = 0;

            for (int index = 0; index < groupCount; ++index) {
                total += this.groups[index];
            }

            return total;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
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

            this.insertedCount = 0;

            int position;
            for (index = 0; index < this.buffer.length(); ++index) {
                // The next space goes after insertedCount+1 whole groups plus the spaces already
                // added. With groups {4}, spaces land at 4 and then 9.
                position = this.getGroupedLength(this.insertedCount + 1) + this.insertedCount;
                if (index == position) {
                    ++this.insertedCount;
                    this.buffer.insert(index, ' ');
                }
            }

            int group;
            if (this.currentLength > this.beforeLength) {
                // groupLimit 7 means only the first six group boundaries adjust the cursor. When
                // typing, a cursor just after a new space moves right. When deleting, a cursor on
                // a space position moves left.
                for (group = 1; group < this.groupLimit; ++group) {
                    position = this.getGroupedLength(group) + group;
                    if (this.cursorPos == position) {
                        ++this.cursorPos;
                    }
                }
            } else {
                for (group = 1; group < this.groupLimit; ++group) {
                    position = this.getGroupedLength(group) + group - 1;
                    if (this.cursorPos == position) {
                        --this.cursorPos;
                    }
                }
            }

            this.chars = new char[this.buffer.length()];
            this.buffer.getChars(0, this.buffer.length(), this.chars, 0);
            String text = this.buffer.toString();
            if (this.cursorPos > text.length()) {
                this.cursorPos = text.length();
            } else if (this.cursorPos < 0) {
                this.cursorPos = 0;
            }

            // setText re-enters this watcher. The formatting flag, still true, keeps that pass
            // from reformatting.
            this.input.setText(text);
            Selection.setSelection(this.input.getText(), this.cursorPos);
            this.formatting = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.beforeLength = text.length();
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.currentLength = text.length();
        this.buffer.append(text.toString());
        if (this.currentLength != this.beforeLength && this.currentLength > 3 && !this.formatting) {
            // Refreshed here so the deletion check uses the cursor after the edit.
            this.cursorPos = this.input.getSelectionEnd();
            if (this.cursorPos != 0 && this.currentLength < this.beforeLength) {
                int selectionEnd = this.input.getSelectionEnd();

                for (int group = 1; group < this.groupLimit; ++group) {
                    // With the cursor before the old end the deletion happened mid-text, so a
                    // cursor sitting on a space position removes the character before the
                    // selection. At the end, the position just after a space is checked instead.
                    if (this.cursorPos < this.beforeLength) {
                        int spacePos = this.getGroupedLength(group) + group - 1;
                        if (this.cursorPos == spacePos) {
                            this.buffer.deleteCharAt(selectionEnd - 1);
                            --this.cursorPos;
                        }
                    } else {
                        int afterSpacePos = this.getGroupedLength(group) + group;
                        if (this.cursorPos == afterSpacePos) {
                            this.buffer.deleteCharAt(selectionEnd - 1);
                            --this.cursorPos;
                        }
                    }
                }
            }

            this.formatting = true;
        } else {
            this.formatting = false;
        }

    }
}
