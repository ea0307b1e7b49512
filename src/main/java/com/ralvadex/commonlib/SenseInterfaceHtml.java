/*
 * Implements SenseInterface with an empty setHtml, so calling it does nothing.
 */
package com.ralvadex.commonlib;

public class SenseInterfaceHtml implements SenseInterface{

    @Override
    public void setHtml() {
    }
}
