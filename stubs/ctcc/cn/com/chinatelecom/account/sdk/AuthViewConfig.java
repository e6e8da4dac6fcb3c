// Stand-in for the China Telecom account SDK's AuthViewConfig: how each view of the
// authorisation page looks, kept by view id.
package cn.com.chinatelecom.account.sdk;

import android.util.SparseArray;

public class AuthViewConfig {
    /** Each configured view id with the values given for it, in the order given. */
    public final SparseArray<Object[]> views;

    private AuthViewConfig(Builder b) {
        views = b.views;
    }

    public static class Builder {
        private final SparseArray<Object[]> views = new SparseArray<>();

        private Builder put(int id, Object... values) {
            views.put(id, values);
            return this;
        }

        public Builder setNavParentView(int id, int backgroundColor) { return put(id, backgroundColor); }
        public Builder setNavGoBackView(int id, int drawable) { return put(id, drawable); }
        public Builder setNavTitleView(int id, String text, int color, int textSize) { return put(id, text, color, textSize); }
        public Builder setLogoView(int id, int drawable, int width, int height, boolean hidden, int offsetY) {
            return put(id, drawable, width, height, hidden, offsetY);
        }
        public Builder setDesinNumberView(int id, int color, int textSize, int offsetY) { return put(id, color, textSize, offsetY); }
        public Builder setBrandView(int id, int offsetY) { return put(id, offsetY); }
        public Builder setLoginParentView(int id, int width, int background, int height, int marginX, int offsetY) {
            return put(id, width, background, height, marginX, offsetY);
        }
        public Builder setLoginBtnView(int id, String text, int color, int textSize) { return put(id, text, color, textSize); }
        public Builder setLoginLoadingView(int id, int drawable) { return put(id, drawable); }
        public Builder setOtherLoginView(int id, int offsetY, String text, int color, int textSize, boolean underline) {
            return put(id, offsetY, text, color, textSize, underline);
        }
        public Builder setPrivacyParentView(int id, int offsetY) { return put(id, offsetY); }
        public Builder setPrivacyCheckBox(int id, int drawable, int state) { return put(id, drawable, state); }
        public Builder setDialogView(int id, int background, int color, int textSize) { return put(id, background, color, textSize); }
        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) { return put(navLayoutId, navTitleId); }

        public AuthViewConfig build() {
            return new AuthViewConfig(this);
        }
    }
}
