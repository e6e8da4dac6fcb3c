package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Restricts keys for the digits modes 1 to 4 of CommEditNew. The accepted set depends on the mode.
 */
class CommEditKeyListener extends NumberKeyListener {
        final CommEditNew owner;
        final  int digitsMode;

        CommEditKeyListener(CommEditNew owner, int digits) {
            this.owner = owner;
            digitsMode = digits;
        }

        @Override
        public int getInputType() {
            // Used when no inputType attribute set inputTypeValue.
            if (owner.inputTypeValue == -1) {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                return owner.inputTypeValue;
            }
        }

        @Override
        protected char[] getAcceptedChars() {
            
            // Mode 3 also allows a dot for decimals. Mode 4 allows x, X and space. The default
            // case matches mode 2, and CommEditNew only creates modes 1 to 4.
            switch (digitsMode) {
                case 1: {
                    return "0123456789".toCharArray();
                }
                case 2: {
                    return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
                }
                case 3: {
                    return "0123456789.".toCharArray();
                }
                case 4:{
                    return "0123456789xX ".toCharArray();

                }
                default: {
                    return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
                }

            }

        }
    }
