package com.mivaro.share.cache;

/**
 * Has no fields or methods; extending it adds nothing.
 */
public class ShareCacheBase {

}
