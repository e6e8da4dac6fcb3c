package com.mivaro.share;

import android.content.Context;
import android.content.SharedPreferences;

import junit.framework.Assert;

/**
 * Values are stored in the "share_keys" preferences file, which ShareManager also reads.
 */
public class ShareConfig {
    private ConfigBuilder builder;

    private ShareConfig(ConfigBuilder builder) {
        this.builder = builder;
    }

    public static ConfigBuilder newBuilder(Context context) {
        return new ConfigBuilder(context);
    }

    public static String getWxAppId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_keys", Context.MODE_PRIVATE);
        // Returns an empty string until a builder has been applied.
        return sp.getString("wxAppId", "");
    }

    public static String getQqAppId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_keys", Context.MODE_PRIVATE);
        return sp.getString("qqAppId", "");
    }

    private void save() {
        // A null context fails the assertion and nothing is written.
        Assert.assertNotNull("context对象不能为空", builder.context);
        SharedPreferences sp = builder.context.getSharedPreferences("share_keys", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("qqAppId", builder.qqAppId);
        editor.putString("wbAppId", builder.wbAppId);
        editor.putString("wxAppId", builder.wxAppId);
        editor.putInt("defaultThumbImage", builder.defaultThumbImage);
        // apply() commits to memory at once and writes to disk in the background, so the getters
        // see the new values right away.
        editor.apply();
    }

    public static class ConfigBuilder {
        private String qqAppId;
        private String wxAppId;
        private String wbAppId;
        private int defaultThumbImage;
        private Context context;

        ConfigBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call overwrites all four keys, including fields never set on this builder.
         */
        public void apply() {
            new ShareConfig(this).save();
        }

        public ConfigBuilder setWbAppId(String wbAppId) {
            this.wbAppId = wbAppId;
            return this;
        }

        public ConfigBuilder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public ConfigBuilder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public ConfigBuilder setDefaultThumbImage(int defaultThumbImage) {
            this.defaultThumbImage = defaultThumbImage;
            return this;
        }
    }
}
