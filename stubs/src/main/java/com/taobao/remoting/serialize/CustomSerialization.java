/*
 * Stand-in for the remoting library's pluggable object encoding: turns one application object into
 * bytes and back. The transport picks it by the object's class name in SerializationUtil.
 */
package com.taobao.remoting.serialize;

import java.io.IOException;

public interface CustomSerialization<T> {

    byte[] serialize(T obj) throws IOException;

    T deserialize(byte[] data) throws IOException;
}
