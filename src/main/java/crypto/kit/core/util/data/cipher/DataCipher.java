package crypto.kit.core.util.data.cipher;

import crypto.ByteUtil2;

/**
 * The request data encryption of crypto.ByteUtil2 under the name its callers use.
 */
public class DataCipher extends ByteUtil2 {
}
