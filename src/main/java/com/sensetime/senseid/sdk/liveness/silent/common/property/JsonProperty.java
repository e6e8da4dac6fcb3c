package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import text.CommonUtils2;

/**
 * One JSON member: a key and a value fetched once, when the object is built.
 */
final class JsonProperty<T> {
    @NonNull final String key;
    @Nullable final T value;

    JsonProperty(@Nullable Context context, @NonNull String key,
            @NonNull ValueProvider<T> valueProvider) {
        this.key = key;
        // The provider runs only here, so the value is a snapshot. The context may be null.
        this.value = valueProvider.provide(context);
    }

    /**
     * Writes "key":value. Strings are quoted as they stand, other values use their toString, and
     * null becomes "" rather than JSON null.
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
