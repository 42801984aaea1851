/*
 * Stand-in for the remoting library's connection: one TCP socket carrying frames both ways, used by
 * the client and the server side alike. A frame is [long id][byte kind][int code][UTF text]
 * [int length][payload]. A request or an answer carries the class name of its object as text and the
 * object's bytes as payload, encoded with the CustomSerialization registered for that class name;
 * an error carries a TRConstants code and a message. A reader thread hands every frame to the
 * owner, and tells it once when the socket has closed, from either side.
 */
package com.taobao.remoting;

import com.taobao.remoting.serialize.CustomSerialization;
import com.taobao.remoting.serialize.SerializationUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class Connection {

    public static final byte REQUEST  = 0;
    public static final byte RESPONSE = 1;
    public static final byte ERROR    = 2;

    public interface FrameHandler {

        void onFrame(Connection connection, Frame frame);

        void onClosed(Connection connection);
    }

    public static class Frame {

        public final long   id;
        public final byte   kind;
        public final int    code;
        public final String text;
        public final byte[] payload;

        Frame(long id, byte kind, int code, String text, byte[] payload) {
            this.id = id;
            this.kind = kind;
            this.code = code;
            this.text = text;
            this.payload = payload;
        }

        /**
         * A request or answer frame for the object, encoded by its registered serialization.
         */
        @SuppressWarnings("unchecked")
        public static Frame message(long id, byte kind, Object obj) throws IOException {
            String className = obj.getClass().getName();
            return new Frame(id, kind, 0, className, serialization(className).serialize(obj));
        }

        public static Frame error(long id, int code, String message) {
            return new Frame(id, ERROR, code, String.valueOf(message), new byte[0]);
        }

        public Object decode() throws IOException {
            return serialization(text).deserialize(payload);
        }

        @SuppressWarnings("rawtypes")
        private static CustomSerialization serialization(String className) throws IOException {
            CustomSerialization serialization = SerializationUtil.getCustom(className);
            if (serialization == null) {
                throw new IOException("No CustomSerialization registered for " + className);
            }
            return serialization;
        }
    }

    private final Socket           socket;
    private final DataOutputStream out;
    private final AtomicBoolean    open = new AtomicBoolean(true);

    public Connection(Socket socket, final FrameHandler handler) throws IOException {
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread("remoting-reader-" + socket.getRemoteSocketAddress()) {
            @Override
            public void run() {
                try {
                    while (true) {
                        handler.onFrame(Connection.this, read(in));
                    }
                } catch (IOException e) {
                    // the peer closed, or close() was called: either way the connection is over
                } finally {
                    close();
                    handler.onClosed(Connection.this);
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    public void send(Frame frame) throws IOException {
        synchronized (out) {
            if (!isConnected()) {
                throw new IOException("connection closed");
            }
            out.writeLong(frame.id);
            out.writeByte(frame.kind);
            out.writeInt(frame.code);
            out.writeUTF(frame.text);
            out.writeInt(frame.payload.length);
            out.write(frame.payload);
            out.flush();
        }
    }

    public boolean isConnected() {
        return open.get();
    }

    public void close() {
        if (open.compareAndSet(true, false)) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    /**
     * Daemon threads of one name, for the transport's own pools.
     */
    public static ThreadFactory daemonThreads(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    private static Frame read(DataInputStream in) throws IOException {
        long id = in.readLong();
        byte kind = in.readByte();
        int code = in.readInt();
        String text = in.readUTF();
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return new Frame(id, kind, code, text, payload);
    }
}
