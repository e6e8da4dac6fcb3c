package com.mivaro.mobile.epa.network.monitor;

/**
 * Averages in log space, giving a weighted geometric mean, so samples must be positive. The value
 * is -1 until the first sample, which is stored as is.
 */
class EwmaFilter {
    private final double alpha;
    private final int window;
    private double value = -1;
    private int sampleCount;

    public EwmaFilter(double alpha) {
        this.alpha = alpha;

        if (alpha == 0) {
            window = Integer.MAX_VALUE;
        } else {
            window = (int) Math.ceil(1 / alpha);
        }
    }

    public double getValue() {
        return value;
    }

    public void update(double sample) {
        double multi = 1.0 - alpha;
        if (sampleCount > window) {
            multi = 1.0 - alpha;
            sample = Math.exp(Math.log(value) * multi + Math.log(sample) * alpha);

        } else if (sampleCount > 0) {
            // Warm-up weight of the old value: with alpha 0.05 the second sample gives 0.95 * 1/2
            // = 0.475.
            multi = (1.0 - alpha) * sampleCount / (sampleCount + 1.0);
            sample = Math.exp(Math.log(value) * (multi) + Math.log(sample) * (1.0 - multi));
        }
        value = sample;
        sampleCount++;
    }
}
