package com.mivaro.mobile.epa.rxdplcommonsdk.flow.type;

/**
 * Cannot be subclassed, and holds no members, so every instance is interchangeable.
 */
public final class FlowTypeSwitchMap {
}
