/*
 * Member-less marker annotation; default class retention hides it from runtime reflection.
 */
package com.galvedor.lib.utils;

public @interface LDPProtect {

}
