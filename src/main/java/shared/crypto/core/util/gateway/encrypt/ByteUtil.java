package shared.crypto.core.util.gateway.encrypt;

import crypto.ByteUtil2;

/**
 * The gateway's encrypt type of crypto.ByteUtil2 under the name its callers use.
 */
public class ByteUtil extends ByteUtil2 {
}
