/*
 * Defines two protobuf message types for the protobuf-java runtime. The outer one describes a VIP
 * domain: a name, a default health-check port, a protect threshold, a version and a list of real
 * nodes. Each real node carries an ip, a weight, an availability flag, a zone and a health-check
 * port. Immutable messages are read by a constructor that consumes the stream one tag at a time,
 * and writeTo writes them back. Builders collect values, track which fields are set in bitField0_,
 * and copy them into a new message in buildPartial. The static block at the end builds the
 * descriptors and accessor tables that the reflective methods rely on.
 */
package com.alipay.antvip.common.transport.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for both message types and their schema metadata. All state is static and is filled in by
 * the static initializer at the bottom of the class.
 */
public final class Vipdomainmsg {
    /**
     * Private so the holder cannot be instantiated; callers only use its static members and nested
     * types.
     */
    private Vipdomainmsg() {
        // do nothing
    }

    /**
     * The schema declares no extensions, so the body has nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        // do nothing
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast routes the full ExtensionRegistry to the lite overload, so both kinds of
        // registry take the same path and both leave it unchanged.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface VipDomainMsgOrBuilder extends
                                          // @@protoc_insertion_point
                                          // (interface_extends:com.alipay.antvip.common.transport.pb.VipDomainMsg)
                                          MessageOrBuilder {

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        boolean hasName();

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        String getName();

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        ByteString getNameBytes();

        /**
         * <code>optional int32 healthCheckDefaultPort = 2;</code>
         */
        boolean hasHealthCheckDefaultPort();

        /**
         * <code>optional int32 healthCheckDefaultPort = 2;</code>
         */
        int getHealthCheckDefaultPort();

        /**
         * <code>optional int32 protectThreshold = 3;</code>
         */
        boolean hasProtectThreshold();

        /**
         * <code>optional int32 protectThreshold = 3;</code>
         */
        int getProtectThreshold();

        /**
         * <code>optional int64 version = 4;</code>
         */
        boolean hasVersion();

