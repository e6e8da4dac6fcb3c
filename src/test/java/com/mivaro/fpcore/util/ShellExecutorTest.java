package com.mivaro.fpcore.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ShellExecutorTest {

    /** 2000 error lines overfill the error pipe; the call must still return with both streams. */
    @Test(timeout = 30000)
    public void executeReturnsWhenTheCommandWritesMuchErrorText() {
        ShellExecutor.CommandResult result = ShellExecutor.execute(Arrays.asList(
                "i=0; while [ $i -lt 2000 ]; do echo ls: /system/xbin/su: No such file or directory >&2; i=$((i+1)); done",
                "echo done"), false);
        assertEquals(0, result.exitCode);
        assertEquals("done\n", result.output);
        assertEquals(2000, result.errorOutput.split("\n").length);
    }
}
