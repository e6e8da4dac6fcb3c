package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import text.CommonUtils2;

/**
 * One JSON member. The value is fetched once, when the object is built.
 */
public final class JsonProperty<T> {
    @NonNull public final String key;
    @Nullable public final T value;

    public JsonProperty(@Nullable Context context, @NonNull String key,
            @NonNull ValueProvider<T> valueProvider) {
        this.key = key;
        this.value = valueProvider.provide(context);
    }

    /**
     * Writes "key":value. Strings are quoted as they stand, other values use their toString, and a
     * null value becomes "" rather than JSON null.
     */
    @Override public final String toString() {
        final StringBuilder builder = CommonUtils2.newBuilderWithChar('"');

        builder.append(key).append('"');

        builder.append(':');

        if (value != null) {
            if (value instanceof String) {
                builder.append('"').append(value).append('"');
            } else {
                builder.append(value);
            }
        } else {
            builder.append("\"\"");
        }

        return builder.toString();
    }
}
