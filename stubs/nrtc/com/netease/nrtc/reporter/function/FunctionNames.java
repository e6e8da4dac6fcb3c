// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// FunctionNames (com.netease.nrtc.reporter.function): the name reported for a function id.
package com.netease.nrtc.reporter.function;

public final class FunctionNames {
    private FunctionNames() {
    }

    public static String nameOf(int id) {
        return "function_" + id;
    }
}
