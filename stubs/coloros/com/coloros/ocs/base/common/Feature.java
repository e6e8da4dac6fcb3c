// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common): a capability of the
// system service that a client asks for.
package com.coloros.ocs.base.common;

public class Feature {
}
