/*
 * Lists the vendor families the manager can drive; the type stays UNKNOWN until a scan matches
 * one.
 */
package app.obu;

public enum DeviceType {
    UNKNOWN,
    LANNOVIO,
    JULI,
    WANJI
}
