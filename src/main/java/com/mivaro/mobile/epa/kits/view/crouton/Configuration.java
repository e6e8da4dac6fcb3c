package com.mivaro.mobile.epa.kits.view.crouton;

/**
 * How long a Crouton stays: duration in milliseconds, or -1 to stay until it is hidden.
 */
public class Configuration {
    public static final int DURATION_INFINITE = -1;

    final int durationInMilliseconds;

    private Configuration(Builder builder) {
        this.durationInMilliseconds = builder.durationInMilliseconds;
    }

    public static class Builder {
        private int durationInMilliseconds = 3000;

        public Builder setDuration(int duration) {
            this.durationInMilliseconds = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
