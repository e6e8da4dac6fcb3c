package com.mivaro.mobile.epa.logon.net;

/**
 * The password page's controller slot: the page keeps a reference and checks it, and this
 * version gives the controller no operations.
 */
public class LogonController {
}
