// Stand-in for an obfuscated copy of zxing (com.a.a): r is zxing's ResultPoint, handed on to the
// served com.google.zxing.ResultPoint.
package com.a.a;

import com.google.zxing.ResultPoint;

public class r extends ResultPoint {
    public r(float x, float y) {
        super(x, y);
    }
}
