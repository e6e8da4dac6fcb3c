package epay.input.text.check;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class EditTextChecker extends CommonUtils2 {
}