        /**
         * <code>optional int64 version = 4;</code>
         */
        long getVersion();

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        java.util.List<VipDomainMsg.RealNodeMsg> getRealNodesList();

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        VipDomainMsg.RealNodeMsg getRealNodes(int index);

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        int getRealNodesCount();

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        java.util.List<? extends VipDomainMsg.RealNodeMsgOrBuilder> getRealNodesOrBuilderList();

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        VipDomainMsg.RealNodeMsgOrBuilder getRealNodesOrBuilder(int index);
    }

    /**
     * <pre>
     *   VIP域的基本信息，包括网络节点，域名等以及域名对应的一些机器信息。
     *
     * </pre>
     *
     * Protobuf type {@code com.alipay.antvip.common.transport.pb.VipDomainMsg}
     */
    public static final class VipDomainMsg extends GeneratedMessageV3 implements
                                           // @@protoc_insertion_point(message_implements:com.alipay.antvip.common.transport.pb.VipDomainMsg)
                                           VipDomainMsgOrBuilder {
        /**
         * Fixed serial version for the message class.
         */
        private static final long serialVersionUID = 0L;

        private VipDomainMsg(GeneratedMessageV3.Builder<?> builder) {
            // Called only from Builder.buildPartial, which assigns every field and bitField0_
            // directly right after this; the base class takes the builder's unknown fields here.
            super(builder);
        }

        private VipDomainMsg() {
            // Sets the field defaults with every presence bit left at 0, so all has-methods report
            // false. This constructor backs DEFAULT_INSTANCE and is also the first step of the
            // parsing constructor.
            name_ = "";
            healthCheckDefaultPort_ = 0;
            protectThreshold_ = 0;
            version_ = 0L;
            realNodes_ = java.util.Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Holds the fields the parser did not recognise; writeTo and getSerializedSize include
            // them, so such fields survive a round trip.
            return this.unknownFields;
        }

        private VipDomainMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                                                                                             throws InvalidProtocolBufferException {
            // Starts from the defaults so that any field missing from the input keeps its default
            // value and an unset presence bit.
            this();
            // Local flag, separate from the presence bits: bit 0x10 records whether realNodes_ has
            // already been replaced by a fresh ArrayList during this parse.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left 3, ORed with the wire type; readTag
                    // returns 0 at the end of the input or at the end of the enclosing length
                    // limit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            // Tag 0 means no more data for this message, so the loop ends
                            // normally.
                            done = true;
                            break;
                        default: {
                            // Any tag not matched below is stored in unknownFields;
                            // parseUnknownField returns false on an end-group tag, and that also
                            // ends the loop.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1 << 3 = 8) with wire type 2 (length-delimited). The
                        // raw bytes are kept as they are, and UTF-8 decoding is deferred to
                        // getName.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            name_ = bs;
                            break;
                        }
                        // Tag 16 is field 2 (2 << 3) with wire type 0 (varint). A repeated
                        // occurrence overwrites the earlier value, so the last one wins.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            healthCheckDefaultPort_ = input.readInt32();
                            break;
                        }
                        // Tag 24 is field 3 (3 << 3) as a varint; the last occurrence wins here
                        // too.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            protectThreshold_ = input.readInt32();
                            break;
                        }
                        // Tag 32 is field 4 (4 << 3) as a varint, read as a signed 64-bit value.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            version_ = input.readInt64();
                            break;
                        }
                        // Tag 42 is field 5 (5 << 3 = 40, plus wire type 2). On the first
                        // occurrence the shared empty list is swapped for a new ArrayList, and
                        // each later occurrence appends, so input order is kept.
                        case 42: {
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                realNodes_ = new ArrayList<VipDomainMsg.RealNodeMsg>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            // readMessage reads the length prefix, limits the stream to that many
                            // bytes and runs the node parser inside that limit.
                            realNodes_.add(input.readMessage(VipDomainMsg.RealNodeMsg.PARSER,
                                extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so that Builder.mergeFrom
                // can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protobuf exception type, with the partial
                // message attached in the same way.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. The node list is frozen so that neither the
                // returned message nor the partial message attached to an exception can be
                // modified through it.
                if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                    realNodes_ = java.util.Collections.unmodifiableList(realNodes_);
                }
                // Unknown fields are built here, in finally, so the partial message also carries
                // whatever unknown fields had been read.
                this.unknownFields = unknownFields.build();
                // Completes the base class's part of freezing the parsed state.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            // The static field is assigned in the outer class's static block, and reading it here
            // runs that block first if it has not run yet.
            return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to the message and builder classes on first use. Reflective
            // get and set calls through field descriptors go through this table.
            return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_fieldAccessorTable
                .ensureFieldAccessorsInitialized(VipDomainMsg.class, VipDomainMsg.Builder.class);
        }

        /**
         * Read-only view shared by RealNodeMsg and its Builder, so the list accessors can return
         * either one.
         */
        public interface RealNodeMsgOrBuilder extends MessageOrBuilder {

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            boolean hasIp();

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            String getIp();

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            ByteString getIpBytes();

            /**
             * <pre>
             * 真实机器节点权重
             * </pre>
             *
             * <code>optional int32 weight = 2;</code>
             */
            boolean hasWeight();

            /**
             * <pre>
             * 真实机器节点权重
             * </pre>
             *
             * <code>optional int32 weight = 2;</code>
             */
            int getWeight();

            /**
             * <pre>
             *  当前节点是否可用。
             * </pre>
             *
             * <code>optional bool available = 3;</code>
             */
            boolean hasAvailable();

            /**
             * <pre>
             *  当前节点是否可用。
             * </pre>
             *
             * <code>optional bool available = 3;</code>
             */
            boolean getAvailable();

            /**
             * <code>optional string zone = 4;</code>
             */
            boolean hasZone();

            /**
             * <code>optional string zone = 4;</code>
             */
            String getZone();

            /**
             * <code>optional string zone = 4;</code>
             */
            ByteString getZoneBytes();

            /**
             * <code>optional int32 healthCheckPort = 5;</code>
             */
            boolean hasHealthCheckPort();

            /**
             * <code>optional int32 healthCheckPort = 5;</code>
             */
            int getHealthCheckPort();
        }

        /**
         * Protobuf type {@code com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg}
         */
        public static final class RealNodeMsg extends GeneratedMessageV3 implements
                                              // @@protoc_insertion_point(message_implements:com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg)
                                              RealNodeMsgOrBuilder {
            /**
             * Fixed serial version for the node message.
             */
            private static final long serialVersionUID = 0L;

            private RealNodeMsg(GeneratedMessageV3.Builder<?> builder) {
                // Called only from RealNodeMsg.Builder.buildPartial, which fills every field and
                // bitField0_ right after.
                super(builder);
            }

            private RealNodeMsg() {
                // Defaults with no presence bits set: "" for ip and zone, 0 for the ints and false
                // for available. This backs DEFAULT_INSTANCE and starts every parse.
                ip_ = "";
                weight_ = 0;
                available_ = false;
                zone_ = "";
                healthCheckPort_ = 0;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                // Fields the node parser did not recognise; they are written back out by writeTo.
                return this.unknownFields;
            }

            private RealNodeMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                                                                                                throws InvalidProtocolBufferException {
                // Starts from the defaults, so any field absent from the input stays at its
                // default and reads as not present.
                this();
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        // The same tag scheme as the outer message: field number << 3 | wire type,
                        // with 0 at the end of the nested message's length limit.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                // Tag 0 ends the node normally.
                                done = true;
                                break;
                            default: {
                                // Tags not matched below go to unknownFields; false from
                                // parseUnknownField, which comes on an end-group tag, stops the
                                // loop.
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1, length-delimited. The ip bytes are stored raw and
                            // decoded lazily by getIp.
                            case 10: {
                                ByteString bs = input.readBytes();
                                bitField0_ |= 0x00000001;
                                ip_ = bs;
                                break;
                            }
                            // Tag 16 is field 2 as a varint; the last occurrence wins.
                            case 16: {
                                bitField0_ |= 0x00000002;
                                weight_ = input.readInt32();
                                break;
                            }
                            // Tag 24 is field 3 as a varint; readBool treats any nonzero value as
                            // true.
                            case 24: {
                                bitField0_ |= 0x00000004;
                                available_ = input.readBool();
                                break;
                            }
                            // Tag 34 is field 4 (4 << 3 = 32, plus wire type 2), length-delimited.
                            // The zone bytes are stored raw.
                            case 34: {
                                ByteString bs = input.readBytes();
                                bitField0_ |= 0x00000008;
                                zone_ = bs;
                                break;
                            }
                            // Tag 40 is field 5 (5 << 3) as a varint, holding the health-check
                            // port.
                            case 40: {
                                bitField0_ |= 0x00000010;
                                healthCheckPort_ = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Hands the partly filled node back with the exception so that a caller
                    // merging into a builder keeps what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Non-protobuf I/O errors are wrapped, with the partial node attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Runs even on failure, so the partial node still carries the unknown fields
                    // read so far.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                // Nested descriptor set up in the outer static block. Reading it triggers that
                // block if the outer class has not been initialised.
                return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Lazily binds reflective access for the node message and its builder, using the
                // names listed in the static block.
                return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(VipDomainMsg.RealNodeMsg.class,
                        VipDomainMsg.RealNodeMsg.Builder.class);
            }

            /**
             * Presence bits: 0x01 ip, 0x02 weight, 0x04 available, 0x08 zone, 0x10
             * healthCheckPort. Only the parsing constructor and buildPartial set them.
             */
            private int bitField0_;

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            public boolean hasIp() {
                // True only when ip was parsed or set on the builder; an explicitly set "" still
                // counts as present.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            public String getIp() {
                // ip_ holds either a String or a ByteString. Parsed bytes are decoded here, and
                // the String is cached only if the bytes are valid UTF-8, so invalid bytes are
                // decoded again on every call while getIpBytes keeps returning the original bytes.
                Object ref = ip_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ip_ = s;
                    }
                    return s;
                }
            }

            /**
             * <pre>
             * IP地址
             * </pre>
             *
             * <code>optional string ip = 1;</code>
             */
            public ByteString getIpBytes() {
                // Caches the encoded form in place of the String. Both forms stand for the same
                // value, and the volatile field lets another thread see either one whole.
                Object ref = ip_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    ip_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Field number of ip, used as a mixing term in hashCode.
             */
            public static final int IP_FIELD_NUMBER = 1;
            /**
             * Volatile because the getters above swap its representation on a message that may be
             * read by several threads.
             */
            private volatile Object     ip_;

            /**
             * <pre>
             * 真实机器节点权重
             * </pre>
             *
             * <code>optional int32 weight = 2;</code>
             */
            public boolean hasWeight() {
                // Tells a parsed or set 0 apart from an absent weight, which getWeight cannot do
                // on its own.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <pre>
             * 真实机器节点权重
             * </pre>
             *
             * <code>optional int32 weight = 2;</code>
             */
            public int getWeight() {
                // Returns 0 when the field is absent; check hasWeight to tell that case apart.
                return weight_;
            }

            /**
             * Field number of weight, used in hashCode.
             */
            public static final int WEIGHT_FIELD_NUMBER = 2;
            private int                 weight_;

            /**
             * <pre>
             *  当前节点是否可用。
             * </pre>
             *
             * <code>optional bool available = 3;</code>
             */
            public boolean hasAvailable() {
                // Presence bit 0x04; an explicitly set false still makes this return true.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <pre>
             *  当前节点是否可用。
             * </pre>
             *
             * <code>optional bool available = 3;</code>
             */
            public boolean getAvailable() {
                // Returns false both when unset and when set to false.
                return available_;
            }

            /**
             * Field number of available, used in hashCode.
             */
            public static final int AVAILABLE_FIELD_NUMBER = 3;
            private boolean             available_;

            /**
             * <code>optional string zone = 4;</code>
             */
            public boolean hasZone() {
                // Presence bit 0x08 for zone.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional string zone = 4;</code>
             */
            public String getZone() {
                // Same lazy decode as getIp: a valid UTF-8 ByteString is replaced by its decoded
                // String, and invalid bytes are decoded again on every call.
                Object ref = zone_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        zone_ = s;
                    }
                    return s;
                }
            }

            /**
             * <code>optional string zone = 4;</code>
             */
            public ByteString getZoneBytes() {
                // Encodes a String value once and caches the ByteString, so the next writeTo or
                // getZoneBytes reuses it.
                Object ref = zone_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    zone_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Field number of zone, used in hashCode.
             */
            public static final int ZONE_FIELD_NUMBER = 4;
            private volatile Object     zone_;

            /**
             * <code>optional int32 healthCheckPort = 5;</code>
             */
            public boolean hasHealthCheckPort() {
                // Presence bit 0x10 for healthCheckPort.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional int32 healthCheckPort = 5;</code>
             */
            public int getHealthCheckPort() {
                // Returns 0 when absent; no range check is applied to the stored value.
                return healthCheckPort_;
            }

            /**
             * Field number of healthCheckPort, used in hashCode.
             */
            public static final int HEALTHCHECKPORT_FIELD_NUMBER = 5;
            private int                 healthCheckPort_;

            /**
             * Cached result of isInitialized: -1 not computed, 0 false, 1 true.
             */
            private byte                memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                // Neither message type has required fields, so the check stores 1 and returns true
                // on its first call, and later calls return the cached answer.
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1)
                    return true;
                if (isInitialized == 0)
                    return false;

                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // Writes only the fields whose presence bit is set, in field-number order.
                // writeString accepts either representation of the string fields.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    GeneratedMessageV3.writeString(output, 1, ip_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeInt32(2, weight_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeBool(3, available_);
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    GeneratedMessageV3.writeString(output, 4, zone_);
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeInt32(5, healthCheckPort_);
                }
                // Unknown fields are written last, after all known fields.
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                // memoizedSize starts at -1; the message does not change after construction, so
                // the first result is cached and returned on later calls.
                int size = memoizedSize;
                if (size != -1)
                    return size;

                size = 0;
                // Each term counts the tag plus the value. For example, weight 5 costs 2 bytes (1
                // for tag 16 and 1 for the varint), while a negative int32 costs 11, because its
                // varint takes 10 bytes.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += GeneratedMessageV3.computeStringSize(1, ip_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeInt32Size(2, weight_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeBoolSize(3, available_);
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += GeneratedMessageV3.computeStringSize(4, zone_);
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeInt32Size(5, healthCheckPort_);
                }
                // Unknown fields add their own encoded size, matching what writeTo emits.
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(final Object obj) {
                // Identity is the quick path; objects of other types are left to the base class's
                // comparison.
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof VipDomainMsg.RealNodeMsg)) {
                    return super.equals(obj);
                }
                VipDomainMsg.RealNodeMsg other = (VipDomainMsg.RealNodeMsg) obj;

                boolean result = true;
                // Presence is compared before values, so a node with weight explicitly set to 0 is
                // not equal to one with weight unset, even though both getters return 0.
                result = result && (hasIp() == other.hasIp());
                if (hasIp()) {
                    // String fields are compared after decoding, so a String form and a ByteString
                    // form of the same text compare equal.
                    result = result && getIp().equals(other.getIp());
                }
                result = result && (hasWeight() == other.hasWeight());
                if (hasWeight()) {
                    result = result && (getWeight() == other.getWeight());
                }
                result = result && (hasAvailable() == other.hasAvailable());
                if (hasAvailable()) {
                    result = result && (getAvailable() == other.getAvailable());
                }
                result = result && (hasZone() == other.hasZone());
                if (hasZone()) {
                    result = result && getZone().equals(other.getZone());
                }
                result = result && (hasHealthCheckPort() == other.hasHealthCheckPort());
                if (hasHealthCheckPort()) {
                    result = result && (getHealthCheckPort() == other.getHealthCheckPort());
                }
                // Nodes that differ only in unknown fields are not equal.
                result = result && unknownFields.equals(other.unknownFields);
                return result;
            }

            @Override
            public int hashCode() {
                // The hash is cached in memoizedHashCode, where 0 means not yet computed; a hash
                // that really comes out as 0 is therefore recomputed on every call.
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                // Starts from 41 and mixes in the descriptor. Each present field adds its field
                // number times 37 and its value times 53, and unknown fields come in times 29.
                // Only present fields take part, which matches equals.
                int hash = 41;
                hash = (19 * hash) + getDescriptorForType().hashCode();
                if (hasIp()) {
                    hash = (37 * hash) + IP_FIELD_NUMBER;
                    hash = (53 * hash) + getIp().hashCode();
                }
                if (hasWeight()) {
                    hash = (37 * hash) + WEIGHT_FIELD_NUMBER;
                    hash = (53 * hash) + getWeight();
                }
                if (hasAvailable()) {
                    hash = (37 * hash) + AVAILABLE_FIELD_NUMBER;
                    // The boolean is mapped to an int the same way Boolean.hashCode does it.
                    hash = (53 * hash) + Internal.hashBoolean(getAvailable());
                }
                if (hasZone()) {
                    hash = (37 * hash) + ZONE_FIELD_NUMBER;
                    hash = (53 * hash) + getZone().hashCode();
                }
                if (hasHealthCheckPort()) {
                    hash = (37 * hash) + HEALTHCHECKPORT_FIELD_NUMBER;
                    hash = (53 * hash) + getHealthCheckPort();
                }
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(ByteString data)
                                                                             throws InvalidProtocolBufferException {
                // Parses a complete node from a ByteString. Malformed data throws
                // InvalidProtocolBufferException.
                return PARSER.parseFrom(data);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(ByteString data,
                                                             ExtensionRegistryLite extensionRegistry)
                                                                                                     throws InvalidProtocolBufferException {
                // Same as above with a registry; the schema defines no extensions, so the registry
                // does not change the result.
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(byte[] data)
                                                                         throws InvalidProtocolBufferException {
                // Parses a node from a whole byte array.
                return PARSER.parseFrom(data);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(byte[] data,
                                                             ExtensionRegistryLite extensionRegistry)
                                                                                                     throws InvalidProtocolBufferException {
                // Byte-array parse with a registry.
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(InputStream input) throws IOException {
                // Reads the stream to its end and rethrows the underlying IOException instead of
                // the protobuf wrapper.
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(InputStream input,
                                                             ExtensionRegistryLite extensionRegistry)
                                                                                                     throws IOException {
                // Stream parse with a registry; I/O errors surface unwrapped.
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static VipDomainMsg.RealNodeMsg parseDelimitedFrom(InputStream input)
                                                                                        throws IOException {
                // Reads a varint length prefix first and then exactly that many bytes, so several
                // nodes can be read one after another from the same stream.
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static VipDomainMsg.RealNodeMsg parseDelimitedFrom(InputStream input,
                                                                      ExtensionRegistryLite extensionRegistry)
                                                                                                              throws IOException {
                // Delimited read with a registry.
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                    extensionRegistry);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(CodedInputStream input)
                                                                                    throws IOException {
                // Parses from an already open CodedInputStream, up to its end or its current
                // limit.
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static VipDomainMsg.RealNodeMsg parseFrom(CodedInputStream input,
                                                             ExtensionRegistryLite extensionRegistry)
                                                                                                     throws IOException {
                // CodedInputStream parse with a registry.
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                // A new builder for this type always starts empty, from the default instance.
                return newBuilder();
            }

            public static Builder newBuilder() {
                // Via toBuilder on the default instance, this yields a fresh empty Builder without
                // merging anything.
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(VipDomainMsg.RealNodeMsg prototype) {
                // Starts empty and then copies every field that is set in the prototype.
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                // The default instance has nothing set, so merging it is skipped; any other node
                // has its set fields copied into the new builder.
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            protected Builder newBuilderForType(BuilderParent parent) {
                // Creates a builder tied to a parent so its changes can notify the parent; the
                // nested list builder in VipDomainMsg.Builder creates its children this way.
                Builder builder = new Builder(parent);
                return builder;
            }

            /**
             * Protobuf type {@code com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg}
             */
            public static final class Builder extends
                                              GeneratedMessageV3.Builder<Builder> implements
                                              // @@protoc_insertion_point(builder_implements:com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg)
                                              VipDomainMsg.RealNodeMsgOrBuilder {
                public static final Descriptors.Descriptor getDescriptor() {
                    // Same descriptor that the message class returns.
                    return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor;
                }

                @Override
                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    // Binds reflective access for the builder, using the same table as the
                    // message.
                    return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(VipDomainMsg.RealNodeMsg.class,
                            VipDomainMsg.RealNodeMsg.Builder.class);
                }

                // Construct using com.alipay.antvip.common.transport.pb.Vipdomainmsg.VipDomainMsg.RealNodeMsg.newBuilder()
                private Builder() {
                    // An unparented builder with nothing set.
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    // A parented builder whose changes are reported to the parent through
                    // onChanged.
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    // The body does nothing whichever way the flag is set, since this type has no
                    // message-typed fields to prepare.
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                public Builder clear() {
                    // Resets every field to its default and drops its presence bit; super.clear
                    // also discards the unknown fields.
                    super.clear();
                    ip_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    weight_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    available_ = false;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    zone_ = "";
                    bitField0_ = (bitField0_ & ~0x00000008);
                    healthCheckPort_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000010);
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor;
                }

                @Override
                public VipDomainMsg.RealNodeMsg getDefaultInstanceForType() {
                    // The shared empty node.
                    return VipDomainMsg.RealNodeMsg.getDefaultInstance();
                }

                @Override
                public VipDomainMsg.RealNodeMsg build() {
                    // Since isInitialized is always true for this type, this never throws, and it
                    // returns the same node as buildPartial.
                    VipDomainMsg.RealNodeMsg result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public VipDomainMsg.RealNodeMsg buildPartial() {
                    // Copies every value, including absent ones, but carries over only the
                    // presence bits that are set, one bit to one bit. A later change to the
                    // builder does not affect the node returned.
                    VipDomainMsg.RealNodeMsg result = new VipDomainMsg.RealNodeMsg(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.ip_ = ip_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.weight_ = weight_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.available_ = available_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.zone_ = zone_;
                    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                        to_bitField0_ |= 0x00000010;
                    }
                    result.healthCheckPort_ = healthCheckPort_;
                    result.bitField0_ = to_bitField0_;
                    // Tells the base class that a message has been built, which it uses for change
                    // tracking toward a parent builder.
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    // Copies the builder's state into a new Builder, typed as Builder for chained
                    // calls.
                    return super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    // Reflective set, delegated to the base class through the accessor table; the
                    // override only narrows the return type.
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor field) {
                    // Reflective clear, delegated to the base class.
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    // The type has no oneofs; the call is delegated to the base class as it is.
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                                Object value) {
                    // Reflective repeated set; this type has no repeated fields, so the base class
                    // handles the call.
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    // Reflective repeated add, delegated to the base class.
                    return super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    // A node is merged field by field through the typed overload below; any other
                    // message goes through the base class's reflective merge.
                    if (other instanceof VipDomainMsg.RealNodeMsg) {
                        return mergeFrom((VipDomainMsg.RealNodeMsg) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(VipDomainMsg.RealNodeMsg other) {
                    // Merging the shared default instance changes nothing, so it returns straight
                    // away.
                    if (other == VipDomainMsg.RealNodeMsg.getDefaultInstance())
                        return this;
                    // Fields set in other overwrite ours, and fields unset in other leave ours
                    // alone. For example, ours ip "a" with weight 3, merged with other weight 7
                    // only, gives ip "a" with weight 7. The string keeps whichever representation
                    // other holds.
                    if (other.hasIp()) {
                        bitField0_ |= 0x00000001;
                        ip_ = other.ip_;
                        onChanged();
                    }
                    if (other.hasWeight()) {
                        setWeight(other.getWeight());
                    }
                    if (other.hasAvailable()) {
                        setAvailable(other.getAvailable());
                    }
                    if (other.hasZone()) {
                        bitField0_ |= 0x00000008;
                        zone_ = other.zone_;
                        onChanged();
                    }
                    if (other.hasHealthCheckPort()) {
                        setHealthCheckPort(other.getHealthCheckPort());
                    }
                    // Unknown fields from other are added to ours rather than replacing them.
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    // With no required fields the builder is always complete.
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                                                                                 throws IOException {
                    // Parses a whole node and merges it in. If parsing fails, the partial node
                    // attached to the exception is still merged in finally before the error
                    // propagates, so the fields read before the failure stay in the builder.
                    VipDomainMsg.RealNodeMsg parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (VipDomainMsg.RealNodeMsg) e.getUnfinishedMessage();
                        // unwrapIOException returns the underlying IOException when the parse
                        // error was only wrapping one.
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                /**
                 * Same bit layout as the message: 0x01 ip, 0x02 weight, 0x04 available, 0x08 zone,
                 * 0x10 healthCheckPort.
                 */
                private int bitField0_;

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public boolean hasIp() {
                    // True once setIp, setIpBytes or a merge has set the field, and false again
                    // after clearIp.
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public String getIp() {
                    // Decodes a ByteString value and caches the String only when it is valid
                    // UTF-8, as the message getter does.
                    Object ref = ip_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            ip_ = s;
                        }
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public ByteString getIpBytes() {
                    // Caches the UTF-8 encoding in place of the String, so a later build hands the
                    // bytes to the message.
                    Object ref = ip_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        ip_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public Builder setIp(String value) {
                    // Null is rejected with NullPointerException; the text is stored without any
                    // check of its format.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    ip_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public Builder clearIp() {
                    // Drops the presence bit and restores the default instance's value, which is
                    // "".
                    bitField0_ = (bitField0_ & ~0x00000001);
                    ip_ = getDefaultInstance().getIp();
                    onChanged();
                    return this;
                }

                /**
                 * <pre>
                 * IP地址
                 * </pre>
                 *
                 * <code>optional string ip = 1;</code>
                 */
                public Builder setIpBytes(ByteString value) {
                    // The bytes are stored as given, without UTF-8 validation. getIp decodes them
                    // later and does not cache the result if they are invalid.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    ip_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Starts as "" with its presence bit clear.
                 */
                private Object ip_ = "";

                /**
                 * <pre>
                 * 真实机器节点权重
                 * </pre>
                 *
                 * <code>optional int32 weight = 2;</code>
                 */
                public boolean hasWeight() {
                    // Presence bit 0x02 in the builder.
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                /**
                 * <pre>
                 * 真实机器节点权重
                 * </pre>
                 *
                 * <code>optional int32 weight = 2;</code>
                 */
                public int getWeight() {
                    // Returns 0 when the field is unset.
                    return weight_;
                }

                /**
                 * <pre>
                 * 真实机器节点权重
                 * </pre>
                 *
                 * <code>optional int32 weight = 2;</code>
                 */
                public Builder setWeight(int value) {
                    // Any int is accepted and marks the field present; a negative weight is stored
                    // and encoded as a 10-byte varint.
                    bitField0_ |= 0x00000002;
                    weight_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * <pre>
                 * 真实机器节点权重
                 * </pre>
                 *
                 * <code>optional int32 weight = 2;</code>
                 */
                public Builder clearWeight() {
                    // Resets to 0 and drops presence, so the built node omits weight on the wire.
                    bitField0_ = (bitField0_ & ~0x00000002);
                    weight_ = 0;
                    onChanged();
                    return this;
                }

                /**
                 * Builder copy of weight; it starts at 0.
                 */
                private int weight_;

                /**
                 * <pre>
                 *  当前节点是否可用。
                 * </pre>
                 *
                 * <code>optional bool available = 3;</code>
                 */
                public boolean hasAvailable() {
                    // Presence bit 0x04 in the builder.
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                /**
                 * <pre>
                 *  当前节点是否可用。
                 * </pre>
                 *
                 * <code>optional bool available = 3;</code>
                 */
                public boolean getAvailable() {
                    // Returns false when the field is unset.
                    return available_;
                }

                /**
                 * <pre>
                 *  当前节点是否可用。
                 * </pre>
                 *
                 * <code>optional bool available = 3;</code>
                 */
                public Builder setAvailable(boolean value) {
                    // Setting false still marks the field present, so it is written out as field
                    // 3.
                    bitField0_ |= 0x00000004;
                    available_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * <pre>
                 *  当前节点是否可用。
                 * </pre>
                 *
                 * <code>optional bool available = 3;</code>
                 */
                public Builder clearAvailable() {
                    // Resets to false and drops presence.
                    bitField0_ = (bitField0_ & ~0x00000004);
                    available_ = false;
                    onChanged();
                    return this;
                }

                /**
                 * Builder copy of available.
                 */
                private boolean available_;

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public boolean hasZone() {
                    // Presence bit 0x08 in the builder.
                    return ((bitField0_ & 0x00000008) == 0x00000008);
                }

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public String getZone() {
                    // Lazily decodes and caches the zone in the same way as getIp.
                    Object ref = zone_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            zone_ = s;
                        }
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public ByteString getZoneBytes() {
                    // Caches the UTF-8 bytes of a String zone.
                    Object ref = zone_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        zone_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public Builder setZone(String value) {
                    // Null is rejected; any text is accepted as the zone.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    zone_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public Builder clearZone() {
                    // Restores "" from the default instance and drops presence.
                    bitField0_ = (bitField0_ & ~0x00000008);
                    zone_ = getDefaultInstance().getZone();
                    onChanged();
                    return this;
                }

                /**
                 * <code>optional string zone = 4;</code>
                 */
                public Builder setZoneBytes(ByteString value) {
                    // Stores the bytes without decoding them; null is rejected.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    zone_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Starts as "" and unset.
                 */
                private Object zone_ = "";

                /**
                 * <code>optional int32 healthCheckPort = 5;</code>
                 */
                public boolean hasHealthCheckPort() {
                    // Presence bit 0x10 in the builder.
                    return ((bitField0_ & 0x00000010) == 0x00000010);
                }

                /**
                 * <code>optional int32 healthCheckPort = 5;</code>
                 */
                public int getHealthCheckPort() {
                    // Returns 0 when the field is unset.
                    return healthCheckPort_;
                }

                /**
                 * <code>optional int32 healthCheckPort = 5;</code>
                 */
                public Builder setHealthCheckPort(int value) {
                    // No range check is applied, so a value such as 70000 or -1 is stored and sent
                    // as it is.
                    bitField0_ |= 0x00000010;
                    healthCheckPort_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * <code>optional int32 healthCheckPort = 5;</code>
                 */
                public Builder clearHealthCheckPort() {
                    // Resets to 0 and drops presence.
                    bitField0_ = (bitField0_ & ~0x00000010);
                    healthCheckPort_ = 0;
                    onChanged();
                    return this;
                }

                /**
                 * Builder copy of healthCheckPort.
                 */
                private int healthCheckPort_;

                @Override
                public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                    // Replaces the builder's unknown fields entirely.
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    // Combines the given unknown fields with those already held.
                    return super.mergeUnknownFields(unknownFields);
                }

                // @@protoc_insertion_point(builder_scope:com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg)
            }

            // @@protoc_insertion_point(class_scope:com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg)
            private static final VipDomainMsg.RealNodeMsg DEFAULT_INSTANCE = new VipDomainMsg.RealNodeMsg();

            public static VipDomainMsg.RealNodeMsg getDefaultInstance() {
                // One shared instance with nothing set; every getter on it returns the defaults.
                return DEFAULT_INSTANCE;
            }

            /**
             * Each parse runs the private parsing constructor. AbstractParser's parseFrom methods
             * add the completeness check and the handling of the partial message on top of
             * parsePartialFrom.
             */
            @Deprecated
            public static final Parser<RealNodeMsg>       PARSER           = new AbstractParser<RealNodeMsg>() {
                                                                               @Override
                                                                               public RealNodeMsg parsePartialFrom(CodedInputStream input,
                                                                                                                   ExtensionRegistryLite extensionRegistry)
                                                                                                                                                           throws InvalidProtocolBufferException {
                                                                                   // Builds the node directly from the stream; the
                                                                                   // constructor reads up to tag 0 or the current
                                                                                   // limit.
                                                                                   return new RealNodeMsg(
                                                                                       input,
                                                                                       extensionRegistry);
                                                                               }
                                                                           };

            public static Parser<RealNodeMsg> parser() {
                // Accessor for the same parser instance as the PARSER field.
                return PARSER;
            }

            @Override
            public Parser<RealNodeMsg> getParserForType() {
                // Lets runtime code that holds only a Message reach this type's parser.
                return PARSER;
            }

            @Override
            public VipDomainMsg.RealNodeMsg getDefaultInstanceForType() {
                // The same shared empty node as getDefaultInstance.
                return DEFAULT_INSTANCE;
            }

        }

        /**
         * Presence bits: 0x01 name, 0x02 healthCheckDefaultPort, 0x04 protectThreshold, 0x08
         * version. The repeated realNodes has no bit here; its presence is whether the list is
         * empty.
         */
        private int bitField0_;

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        public boolean hasName() {
            // True only when name was parsed or set, even when it is "".
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        public String getName() {
            // name_ holds a String or a ByteString. A ByteString is decoded here and replaced by
            // the String only if it is valid UTF-8.
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         * 域名
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        public ByteString getNameBytes() {
            // Encodes a String name to UTF-8 once and keeps the bytes for reuse by serialization.
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number of name, used in hashCode.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Volatile because the getters swap its representation after construction.
         */
        private volatile Object name_;

        /**
         * <code>optional int32 healthCheckDefaultPort = 2;</code>
         */
        public boolean hasHealthCheckDefaultPort() {
            // Presence bit 0x02; lets callers tell an explicit 0 port apart from a missing one.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int32 healthCheckDefaultPort = 2;</code>
         */
        public int getHealthCheckDefaultPort() {
            // Returns 0 when absent; no range check is applied.
            return healthCheckDefaultPort_;
        }

        /**
         * Field number used as a hash term.
         */
        public static final int HEALTHCHECKDEFAULTPORT_FIELD_NUMBER = 2;
        private int                 healthCheckDefaultPort_;

        /**
         * <code>optional int32 protectThreshold = 3;</code>
         */
        public boolean hasProtectThreshold() {
            // Presence bit 0x04 for protectThreshold.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional int32 protectThreshold = 3;</code>
         */
        public int getProtectThreshold() {
            // Returns 0 when absent.
            return protectThreshold_;
        }

        /**
         * Field number used as a hash term.
         */
        public static final int PROTECTTHRESHOLD_FIELD_NUMBER = 3;
        private int                 protectThreshold_;

        /**
         * <code>optional int64 version = 4;</code>
         */
        public boolean hasVersion() {
            // Presence bit 0x08 for version.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional int64 version = 4;</code>
         */
        public long getVersion() {
            // Returns 0L when absent, so check hasVersion before comparing versions.
            return version_;
        }

        /**
         * Field number used as a hash term.
         */
        public static final int VERSION_FIELD_NUMBER = 4;
        private long                version_;

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        public java.util.List<VipDomainMsg.RealNodeMsg> getRealNodesList() {
            // Returns the internal list itself: the shared empty list, a parsed list that has been
            // frozen, or a list that buildPartial wrapped as unmodifiable. Callers cannot add to
            // it.
            return realNodes_;
        }

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        public java.util.List<? extends VipDomainMsg.RealNodeMsgOrBuilder> getRealNodesOrBuilderList() {
            // The same list object, typed as the read-only node view.
            return realNodes_;
        }

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        public int getRealNodesCount() {
            // Zero when no nodes were parsed or added.
            return realNodes_.size();
        }

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        public VipDomainMsg.RealNodeMsg getRealNodes(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return realNodes_.get(index);
        }

        /**
         * <pre>
         * 真实机器节点
         * </pre>
         *
         * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
         */
        public VipDomainMsg.RealNodeMsgOrBuilder getRealNodesOrBuilder(int index) {
            // The same element as getRealNodes, returned through the read-only interface.
            return realNodes_.get(index);
        }

        /**
         * Field number of realNodes, used in hashCode.
         */
        public static final int REALNODES_FIELD_NUMBER = 5;
        /**
         * Node list; it is never null in a message and is never written to after construction.
         */
        private List<VipDomainMsg.RealNodeMsg> realNodes_;

        /**
         * Cached isInitialized answer: -1 not yet known, 1 true.
         */
        private byte                           memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // No field is required, so the first call stores 1 and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Scalar fields are written only when their presence bit is set, in field-number
            // order.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, healthCheckDefaultPort_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, protectThreshold_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, version_);
            }
            // Each node is written as its own length-delimited field 5, in list order; an empty
            // list writes nothing.
            for (int i = 0; i < realNodes_.size(); i++) {
                output.writeMessage(5, realNodes_.get(i));
            }
            // Unknown fields follow all known fields.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first computation, since the message does not change.
            int size = memoizedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3.computeStringSize(1, name_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, healthCheckDefaultPort_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, protectThreshold_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, version_);
            }
            // Each node costs its tag, a length prefix and its own size. A node holding only
            // weight 5 is 2 bytes, so it takes 1 + 1 + 2 = 4 bytes here.
            for (int i = 0; i < realNodes_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, realNodes_.get(i));
            }
            // Includes the unknown fields that writeTo will emit.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same identity shortcut as the node type; other types go to the base class.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VipDomainMsg)) {
                return super.equals(obj);
            }
            VipDomainMsg other = (VipDomainMsg) obj;

            boolean result = true;
            // Presence is compared first, so an explicit 0 or "" differs from unset.
            result = result && (hasName() == other.hasName());
            if (hasName()) {
                result = result && getName().equals(other.getName());
            }
            result = result && (hasHealthCheckDefaultPort() == other.hasHealthCheckDefaultPort());
            if (hasHealthCheckDefaultPort()) {
                result = result
                         && (getHealthCheckDefaultPort() == other.getHealthCheckDefaultPort());
            }
            result = result && (hasProtectThreshold() == other.hasProtectThreshold());
            if (hasProtectThreshold()) {
                result = result && (getProtectThreshold() == other.getProtectThreshold());
            }
            result = result && (hasVersion() == other.hasVersion());
            if (hasVersion()) {
                result = result && (getVersion() == other.getVersion());
            }
            // Lists are compared element by element with RealNodeMsg.equals, so order matters: [A,
            // B] and [B, A] are not equal.
            result = result && getRealNodesList().equals(other.getRealNodesList());
            // Unknown fields must match as well.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed, so a true hash of 0 is recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from 41 and mixes in the descriptor, then adds the number and value of each
            // present field.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (hasName()) {
                hash = (37 * hash) + NAME_FIELD_NUMBER;
                hash = (53 * hash) + getName().hashCode();
            }
            if (hasHealthCheckDefaultPort()) {
                hash = (37 * hash) + HEALTHCHECKDEFAULTPORT_FIELD_NUMBER;
                hash = (53 * hash) + getHealthCheckDefaultPort();
            }
            if (hasProtectThreshold()) {
                hash = (37 * hash) + PROTECTTHRESHOLD_FIELD_NUMBER;
                hash = (53 * hash) + getProtectThreshold();
            }
            if (hasVersion()) {
                hash = (37 * hash) + VERSION_FIELD_NUMBER;
                // Folds the 64-bit version to 32 bits the same way Long.hashCode does.
                hash = (53 * hash) + Internal.hashLong(getVersion());
            }
            // The list is mixed in only when non-empty, which matches equals, where all empty
            // lists are equal.
            if (getRealNodesCount() > 0) {
                hash = (37 * hash) + REALNODES_FIELD_NUMBER;
                hash = (53 * hash) + getRealNodesList().hashCode();
            }
            // Unknown fields are mixed in last.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static VipDomainMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Parses a whole domain message from a ByteString.
            return PARSER.parseFrom(data);
        }

        public static VipDomainMsg parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistry)
                                                                                     throws InvalidProtocolBufferException {
            // ByteString parse with a registry; the schema has no extensions.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VipDomainMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Parses from a byte array. A truncated or malformed array throws
            // InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static VipDomainMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                                                                                                 throws InvalidProtocolBufferException {
            // Byte-array parse with a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VipDomainMsg parseFrom(InputStream input) throws IOException {
            // Reads the stream to its end, and I/O failures surface as IOException.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static VipDomainMsg parseFrom(InputStream input,
                                             ExtensionRegistryLite extensionRegistry)
                                                                                     throws IOException {
            // Stream parse with a registry.
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static VipDomainMsg parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length first and then only that many bytes, so messages can be read
            // back to back.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static VipDomainMsg parseDelimitedFrom(InputStream input,
                                                      ExtensionRegistryLite extensionRegistry)
                                                                                              throws IOException {
            // Delimited read with a registry.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                extensionRegistry);
        }

        public static VipDomainMsg parseFrom(CodedInputStream input) throws IOException {
            // Parses from an open CodedInputStream up to its end or current limit.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static VipDomainMsg parseFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry)
                                                                                     throws IOException {
            // CodedInputStream parse with a registry.
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // A new builder always starts empty.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Goes through toBuilder on the default instance, which creates a fresh empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VipDomainMsg prototype) {
            // Copies the prototype's set fields and its node list into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance is skipped because merging it would change nothing.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // A builder reporting changes to a parent, used when this message is nested inside
            // another builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * <pre>
         *   VIP域的基本信息，包括网络节点，域名等以及域名对应的一些机器信息。
         *
         * </pre>
         *
         * Protobuf type {@code com.alipay.antvip.common.transport.pb.VipDomainMsg}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                                          // @@protoc_insertion_point(builder_implements:com.alipay.antvip.common.transport.pb.VipDomainMsg)
                                          VipDomainMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                // Same descriptor as the message type.
                return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds reflective access for this builder.
                return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(VipDomainMsg.class, VipDomainMsg.Builder.class);
            }

            // Construct using com.alipay.antvip.common.transport.pb.Vipdomainmsg.VipDomainMsg.newBuilder()
            private Builder() {
                // An unparented builder that starts in plain-list mode for realNodes unless the
                // runtime flag forces the field builder.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                // A parented builder; changes are reported through onChanged.
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the runtime flag is set, the repeated-field builder is created immediately,
                // so every realNodes call takes the field-builder branch.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getRealNodesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets the scalars and their bits. super.clear drops the unknown fields.
                super.clear();
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                healthCheckDefaultPort_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                protectThreshold_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                version_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                // In plain-list mode the list is swapped back to the shared empty list. Once the
                // field builder exists it owns the list and realNodes_ is null, so the field
                // builder is cleared instead.
                if (realNodesBuilder_ == null) {
                    realNodes_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    realNodesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Vipdomainmsg.internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor;
            }

            @Override
            public VipDomainMsg getDefaultInstanceForType() {
                // The shared empty domain message.
                return VipDomainMsg.getDefaultInstance();
            }

            @Override
            public VipDomainMsg build() {
                // isInitialized is always true here, so build returns exactly what buildPartial
                // returns.
                VipDomainMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VipDomainMsg buildPartial() {
                // Copies the scalar values and the presence bits that are set, then hands over the
                // node list in whichever storage mode is active.
                VipDomainMsg result = new VipDomainMsg(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.healthCheckDefaultPort_ = healthCheckDefaultPort_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.protectThreshold_ = protectThreshold_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.version_ = version_;
                // In plain-list mode, bit 0x10 means realNodes_ is a private ArrayList that is
                // still written to.
                if (realNodesBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        // The list is wrapped and the bit cleared, so the message and the builder
                        // share one frozen list. For example, after adding two nodes and building,
                        // another add copies the list to three entries while the built message
                        // keeps its two.
                        realNodes_ = java.util.Collections.unmodifiableList(realNodes_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.realNodes_ = realNodes_;
                } else {
                    // In field-builder mode the field builder produces the list for the message.
                    result.realNodes_ = realNodesBuilder_.build();
                }
                // Only bits 0x01 to 0x08 are carried over; the builder's 0x10 list-ownership bit
                // never reaches the message.
                result.bitField0_ = to_bitField0_;
                // Records that a message was built, for change tracking toward a parent builder.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Copies the builder, typed as Builder for chained calls.
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                // Reflective set through the accessor table, handled by the base class.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                // Reflective clear, handled by the base class.
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                // No oneofs exist in this type; the call is delegated as it is.
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                            Object value) {
                // Reflective set at an index of a repeated field, used here only for realNodes.
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                // Reflective append to a repeated field, handled by the base class.
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Merges a domain message through the typed overload; other message types go
                // through the base class's reflective merge.
                if (other instanceof VipDomainMsg) {
                    return mergeFrom((VipDomainMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(VipDomainMsg other) {
                // Merging the shared default instance changes nothing.
                if (other == VipDomainMsg.getDefaultInstance())
                    return this;
                // A set name in other replaces ours, in whatever representation other holds it.
                if (other.hasName()) {
                    bitField0_ |= 0x00000001;
                    name_ = other.name_;
                    onChanged();
                }
                if (other.hasHealthCheckDefaultPort()) {
                    // Scalars go through the setters, so their presence bits and change
                    // notification are handled there.
                    setHealthCheckDefaultPort(other.getHealthCheckDefaultPort());
                }
                if (other.hasProtectThreshold()) {
                    setProtectThreshold(other.getProtectThreshold());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                // In plain-list mode the nodes are appended. For example, ours [A] merged with
                // other [B, C] gives [A, B, C], and an empty other leaves ours untouched.
                if (realNodesBuilder_ == null) {
                    if (!other.realNodes_.isEmpty()) {
                        if (realNodes_.isEmpty()) {
                            // When ours is empty, other's frozen list is shared rather than
                            // copied. The ownership bit is cleared, so the first later change
                            // copies it through ensureRealNodesIsMutable.
                            realNodes_ = other.realNodes_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureRealNodesIsMutable();
                            realNodes_.addAll(other.realNodes_);
                        }
                        onChanged();
                    }
                } else {
                    // In field-builder mode with no entries yet, the field builder is discarded
                    // and other's list adopted directly. The field builder is recreated only when
                    // the runtime flag requires it.
                    if (!other.realNodes_.isEmpty()) {
                        if (realNodesBuilder_.isEmpty()) {
                            realNodesBuilder_.dispose();
                            realNodesBuilder_ = null;
                            realNodes_ = other.realNodes_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            realNodesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getRealNodesFieldBuilder()
                                : null;
                        } else {
                            // Otherwise other's nodes are appended to the field builder's entries
                            // in order.
                            realNodesBuilder_.addAllMessages(other.realNodes_);
                        }
                    }
                }
                // Unknown fields are combined, not replaced.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder is always complete.
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                                                                                                     throws IOException {
                // Parses a full message and merges it in. On a parse error the partial message
                // from the exception is merged in finally before the error is rethrown.
                VipDomainMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VipDomainMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bits 0x01 to 0x08 mean the same as in the message; 0x10 means realNodes_ is a
             * private, writable ArrayList rather than presence.
             */
            private int bitField0_;

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public boolean hasName() {
                // Presence bit 0x01 in the builder.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public String getName() {
                // Decodes a ByteString name and caches the String only when it is valid UTF-8.
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public ByteString getNameBytes() {
                // Caches the UTF-8 bytes of a String name.
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder setName(String value) {
                // Null is rejected; any text is accepted as the name.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                name_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder clearName() {
                // Restores "" from the default instance and drops presence.
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 域名
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder setNameBytes(ByteString value) {
                // Stores the bytes without UTF-8 checking; getName decodes them later.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                name_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as "" with presence clear.
             */
            private Object name_ = "";

            /**
             * <code>optional int32 healthCheckDefaultPort = 2;</code>
             */
            public boolean hasHealthCheckDefaultPort() {
                // Presence bit 0x02 in the builder.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional int32 healthCheckDefaultPort = 2;</code>
             */
            public int getHealthCheckDefaultPort() {
                // Returns 0 when unset.
                return healthCheckDefaultPort_;
            }

            /**
             * <code>optional int32 healthCheckDefaultPort = 2;</code>
             */
            public Builder setHealthCheckDefaultPort(int value) {
                // Accepts any int, including negative values and values above 65535.
                bitField0_ |= 0x00000002;
                healthCheckDefaultPort_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 healthCheckDefaultPort = 2;</code>
             */
            public Builder clearHealthCheckDefaultPort() {
                // Resets to 0 and drops presence.
                bitField0_ = (bitField0_ & ~0x00000002);
                healthCheckDefaultPort_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder copy of healthCheckDefaultPort.
             */
            private int healthCheckDefaultPort_;

            /**
             * <code>optional int32 protectThreshold = 3;</code>
             */
            public boolean hasProtectThreshold() {
                // Presence bit 0x04 in the builder.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional int32 protectThreshold = 3;</code>
             */
            public int getProtectThreshold() {
                // Returns 0 when unset.
                return protectThreshold_;
            }

            /**
             * <code>optional int32 protectThreshold = 3;</code>
             */
            public Builder setProtectThreshold(int value) {
                // Accepts any int without a range check.
                bitField0_ |= 0x00000004;
                protectThreshold_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 protectThreshold = 3;</code>
             */
            public Builder clearProtectThreshold() {
                // Resets to 0 and drops presence.
                bitField0_ = (bitField0_ & ~0x00000004);
                protectThreshold_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder copy of protectThreshold.
             */
            private int protectThreshold_;

            /**
             * <code>optional int64 version = 4;</code>
             */
            public boolean hasVersion() {
                // Presence bit 0x08 in the builder.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional int64 version = 4;</code>
             */
            public long getVersion() {
                // Returns 0L when unset.
                return version_;
            }

            /**
             * <code>optional int64 version = 4;</code>
             */
            public Builder setVersion(long value) {
                // Any long is accepted; a negative version encodes as a 10-byte varint.
                bitField0_ |= 0x00000008;
                version_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 version = 4;</code>
             */
            public Builder clearVersion() {
                // Resets to 0L and drops presence.
                bitField0_ = (bitField0_ & ~0x00000008);
                version_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Builder copy of version.
             */
            private long version_;

            /**
             * Starts as the shared immutable empty list with bit 0x10 clear;
             * ensureRealNodesIsMutable replaces it before any write.
             */
            private List<VipDomainMsg.RealNodeMsg> realNodes_ = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard. A list that is shared with a built message or adopted from a
             * merge is copied into a new ArrayList once, and the bit then skips the copy on later
             * writes.
             */
            private void ensureRealNodesIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    realNodes_ = new ArrayList<VipDomainMsg.RealNodeMsg>(realNodes_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Null until getRealNodesFieldBuilder first runs. Once created it owns the nodes,
             * realNodes_ is null, and every list method takes its branch.
             */
            private RepeatedFieldBuilderV3<VipDomainMsg.RealNodeMsg, VipDomainMsg.RealNodeMsg.Builder, VipDomainMsg.RealNodeMsgOrBuilder> realNodesBuilder_;

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public List<VipDomainMsg.RealNodeMsg> getRealNodesList() {
                // Returns an unmodifiable view of the current list rather than a copy. After a
                // copy-on-write, the view still shows the old list.
                if (realNodesBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(realNodes_);
                } else {
                    return realNodesBuilder_.getMessageList();
                }
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public int getRealNodesCount() {
                // Counts from whichever storage is active.
                if (realNodesBuilder_ == null) {
                    return realNodes_.size();
                } else {
                    return realNodesBuilder_.getCount();
                }
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public VipDomainMsg.RealNodeMsg getRealNodes(int index) {
                // Throws IndexOutOfBoundsException for an index outside the list.
                if (realNodesBuilder_ == null) {
                    return realNodes_.get(index);
                } else {
                    return realNodesBuilder_.getMessage(index);
                }
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder setRealNodes(int index, VipDomainMsg.RealNodeMsg value) {
                // Replaces the node at an existing index. In plain-list mode null is rejected
                // here, and the list is copied first if it is shared.
                if (realNodesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRealNodesIsMutable();
                    realNodes_.set(index, value);
                    onChanged();
                } else {
                    realNodesBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder setRealNodes(int index, VipDomainMsg.RealNodeMsg.Builder builderForValue) {
                // The child builder is built once at call time, so later changes to
                // builderForValue do not reach this list.
                if (realNodesBuilder_ == null) {
                    ensureRealNodesIsMutable();
                    realNodes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    realNodesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder addRealNodes(VipDomainMsg.RealNodeMsg value) {
                // Appends one node; null is rejected in plain-list mode.
                if (realNodesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRealNodesIsMutable();
                    realNodes_.add(value);
                    onChanged();
                } else {
                    realNodesBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder addRealNodes(int index, VipDomainMsg.RealNodeMsg value) {
                // Inserts at index, which must be between 0 and the current count; later entries
                // shift up by one.
                if (realNodesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRealNodesIsMutable();
                    realNodes_.add(index, value);
                    onChanged();
                } else {
                    realNodesBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder addRealNodes(VipDomainMsg.RealNodeMsg.Builder builderForValue) {
                // Appends a node built from the given builder at call time.
                if (realNodesBuilder_ == null) {
                    ensureRealNodesIsMutable();
                    realNodes_.add(builderForValue.build());
                    onChanged();
                } else {
                    realNodesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder addRealNodes(int index, VipDomainMsg.RealNodeMsg.Builder builderForValue) {
                // Inserts a node built from the given builder at index, shifting the later
                // entries.
                if (realNodesBuilder_ == null) {
                    ensureRealNodesIsMutable();
                    realNodes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    realNodesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder addAllRealNodes(Iterable<? extends VipDomainMsg.RealNodeMsg> values) {
                // Appends every element in iteration order, copying the list first if it is
                // shared.
                if (realNodesBuilder_ == null) {
                    ensureRealNodesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, realNodes_);
                    onChanged();
                } else {
                    realNodesBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder clearRealNodes() {
                // Swaps back to the shared empty list and clears the ownership bit, or clears the
                // field builder when one exists.
                if (realNodesBuilder_ == null) {
                    realNodes_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    realNodesBuilder_.clear();
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public Builder removeRealNodes(int index) {
                // Removes the node at index, shifting the later entries down, after copying a
                // shared list.
                if (realNodesBuilder_ == null) {
                    ensureRealNodesIsMutable();
                    realNodes_.remove(index);
                    onChanged();
                } else {
                    realNodesBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public VipDomainMsg.RealNodeMsg.Builder getRealNodesBuilder(int index) {
                // Forces field-builder mode, so realNodes_ becomes null. Edits made through the
                // returned child builder show up in this builder's list and notify it.
                return getRealNodesFieldBuilder().getBuilder(index);
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public VipDomainMsg.RealNodeMsgOrBuilder getRealNodesOrBuilder(int index) {
                // In field-builder mode this may return a live child builder instead of a built
                // node.
                if (realNodesBuilder_ == null) {
                    return realNodes_.get(index);
                } else {
                    return realNodesBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public List<? extends VipDomainMsg.RealNodeMsgOrBuilder> getRealNodesOrBuilderList() {
                // Returns the field builder's view when it exists, or else an unmodifiable view of
                // the plain list.
                if (realNodesBuilder_ != null) {
                    return realNodesBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(realNodes_);
                }
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public VipDomainMsg.RealNodeMsg.Builder addRealNodesBuilder() {
                // Forces field-builder mode and appends an empty node whose builder is returned
                // for editing in place.
                return getRealNodesFieldBuilder().addBuilder(VipDomainMsg.RealNodeMsg
                    .getDefaultInstance());
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public VipDomainMsg.RealNodeMsg.Builder addRealNodesBuilder(int index) {
                // Inserts an empty node at index and returns its builder; the index must be
                // between 0 and the count.
                return getRealNodesFieldBuilder().addBuilder(index,
                    VipDomainMsg.RealNodeMsg.getDefaultInstance());
            }

            /**
             * <pre>
             * 真实机器节点
             * </pre>
             *
             * <code>repeated .com.alipay.antvip.common.transport.pb.VipDomainMsg.RealNodeMsg realNodes = 5;</code>
             */
            public List<VipDomainMsg.RealNodeMsg.Builder> getRealNodesBuilderList() {
                // Returns child builders for all entries, which switches every entry to builder
                // form.
                return getRealNodesFieldBuilder().getBuilderList();
            }

            /**
             * Created on first need. It takes the current list, the flag saying whether that list
             * is privately owned, the parent hook for change notification and the current clean
             * state.
             */
            private RepeatedFieldBuilderV3<VipDomainMsg.RealNodeMsg, VipDomainMsg.RealNodeMsg.Builder, VipDomainMsg.RealNodeMsgOrBuilder> getRealNodesFieldBuilder() {
                if (realNodesBuilder_ == null) {
                    realNodesBuilder_ = new RepeatedFieldBuilderV3<VipDomainMsg.RealNodeMsg, VipDomainMsg.RealNodeMsg.Builder, VipDomainMsg.RealNodeMsgOrBuilder>(
                        realNodes_, ((bitField0_ & 0x00000010) == 0x00000010), getParentForChildren(),
                        isClean());
                    // Nulled so that no code path uses the list the field builder now owns.
                    realNodes_ = null;
                }
                return realNodesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                // Replaces all unknown fields held by the builder.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                // Combines the given unknown fields with those already held.
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:com.alipay.antvip.common.transport.pb.VipDomainMsg)
        }

        // @@protoc_insertion_point(class_scope:com.alipay.antvip.common.transport.pb.VipDomainMsg)
        private static final VipDomainMsg DEFAULT_INSTANCE = new VipDomainMsg();

        public static VipDomainMsg getDefaultInstance() {
            // The shared empty domain message, with no fields set and an empty node list.
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse runs the private parsing constructor; AbstractParser's parseFrom methods add
         * the completeness check and partial-message handling.
         */
        @Deprecated
        public static final Parser<VipDomainMsg> PARSER           = new AbstractParser<VipDomainMsg>() {
                                                                      @Override
                                                                      public VipDomainMsg parsePartialFrom(CodedInputStream input,
                                                                                                           ExtensionRegistryLite extensionRegistry)
                                                                                                                                                   throws InvalidProtocolBufferException {
                                                                          // Reads fields until tag 0 or the current limit and
                                                                          // returns the frozen message.
                                                                          return new VipDomainMsg(
                                                                              input,
                                                                              extensionRegistry);
                                                                      }
                                                                  };

        public static Parser<VipDomainMsg> parser() {
            // Accessor for the same parser as the PARSER field.
            return PARSER;
        }

        @Override
        public Parser<VipDomainMsg> getParserForType() {
            // Lets runtime code that holds only a Message reach this parser.
            return PARSER;
        }

        @Override
        public VipDomainMsg getDefaultInstanceForType() {
            // The same shared instance as getDefaultInstance.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptor of the domain message, assigned once by the static block below.
     */
    private static final Descriptors.Descriptor                internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor;
    /**
     * Reflection table for the domain message, bound to the classes on first use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_fieldAccessorTable;
    /**
     * Descriptor of the nested node message, taken from the domain descriptor's nested types.
     */
    private static final Descriptors.Descriptor                internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor;
    /**
     * Reflection table for the node message.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the file-level descriptor that the static block built.
        return descriptor;
    }

    /**
     * Set by the assigner callback during static initialisation, before the message descriptors
     * below are read from it.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // Serialized schema for both messages in string form. The runtime parses it at class load,
        // and its field numbers and types must agree with the tags read and written by the classes
        // above.
        String[] descriptorData = { "\n" + "\022vipdomainmsg.proto\022%com.alipay.antvi"
                                    + "p.common.transport.pb\"\240\002\n\014VipDomainMsg\022\f" + "\n"
                                    + "\004name\030\001 \001(\t\022\036\n" + "\026healthCheckDe"
                                    + "faultPort\030\002 \001(\005\022\030\n" + "\020protectThreshold\030\003 \001("
                                    + "\005\022\017\n" + "\007version\030\004 \001(\003\022R\n" + "\trealNodes\030"
                                    + "\005 \003(\0132?.com.alipay.antvip.common.transpor"
                                    + "t.pb.VipDomainMsg.RealNodeMsg\032c\n"
                                    + "\013RealNodeMsg\022\n" + "\n" + "\002ip\030\001 \001(\t\022\016\n" + "\006weig"
                                    + "ht\030\002 \001(\005\022\021\n" + "\tavailable\030\003 \001(\010\022\f\n" + "\004zon"
                                    + "e\030\004 \001(\t\022\027\n" + "\017healthCheckPort\030\005 \001(\005" };
        // Callback through which the runtime hands back the built file descriptor; returning null
        // means no extension registry is requested.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                                                               @Override
                                                               public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                                                                   // Stores the root so that getDescriptor works in the
                                                                   // lines that follow.
                                                                   descriptor = root;
                                                                   return null;
                                                               }
                                                           };
        // The empty array means the schema imports no other files.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {},
            assigner);
        // Index 0 is the only top-level message type in the schema, the domain message.
        internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor = getDescriptor()
            .getMessageTypes().get(0);
        // The names must be the camel-case field names in field-number order; the table uses them
        // to find the matching getter and setter methods.
        internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor,
            new String[] { "Name", "HealthCheckDefaultPort", "ProtectThreshold", "Version",
                    "RealNodes", });
        // The node type is the first and only nested type of the domain message.
        internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor = internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_descriptor
            .getNestedTypes().get(0);
        // Names for the node's five fields, also in field-number order.
        internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_alipay_antvip_common_transport_pb_VipDomainMsg_RealNodeMsg_descriptor,
            new String[] { "Ip", "Weight", "Available", "Zone", "HealthCheckPort", });
    }
}
