package com.bramerel.idcard.base;

/**
 * App-wide switches.
 */
public class Const {
    /** Logger writes to the log only while this is true. */
    public static final boolean SHOWLOG = true;
}
