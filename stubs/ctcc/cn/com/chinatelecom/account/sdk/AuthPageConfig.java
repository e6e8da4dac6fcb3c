// Stand-in for the China Telecom account SDK's AuthPageConfig: the layouts and view ids of the
// authorisation page, its privacy dialog and its web page.
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {
    public final int authActivityLayoutId;
    public final int[] authActivityViewIds;
    public final int privacyDialogLayoutId;
    public final int[] privacyDialogViewIds;
    public final int webviewActivityLayoutId;
    public final int[] webviewActivityViewIds;

    private AuthPageConfig(Builder b) {
        authActivityLayoutId = b.authActivityLayoutId;
        authActivityViewIds = b.authActivityViewIds;
        privacyDialogLayoutId = b.privacyDialogLayoutId;
        privacyDialogViewIds = b.privacyDialogViewIds;
        webviewActivityLayoutId = b.webviewActivityLayoutId;
        webviewActivityViewIds = b.webviewActivityViewIds;
    }

    public static class Builder {
        private int authActivityLayoutId;
        private int[] authActivityViewIds;
        private int privacyDialogLayoutId;
        private int[] privacyDialogViewIds;
        private int webviewActivityLayoutId;
        private int[] webviewActivityViewIds;

        public Builder setAuthActivityLayoutId(int id) { authActivityLayoutId = id; return this; }

        public Builder setAuthActivityViewIds(int navGoBack, int desensPhone, int brand, int loginButton,
                                              int loginLoading, int loginText, int otherLogin,
                                              int privacyCheckBox, int privacyText) {
            authActivityViewIds = new int[]{navGoBack, desensPhone, brand, loginButton, loginLoading, loginText,
                    otherLogin, privacyCheckBox, privacyText};
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int id) { privacyDialogLayoutId = id; return this; }

        public Builder setPrivacyDialogViewIds(int privacyText, int cancel, int confirm) {
            privacyDialogViewIds = new int[]{privacyText, cancel, confirm};
            return this;
        }

        public Builder setWebviewActivityLayoutId(int id) { webviewActivityLayoutId = id; return this; }

        public Builder setWebviewActivityViewIds(int goBack, int progressBar, int webView) {
            webviewActivityViewIds = new int[]{goBack, progressBar, webView};
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
