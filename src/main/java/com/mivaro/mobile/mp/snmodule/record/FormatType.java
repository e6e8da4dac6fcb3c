package com.mivaro.mobile.mp.snmodule.record;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values that RecorderAdpater.setFormat switches on to choose the encoder.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({FormatType.s_AAC, FormatType.s_MP3})
public @interface FormatType {
    String s_AAC = "aac";
    String s_MP3 = "mp3";
}
