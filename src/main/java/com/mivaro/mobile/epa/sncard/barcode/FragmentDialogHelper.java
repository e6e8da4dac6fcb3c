package com.mivaro.mobile.epa.sncard.barcode;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.sncard.R;
import com.mivaro.mobile.epa.sncard.home.CodeDialogFragment;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;
import com.mivaro.mobile.epa.sncard.view.CountDownView;
import com.mivaro.mobile.epa.sncard.view.SnCardDialog;
import text.CommonUtils2;

public class FragmentDialogHelper {
    private Fragment fragment;
    private CodeDialogFragment codeFragment;

    private SnCardDialog payResultDialog;
    private SnCardDialog payDialog;
    private SnCardDialog homeMenuDialog;
    private SnCardDialog verifyCodeDialog;
    private SnCardDialog codeDialog;

    public interface VerifyCodeCallback {
        void onVerifyCode(String verifyCode);
    }

    public FragmentDialogHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getActivityContext() {
        return (null != fragment && fragment.isAdded() &&
                null != fragment.getActivity()) ? fragment.getContext() : null;
    }

    private String getResString(int stringId) {
        return getActivityContext().getString(stringId);
    }

    private void notifyClick(View.OnClickListener listener) {
        if(listener != null) {
            listener.onClick(null);
        }
    }

    public void dismissPayResult() {
        if(payResultDialog != null && payResultDialog.isShowing()) {
            payResultDialog.dismiss();
            payResultDialog = null;
        }
    }

    public boolean isPayDialogShowing() {
        return payDialog != null && payDialog.isShowing();
    }

    public boolean isPayResultShowing() {
        return payResultDialog != null && payResultDialog.isShowing();
    }

    public void dismissPayDialog() {
        if(null != fragment && fragment.isAdded() && null != fragment.getActivity() && isPayDialogShowing()) {
            payDialog.dismiss();
        }
    }

    private void dismissHomeMenu() {
        if(homeMenuDialog != null && homeMenuDialog.isShowing()) {
            homeMenuDialog.dismiss();
            homeMenuDialog = null;
        }
    }

    private int getDialogWidth() {
        return Math.min(getActivityContext().getResources().getDisplayMetrics().widthPixels,
                getActivityContext().getResources().getDisplayMetrics().heightPixels) * 3 / 4;
    }


