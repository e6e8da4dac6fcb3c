package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * 通用的进度条Dialog
 */
public class ProgressViewDialog {
  private ProgressViewDialog() {
  }

  private final static String CONTENT = "dialog_progress_content";
  private final static String NAME = "ProgressDialog";

  /**
   * The one dialog shared by every caller. It is static, so each show replaces it, and
   * dismissProgressDialog clears it only after a successful dismiss.
   */
  private static ProgressDialog mDialog;

  // 进度条必须单例，多次调用时，只显示一个Dialog实例

  private static ProgressViewDialog mInstance = null;

  /**
   * This is lazily created. Synchronized so that concurrent first calls still produce a single
   * instance.
   */
  public static synchronized ProgressViewDialog getInstance() {
    if (mInstance == null) {
      mInstance = new ProgressViewDialog();
    }
    return mInstance;
  }

  /**
   * 查询当前是否有正在显示的Dialog，有则移除
   */
  private static void removeIfExist(FragmentManager fm) {
    Fragment prev = fm.findFragmentByTag(NAME);
    if (prev != null) {
      // Allowing state loss keeps the removal from throwing once the activity has saved its state.
      fm.beginTransaction().remove(prev).commitAllowingStateLoss();
    }
  }

  /**
   * 关闭进度条对话框
   */
  public void dismissProgressDialog() {
    DialogFragment dm = mDialog;
    if (dm != null) {
      try {
        // If dismissal throws, the exception is logged and mDialog keeps its reference, because
        // the reset below is skipped.
        dm.dismissAllowingStateLoss();
        mDialog = null;
      } catch (Exception e) {
        LogUtils.logException(e);
      }
    }
  }

  public void showProgressDialog(Activity aty) {
    // A message of -1 fails the "message > 0" check, so the dialog shows no text.
    showProgressDialog(aty, -1);
  }

  /**
   * @param message 文字的string ID
   */
  public void showProgressDialog(Activity aty, int message) {
    showProgressDialog(aty, null, message);
  }

  /**
   * @param zhis 是否可以触屏取消
   */
  public void showProgressDialog(Activity aty, boolean zhis) {
    showProgressDialog(aty, -1, zhis);
  }

  public void showProgressDialog(Activity aty, int message, boolean zhis) {
    showProgressDialog(aty, null, message, zhis, null);
  }

  /**
   * @param message 文字资源id
   */
  public void showProgressDialog(Activity aty, Context context, int message) {
    showProgressDialog(aty, context, message, true, null);
  }

  /**
   * @param message 文字资源id,-1时不显示文字
   * 
   * @param canCancelTap 是否可以触屏取消
   * 
   * @param zhis 取消时的回调
   */
  public void showProgressDialog(final Activity aty, Context context, int message,
                                 boolean canCancelTap, DialogCancelListener zhis) {
    /** Activity销毁了，则不再弹出弹窗 */
    if (ActivityLifeCycleUtil.isActivityDestory(aty)) {
      return;
    }

    // Order matters here. First the tracked dialog is dismissed, then any fragment still
    // registered under NAME but not referenced by mDialog is removed. Only one progress fragment
    // is left under that tag.
    dismissProgressDialog();
    FragmentManager fm = aty.getFragmentManager();

    removeIfExist(fm); // 若有同类型的Dialog，则移除

    mDialog = new ProgressDialog();
    if (null != context) {
      mDialog.setContext(context);
    }
    // When this is false, the back key cannot close the dialog either, and zhis is never attached.
    mDialog.setCancelable(canCancelTap);

    if (canCancelTap) {
      // 触屏取消时，可以设置一个返回取消事件
      mDialog.setCancelListener(zhis);
    }

    // Only positive IDs are resolved. With 0, -1 or an empty string, no arguments are set and the
    // text view stays hidden.
    if (message > 0) {
      if (null != context) {
        mDialog.setContext(context);
      }
      String content = ResUtil.getString(aty, message);
      if (!TextUtils.isEmpty(content)) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        mDialog.setArguments(bundle);
      }
    }
    mDialog.show(fm, NAME);
  }

  /**
   * 进度条Dialog
   */
  public static class ProgressDialog extends DialogFragment {
    private Context mContext;

    private DialogCancelListener mCancelListener;

    public ProgressDialog() {
      // 无边框样式
      setStyle(STYLE_NO_FRAME, R.style.kit_progress_dialog);
    }

    /**
     * This commits with state loss allowed instead of using the default commit, which throws after
     * onSaveInstanceState. A failure is only logged, so the dialog may simply not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
      try {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
      } catch (Exception e) {
        LogUtils.e(e.getMessage());
      }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);

      if (mCancelListener != null) {
        mCancelListener.onCancelDialog();
      }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

      Dialog dialog = getDialog();

      LogUtils.i(NAME, "dialog== null 1:" + (dialog == null));

      // Android 8.0 及以上，获取 LayoutInflater 会触发 Dialog 的创建

      if (dialog == null && Build.VERSION.SDK_INT >= 26) {
        getLayoutInflater();
      }

      dialog = getDialog();

      // Without a Dialog, super.onActivityCreated would try to set the content view on a null
      // dialog. Switching to non-dialog mode avoids that.
      if (dialog == null) {
        LogUtils.i(NAME, "dialog== null 2:" + (dialog == null));
        setShowsDialog(false);
      }
      try {
        super.onActivityCreated(savedInstanceState);
      } catch (Exception e) {
        LogUtils.logException(e);
        // Any failure in the dialog setup also falls back to treating the fragment as a plain
        // fragment.
        setShowsDialog(false);
      }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View v;
      // The inflater is chosen in order: an explicitly set context first, then the fragment's
      // inflater, then the application's inflater if the layout is not found through the
      // fragment's resources.
      if (null != mContext) {
        LayoutInflater i = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = i.inflate(R.layout.kits_dialog_progress, container, false);
      } else {
        try {
          v = inflater.inflate(R.layout.kits_dialog_progress, container, false);
        } catch (Resources.NotFoundException e) {
          LayoutInflater i =
                  (LayoutInflater) EpaKitsApplication.getInstance().getSystemService(
                          Context.LAYOUT_INFLATER_SERVICE);
          v = i.inflate(R.layout.kits_dialog_progress, container, false);
        }
      }

      // The layout must contain progress_txt, or the next line fails.
      TextView tt = (TextView) v.findViewById(R.id.progress_txt);
      tt.setVisibility(View.GONE); // 默认不显示文字
      // 仅在有内容的时候，显示内容
      if (null != getArguments()) {
        String content = getArguments().getString(CONTENT);
        if (!TextUtils.isEmpty(content)) {
          tt.setVisibility(View.VISIBLE);
          tt.setText(content);
        }
      }
      return v;
    }

    public void setCancelListener(DialogCancelListener listener) {
      mCancelListener = listener;
    }

    public void setContext(Context ctx) {
      mContext = ctx;
    }
  }

  /**
   * Dialog 触屏事件的出屏外取消事件的处理
   *
   */
  public interface DialogCancelListener {
    public void onCancelDialog();
  }

  @Deprecated
  public void dismissErrorLayout() {
  }

  @Deprecated
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return true;
  }

  @Deprecated
  public void setCannotDissmis() {
  }
}
