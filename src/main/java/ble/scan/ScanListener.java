package ble.scan;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ScanListener {
}
