package com.mivaro.mobile.epa.kits.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框格式化：手机号按 3-4-4、卡号按每 4 位以空格分组，光标留在原来的数字后面；可带一个删除按钮。
 */
public final class EditTextUtils {
    private static final int[] MOBILE_GROUPS = {3, 4, 4};
    private static final int[] CARD_GROUPS = {4};

    private EditTextUtils() {
    }

    /** 手机号 3-4-4 分组。 */
    public static void addMobileTextWatcher(EditText editText) {
        editText.addTextChangedListener(new GroupingWatcher(editText, MOBILE_GROUPS, null));
    }

    public static void setEditTextAddSpaceForMobile(EditText editText) {
        addMobileTextWatcher(editText);
    }

    /** 卡号每 4 位一组。 */
    public static void setEditTextAddSpace(EditText editText) {
        editText.addTextChangedListener(new GroupingWatcher(editText, CARD_GROUPS, null));
    }

    /** 卡号每 4 位一组；deleteView 不为空时随内容显示，点下清空。 */
    public static void bankCardNumAddSpace(EditText editText, View deleteView) {
        editText.addTextChangedListener(new GroupingWatcher(editText, CARD_GROUPS, deleteView));
        bindDelete(editText, deleteView);
    }

    /** 删除按钮随内容显示，点下清空输入框。 */
    public static void editTextAndDelBtn(final EditText editText, final View deleteView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        bindDelete(editText, deleteView);
    }

    private static void bindDelete(final EditText editText, View deleteView) {
        if (deleteView == null) {
            return;
        }
        deleteView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /** 去掉空格后按 groups 重新分组，最后一个组长重复使用。 */
    static String group(String digits, int[] groups) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        int g = 0;
        while (index < digits.length()) {
            int size = groups[Math.min(g, groups.length - 1)];
            int end = Math.min(index + size, digits.length());
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(digits, index, end);
            index = end;
            g++;
        }
        return builder.toString();
    }

    private static final class GroupingWatcher implements TextWatcher {
        private final EditText editText;
        private final int[] groups;
        private final View deleteView;
        private boolean formatting;

        GroupingWatcher(EditText editText, int[] groups, View deleteView) {
            this.editText = editText;
            this.groups = groups;
            this.deleteView = deleteView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (deleteView != null) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            if (formatting) {
                return;
            }
            String text = s.toString();
            String formatted = group(text.replace(" ", ""), groups);
            if (formatted.equals(text)) {
                return;
            }
            // 光标前的非空格字符数在格式化前后不变
            int cursor = editText.getSelectionEnd();
            int digitsBefore = 0;
            for (int i = 0; i < Math.min(cursor, text.length()); i++) {
                if (text.charAt(i) != ' ') {
                    digitsBefore++;
                }
            }
            int newCursor = 0;
            int seen = 0;
            while (newCursor < formatted.length() && seen < digitsBefore) {
                if (formatted.charAt(newCursor) != ' ') {
                    seen++;
                }
                newCursor++;
            }
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            editText.setSelection(Math.min(newCursor, editText.length()));
        }
    }
}
