package shared.util.collection.list;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class ListUtil extends CommonUtils2 {
}
