// Stand-in for Meizu Push's BasicPushStatus (com.meizu.cloud.pushsdk.platform.message): a code
// ("200" is success) and a message.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {
    private String code;
    private String message;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