    public SnCardDialog showMessageConfirm(String title, String message, String left, String right,
                                           final View.OnClickListener leftClick, final View.OnClickListener rightClick){
        dismissHomeMenu();
        dismissCodeDialog();
        if(getActivityContext() == null) {
            return null;
        }
        SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
        b.setLayout(R.layout.sncard_dialog_message_confirm);
        b.setWidth(getDialogWidth());
        b.setCancelable(false);
        b.setCenterStyle();
        final SnCardDialog dialog = b.build();

        TextView titleText = (TextView) dialog.findViewById(R.id.dialog_message_title);
        TextView contextText = (TextView) dialog.findViewById(R.id.dialog_message_content);
        TextView leftButton = (TextView) dialog.findViewById(R.id.dialog_message_btn_left);
        TextView rightButton = (TextView) dialog.findViewById(R.id.dialog_message_btn_right);
        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        contextText.setText(message);
        if(left != null) {
            leftButton.setText(left);
        }
        if(right != null) {
            rightButton.setText(right);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyClick(leftClick);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyClick(rightClick);
            }
        });
        dialog.show();
        return dialog;
    }

    public void showMessage(String title, String message, String buttonText, final View.OnClickListener click,
                            DialogInterface.OnDismissListener listener) {
        dismissHomeMenu();
        dismissCodeDialog();
        if(getActivityContext() == null) {
            return;
        }
        SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
        b.setLayout(R.layout.sncard_dialog_message);
        b.setWidth(getDialogWidth());
        b.setCenterStyle();
        final SnCardDialog dialog = b.build();

        TextView titleText = (TextView) dialog.findViewById(R.id.dialog_message_title);
        TextView contextText = (TextView) dialog.findViewById(R.id.dialog_message_content);
        TextView button = (TextView) dialog.findViewById(R.id.dialog_message_btn);
        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        contextText.setText(message);
        if(buttonText != null) {
            button.setText(buttonText);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyClick(click);
            }
        });
        if(listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.show();
    }

    public void showPayDialog(String amount, boolean isCustom, final View.OnClickListener close,
                              final View.OnClickListener type, final View.OnClickListener pay) {
        dismissHomeMenu();
        dismissCodeDialog();
        if(getActivityContext() == null) {
            return;
        }
        if(payDialog == null) {
            SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
            b.setLayout(R.layout.sncard_dialog_pay);
            b.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            b.setCancelable(false);
            b.setBottomStyle();
            payDialog = b.build();
        }
        payDialog.findViewById(R.id.dialog_pay_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(close);
                payDialog.dismiss();
            }
        });
        payDialog.findViewById(R.id.dialog_pay_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(type);
                payDialog.dismiss();
            }
        });
        payDialog.findViewById(R.id.dialog_pay_commit_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(pay);
            }
        });

        ((TextView)payDialog.findViewById(R.id.dialog_pay_type_text)).setText(isCustom ?
                R.string.sncard_dialog_pay_type_custom : R.string.sncard_dialog_pay_type_select);
        CommonUtils2.setTextConcat("", amount, (TextView) payDialog.findViewById(R.id.dialog_pay_amount_text));

        if(!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    public void dismissVerifyCodeDialog() {
        if(verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
            verifyCodeDialog = null;
        }
    }

    public boolean isVerifyCodeShowing() {
        return verifyCodeDialog != null && verifyCodeDialog.isShowing();
    }

    public void showVerifyCodeDialog(String phone, final View.OnClickListener get,
                                     final VerifyCodeCallback callback) {
        dismissHomeMenu();
        dismissCodeDialog();
        if(getActivityContext() == null) {
            return;
        }
        if(verifyCodeDialog == null) {
            SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
            b.setLayout(R.layout.sncard_dialog_verify_code);
            b.setWidth(getDialogWidth());
            b.setCancelable(false);
            b.setCenterStyle();
            verifyCodeDialog = b.build();

            final TextView submit = (TextView) verifyCodeDialog.findViewById(R.id.dialog_verify_btn);
            final EditText input = (EditText) verifyCodeDialog.findViewById(R.id.dialog_verify_input);

            final CountDownView countDownView = (CountDownView) verifyCodeDialog.
                    findViewById(R.id.dialog_verify_countDownView);
            countDownView.setup(getResString(R.string.sncard_dialog_verify_code_get),
                    getResString(R.string.sncard_dialog_verify_code_get),
                    getResString(R.string.sncard_dialog_verify_code_count),
                    60, 0, 1, get);
            countDownView.start();

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    submit.setEnabled(countDownView.isStarted() && s.length() > 3);
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String verifyCode = CommonUtils2.getTrimmedText(input);
                    if(verifyCode.length() > 3) {
                        if(callback != null) {
                            callback.onVerifyCode(verifyCode);
                        }
                    } else {
                        ToastUtil.showMessage(getResString(R.string.sncard_dialog_verify_code_error));
                    }
                }
            });

            verifyCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    countDownView.finish();
                }
            });

            ((TextView)verifyCodeDialog.findViewById(R.id.dialog_verify_content)).setText(String.format(
                    getResString(R.string.sncard_dialog_verify_content), phone));
        } else {
            final CountDownView countDownView = (CountDownView) verifyCodeDialog.
                    findViewById(R.id.dialog_verify_countDownView);
            countDownView.finish();
            ((EditText) verifyCodeDialog.findViewById(R.id.dialog_verify_input)).setText("");
        }

        if(!verifyCodeDialog.isShowing()) {
            verifyCodeDialog.show();
        }
    }

    public void showPayResult(String amount, final View.OnClickListener close) {
        if(getActivityContext() == null) {
            return;
        }
        if(payResultDialog == null) {
            SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
            b.setLayout(R.layout.sncard_dialog_pay_result);
            b.setWidth(getDialogWidth());
            b.setCancelable(false);
            b.setCenterStyle();
            payResultDialog = b.build();
            payResultDialog.findViewById(R.id.dialog_pay_result_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payResultDialog.dismiss();
                    notifyClick(close);
                }
            });
        }

        ((TextView)payResultDialog.findViewById(R.id.dialog_pay_result_amount)).setText(
                String.format(getResString(R.string.sncard_dialog_pay_result_amount), amount));
        payResultDialog.show();
    }

    public void showHomeMenu(final View.OnClickListener card, final View.OnClickListener help) {
        if(getActivityContext() == null) {
            return;
        }
        SnCardDialog.Builder b = new SnCardDialog.Builder(getActivityContext());
        b.setLayout(R.layout.sncard_dialog_home_menu);
        b.setGravity(Gravity.TOP | Gravity.RIGHT);
        b.setXOffset(FunctionUtil.dip2px(getActivityContext(), 13));
        b.setDimEnabled(false);
        homeMenuDialog = b.build();

        final View sncard = homeMenuDialog.findViewById(R.id.sncard_home_menu_card);
        final View helpView = homeMenuDialog.findViewById(R.id.sncard_home_menu_help);
        sncard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHomeMenu();
                notifyClick(card);
            }
        });
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHomeMenu();
                notifyClick(help);
            }
        });

        homeMenuDialog.show();
    }

    public void showCodeDialog(boolean simple, Bitmap bitmap, String cardString) {
        if(getActivityContext() == null) {
            return;
        }
        if(bitmap == null) {
            ToastUtil.showMessage("");
            return;
        }
        if(simple) {
            Context context = getActivityContext();
            final SnCardDialog.Builder b = new SnCardDialog.Builder(context);
            b.setLayout(R.layout.sncard_dialog_code);
            b.setFullScreen();
            codeDialog = b.build();
            final ImageView image = (ImageView) codeDialog.findViewById(R.id.dialog_code_scan_img);
            final View container = codeDialog.findViewById(R.id.dialog_code_scan_layout);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeDialog.dismiss();
                }
            });
            image.setLayoutParams(new LinearLayout.LayoutParams((int) (bitmap.getWidth() * 1.3),
                    (int) (bitmap.getHeight() * 1.3)));
            image.setImageBitmap(bitmap);
            codeDialog.show();
        } else {
            if (null != fragment && fragment.isAdded()) {
                codeFragment = new CodeDialogFragment();
                codeFragment.showCode(bitmap);
                codeFragment.setCodeText(cardString);
                codeFragment.show(fragment.getActivity().getSupportFragmentManager());
            }
        }
    }

    public void updateCode(Bitmap bitmap, String cardString) {
        if(isCodeDialogShowing() && codeDialog != null && codeDialog.isShowing()) {
            ImageView image = (ImageView) codeDialog.findViewById(R.id.dialog_code_scan_img);
            TextView text = (TextView) codeDialog.findViewById(R.id.dialog_code_scan_text);
            image.setImageBitmap(bitmap);
            text.setText(SnCardUtils.formatCardNumber(cardString));
        } else if(codeFragment != null && codeFragment.getShowsDialog()) {
            codeFragment.showCode(bitmap, cardString);
        }
    }

    public void dismissCodeDialog() {
        if(isCodeDialogShowing() && codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
            codeDialog = null;
        } else if(codeFragment != null && codeFragment.getShowsDialog()) {
            codeFragment.dismiss();
            codeFragment = null;
        }
    }

    // The simple code dialog is recognised by its hidden card number text.
    public boolean isCodeDialogShowing() {
        return codeDialog != null && ((TextView)codeDialog.findViewById(R.id.dialog_code_scan_text)).
                getVisibility() == View.GONE && codeDialog.isShowing();
    }
}
