/*
 * Holds two public string constants shared across the library.
 */
package com.ralvadex.commonlib;

public class NetConstant {
    public static final String PRIVATE_KEY="YOUR_PRIVATE_KEY";
    public static final String SIGNATURE="sign";
}
