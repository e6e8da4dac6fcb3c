package com.mivaro.mobile.epa.rxdplatformloansdk.entrance;

/**
 * No fields or methods; being final, nothing can extend or add to it.
 */
public final class EntranceResultSwitchMap {
}
