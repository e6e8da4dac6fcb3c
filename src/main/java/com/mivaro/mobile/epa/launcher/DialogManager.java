package com.mivaro.mobile.epa.launcher;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton queue that shows at most one dialog at a time. Each dismissal pulls the next pending
 * dialog, and nothing is shown until the gate allows it.
 */
public class DialogManager {

    private static DialogManager instance;
    private DialogGate gate;
    private List<Dialog> pendingDialogs;
    private Dialog currentDialog;
    /**
     * This listener is attached to every queued dialog, so any dismissal moves the queue forward,
     * including one made through dismissAll.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            showNext();
        }
    };

    private DialogManager() {
        pendingDialogs = new ArrayList<Dialog>();
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }

        return instance;
    }


    /**
     * A null argument is ignored, so once a gate is set it can't be cleared here.
     */
    public void setGate(DialogGate gate) {
        if (gate != null) {
            this.gate = gate;
        }
    }

    /**
     * Pending dialogs are cleared first, so the current dialog's dismiss callback finds an empty
     * queue and resets currentDialog to null.
     */
    public void dismissAll() {
        if (pendingDialogs != null) {
            pendingDialogs.clear();
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    public void enqueue(Dialog dialog) {
        // A dialog that is already visible is neither queued nor given the dismiss listener.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        synchronized (pendingDialogs) {
            dialog.setOnDismissListener(dismissListener);
            // The dialog is shown at once only when nothing is waiting and nothing is visible.
            // Otherwise it is appended, which keeps arrival order.
            if (pendingDialogs.size() <= 0 && (currentDialog == null || !currentDialog.isShowing())) {
                if (this.gate != null && ((LauncherActivity.LauncherReadyGate) this.gate).canShow()) {
                    currentDialog = dialog;
                    currentDialog.show();
                } else {
                    pendingDialogs.add(dialog);
                }
            } else {
                pendingDialogs.add(dialog);
            }
        }
    }

    /**
     * 直接插队
     */
    public void enqueueAll(List<Dialog> dialogs) {
        if (dialogs == null || dialogs.size() <= 0) {
            return;
        }
        synchronized (pendingDialogs) {
            int len = dialogs.size();
            for (int i = 0; i < len; i++) {
                Dialog dialog = dialogs.get(i);
                dialog.setOnDismissListener(dismissListener);
                // Inserting at index i puts the batch at the front in its given order, e.g.
                // pending [X, Y] plus [A, B] becomes [A, B, X, Y].
                pendingDialogs.add(i, dialog);
            }
        }
        if (currentDialog == null || !currentDialog.isShowing()) {
            showNext();
        }
    }


    public void showNext() {
        synchronized (pendingDialogs) {
            if (pendingDialogs == null || pendingDialogs.size() <= 0) {
                currentDialog = null;
                return;
            }
            // When the gate blocks, the queue is kept and currentDialog is cleared. Only a later
            // enqueueAll or a dismissal calls showNext again.
            if (gate != null && ((LauncherActivity.LauncherReadyGate) gate).canShow()) {
                int len = pendingDialogs.size();
                // Null entries are dropped and the first non-null dialog is shown. A failed show
                // is swallowed, and that dialog stays as currentDialog.
                for (int i = 0; i < len; i++) {
                    currentDialog = pendingDialogs.remove(0);
                    if (currentDialog != null) {
                        try {
                            currentDialog.show();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            } else {
                currentDialog = null;
            }
        }
    }

    public interface DialogGate {
    }
}
