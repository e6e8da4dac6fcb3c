package com.mivaro.mobile.epa.etc.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the device work (opening Bluetooth, connecting, reading and writing the card) off the main
 * thread, one task after another, so two device calls never overlap.
 */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
