package com.mivaro.mobile.epa.network.task;

/**
 * Simple class to store a hop in a traceroute
 * 
 */
public class HopResult {
    /**
     * ipAddress and hostname are empty, and elapsedTime is -1, when the hop gave no reply.
     */
    public String hostname;
    public String ipAddress;
    public float elapsedTime;
    public String output;
    /**
     * Set by TracerouteTask after construction; 1-based.
     */
    public int hopIndex;

    public HopResult(String hostname, String ipAddress, float elapsedTime, String output) {
        this.hostname = hostname;
        this.ipAddress = ipAddress;
        this.elapsedTime = elapsedTime;
        this.output = output;
    }

    /**
     * Leaves out output and hopIndex.
     */
    @Override
    public String toString() {
        return new StringBuilder("hostname = ").append(hostname).append(";ipAddress = ").append(ipAddress)
                .append(";elapsedTime = ").append(elapsedTime).append(" ms").toString();
    }
}
