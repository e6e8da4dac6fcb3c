package com.mivaro.mobile.ebuy.snsdk.meteor.options;

/**
 * Declares no members, so instances carry no state.
 */
public class MeteorRequestOptions {
}
