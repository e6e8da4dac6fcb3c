// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatParameters: typed settings of a call.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {
    public static final class Key<T> {
        public final String name;
        public final Class<?> type;

        private Key(String name, Class<?> type) {
            this.name = name;
            this.type = type;
        }

        public static <T> Key<T> createSpecializedKey(String name) {
            return new Key<>(name, Object.class);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key<?>) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    public static final Key<Integer> KEY_VIDEO_CAPTURE_ORIENTATION = new Key<>("video_capture_orientation", Integer.class);
    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>("session_multi_mode_user_role", Integer.class);
    public static final Key<Integer> KEY_VIDEO_FIXED_CROP_RATIO = new Key<>("video_fixed_crop_ratio", Integer.class);
    public static final Key<Integer> KEY_VIDEO_QUALITY = new Key<>("video_quality", Integer.class);
    public static final Key<Integer> KEY_VIDEO_FRAME_RATE = new Key<>("video_frame_rate", Integer.class);
    public static final Key<Integer> KEY_DEVICE_DEFAULT_ROTATION = new Key<>("device_default_rotation", Integer.class);
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("server_record_mode", Integer.class);
    public static final Key<Boolean> KEY_VIDEO_ROTATE_IN_RENDING = new Key<>("video_rotate_in_rending", Boolean.class);
    public static final Key<Boolean> KEY_SESSION_LIVE_MODE = new Key<>("session_live_mode", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("server_video_record", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("server_audio_record", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>("server_record_speaker", Boolean.class);
    public static final Key<String> KEY_VIDEO_ENCODER_MODE = new Key<>("video_encoder_mode", String.class);
    public static final Key<String> KEY_SESSION_LIVE_URL = new Key<>("session_live_url", String.class);
    public static final Key<AVChatLiveCompositingLayout> KEY_SESSION_LIVE_COMPOSITING_LAYOUT =
            new Key<>("session_live_compositing_layout", AVChatLiveCompositingLayout.class);

    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> void set(Key<T> key, T value) {
        values.put(key, value);
    }

    public void setInteger(Key<Integer> key, int value) {
        values.put(key, value);
    }

    public void setBoolean(Key<Boolean> key, boolean value) {
        values.put(key, value);
    }

    public void setString(Key<String> key, String value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }

    public Map<Key<?>, Object> all() {
        return values;
    }
}
