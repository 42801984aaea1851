/*
 * Stand-in for the remoting library's registry of custom encodings, keyed by the class name of
 * the objects they encode. It is process-wide, so a client and a server in one JVM share it.
 */
package com.taobao.remoting.serialize;

import java.util.concurrent.ConcurrentHashMap;

public class SerializationUtil {

    @SuppressWarnings("rawtypes")
    private static final ConcurrentHashMap<String, CustomSerialization> CUSTOMS = new ConcurrentHashMap<String, CustomSerialization>();

    @SuppressWarnings("rawtypes")
    public static void addCustom(String className, CustomSerialization serialization) {
        CUSTOMS.put(className, serialization);
    }

    /**
     * Returns null when nothing is registered for the class name.
     */
    @SuppressWarnings("rawtypes")
    public static CustomSerialization getCustom(String className) {
        return CUSTOMS.get(className);
    }
}
