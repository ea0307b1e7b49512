/*
 * Declares one callback, setHtml, taking no arguments and returning nothing.
 */
package com.ralvadex.commonlib;

/**
 * 封装功能监听
 */
public interface  SenseInterface {
    void  setHtml();
}
