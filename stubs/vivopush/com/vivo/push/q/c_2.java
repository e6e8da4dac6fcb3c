// Stand-in for vivo Push's obfuscated notification message class com.vivo.push.q.c: the
// UPSNotificationMessage that a notification click hands on.
package com.vivo.push.q;

import com.vivo.push.model.UPSNotificationMessage;

public class c_2 extends UPSNotificationMessage {
}
