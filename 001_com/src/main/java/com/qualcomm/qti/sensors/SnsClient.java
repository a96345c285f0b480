package com.qualcomm.qti.sensors;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SnsClient {
    private SnsClient() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    public enum sns_client_msgid
            implements Internal.EnumLite {

        SNS_CLIENT_MSGID_SNS_CLIENT_DISABLE_REQ(10),
        ;

        public static final int SNS_CLIENT_MSGID_SNS_CLIENT_DISABLE_REQ_VALUE = 10;

        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_client_msgid valueOf(int value) {
            return forNumber(value);
        }

        public static sns_client_msgid forNumber(int value) {
            switch (value) {
                case 10:
                    return SNS_CLIENT_MSGID_SNS_CLIENT_DISABLE_REQ;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_client_msgid>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_client_msgid> internalValueMap =
                new Internal.EnumLiteMap<sns_client_msgid>() {
                    public sns_client_msgid findValueByNumber(int number) {
                        return sns_client_msgid.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_client_msgidVerifier.INSTANCE;
        }

        private static final class sns_client_msgidVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_client_msgidVerifier();
            public boolean isInRange(int number) {
                return sns_client_msgid.forNumber(number) != null;
            }
        };

        private final int value;

        private sns_client_msgid(int value) {
            this.value = value;
        }
    }

    public enum sns_client_delivery
            implements Internal.EnumLite {

        SNS_CLIENT_DELIVERY_WAKEUP(0),
        SNS_CLIENT_DELIVERY_NO_WAKEUP(1),
        ;
        public static final int SNS_CLIENT_DELIVERY_WAKEUP_VALUE = 0;
        public static final int SNS_CLIENT_DELIVERY_NO_WAKEUP_VALUE = 1;

        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_client_delivery valueOf(int value) {
            return forNumber(value);
        }

        public static sns_client_delivery forNumber(int value) {
            switch (value) {
                case 0: return SNS_CLIENT_DELIVERY_WAKEUP;
                case 1: return SNS_CLIENT_DELIVERY_NO_WAKEUP;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<sns_client_delivery>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_client_delivery> internalValueMap =
                new Internal.EnumLiteMap<sns_client_delivery>() {
                    public sns_client_delivery findValueByNumber(int number) {
                        return sns_client_delivery.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_client_deliveryVerifier.INSTANCE;
        }

        private static final class sns_client_deliveryVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_client_deliveryVerifier();
            public boolean isInRange(int number) {
                return sns_client_delivery.forNumber(number) != null;
            }
        };

        private final int value;

        private sns_client_delivery(int value) {
            this.value = value;
        }
    }
    public interface sns_resampler_client_configOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasRateType();
        SnsStdType.sns_resampler_rate getRateType();
        boolean hasFilter();
        boolean getFilter();
    }
    public static final class sns_resampler_client_config extends
            GeneratedMessageLite<
                    sns_resampler_client_config,
                    sns_resampler_client_config.Builder> implements
            sns_resampler_client_configOrBuilder {
        private sns_resampler_client_config() {
        }
        private int bitField0_;
        public static final int RATE_TYPE_FIELD_NUMBER = 1;
        private int rateType_;

        public boolean hasRateType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public SnsStdType.sns_resampler_rate getRateType() {
            SnsStdType.sns_resampler_rate result = SnsStdType.sns_resampler_rate.forNumber(rateType_);
            return result == null ? SnsStdType.sns_resampler_rate.SNS_RESAMPLER_RATE_FIXED : result;
        }

        private void setRateType(SnsStdType.sns_resampler_rate value) {
            rateType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        private void clearRateType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            rateType_ = 0;
        }
        public static final int FILTER_FIELD_NUMBER = 2;
        private boolean filter_;

        public boolean hasFilter() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public boolean getFilter() {
            return filter_;
        }

        private void setFilter(boolean value) {
            bitField0_ |= 0x00000002;
            filter_ = value;
        }
        private void clearFilter() {
            bitField0_ = (bitField0_ & ~0x00000002);
            filter_ = false;
        }

        public static sns_resampler_client_config parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_resampler_client_config parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_resampler_client_config parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_resampler_client_config parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_resampler_client_config parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_resampler_client_config parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_resampler_client_config parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_resampler_client_config parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static sns_resampler_client_config parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_resampler_client_config parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_resampler_client_config parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static sns_resampler_client_config parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(sns_resampler_client_config prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        sns_resampler_client_config, Builder> implements
                sns_resampler_client_configOrBuilder {
            // Construct using com.qualcomm.qti.sensors.SnsClient.sns_resampler_client_config.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public boolean hasRateType() {
                return instance.hasRateType();
            }
            public SnsStdType.sns_resampler_rate getRateType() {
                return instance.getRateType();
            }
            public Builder setRateType(SnsStdType.sns_resampler_rate value) {
                copyOnWrite();
                instance.setRateType(value);
                return this;
            }
            public Builder clearRateType() {
                copyOnWrite();
                instance.clearRateType();
                return this;
            }
            public boolean hasFilter() {
                return instance.hasFilter();
            }
            public boolean getFilter() {
                return instance.getFilter();
            }
            public Builder setFilter(boolean value) {
                copyOnWrite();
                instance.setFilter(value);
                return this;
            }
            public Builder clearFilter() {
                copyOnWrite();
                instance.clearFilter();
                return this;
            }

        }
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_resampler_client_config();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "rateType_",
                            SnsStdType.sns_resampler_rate.internalGetVerifier(),
                            "filter_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002"
                                    + "\u0001\u150c\u0000\u0002\u1507\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_resampler_client_config> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_resampler_client_config.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_resampler_client_config>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private byte memoizedIsInitialized = 2;
        private static final sns_resampler_client_config DEFAULT_INSTANCE;
        static {
            sns_resampler_client_config defaultInstance = new sns_resampler_client_config();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    sns_resampler_client_config.class, defaultInstance);
        }

        public static sns_resampler_client_config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_resampler_client_config> PARSER;

        public static Parser<sns_resampler_client_config> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface sns_threshold_client_configOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasThresholdType();
        SnsStdType.sns_threshold_type getThresholdType();
        java.util.List<Float> getThresholdValList();
        int getThresholdValCount();
        float getThresholdVal(int index);
    }
    public static final class sns_threshold_client_config extends
            GeneratedMessageLite<
                    sns_threshold_client_config,
                    sns_threshold_client_config.Builder> implements
            sns_threshold_client_configOrBuilder {
        private sns_threshold_client_config() {
            thresholdVal_ = emptyFloatList();
        }
        private int bitField0_;
        public static final int THRESHOLD_TYPE_FIELD_NUMBER = 1;
        private int thresholdType_;

        public boolean hasThresholdType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public SnsStdType.sns_threshold_type getThresholdType() {
            SnsStdType.sns_threshold_type result = SnsStdType.sns_threshold_type.forNumber(thresholdType_);
            return result == null ? SnsStdType.sns_threshold_type.SNS_THRESHOLD_TYPE_RELATIVE_VALUE : result;
        }

        private void setThresholdType(SnsStdType.sns_threshold_type value) {
            thresholdType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        private void clearThresholdType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            thresholdType_ = 0;
        }
        public static final int THRESHOLD_VAL_FIELD_NUMBER = 2;
        private Internal.FloatList thresholdVal_;

        public java.util.List<Float> getThresholdValList() {
            return thresholdVal_;
        }
        public int getThresholdValCount() {
            return thresholdVal_.size();
        }
        public float getThresholdVal(int index) {
            return thresholdVal_.getFloat(index);
        }
        private void ensureThresholdValIsMutable() {
            Internal.FloatList tmp = thresholdVal_;
            if (!tmp.isModifiable()) {
                thresholdVal_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setThresholdVal(
                int index, float value) {
            ensureThresholdValIsMutable();
            thresholdVal_.setFloat(index, value);
        }
        private void addThresholdVal(float value) {
            ensureThresholdValIsMutable();
            thresholdVal_.addFloat(value);
        }
        private void addAllThresholdVal(
                Iterable<? extends Float> values) {
            ensureThresholdValIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, thresholdVal_);
        }
        private void clearThresholdVal() {
            thresholdVal_ = emptyFloatList();
        }

        public static sns_threshold_client_config parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_threshold_client_config parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_threshold_client_config parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_threshold_client_config parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_threshold_client_config parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_threshold_client_config parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_threshold_client_config parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_threshold_client_config parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static sns_threshold_client_config parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_threshold_client_config parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_threshold_client_config parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static sns_threshold_client_config parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(sns_threshold_client_config prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        sns_threshold_client_config, Builder> implements
                sns_threshold_client_configOrBuilder {
            // Construct using com.qualcomm.qti.sensors.SnsClient.sns_threshold_client_config.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public boolean hasThresholdType() {
                return instance.hasThresholdType();
            }
            public SnsStdType.sns_threshold_type getThresholdType() {
                return instance.getThresholdType();
            }
            public Builder setThresholdType(SnsStdType.sns_threshold_type value) {
                copyOnWrite();
                instance.setThresholdType(value);
                return this;
            }
            public Builder clearThresholdType() {
                copyOnWrite();
                instance.clearThresholdType();
                return this;
            }
            public java.util.List<Float> getThresholdValList() {
                return java.util.Collections.unmodifiableList(
                        instance.getThresholdValList());
            }
            public int getThresholdValCount() {
                return instance.getThresholdValCount();
            }
            public float getThresholdVal(int index) {
                return instance.getThresholdVal(index);
            }
            public Builder setThresholdVal(
                    int index, float value) {
                copyOnWrite();
                instance.setThresholdVal(index, value);
                return this;
            }
            public Builder addThresholdVal(float value) {
                copyOnWrite();
                instance.addThresholdVal(value);
                return this;
            }
            public Builder addAllThresholdVal(
                    Iterable<? extends Float> values) {
                copyOnWrite();
                instance.addAllThresholdVal(values);
                return this;
            }
            public Builder clearThresholdVal() {
                copyOnWrite();
                instance.clearThresholdVal();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_threshold_client_config();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "thresholdType_",
                            SnsStdType.sns_threshold_type.internalGetVerifier(),
                            "thresholdVal_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0001"
                                    + "\u0001\u150c\u0000\u0002\u0013";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_threshold_client_config> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_threshold_client_config.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_threshold_client_config>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private byte memoizedIsInitialized = 2;
        private static final sns_threshold_client_config DEFAULT_INSTANCE;
        static {
            sns_threshold_client_config defaultInstance = new sns_threshold_client_config();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    sns_threshold_client_config.class, defaultInstance);
        }

        public static sns_threshold_client_config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_threshold_client_config> PARSER;

        public static Parser<sns_threshold_client_config> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface sns_client_request_msgOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasSuid();
        SnsStdType.sns_std_suid getSuid();
        boolean hasMsgId();
        int getMsgId();
        boolean hasSuspConfig();
        sns_client_request_msg.suspend_config getSuspConfig();
        boolean hasRequest();
        SnsStd.sns_std_request getRequest();
        boolean hasResamplerConfig();
        SnsClient.sns_resampler_client_config getResamplerConfig();
        boolean hasThresholdConfig();
        SnsClient.sns_threshold_client_config getThresholdConfig();
    }

    public static final class sns_client_request_msg extends
            GeneratedMessageLite<
                    sns_client_request_msg,
                    sns_client_request_msg.Builder> implements
            sns_client_request_msgOrBuilder {
        private sns_client_request_msg() {
        }
        public interface suspend_configOrBuilder extends
                MessageLiteOrBuilder {

            boolean hasClientProcType();
            SnsStdType.sns_std_client_processor getClientProcType();
            boolean hasDeliveryType();
            SnsClient.sns_client_delivery getDeliveryType();
            java.util.List<Integer> getNowakeupMsgIdsList();
            int getNowakeupMsgIdsCount();
            int getNowakeupMsgIds(int index);
        }
        public static final class suspend_config extends
                GeneratedMessageLite<
                        suspend_config,
                        suspend_config.Builder> implements
                suspend_configOrBuilder {
            private suspend_config() {
                clientProcType_ = 1;
                nowakeupMsgIds_ = emptyIntList();
            }
            private int bitField0_;
            public static final int CLIENT_PROC_TYPE_FIELD_NUMBER = 1;
            private int clientProcType_;

            public boolean hasClientProcType() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public SnsStdType.sns_std_client_processor getClientProcType() {
                SnsStdType.sns_std_client_processor result = SnsStdType.sns_std_client_processor.forNumber(clientProcType_);
                return result == null ? SnsStdType.sns_std_client_processor.SNS_STD_CLIENT_PROCESSOR_APSS : result;
            }

            private void setClientProcType(SnsStdType.sns_std_client_processor value) {
                clientProcType_ = value.getNumber();
                bitField0_ |= 0x00000001;
            }
            private void clearClientProcType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                clientProcType_ = 1;
            }
            public static final int DELIVERY_TYPE_FIELD_NUMBER = 2;
            private int deliveryType_;

            public boolean hasDeliveryType() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public SnsClient.sns_client_delivery getDeliveryType() {
                SnsClient.sns_client_delivery result = SnsClient.sns_client_delivery.forNumber(deliveryType_);
                return result == null ? SnsClient.sns_client_delivery.SNS_CLIENT_DELIVERY_WAKEUP : result;
            }

            private void setDeliveryType(SnsClient.sns_client_delivery value) {
                deliveryType_ = value.getNumber();
                bitField0_ |= 0x00000002;
            }
            private void clearDeliveryType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                deliveryType_ = 0;
            }
            public static final int NOWAKEUP_MSG_IDS_FIELD_NUMBER = 3;
            private Internal.IntList nowakeupMsgIds_;

            public java.util.List<Integer> getNowakeupMsgIdsList() {
                return nowakeupMsgIds_;
            }
            public int getNowakeupMsgIdsCount() {
                return nowakeupMsgIds_.size();
            }
            public int getNowakeupMsgIds(int index) {
                return nowakeupMsgIds_.getInt(index);
            }
            private void ensureNowakeupMsgIdsIsMutable() {
                Internal.IntList tmp = nowakeupMsgIds_;
                if (!tmp.isModifiable()) {
                    nowakeupMsgIds_ =
                            GeneratedMessageLite.mutableCopy(tmp);
                }
            }
            private void setNowakeupMsgIds(
                    int index, int value) {
                ensureNowakeupMsgIdsIsMutable();
                nowakeupMsgIds_.setInt(index, value);
            }
            private void addNowakeupMsgIds(int value) {
                ensureNowakeupMsgIdsIsMutable();
                nowakeupMsgIds_.addInt(value);
            }
            private void addAllNowakeupMsgIds(
                    Iterable<? extends Integer> values) {
                ensureNowakeupMsgIdsIsMutable();
                com.google.protobuf.AbstractMessageLite.addAll(
                        values, nowakeupMsgIds_);
            }
            private void clearNowakeupMsgIds() {
                nowakeupMsgIds_ = emptyIntList();
            }

            public static suspend_config parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static suspend_config parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static suspend_config parseFrom(
                    ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static suspend_config parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static suspend_config parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static suspend_config parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static suspend_config parseFrom(
                    InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static suspend_config parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }


            public static suspend_config parseDelimitedFrom(
                    InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static suspend_config parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static suspend_config parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static suspend_config parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(suspend_config prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            suspend_config, Builder> implements
                    suspend_configOrBuilder {
                // Construct using com.qualcomm.qti.sensors.SnsClient.sns_client_request_msg.suspend_config.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }
                public boolean hasClientProcType() {
                    return instance.hasClientProcType();
                }
                public SnsStdType.sns_std_client_processor getClientProcType() {
                    return instance.getClientProcType();
                }
                public Builder setClientProcType(SnsStdType.sns_std_client_processor value) {
                    copyOnWrite();
                    instance.setClientProcType(value);
                    return this;
                }
                public Builder clearClientProcType() {
                    copyOnWrite();
                    instance.clearClientProcType();
                    return this;
                }
                public boolean hasDeliveryType() {
                    return instance.hasDeliveryType();
                }
                public SnsClient.sns_client_delivery getDeliveryType() {
                    return instance.getDeliveryType();
                }
                public Builder setDeliveryType(SnsClient.sns_client_delivery value) {
                    copyOnWrite();
                    instance.setDeliveryType(value);
                    return this;
                }
                public Builder clearDeliveryType() {
                    copyOnWrite();
                    instance.clearDeliveryType();
                    return this;
                }
                public java.util.List<Integer> getNowakeupMsgIdsList() {
                    return java.util.Collections.unmodifiableList(
                            instance.getNowakeupMsgIdsList());
                }
                public int getNowakeupMsgIdsCount() {
                    return instance.getNowakeupMsgIdsCount();
                }
                public int getNowakeupMsgIds(int index) {
                    return instance.getNowakeupMsgIds(index);
                }
                public Builder setNowakeupMsgIds(
                        int index, int value) {
                    copyOnWrite();
                    instance.setNowakeupMsgIds(index, value);
                    return this;
                }
                public Builder addNowakeupMsgIds(int value) {
                    copyOnWrite();
                    instance.addNowakeupMsgIds(value);
                    return this;
                }
                public Builder addAllNowakeupMsgIds(
                        Iterable<? extends Integer> values) {
                    copyOnWrite();
                    instance.addAllNowakeupMsgIds(values);
                    return this;
                }
                public Builder clearNowakeupMsgIds() {
                    copyOnWrite();
                    instance.clearNowakeupMsgIds();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new suspend_config();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "clientProcType_",
                                SnsStdType.sns_std_client_processor.internalGetVerifier(),
                                "deliveryType_",
                                SnsClient.sns_client_delivery.internalGetVerifier(),
                                "nowakeupMsgIds_",
                        };
                        String info =
                                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0002"
                                        + "\u0001\u150c\u0000\u0002\u150c\u0001\u0003\u0018";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }

                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<suspend_config> parser = PARSER;
                        if (parser == null) {
                            synchronized (suspend_config.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<suspend_config>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }

            private byte memoizedIsInitialized = 2;
            private static final suspend_config DEFAULT_INSTANCE;
            static {
                suspend_config defaultInstance = new suspend_config();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        suspend_config.class, defaultInstance);
            }

            public static suspend_config getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<suspend_config> PARSER;

            public static Parser<suspend_config> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        private int bitField0_;
        public static final int SUID_FIELD_NUMBER = 1;
        /**
         * UID of the sensor.
         */
        private SnsStdType.sns_std_suid suid_;

        public boolean hasSuid() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public SnsStdType.sns_std_suid getSuid() {
            return suid_ == null ? SnsStdType.sns_std_suid.getDefaultInstance() : suid_;
        }

        private void setSuid(SnsStdType.sns_std_suid value) {
            value.getClass();
            suid_ = value;
            bitField0_ |= 0x00000001;
        }
        private void mergeSuid(SnsStdType.sns_std_suid value) {
            value.getClass();
            if (suid_ != null && suid_ != SnsStdType.sns_std_suid.getDefaultInstance()) {
                suid_ = SnsStdType.sns_std_suid.newBuilder(suid_).mergeFrom(value).buildPartial();
            } else {
                suid_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        private void clearSuid() {  suid_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        public static final int MSG_ID_FIELD_NUMBER = 2;
        /**
         * ID of the message.
         */
        private int msgId_;

        public boolean hasMsgId() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getMsgId() {
            return msgId_;
        }

        private void setMsgId(int value) {
            bitField0_ |= 0x00000002;
            msgId_ = value;
        }
        private void clearMsgId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            msgId_ = 0;
        }
        public static final int SUSP_CONFIG_FIELD_NUMBER = 3;
        /**
         * Client configs related to processor and suspend/wakeup state.
         */
        private SnsClient.sns_client_request_msg.suspend_config suspConfig_;

        public boolean hasSuspConfig() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public SnsClient.sns_client_request_msg.suspend_config getSuspConfig() {
            return suspConfig_ == null ? SnsClient.sns_client_request_msg.suspend_config.getDefaultInstance() : suspConfig_;
        }

        private void setSuspConfig(SnsClient.sns_client_request_msg.suspend_config value) {
            value.getClass();
            suspConfig_ = value;
            bitField0_ |= 0x00000004;
        }
        private void mergeSuspConfig(SnsClient.sns_client_request_msg.suspend_config value) {
            value.getClass();
            if (suspConfig_ != null && suspConfig_ != SnsClient.sns_client_request_msg.suspend_config.getDefaultInstance()) {
                suspConfig_ = SnsClient.sns_client_request_msg.suspend_config.newBuilder(suspConfig_).mergeFrom(value).buildPartial();
            } else {
                suspConfig_ = value;
            }
            bitField0_ |= 0x00000004;
        }
        private void clearSuspConfig() {  suspConfig_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }
        public static final int REQUEST_FIELD_NUMBER = 4;
        /**
         * Sensor request configuration.
         */
        private SnsStd.sns_std_request request_;

        public boolean hasRequest() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public SnsStd.sns_std_request getRequest() {
            return request_ == null ? SnsStd.sns_std_request.getDefaultInstance() : request_;
        }

        private void setRequest(SnsStd.sns_std_request value) {
            value.getClass();
            request_ = value;
            bitField0_ |= 0x00000008;
        }
        private void mergeRequest(SnsStd.sns_std_request value) {
            value.getClass();
            if (request_ != null && request_ != SnsStd.sns_std_request.getDefaultInstance()) {
                request_ = SnsStd.sns_std_request.newBuilder(request_).mergeFrom(value).buildPartial();
            } else {
                request_ = value;
            }
            bitField0_ |= 0x00000008;
        }
        private void clearRequest() {  request_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }
        public static final int RESAMPLER_CONFIG_FIELD_NUMBER = 5;
        private SnsClient.sns_resampler_client_config resamplerConfig_;

        public boolean hasResamplerConfig() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        public SnsClient.sns_resampler_client_config getResamplerConfig() {
            return resamplerConfig_ == null ? SnsClient.sns_resampler_client_config.getDefaultInstance() : resamplerConfig_;
        }

        private void setResamplerConfig(SnsClient.sns_resampler_client_config value) {
            value.getClass();
            resamplerConfig_ = value;
            bitField0_ |= 0x00000010;
        }
        private void mergeResamplerConfig(SnsClient.sns_resampler_client_config value) {
            value.getClass();
            if (resamplerConfig_ != null && resamplerConfig_ != SnsClient.sns_resampler_client_config.getDefaultInstance()) {
                resamplerConfig_ = SnsClient.sns_resampler_client_config.newBuilder(resamplerConfig_).mergeFrom(value).buildPartial();
            } else {
                resamplerConfig_ = value;
            }
            bitField0_ |= 0x00000010;
        }
        private void clearResamplerConfig() {  resamplerConfig_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }
        public static final int THRESHOLD_CONFIG_FIELD_NUMBER = 6;
        private SnsClient.sns_threshold_client_config thresholdConfig_;

        public boolean hasThresholdConfig() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public SnsClient.sns_threshold_client_config getThresholdConfig() {
            return thresholdConfig_ == null ? SnsClient.sns_threshold_client_config.getDefaultInstance() : thresholdConfig_;
        }

        private void setThresholdConfig(SnsClient.sns_threshold_client_config value) {
            value.getClass();
            thresholdConfig_ = value;
            bitField0_ |= 0x00000020;
        }
        private void mergeThresholdConfig(SnsClient.sns_threshold_client_config value) {
            value.getClass();
            if (thresholdConfig_ != null && thresholdConfig_ != SnsClient.sns_threshold_client_config.getDefaultInstance()) {
                thresholdConfig_ = SnsClient.sns_threshold_client_config.newBuilder(thresholdConfig_).mergeFrom(value).buildPartial();
            } else {
                thresholdConfig_ = value;
            }
            bitField0_ |= 0x00000020;
        }
        private void clearThresholdConfig() {  thresholdConfig_ = null;
            bitField0_ = (bitField0_ & ~0x00000020);
        }

        public static sns_client_request_msg parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_request_msg parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_request_msg parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_request_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_request_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_request_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_request_msg parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_client_request_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static sns_client_request_msg parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_client_request_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_client_request_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static sns_client_request_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(sns_client_request_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        sns_client_request_msg, Builder> implements
                sns_client_request_msgOrBuilder {
            // Construct using com.qualcomm.qti.sensors.SnsClient.sns_client_request_msg.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public boolean hasSuid() {
                return instance.hasSuid();
            }
            public SnsStdType.sns_std_suid getSuid() {
                return instance.getSuid();
            }
            public Builder setSuid(SnsStdType.sns_std_suid value) {
                copyOnWrite();
                instance.setSuid(value);
                return this;
            }
            public Builder setSuid(
                    SnsStdType.sns_std_suid.Builder builderForValue) {
                copyOnWrite();
                instance.setSuid(builderForValue.build());
                return this;
            }
            public Builder mergeSuid(SnsStdType.sns_std_suid value) {
                copyOnWrite();
                instance.mergeSuid(value);
                return this;
            }
            public Builder clearSuid() {  copyOnWrite();
                instance.clearSuid();
                return this;
            }
            public boolean hasMsgId() {
                return instance.hasMsgId();
            }
            public int getMsgId() {
                return instance.getMsgId();
            }
            public Builder setMsgId(int value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }
            public Builder clearMsgId() {
                copyOnWrite();
                instance.clearMsgId();
                return this;
            }
            public boolean hasSuspConfig() {
                return instance.hasSuspConfig();
            }
            public SnsClient.sns_client_request_msg.suspend_config getSuspConfig() {
                return instance.getSuspConfig();
            }
            public Builder setSuspConfig(SnsClient.sns_client_request_msg.suspend_config value) {
                copyOnWrite();
                instance.setSuspConfig(value);
                return this;
            }
            public Builder setSuspConfig(
                    SnsClient.sns_client_request_msg.suspend_config.Builder builderForValue) {
                copyOnWrite();
                instance.setSuspConfig(builderForValue.build());
                return this;
            }
            public Builder mergeSuspConfig(SnsClient.sns_client_request_msg.suspend_config value) {
                copyOnWrite();
                instance.mergeSuspConfig(value);
                return this;
            }
            public Builder clearSuspConfig() {  copyOnWrite();
                instance.clearSuspConfig();
                return this;
            }
            public boolean hasRequest() {
                return instance.hasRequest();
            }
            public SnsStd.sns_std_request getRequest() {
                return instance.getRequest();
            }
            public Builder setRequest(SnsStd.sns_std_request value) {
                copyOnWrite();
                instance.setRequest(value);
                return this;
            }
            public Builder setRequest(
                    SnsStd.sns_std_request.Builder builderForValue) {
                copyOnWrite();
                instance.setRequest(builderForValue.build());
                return this;
            }
            public Builder mergeRequest(SnsStd.sns_std_request value) {
                copyOnWrite();
                instance.mergeRequest(value);
                return this;
            }
            public Builder clearRequest() {  copyOnWrite();
                instance.clearRequest();
                return this;
            }
            public boolean hasResamplerConfig() {
                return instance.hasResamplerConfig();
            }
            public SnsClient.sns_resampler_client_config getResamplerConfig() {
                return instance.getResamplerConfig();
            }
            public Builder setResamplerConfig(SnsClient.sns_resampler_client_config value) {
                copyOnWrite();
                instance.setResamplerConfig(value);
                return this;
            }
            public Builder setResamplerConfig(
                    SnsClient.sns_resampler_client_config.Builder builderForValue) {
                copyOnWrite();
                instance.setResamplerConfig(builderForValue.build());
                return this;
            }
            public Builder mergeResamplerConfig(SnsClient.sns_resampler_client_config value) {
                copyOnWrite();
                instance.mergeResamplerConfig(value);
                return this;
            }
            public Builder clearResamplerConfig() {  copyOnWrite();
                instance.clearResamplerConfig();
                return this;
            }
            public boolean hasThresholdConfig() {
                return instance.hasThresholdConfig();
            }
            public SnsClient.sns_threshold_client_config getThresholdConfig() {
                return instance.getThresholdConfig();
            }
            public Builder setThresholdConfig(SnsClient.sns_threshold_client_config value) {
                copyOnWrite();
                instance.setThresholdConfig(value);
                return this;
            }
            public Builder setThresholdConfig(
                    SnsClient.sns_threshold_client_config.Builder builderForValue) {
                copyOnWrite();
                instance.setThresholdConfig(builderForValue.build());
                return this;
            }
            public Builder mergeThresholdConfig(SnsClient.sns_threshold_client_config value) {
                copyOnWrite();
                instance.mergeThresholdConfig(value);
                return this;
            }
            public Builder clearThresholdConfig() {  copyOnWrite();
                instance.clearThresholdConfig();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_client_request_msg();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "suid_",
                            "msgId_",
                            "suspConfig_",
                            "request_",
                            "resamplerConfig_",
                            "thresholdConfig_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0006"
                                    + "\u0001\u1509\u0000\u0002\u1506\u0001\u0003\u1509\u0002\u0004\u1509"
                                    + "\u0003\u0005\u1409\u0004\u0006\u1409\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_client_request_msg> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_client_request_msg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_client_request_msg>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private byte memoizedIsInitialized = 2;
        private static final sns_client_request_msg DEFAULT_INSTANCE;
        static {
            sns_client_request_msg defaultInstance = new sns_client_request_msg();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    sns_client_request_msg.class, defaultInstance);
        }

        public static sns_client_request_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_client_request_msg> PARSER;

        public static Parser<sns_client_request_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface sns_client_event_msgOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasSuid();
        SnsStdType.sns_std_suid getSuid();
        java.util.List<SnsClient.sns_client_event_msg.sns_client_event> getEventsList();
        SnsClient.sns_client_event_msg.sns_client_event getEvents(int index);
        int getEventsCount();
    }

    public static final class sns_client_event_msg extends
            GeneratedMessageLite<
                    sns_client_event_msg,
                    sns_client_event_msg.Builder> implements
            sns_client_event_msgOrBuilder {
        private sns_client_event_msg() {
            events_ = emptyProtobufList();
        }
        public interface sns_client_eventOrBuilder extends
                MessageLiteOrBuilder {

            boolean hasMsgId();
            int getMsgId();
            boolean hasTimestamp();
            long getTimestamp();
            boolean hasPayload();
            ByteString getPayload();
        }
        public static final class sns_client_event extends
                GeneratedMessageLite<
                        sns_client_event,
                        sns_client_event.Builder> implements
                sns_client_eventOrBuilder {
            private sns_client_event() {
                payload_ = ByteString.EMPTY;
            }
            private int bitField0_;
            public static final int MSG_ID_FIELD_NUMBER = 1;
            private int msgId_;

            public boolean hasMsgId() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public int getMsgId() {
                return msgId_;
            }

            private void setMsgId(int value) {
                bitField0_ |= 0x00000001;
                msgId_ = value;
            }
            private void clearMsgId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                msgId_ = 0;
            }
            public static final int TIMESTAMP_FIELD_NUMBER = 2;
            private long timestamp_;

            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public long getTimestamp() {
                return timestamp_;
            }

            private void setTimestamp(long value) {
                bitField0_ |= 0x00000002;
                timestamp_ = value;
            }
            private void clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timestamp_ = 0L;
            }
            public static final int PAYLOAD_FIELD_NUMBER = 3;
            private ByteString payload_;

            public boolean hasPayload() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public ByteString getPayload() {
                return payload_;
            }

            private void setPayload(ByteString value) {
                value.getClass();
                bitField0_ |= 0x00000004;
                payload_ = value;
            }
            private void clearPayload() {
                bitField0_ = (bitField0_ & ~0x00000004);
                payload_ = getDefaultInstance().getPayload();
            }

            public static sns_client_event parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static sns_client_event parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static sns_client_event parseFrom(
                    ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static sns_client_event parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static sns_client_event parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static sns_client_event parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static sns_client_event parseFrom(
                    InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static sns_client_event parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }


            public static sns_client_event parseDelimitedFrom(
                    InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static sns_client_event parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static sns_client_event parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static sns_client_event parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(sns_client_event prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            sns_client_event, Builder> implements
                    sns_client_eventOrBuilder {
                // Construct using com.qualcomm.qti.sensors.SnsClient.sns_client_event_msg.sns_client_event.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }
                public boolean hasMsgId() {
                    return instance.hasMsgId();
                }
                public int getMsgId() {
                    return instance.getMsgId();
                }
                public Builder setMsgId(int value) {
                    copyOnWrite();
                    instance.setMsgId(value);
                    return this;
                }
                public Builder clearMsgId() {
                    copyOnWrite();
                    instance.clearMsgId();
                    return this;
                }
                public boolean hasTimestamp() {
                    return instance.hasTimestamp();
                }
                public long getTimestamp() {
                    return instance.getTimestamp();
                }
                public Builder setTimestamp(long value) {
                    copyOnWrite();
                    instance.setTimestamp(value);
                    return this;
                }
                public Builder clearTimestamp() {
                    copyOnWrite();
                    instance.clearTimestamp();
                    return this;
                }
                public boolean hasPayload() {
                    return instance.hasPayload();
                }
                public ByteString getPayload() {
                    return instance.getPayload();
                }
                public Builder setPayload(ByteString value) {
                    copyOnWrite();
                    instance.setPayload(value);
                    return this;
                }
                public Builder clearPayload() {
                    copyOnWrite();
                    instance.clearPayload();
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new sns_client_event();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "bitField0_",
                                "msgId_",
                                "timestamp_",
                                "payload_",
                        };
                        String info =
                                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003"
                                        + "\u0001\u1506\u0000\u0002\u1505\u0001\u0003\u150a\u0002";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }

                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<sns_client_event> parser = PARSER;
                        if (parser == null) {
                            synchronized (sns_client_event.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<sns_client_event>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return memoizedIsInitialized;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }

            private byte memoizedIsInitialized = 2;
            private static final sns_client_event DEFAULT_INSTANCE;
            static {
                sns_client_event defaultInstance = new sns_client_event();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        sns_client_event.class, defaultInstance);
            }

            public static sns_client_event getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<sns_client_event> PARSER;

            public static Parser<sns_client_event> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
        private int bitField0_;
        public static final int SUID_FIELD_NUMBER = 1;
        private SnsStdType.sns_std_suid suid_;

        public boolean hasSuid() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public SnsStdType.sns_std_suid getSuid() {
            return suid_ == null ? SnsStdType.sns_std_suid.getDefaultInstance() : suid_;
        }

        private void setSuid(SnsStdType.sns_std_suid value) {
            value.getClass();
            suid_ = value;
            bitField0_ |= 0x00000001;
        }
        private void mergeSuid(SnsStdType.sns_std_suid value) {
            value.getClass();
            if (suid_ != null && suid_ != SnsStdType.sns_std_suid.getDefaultInstance()) {
                suid_ = SnsStdType.sns_std_suid.newBuilder(suid_).mergeFrom(value).buildPartial();
            } else {
                suid_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        private void clearSuid() {  suid_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        public static final int EVENTS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<sns_client_event> events_;

        public java.util.List<sns_client_event> getEventsList() {
            return events_;
        }
        public java.util.List<? extends SnsClient.sns_client_event_msg.sns_client_eventOrBuilder>
        getEventsOrBuilderList() {
            return events_;
        }
        public int getEventsCount() {
            return events_.size();
        }
        public SnsClient.sns_client_event_msg.sns_client_event getEvents(int index) {
            return events_.get(index);
        }
        public SnsClient.sns_client_event_msg.sns_client_eventOrBuilder getEventsOrBuilder(
                int index) {
            return events_.get(index);
        }
        private void ensureEventsIsMutable() {
            Internal.ProtobufList<sns_client_event> tmp = events_;
            if (!tmp.isModifiable()) {
                events_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setEvents(
                int index, sns_client_event value) {
            value.getClass();
            ensureEventsIsMutable();
            events_.set(index, value);
        }
        private void addEvents(sns_client_event value) {
            value.getClass();
            ensureEventsIsMutable();
            events_.add(value);
        }
        private void addEvents(
                int index, sns_client_event value) {
            value.getClass();
            ensureEventsIsMutable();
            events_.add(index, value);
        }
        private void addAllEvents(
                Iterable<? extends sns_client_event> values) {
            ensureEventsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, events_);
        }
        private void clearEvents() {
            events_ = emptyProtobufList();
        }
        private void removeEvents(int index) {
            ensureEventsIsMutable();
            events_.remove(index);
        }

        public static sns_client_event_msg parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_event_msg parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_event_msg parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_event_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_event_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_client_event_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_client_event_msg parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_client_event_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static sns_client_event_msg parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_client_event_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_client_event_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static sns_client_event_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(sns_client_event_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        sns_client_event_msg, Builder> implements
                sns_client_event_msgOrBuilder {
            // Construct using com.qualcomm.qti.sensors.SnsClient.sns_client_event_msg.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public boolean hasSuid() {
                return instance.hasSuid();
            }
            public SnsStdType.sns_std_suid getSuid() {
                return instance.getSuid();
            }
            public Builder setSuid(SnsStdType.sns_std_suid value) {
                copyOnWrite();
                instance.setSuid(value);
                return this;
            }
            public Builder setSuid(
                    SnsStdType.sns_std_suid.Builder builderForValue) {
                copyOnWrite();
                instance.setSuid(builderForValue.build());
                return this;
            }
            public Builder mergeSuid(SnsStdType.sns_std_suid value) {
                copyOnWrite();
                instance.mergeSuid(value);
                return this;
            }
            public Builder clearSuid() {  copyOnWrite();
                instance.clearSuid();
                return this;
            }
            public java.util.List<sns_client_event> getEventsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getEventsList());
            }
            public int getEventsCount() {
                return instance.getEventsCount();
            }
            public SnsClient.sns_client_event_msg.sns_client_event getEvents(int index) {
                return instance.getEvents(index);
            }
            public Builder setEvents(
                    int index, sns_client_event value) {
                copyOnWrite();
                instance.setEvents(index, value);
                return this;
            }
            public Builder setEvents(
                    int index, SnsClient.sns_client_event_msg.sns_client_event.Builder builderForValue) {
                copyOnWrite();
                instance.setEvents(index, builderForValue.build());
                return this;
            }
            public Builder addEvents(sns_client_event value) {
                copyOnWrite();
                instance.addEvents(value);
                return this;
            }
            public Builder addEvents(
                    int index, sns_client_event value) {
                copyOnWrite();
                instance.addEvents(index, value);
                return this;
            }
            public Builder addEvents(
                    SnsClient.sns_client_event_msg.sns_client_event.Builder builderForValue) {
                copyOnWrite();
                instance.addEvents(builderForValue.build());
                return this;
            }
            public Builder addEvents(
                    int index, SnsClient.sns_client_event_msg.sns_client_event.Builder builderForValue) {
                copyOnWrite();
                instance.addEvents(index, builderForValue.build());
                return this;
            }
            public Builder addAllEvents(
                    Iterable<? extends sns_client_event> values) {
                copyOnWrite();
                instance.addAllEvents(values);
                return this;
            }
            public Builder clearEvents() {
                copyOnWrite();
                instance.clearEvents();
                return this;
            }
            public Builder removeEvents(int index) {
                copyOnWrite();
                instance.removeEvents(index);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_client_event_msg();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "suid_",
                            "events_",
                            sns_client_event.class,
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0002"
                                    + "\u0001\u1509\u0000\u0002\u041b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_client_event_msg> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_client_event_msg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_client_event_msg>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private byte memoizedIsInitialized = 2;
        private static final sns_client_event_msg DEFAULT_INSTANCE;
        static {
            sns_client_event_msg defaultInstance = new sns_client_event_msg();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    sns_client_event_msg.class, defaultInstance);
        }

        public static sns_client_event_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_client_event_msg> PARSER;

        public static Parser<sns_client_event_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
