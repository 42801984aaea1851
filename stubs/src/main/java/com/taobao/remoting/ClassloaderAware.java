/*
 * Stand-in for the remoting library's hook by which a callback names the class loader its answer
 * is decoded and handled with.
 */
package com.taobao.remoting;

public interface ClassloaderAware {

    ClassLoader getRequestClassLoader();
}
