/*
 * Declares one recycle() operation for implementing types to provide.
 */
package com.ralvadex.commonlib.util;

public interface IObtainable {
    void recycle();
}
