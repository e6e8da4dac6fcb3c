/*
 * Declares no methods; WxSession is the implementer shown here.
 */
package app.protocol.session;

public interface SessionListener {
}
