package com.mivaro.mobile.epa.permission.dialog;

/**
 * Texts and behaviour of the dialog shown when a permission is refused: the tip is its title,
 * the allow content explains why the permission is asked again, the settings content explains
 * why the user must turn it on in the system settings.
 */
public class PermissionDialogConfig {

    private boolean cancelable = true;
    private boolean cancelableOutside = true;
    private int tipContent;
    private int allowContent;
    private int settingsContent;

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCancelableOutside(boolean cancelableOutside) {
        this.cancelableOutside = cancelableOutside;
    }

    public void setTipContent(int tipContent) {
        this.tipContent = tipContent;
    }

    public void setAllowContent(int allowContent) {
        this.allowContent = allowContent;
    }

    public void setSettingsContent(int settingsContent) {
        this.settingsContent = settingsContent;
    }

    public void setTipRes(int tipRes) {
        this.tipContent = tipRes;
    }

    public void setDenyTipRes(int denyTipRes) {
        this.tipContent = denyTipRes;
    }

    public void setExplainRes(int explainRes) {
        this.allowContent = explainRes;
    }

    public void setRejectionExplainRes(int rejectionExplainRes) {
        this.settingsContent = rejectionExplainRes;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public int getTipContent() {
        return tipContent;
    }

    public int getAllowContent() {
        return allowContent;
    }

    public int getSettingsContent() {
        return settingsContent;
    }
}
