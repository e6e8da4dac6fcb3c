package com.mivaro.webview.share;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.QQIShare;
import com.mivaro.mobile.epa.kits.share.QZoneIShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.share.WXTimelineShare;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.webview.R;
import com.tencent.tauth.IUiListener;

import text.CommonUtils2;

/**
 * Share data lives in static fields, so only one dialog's data exists at a time and each show()
 * call overwrites the last.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private static ShareDialogFragment instance = null;

    private static Activity activity;
    private static Bundle args;
    private static String shareUrl = "";
    private static String imageUrl = "";
    private static Bitmap shareBitmap;

    private static ShareBean2 shareBean;
    private static String shareTitle = "";
    private static String shareContent = "";

    private Button wxFriendButton, wxCircleButton, sinaButton;
    private Button qqButton, qZoneButton;
    private TextView cancelView;
    private IUiListener qqListener;

    private boolean nativeWbShare = false; //微博是否使用原生分享

    /**
     * Recycles the bitmap passed to show() before dismissing, so callers must not use that bitmap
     * afterwards.
     */
    public static void dismissDialog() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if(instance != null) {
            try {
                // Allows dismissal after the activity has saved its state; if this throws,
                // instance stays set.
                instance.dismissAllowingStateLoss();
                instance = null;
           } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        IShare iShare = null;
        // A copy is made on every click, including QQ and Qzone, which send imageUrl instead;
        // shareBitmap must be non-null here.
        Bitmap bitmap = createTintedBitmap(shareBitmap);
        if (id == R.id.btnWXFriend) {
            iShare = new WXShare(activity, shareTitle, shareContent, shareUrl,
                    bitmap);
        } else if (id == R.id.btnWXCircle) {
            iShare = new WXTimelineShare(activity, shareTitle, shareContent, shareUrl,
                    bitmap);
        } else if (id == R.id.btnSina) {
            iShare = new WBShare(activity, shareTitle, shareContent, shareUrl,
                    bitmap);
        } else if (id == R.id.btnQQ) {
            iShare = new QQIShare(activity, shareTitle, shareContent, shareUrl,
                    qqListener,imageUrl);
        } else if (id == R.id.btnQZone) {
            iShare = new QZoneIShare(activity, shareTitle, shareContent, shareUrl,
                    qqListener,imageUrl);
        }

        // Unmatched ids leave iShare null, so nothing is shared.
        if(iShare != null){
            // With nativeWbShare set, Weibo goes through PreferenceUtil with the copied bitmap;
            // every other target still uses ShareContext.
            if (nativeWbShare) {
                ShareContext shareContext = null;
                if (iShare instanceof WBShare) {
                    PreferenceUtil.webBridge.shareWBNative3(activity, shareTitle, shareContent, shareUrl, bitmap);
                } else {
                    shareContext = new ShareContext(iShare);
                }
                if (shareContext != null) {
                    shareContext.share();
                }
            } else {
                ShareContext shareContext = new ShareContext(iShare);
                shareContext.share();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        instance = this;

        View view = inflater.inflate(R.layout.web_dialog_h5_share, container, false);
        wxFriendButton = (Button) view.findViewById(R.id.btnWXFriend);
        wxCircleButton = (Button) view.findViewById(R.id.btnWXCircle);
        sinaButton = (Button) view.findViewById(R.id.btnSina);
        qqButton = (Button) view.findViewById(R.id.btnQQ);
        qZoneButton = (Button) view.findViewById(R.id.btnQZone);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        wxFriendButton.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qZoneButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Replaces the listener set just above, so cancel only dismisses and never reaches
        // onClick.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom edge at full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onAttach(Activity parent) {
        super.onAttach(parent);
        activity = parent;
    }

    @Override
    public void onDetach() {
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDetach();
    }

    /**
     * Stores everything in statics before showing. Args without a "shareBean" key keep title, URL
     * and content from an earlier call.
     */
    public static ShareDialogFragment show(Activity activity, FragmentManager fmgr, boolean cancelable, Bundle args, Bitmap bitmap) {
        ShareDialogFragment.activity = activity;
        ShareDialogFragment.args = args;
        shareBitmap = bitmap;

        if (args != null && args.containsKey("shareBean")) {
            shareBean = (ShareBean2) args.getSerializable("shareBean");
            shareTitle = shareBean.shareTitle;
            shareUrl = shareBean.shareUrl;
            shareContent = shareBean.shareContent;
            imageUrl = shareBean.imageUrl;
        }

        // Removes any dialog already shown under this tag so only one is on screen.
        Fragment currFrag = fmgr.findFragmentByTag("CommonShareDialog");
        if (currFrag != null) {
            CommonUtils2.removeFragment(fmgr, currFrag);
        }

        instance = new ShareDialogFragment();
        instance.setStyle(STYLE_NO_FRAME, R.style.dark_dialog);
        instance.setCancelable(cancelable);
        instance.show(fmgr, "CommonShareDialog");

        return instance;
    }

    /**
     * The grey rectangle gives every pixel full alpha, so SRC_IN keeps the source's colour and
     * alpha unchanged: a pixel at alpha 0x80 stays 0x80. The result is an ARGB_8888 copy of the
     * input at the same size.
     */
    public Bitmap createTintedBitmap(Bitmap bitmap) {
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRect(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return bitmap2;
    }

}
