package com.mivaro.mobile.epa.kits.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;

import java.util.HashMap;

/**
 * 通用提示框：可有标题、内容、一个或两个按钮、一个“不再提示”勾选框。
 * 按钮有文字或有点击监听时才显示，文字为空时用“取消”（左）或“确定”（右）。点击任一按钮先关闭提示框再回调。
 * 同一时刻只显示一个，新的替换旧的。
 */
public class CustomAlertDialog extends DialogFragment {
    private static final String TAG = "CustomAlertDialog";

    /** 带勾选框的按钮回调：isChecked 为勾选框当前是否勾选。 */
    public interface ButtonClickListener {
        void onClick(View view, boolean isChecked, HashMap<String, Object> extra);
    }

    private CharSequence title;
    private CharSequence content;
    private boolean contentToLeft;
    private CharSequence leftText;
    private CharSequence rightText;
    private int leftTextId;
    private int rightTextId;
    private Integer leftColor;
    private Integer rightColor;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private ButtonClickListener leftCheckListener;
    private ButtonClickListener rightCheckListener;
    private boolean showCheckBox;
    private CharSequence checkBoxText;
    private boolean cancelable;
    private CheckBox checkBox;

    public CustomAlertDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.kits_dialog);
        setCancelable(cancelable);
        if (savedInstanceState != null) {
            // 重建后文字与监听都已丢失，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kits_dialog_custom_alert, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.kits_dialog_title);
        TextView contentView = (TextView) view.findViewById(R.id.kits_dialog_content);
        Button leftBtn = (Button) view.findViewById(R.id.kits_dialog_left_btn);
        Button rightBtn = (Button) view.findViewById(R.id.kits_dialog_right_btn);
        checkBox = (CheckBox) view.findViewById(R.id.kits_dialog_checkbox);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        contentView.setText(content);
        contentView.setGravity(contentToLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);

        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(TextUtils.isEmpty(checkBoxText)
                    ? getString(R.string.kits_dialog_checkbox_default_content) : checkBoxText);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(leftText) && leftTextId != 0) {
            leftText = getString(leftTextId);
        }
        if (TextUtils.isEmpty(rightText) && rightTextId != 0) {
            rightText = getString(rightTextId);
        }
        bindButton(leftBtn, leftText, leftColor, leftListener, leftCheckListener, R.string.kits_pub_cancel);
        bindButton(rightBtn, rightText, rightColor, rightListener, rightCheckListener, R.string.kits_pub_confirm);
        return view;
    }

    private void bindButton(Button button, CharSequence text, Integer color, final View.OnClickListener listener,
                            final ButtonClickListener checkListener, int defaultText) {
        if (TextUtils.isEmpty(text) && listener == null && checkListener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(TextUtils.isEmpty(text) ? getString(defaultText) : text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = checkBox != null && checkBox.isChecked();
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClick(v);
                }
                if (checkListener != null) {
                    checkListener.onClick(v, checked, new HashMap<String, Object>());
                }
            }
        });
    }

    private static CustomAlertDialog show(FragmentManager manager, CustomAlertDialog dialog) {
        if (manager == null) {
            return dialog;
        }
        android.app.Fragment prev = manager.findFragmentByTag(TAG);
        if (prev instanceof DialogFragment) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    private static CustomAlertDialog create(CharSequence title, CharSequence content,
                                            CharSequence leftText, View.OnClickListener left,
                                            CharSequence rightText, View.OnClickListener right, boolean cancelable) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.leftText = leftText;
        dialog.leftListener = left;
        dialog.rightText = rightText;
        dialog.rightListener = right;
        dialog.cancelable = cancelable;
        return dialog;
    }

    private static String text(Context context, int resId) {
        return context == null || resId == 0 ? null : context.getString(resId);
    }

    private static CharSequence join(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static CustomAlertDialog showNoTitleTwoBtn(FragmentManager manager, String content,
                                                      String leftText, View.OnClickListener left,
                                                      String rightText, View.OnClickListener right,
                                                      boolean cancelable) {
        return show(manager, create(null, content, leftText, left, rightText, right, cancelable));
    }

    public static CustomAlertDialog showNoTitleTwoBtn(Context context, FragmentManager manager, int contentId,
                                                      int leftId, View.OnClickListener left,
                                                      int rightId, View.OnClickListener right,
                                                      boolean cancelable) {
        return show(manager, create(null, text(context, contentId), text(context, leftId), left,
                text(context, rightId), right, cancelable));
    }

    /** 颜色以资源 id 给出。 */
    public static CustomAlertDialog showNoTitleTwoBtn(Context context, FragmentManager manager, int contentId,
                                                      int leftId, int leftColorId, View.OnClickListener left,
                                                      int rightId, int rightColorId, View.OnClickListener right,
                                                      boolean cancelable) {
        CustomAlertDialog dialog = create(null, text(context, contentId), text(context, leftId), left,
                text(context, rightId), right, cancelable);
        if (context != null) {
            dialog.leftColor = context.getResources().getColor(leftColorId);
            dialog.rightColor = context.getResources().getColor(rightColorId);
        }
        return show(manager, dialog);
    }

    /** 颜色以颜色值给出。 */
    public static CustomAlertDialog showNoTitleTwoBtn(FragmentManager manager, String content,
                                                      String leftText, int leftColor, View.OnClickListener left,
                                                      String rightText, int rightColor, View.OnClickListener right,
                                                      boolean cancelable) {
        CustomAlertDialog dialog = create(null, content, leftText, left, rightText, right, cancelable);
        dialog.leftColor = leftColor;
        dialog.rightColor = rightColor;
        return show(manager, dialog);
    }

    /** 内容左对齐。 */
    public static CustomAlertDialog showNoTitleContentToLeftTwoBtn(Context context, FragmentManager manager,
                                                                   String content,
                                                                   int leftId, View.OnClickListener left,
                                                                   int rightId, View.OnClickListener right,
                                                                   boolean cancelable) {
        CustomAlertDialog dialog = create(null, content, text(context, leftId), left,
                text(context, rightId), right, cancelable);
        dialog.contentToLeft = true;
        return show(manager, dialog);
    }

    public static CustomAlertDialog showNoTitleLeftBtn(FragmentManager manager, String content,
                                                       String leftText, View.OnClickListener left,
                                                       boolean cancelable) {
        return show(manager, create(null, content, leftText, left, null, null, cancelable));
    }

    public static CustomAlertDialog showNoTitleRightBtn(FragmentManager manager, String content,
                                                        String rightText, View.OnClickListener right,
                                                        boolean cancelable) {
        return show(manager, create(null, content, null, null, rightText, right, cancelable));
    }

    public static CustomAlertDialog showTitleLeftBtn(FragmentManager manager, String title, String content,
                                                     String leftText, View.OnClickListener left,
                                                     boolean cancelable) {
        return show(manager, create(title, content, leftText, left, null, null, cancelable));
    }

    public static CustomAlertDialog showTitleRightBtn(FragmentManager manager, String title, String content,
                                                      String rightText, View.OnClickListener right,
                                                      boolean cancelable) {
        return show(manager, create(title, content, null, null, rightText, right, cancelable));
    }

    public static CustomAlertDialog showTitleTwoBtn(FragmentManager manager, String title, String content,
                                                    String leftText, View.OnClickListener left,
                                                    String rightText, View.OnClickListener right,
                                                    boolean cancelable) {
        return show(manager, create(title, content, leftText, left, rightText, right, cancelable));
    }

    /** 标题与内容以资源 id 给出；contentToLeft 时内容左对齐。 */
    public static CustomAlertDialog showById(Context context, FragmentManager manager, int titleId, int contentId,
                                             boolean contentToLeft,
                                             int leftId, View.OnClickListener left,
                                             int rightId, View.OnClickListener right,
                                             boolean cancelable) {
        CustomAlertDialog dialog = create(text(context, titleId), text(context, contentId), text(context, leftId), left,
                text(context, rightId), right, cancelable);
        dialog.contentToLeft = contentToLeft;
        return show(manager, dialog);
    }

    /** title 为标题，其后几段非空的文字依次成为内容。 */
    public static CustomAlertDialog showByMsg(FragmentManager manager, String title, String subTitle,
                                              String content, String message,
                                              String leftText, View.OnClickListener left,
                                              String rightText, View.OnClickListener right,
                                              boolean cancelable) {
        return show(manager, create(title, join(subTitle, content, message), leftText, left,
                rightText, right, cancelable));
    }

    public static CustomAlertDialog showByMsg(FragmentManager manager, String title, String subTitle,
                                              String content, String message,
                                              String leftText, int leftColor, View.OnClickListener left,
                                              String rightText, int rightColor, View.OnClickListener right,
                                              boolean cancelable) {
        CustomAlertDialog dialog = create(title, join(subTitle, content, message), leftText, left,
                rightText, right, cancelable);
        dialog.leftColor = leftColor;
        dialog.rightColor = rightColor;
        return show(manager, dialog);
    }

    /** 带勾选框，showCheckBox 为 false 时不显示勾选框；checkBoxText 为空时用默认文字。 */
    public static CustomAlertDialog showByMsgAndCheckBox(FragmentManager manager, String content,
                                                         boolean showCheckBox, String checkBoxText,
                                                         int leftId, ButtonClickListener left,
                                                         int rightId, ButtonClickListener right,
                                                         boolean cancelable) {
        CustomAlertDialog dialog = create(null, content, null, null, null, null, cancelable);
        dialog.showCheckBox = showCheckBox;
        dialog.checkBoxText = checkBoxText;
        dialog.leftTextId = leftId;
        dialog.rightTextId = rightId;
        dialog.leftCheckListener = left;
        dialog.rightCheckListener = right;
        return show(manager, dialog);
    }

    public static CustomAlertDialog showByMsgAndCheckBox(FragmentManager manager, String title, String content,
                                                         String checkBoxText,
                                                         String leftText, ButtonClickListener left,
                                                         String rightText, ButtonClickListener right,
                                                         boolean cancelable) {
        CustomAlertDialog dialog = create(title, content, leftText, null, rightText, null, cancelable);
        dialog.showCheckBox = !TextUtils.isEmpty(checkBoxText);
        dialog.checkBoxText = checkBoxText;
        dialog.leftCheckListener = left;
        dialog.rightCheckListener = right;
        return show(manager, dialog);
    }
}
