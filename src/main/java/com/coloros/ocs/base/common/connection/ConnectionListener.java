package com.coloros.ocs.base.common.connection;

/**
 * Declares no methods; setListener stores any instance on the client.
 */
public interface ConnectionListener {
}
