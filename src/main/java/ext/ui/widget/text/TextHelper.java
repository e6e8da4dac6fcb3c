package ext.ui.widget.text;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class TextHelper extends CommonUtils2 {
}
