/*
 * Encodes an object with Hessian 2 and gzips the bytes; decoding does the reverse. The transport
 * uses it for PollingRequest and PollingResponse.
 */
package com.alipay.antvip.common.serialize;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.taobao.remoting.serialize.CustomSerialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Keeps no state between calls, so one instance can serve any number of threads.
 */
public class HessianGzipSerialization implements CustomSerialization<Object> {

    @Override
    public byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        Hessian2Output output = new Hessian2Output(gzip);
        output.writeObject(obj);
        // Hessian is closed first so its buffered bytes reach gzip, and gzip is finished before
        // toByteArray, or the trailer would be missing.
        output.close();
        gzip.close();
        return bytes.toByteArray();
    }

    @Override
    public Object deserialize(byte[] data) throws IOException {
        // GZIPInputStream reads the header at once, so data that is not gzip fails here with an
        // IOException.
        Hessian2Input input = new Hessian2Input(new GZIPInputStream(new ByteArrayInputStream(data)));
        try {
            return input.readObject();
        } finally {
            input.close();
        }
    }
}
