package com.mivaro.mobile.epa.transfermanager.widget.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;

import java.util.List;

/**
 * A list of accounts rising from the bottom of the screen, to pick one by its position. A tap
 * outside the list or on cancel closes it.
 */
public class AccountPopupWindow extends PopupWindow {

    public interface OnAccountSelectListener {
        void onAccountSelected(int position);
    }

    public interface PopupCallback {
        void onDismiss();
    }

    private final Context context;
    private final TextView titleView;
    private final LinearLayout itemContainer;
    private OnAccountSelectListener selectListener;

    public AccountPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.transfer_manager_comm_bottom_popwindow, null),
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.context = context;
        setFocusable(true);
        View popupView = getContentView();
        titleView = (TextView) popupView.findViewById(R.id.title);
        itemContainer = (LinearLayout) popupView.findViewById(R.id.comm_bottom_popwindow_layout);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        popupView.setOnClickListener(dismissListener);
        popupView.findViewById(R.id.camp_pop_cancle).setOnClickListener(dismissListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces the rows; a row reports its position in this list.
     */
    public void setAccountList(List<String> accounts) {
        itemContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < accounts.size(); i++) {
            View item = inflater.inflate(R.layout.transfer_manager_comm_bottom_popwindow_item, itemContainer, false);
            ((TextView) item.findViewById(R.id.comm_popwindow_item_txt)).setText(accounts.get(i));
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onAccountSelected(position);
                    }
                }
            });
            itemContainer.addView(item);
        }
    }

    public void setOnAccountSelectListener(OnAccountSelectListener listener) {
        selectListener = listener;
    }

    public void setPopupCallback(final PopupCallback callback) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismiss();
            }
        });
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
