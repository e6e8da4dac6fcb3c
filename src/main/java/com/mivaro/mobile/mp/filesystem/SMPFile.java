package com.mivaro.mobile.mp.filesystem;

/**
 * Declares no fields or methods, so it holds no state or behaviour.
 */
public class SMPFile {
}
