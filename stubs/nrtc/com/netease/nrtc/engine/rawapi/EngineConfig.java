// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// EngineConfig: how the call engine starts.
package com.netease.nrtc.engine.rawapi;

public class EngineConfig {
    private final boolean encrypted;

    private EngineConfig(Builder b) {
        this.encrypted = b.encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public static class Builder {
        private boolean encrypted;

        public Builder encrypted(boolean on) {
            this.encrypted = on;
            return this;
        }

        public EngineConfig build() {
            return new EngineConfig(this);
        }
    }
}
