// Stand-in for the juli BLE card SDK (com.juli.blecardsdk): marks a protocol value that must be given.
package com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface NonNull {
}
