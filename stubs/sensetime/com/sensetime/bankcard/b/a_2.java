// Stand-in for SenseTime's bank card scanner (com.sensetime.bankcard, obfuscated names): a_2 is told when a card was read.
package com.sensetime.bankcard.b;

public interface a_2 {
    void confirm();
}
