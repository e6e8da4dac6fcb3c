package com.mivaro.statistics.data;

/**
 * An error record an app reports through the SDK (as MiniProgramErr).
 */
public interface ErrorEntry {
}
