package com.mivaro.mobile.epa.account.membercenter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Told after a sign-in when double points are on offer: the points just earned, what the offer
 * is, and a choice between closing and going on to the offer.
 */
public class PointGetDialog extends Dialog {

    public interface PointGetDialogListener {
        void onCancel();

        void onConfirm();
    }

    private final String title;
    private final String points;
    private final String description;
    private final PointGetDialogListener listener;

    public PointGetDialog(Context context, String title, String points, String description, PointGetDialogListener listener) {
        super(context);
        this.title = title;
        this.points = points;
        this.description = description;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mc_point_get);
        ((TextView) findViewById(R.id.mc_point_get_title)).setText(title);
        ((TextView) findViewById(R.id.mc_point_get_points)).setText(points);
        ((TextView) findViewById(R.id.mc_point_get_desc)).setText(description);
        findViewById(R.id.mc_point_get_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.mc_point_get_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
