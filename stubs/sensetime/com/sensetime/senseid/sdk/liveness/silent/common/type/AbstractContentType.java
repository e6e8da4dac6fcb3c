// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): what a detection sends to the cloud check.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public abstract class AbstractContentType {
}
