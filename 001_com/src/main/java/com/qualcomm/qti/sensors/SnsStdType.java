package com.qualcomm.qti.sensors;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class SnsStdType {
    private SnsStdType() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf enum {@code sns_std_error}
     */
    public enum sns_std_error
            implements Internal.EnumLite {
        /**
         * <code>SNS_STD_ERROR_NO_ERROR = 0;</code>
         */
        SNS_STD_ERROR_NO_ERROR(0),
        /**
         * <code>SNS_STD_ERROR_FAILED = 1;</code>
         */
        SNS_STD_ERROR_FAILED(1),
        /**
         * <code>SNS_STD_ERROR_NOT_SUPPORTED = 2;</code>
         */
        SNS_STD_ERROR_NOT_SUPPORTED(2),
        /**
         * <code>SNS_STD_ERROR_INVALID_TYPE = 3;</code>
         */
        SNS_STD_ERROR_INVALID_TYPE(3),
        /**
         * <code>SNS_STD_ERROR_INVALID_STATE = 4;</code>
         */
        SNS_STD_ERROR_INVALID_STATE(4),
        /**
         * <code>SNS_STD_ERROR_INVALID_VALUE = 5;</code>
         */
        SNS_STD_ERROR_INVALID_VALUE(5),
        /**
         * <code>SNS_STD_ERROR_NOT_AVAILABLE = 6;</code>
         */
        SNS_STD_ERROR_NOT_AVAILABLE(6),
        /**
         * <code>SNS_STD_ERROR_POLICY = 7;</code>
         */
        SNS_STD_ERROR_POLICY(7),
        ;

        /**
         * <code>SNS_STD_ERROR_NO_ERROR = 0;</code>
         */
        public static final int SNS_STD_ERROR_NO_ERROR_VALUE = 0;
        /**
         * <code>SNS_STD_ERROR_FAILED = 1;</code>
         */
        public static final int SNS_STD_ERROR_FAILED_VALUE = 1;
        /**
         * <code>SNS_STD_ERROR_NOT_SUPPORTED = 2;</code>
         */
        public static final int SNS_STD_ERROR_NOT_SUPPORTED_VALUE = 2;
        /**
         * <code>SNS_STD_ERROR_INVALID_TYPE = 3;</code>
         */
        public static final int SNS_STD_ERROR_INVALID_TYPE_VALUE = 3;
        /**
         * <code>SNS_STD_ERROR_INVALID_STATE = 4;</code>
         */
        public static final int SNS_STD_ERROR_INVALID_STATE_VALUE = 4;
        /**
         * <code>SNS_STD_ERROR_INVALID_VALUE = 5;</code>
         */
        public static final int SNS_STD_ERROR_INVALID_VALUE_VALUE = 5;
        /**
         * <code>SNS_STD_ERROR_NOT_AVAILABLE = 6;</code>
         */
        public static final int SNS_STD_ERROR_NOT_AVAILABLE_VALUE = 6;
        /**
         * <code>SNS_STD_ERROR_POLICY = 7;</code>
         */
        public static final int SNS_STD_ERROR_POLICY_VALUE = 7;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_std_error valueOf(int value) {
            return forNumber(value);
        }

        public static sns_std_error forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_STD_ERROR_NO_ERROR;
                case 1:
                    return SNS_STD_ERROR_FAILED;
                case 2:
                    return SNS_STD_ERROR_NOT_SUPPORTED;
                case 3:
                    return SNS_STD_ERROR_INVALID_TYPE;
                case 4:
                    return SNS_STD_ERROR_INVALID_STATE;
                case 5:
                    return SNS_STD_ERROR_INVALID_VALUE;
                case 6:
                    return SNS_STD_ERROR_NOT_AVAILABLE;
                case 7:
                    return SNS_STD_ERROR_POLICY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_std_error>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_std_error> internalValueMap =
                new Internal.EnumLiteMap<sns_std_error>() {
                    public sns_std_error findValueByNumber(int number) {
                        return sns_std_error.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_std_errorVerifier.INSTANCE;
        }

        private static final class sns_std_errorVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_std_errorVerifier();

            public boolean isInRange(int number) {
                return sns_std_error.forNumber(number) != null;
            }
        }

        private final int value;

        private sns_std_error(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code sns_std_client_processor}
     */
    public enum sns_std_client_processor
            implements Internal.EnumLite {
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_SSC = 0;</code>
         */
        SNS_STD_CLIENT_PROCESSOR_SSC(0),
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_APSS = 1;</code>
         */
        SNS_STD_CLIENT_PROCESSOR_APSS(1),
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_ADSP = 2;</code>
         */
        SNS_STD_CLIENT_PROCESSOR_ADSP(2),
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_MDSP = 3;</code>
         */
        SNS_STD_CLIENT_PROCESSOR_MDSP(3),
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_CDSP = 4;</code>
         */
        SNS_STD_CLIENT_PROCESSOR_CDSP(4),
        ;

        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_SSC = 0;</code>
         */
        public static final int SNS_STD_CLIENT_PROCESSOR_SSC_VALUE = 0;
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_APSS = 1;</code>
         */
        public static final int SNS_STD_CLIENT_PROCESSOR_APSS_VALUE = 1;
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_ADSP = 2;</code>
         */
        public static final int SNS_STD_CLIENT_PROCESSOR_ADSP_VALUE = 2;
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_MDSP = 3;</code>
         */
        public static final int SNS_STD_CLIENT_PROCESSOR_MDSP_VALUE = 3;
        /**
         * <code>SNS_STD_CLIENT_PROCESSOR_CDSP = 4;</code>
         */
        public static final int SNS_STD_CLIENT_PROCESSOR_CDSP_VALUE = 4;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_std_client_processor valueOf(int value) {
            return forNumber(value);
        }

        public static sns_std_client_processor forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_STD_CLIENT_PROCESSOR_SSC;
                case 1:
                    return SNS_STD_CLIENT_PROCESSOR_APSS;
                case 2:
                    return SNS_STD_CLIENT_PROCESSOR_ADSP;
                case 3:
                    return SNS_STD_CLIENT_PROCESSOR_MDSP;
                case 4:
                    return SNS_STD_CLIENT_PROCESSOR_CDSP;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_std_client_processor>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_std_client_processor> internalValueMap =
                new Internal.EnumLiteMap<sns_std_client_processor>() {
                    public sns_std_client_processor findValueByNumber(int number) {
                        return sns_std_client_processor.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_std_client_processorVerifier.INSTANCE;
        }

        private static final class sns_std_client_processorVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_std_client_processorVerifier();

            public boolean isInRange(int number) {
                return sns_std_client_processor.forNumber(number) != null;
            }
        }

        private final int value;

        private sns_std_client_processor(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code sns_resampler_rate}
     */
    public enum sns_resampler_rate
            implements Internal.EnumLite {
        /**
         * <code>SNS_RESAMPLER_RATE_FIXED = 0;</code>
         */
        SNS_RESAMPLER_RATE_FIXED(0),
        /**
         * <code>SNS_RESAMPLER_RATE_MINIMUM = 1;</code>
         */
        SNS_RESAMPLER_RATE_MINIMUM(1),
        ;

        /**
         * <code>SNS_RESAMPLER_RATE_FIXED = 0;</code>
         */
        public static final int SNS_RESAMPLER_RATE_FIXED_VALUE = 0;
        /**
         * <code>SNS_RESAMPLER_RATE_MINIMUM = 1;</code>
         */
        public static final int SNS_RESAMPLER_RATE_MINIMUM_VALUE = 1;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_resampler_rate valueOf(int value) {
            return forNumber(value);
        }

        public static sns_resampler_rate forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_RESAMPLER_RATE_FIXED;
                case 1:
                    return SNS_RESAMPLER_RATE_MINIMUM;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_resampler_rate>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_resampler_rate> internalValueMap =
                new Internal.EnumLiteMap<sns_resampler_rate>() {
                    public sns_resampler_rate findValueByNumber(int number) {
                        return sns_resampler_rate.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_resampler_rateVerifier.INSTANCE;
        }

        private static final class sns_resampler_rateVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_resampler_rateVerifier();

            public boolean isInRange(int number) {
                return sns_resampler_rate.forNumber(number) != null;
            }
        }

        private final int value;

        private sns_resampler_rate(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code sns_threshold_type}
     */
    public enum sns_threshold_type
            implements Internal.EnumLite {
        /**
         * <code>SNS_THRESHOLD_TYPE_RELATIVE_VALUE = 0;</code>
         */
        SNS_THRESHOLD_TYPE_RELATIVE_VALUE(0),
        /**
         * <code>SNS_THRESHOLD_TYPE_RELATIVE_PERCENT = 1;</code>
         */
        SNS_THRESHOLD_TYPE_RELATIVE_PERCENT(1),
        /**
         * <code>SNS_THRESHOLD_TYPE_ABSOLUTE = 2;</code>
         */
        SNS_THRESHOLD_TYPE_ABSOLUTE(2),
        /**
         * <code>SNS_THRESHOLD_TYPE_ANGLE = 3;</code>
         */
        SNS_THRESHOLD_TYPE_ANGLE(3),
        ;

        /**
         * <code>SNS_THRESHOLD_TYPE_RELATIVE_VALUE = 0;</code>
         */
        public static final int SNS_THRESHOLD_TYPE_RELATIVE_VALUE_VALUE = 0;
        /**
         * <code>SNS_THRESHOLD_TYPE_RELATIVE_PERCENT = 1;</code>
         */
        public static final int SNS_THRESHOLD_TYPE_RELATIVE_PERCENT_VALUE = 1;
        /**
         * <code>SNS_THRESHOLD_TYPE_ABSOLUTE = 2;</code>
         */
        public static final int SNS_THRESHOLD_TYPE_ABSOLUTE_VALUE = 2;
        /**
         * <code>SNS_THRESHOLD_TYPE_ANGLE = 3;</code>
         */
        public static final int SNS_THRESHOLD_TYPE_ANGLE_VALUE = 3;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_threshold_type valueOf(int value) {
            return forNumber(value);
        }

        public static sns_threshold_type forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_THRESHOLD_TYPE_RELATIVE_VALUE;
                case 1:
                    return SNS_THRESHOLD_TYPE_RELATIVE_PERCENT;
                case 2:
                    return SNS_THRESHOLD_TYPE_ABSOLUTE;
                case 3:
                    return SNS_THRESHOLD_TYPE_ANGLE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_threshold_type>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_threshold_type> internalValueMap =
                new Internal.EnumLiteMap<sns_threshold_type>() {
                    public sns_threshold_type findValueByNumber(int number) {
                        return sns_threshold_type.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_threshold_typeVerifier.INSTANCE;
        }

        private static final class sns_threshold_typeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_threshold_typeVerifier();

            public boolean isInRange(int number) {
                return sns_threshold_type.forNumber(number) != null;
            }
        }

        private final int value;

        private sns_threshold_type(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code sns_tech}
     */
    public enum sns_tech
            implements Internal.EnumLite {
        /**
         * <code>SNS_TECH_UNINITIALIZED = 0;</code>
         */
        SNS_TECH_UNINITIALIZED(0),
        /**
         * <code>SNS_TECH_SENSORS = 1;</code>
         */
        SNS_TECH_SENSORS(1),
        /**
         * <code>SNS_TECH_AUDIO = 2;</code>
         */
        SNS_TECH_AUDIO(2),
        /**
         * <code>SNS_TECH_CAMERA = 3;</code>
         */
        SNS_TECH_CAMERA(3),
        ;

        /**
         * <code>SNS_TECH_UNINITIALIZED = 0;</code>
         */
        public static final int SNS_TECH_UNINITIALIZED_VALUE = 0;
        /**
         * <code>SNS_TECH_SENSORS = 1;</code>
         */
        public static final int SNS_TECH_SENSORS_VALUE = 1;
        /**
         * <code>SNS_TECH_AUDIO = 2;</code>
         */
        public static final int SNS_TECH_AUDIO_VALUE = 2;
        /**
         * <code>SNS_TECH_CAMERA = 3;</code>
         */
        public static final int SNS_TECH_CAMERA_VALUE = 3;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static sns_tech valueOf(int value) {
            return forNumber(value);
        }

        public static sns_tech forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_TECH_UNINITIALIZED;
                case 1:
                    return SNS_TECH_SENSORS;
                case 2:
                    return SNS_TECH_AUDIO;
                case 3:
                    return SNS_TECH_CAMERA;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_tech>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                sns_tech> internalValueMap =
                new Internal.EnumLiteMap<sns_tech>() {
                    public sns_tech findValueByNumber(int number) {
                        return sns_tech.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return sns_techVerifier.INSTANCE;
        }

        private static final class sns_techVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_techVerifier();

            public boolean isInRange(int number) {
                return sns_tech.forNumber(number) != null;
            }
        }

        private final int value;

        private sns_tech(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code sns_std_suid}
     */
    public static final class sns_std_suid extends
            GeneratedMessageLite<
                    sns_std_suid, sns_std_suid.Builder> implements
            sns_std_suidOrBuilder {
        private sns_std_suid() {
        }

        private int bitField0_;
        public static final int SUID_LOW_FIELD_NUMBER = 1;
        private long suidLow_;

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        public boolean hasSuidLow() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        public long getSuidLow() {
            return suidLow_;
        }

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        private void setSuidLow(long value) {
            bitField0_ |= 0x00000001;
            suidLow_ = value;
        }

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        private void clearSuidLow() {
            bitField0_ = (bitField0_ & ~0x00000001);
            suidLow_ = 0L;
        }

        public static final int SUID_HIGH_FIELD_NUMBER = 2;
        private long suidHigh_;

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        public boolean hasSuidHigh() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        public long getSuidHigh() {
            return suidHigh_;
        }

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        private void setSuidHigh(long value) {
            bitField0_ |= 0x00000002;
            suidHigh_ = value;
        }

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        private void clearSuidHigh() {
            bitField0_ = (bitField0_ & ~0x00000002);
            suidHigh_ = 0L;
        }

        public static sns_std_suid parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_suid parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_suid parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_suid parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_suid parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_suid parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static sns_std_suid parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_suid parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_suid parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_suid parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_suid parseFrom(CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_suid parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_std_suid prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code sns_std_suid}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        sns_std_suid, Builder> implements
                sns_std_suidOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>fixed64 suid_low = 1;</code>
             */
            public boolean hasSuidLow() {
                return instance.hasSuidLow();
            }

            /**
             * <code>fixed64 suid_low = 1;</code>
             */
            public long getSuidLow() {
                return instance.getSuidLow();
            }

            /**
             * <code>fixed64 suid_low = 1;</code>
             */
            public Builder setSuidLow(long value) {
                copyOnWrite();
                instance.setSuidLow(value);
                return this;
            }

            /**
             * <code>fixed64 suid_low = 1;</code>
             */
            public Builder clearSuidLow() {
                copyOnWrite();
                instance.clearSuidLow();
                return this;
            }

            /**
             * <code>fixed64 suid_high = 2;</code>
             */
            public boolean hasSuidHigh() {
                return instance.hasSuidHigh();
            }

            /**
             * <code>fixed64 suid_high = 2;</code>
             */
            public long getSuidHigh() {
                return instance.getSuidHigh();
            }

            /**
             * <code>fixed64 suid_high = 2;</code>
             */
            public Builder setSuidHigh(long value) {
                copyOnWrite();
                instance.setSuidHigh(value);
                return this;
            }

            /**
             * <code>fixed64 suid_high = 2;</code>
             */
            public Builder clearSuidHigh() {
                copyOnWrite();
                instance.clearSuidHigh();
                return this;
            }
        }

        private byte memoizedIsInitialized = 2;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_std_suid();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "suidLow_",
                            "suidHigh_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1505\u0000" +
                                    "\u0002\u1505\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_std_suid> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_std_suid.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_std_suid>(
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


        private static final sns_std_suid DEFAULT_INSTANCE;

        static {
            sns_std_suid defaultInstance = new sns_std_suid();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    sns_std_suid.class, defaultInstance);
        }

        public static sns_std_suid getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_std_suid> PARSER;

        public static Parser<sns_std_suid> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface sns_std_suidOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        boolean hasSuidLow();

        /**
         * <code>fixed64 suid_low = 1;</code>
         */
        long getSuidLow();

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        boolean hasSuidHigh();

        /**
         * <code>fixed64 suid_high = 2;</code>
         */
        long getSuidHigh();
    }

    public interface sns_std_attr_valueOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        List<sns_std_attr_value.data>
        getValuesList();

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        sns_std_attr_value.data getValues(int index);

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        int getValuesCount();
    }

    /**
     * Protobuf type {@code sns_std_attr_value}
     */
    public static final class sns_std_attr_value extends
            GeneratedMessageLite<
                    sns_std_attr_value, sns_std_attr_value.Builder> implements
            sns_std_attr_valueOrBuilder {
        private sns_std_attr_value() {
            values_ = emptyProtobufList();
        }


        public interface dataOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            boolean hasSubtype();

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            sns_std_attr_value getSubtype();

            /**
             * <code>string str = 2;</code>
             */
            boolean hasStr();

            /**
             * <code>string str = 2;</code>
             */
            String getStr();

            /**
             * <code>string str = 2;</code>
             */
            ByteString getStrBytes();

            /**
             * <code>float flt = 3;</code>
             */
            boolean hasFlt();

            /**
             * <code>float flt = 3;</code>
             */
            float getFlt();

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            boolean hasSint();

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            long getSint();

            /**
             * <code>bool boolean = 5;</code>
             */
            boolean hasBoolean();

            /**
             * <code>bool boolean = 5;</code>
             */
            boolean getBoolean();

            data.ValueCase getValueCase();
        }

        /**
         * Protobuf type {@code sns_std_attr_value.data}
         */
        public static final class data extends
                GeneratedMessageLite<
                        data, data.Builder> implements
                dataOrBuilder {
            private data() {
            }

            private int bitField0_;
            private int valueCase_ = 0;
            private Object value_;

            public enum ValueCase {
                SUBTYPE(1),
                STR(2),
                FLT(3),
                SINT(4),
                BOOLEAN(5),
                VALUE_NOT_SET(0);
                private final int value;

                private ValueCase(int value) {
                    this.value = value;
                }

                /**
                 * @deprecated Use {@link #forNumber(int)} instead.
                 */
                @Deprecated
                public static ValueCase valueOf(int value) {
                    return forNumber(value);
                }

                public static ValueCase forNumber(int value) {
                    switch (value) {
                        case 1:
                            return SUBTYPE;
                        case 2:
                            return STR;
                        case 3:
                            return FLT;
                        case 4:
                            return SINT;
                        case 5:
                            return BOOLEAN;
                        case 0:
                            return VALUE_NOT_SET;
                        default:
                            return null;
                    }
                }

                public int getNumber() {
                    return this.value;
                }
            };

            public ValueCase
            getValueCase() {
                return ValueCase.forNumber(
                        valueCase_);
            }

            private void clearValue() {
                valueCase_ = 0;
                value_ = null;
            }

            public static final int SUBTYPE_FIELD_NUMBER = 1;

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            public boolean hasSubtype() {
                return valueCase_ == 1;
            }

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            public sns_std_attr_value getSubtype() {
                if (valueCase_ == 1) {
                    return (sns_std_attr_value) value_;
                }
                return sns_std_attr_value.getDefaultInstance();
            }

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            private void setSubtype(sns_std_attr_value value) {
                value.getClass();
                value_ = value;
                valueCase_ = 1;
            }

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            private void mergeSubtype(sns_std_attr_value value) {
                value.getClass();
                if (valueCase_ == 1 &&
                        value_ != sns_std_attr_value.getDefaultInstance()) {
                    value_ = sns_std_attr_value.newBuilder((sns_std_attr_value) value_)
                            .mergeFrom(value).buildPartial();
                } else {
                    value_ = value;
                }
                valueCase_ = 1;
            }

            /**
             * <code>.sns_std_attr_value subtype = 1;</code>
             */
            private void clearSubtype() {
                if (valueCase_ == 1) {
                    valueCase_ = 0;
                    value_ = null;
                }
            }

            public static final int STR_FIELD_NUMBER = 2;

            /**
             * <code>string str = 2;</code>
             */
            public boolean hasStr() {
                return valueCase_ == 2;
            }

            /**
             * <code>string str = 2;</code>
             */
            public String getStr() {
                String ref = "";
                if (valueCase_ == 2) {
                    ref = (String) value_;
                }
                return ref;
            }

            /**
             * <code>string str = 2;</code>
             */
            public ByteString
            getStrBytes() {
                String ref = "";
                if (valueCase_ == 2) {
                    ref = (String) value_;
                }
                return ByteString.copyFromUtf8(ref);
            }

            /**
             * <code>string str = 2;</code>
             */
            private void setStr(
                    String value) {
                value.getClass();
                valueCase_ = 2;
                value_ = value;
            }

            /**
             * <code>string str = 2;</code>
             */
            private void clearStr() {
                if (valueCase_ == 2) {
                    valueCase_ = 0;
                    value_ = null;
                }
            }

            /**
             * <code>string str = 2;</code>
             */
            private void setStrBytes(
                    ByteString value) {
                value_ = value.toStringUtf8();
                valueCase_ = 2;
            }

            public static final int FLT_FIELD_NUMBER = 3;

            /**
             * <code>float flt = 3;</code>
             */
            public boolean hasFlt() {
                return valueCase_ == 3;
            }

            /**
             * <code>float flt = 3;</code>
             */
            public float getFlt() {
                if (valueCase_ == 3) {
                    return (float) value_;
                }
                return 0F;
            }

            /**
             * <code>float flt = 3;</code>
             */
            private void setFlt(float value) {
                valueCase_ = 3;
                value_ = value;
            }

            /**
             * <code>float flt = 3;</code>
             */
            private void clearFlt() {
                if (valueCase_ == 3) {
                    valueCase_ = 0;
                    value_ = null;
                }
            }

            public static final int SINT_FIELD_NUMBER = 4;

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            public boolean hasSint() {
                return valueCase_ == 4;
            }

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            public long getSint() {
                if (valueCase_ == 4) {
                    return (long) value_;
                }
                return 0L;
            }

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            private void setSint(long value) {
                valueCase_ = 4;
                value_ = value;
            }

            /**
             * <code>sfixed64 sint = 4;</code>
             */
            private void clearSint() {
                if (valueCase_ == 4) {
                    valueCase_ = 0;
                    value_ = null;
                }
            }

            public static final int BOOLEAN_FIELD_NUMBER = 5;

            /**
             * <code>bool boolean = 5;</code>
             */
            public boolean hasBoolean() {
                return valueCase_ == 5;
            }

            /**
             * <code>bool boolean = 5;</code>
             */
            public boolean getBoolean() {
                if (valueCase_ == 5) {
                    return (boolean) value_;
                }
                return false;
            }

            /**
             * <code>bool boolean = 5;</code>
             */
            private void setBoolean(boolean value) {
                valueCase_ = 5;
                value_ = value;
            }

            /**
             * <code>bool boolean = 5;</code>
             */
            private void clearBoolean() {
                if (valueCase_ == 5) {
                    valueCase_ = 0;
                    value_ = null;
                }
            }

            public static data parseFrom(ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static data parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static data parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static data parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static data parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static data parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static data parseFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static data parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static data parseDelimitedFrom(InputStream input)
                    throws IOException {
                return (data) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static data parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static data parseFrom(CodedInputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static data parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(data prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code sns_std_attr_value.data}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            data, Builder> implements
                    dataOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                public ValueCase
                getValueCase() {
                    return instance.getValueCase();
                }

                public Builder clearValue() {
                    copyOnWrite();
                    instance.clearValue();
                    return this;
                }


                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public boolean hasSubtype() {
                    return instance.hasSubtype();
                }

                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public sns_std_attr_value getSubtype() {
                    return instance.getSubtype();
                }

                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public Builder setSubtype(sns_std_attr_value value) {
                    copyOnWrite();
                    instance.setSubtype(value);
                    return this;
                }

                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public Builder setSubtype(
                        sns_std_attr_value.Builder builderForValue) {
                    copyOnWrite();
                    instance.setSubtype(builderForValue.build());
                    return this;
                }

                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public Builder mergeSubtype(sns_std_attr_value value) {
                    copyOnWrite();
                    instance.mergeSubtype(value);
                    return this;
                }

                /**
                 * <code>.sns_std_attr_value subtype = 1;</code>
                 */
                public Builder clearSubtype() {
                    copyOnWrite();
                    instance.clearSubtype();
                    return this;
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public boolean hasStr() {
                    return instance.hasStr();
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public String getStr() {
                    return instance.getStr();
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public ByteString
                getStrBytes() {
                    return instance.getStrBytes();
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public Builder setStr(
                        String value) {
                    copyOnWrite();
                    instance.setStr(value);
                    return this;
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public Builder clearStr() {
                    copyOnWrite();
                    instance.clearStr();
                    return this;
                }

                /**
                 * <code>string str = 2;</code>
                 */
                public Builder setStrBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setStrBytes(value);
                    return this;
                }

                /**
                 * <code>float flt = 3;</code>
                 */
                public boolean hasFlt() {
                    return instance.hasFlt();
                }

                /**
                 * <code>float flt = 3;</code>
                 */
                public float getFlt() {
                    return instance.getFlt();
                }

                /**
                 * <code>float flt = 3;</code>
                 */
                public Builder setFlt(float value) {
                    copyOnWrite();
                    instance.setFlt(value);
                    return this;
                }

                /**
                 * <code>float flt = 3;</code>
                 */
                public Builder clearFlt() {
                    copyOnWrite();
                    instance.clearFlt();
                    return this;
                }

                /**
                 * <code>sfixed64 sint = 4;</code>
                 */
                public boolean hasSint() {
                    return instance.hasSint();
                }

                /**
                 * <code>sfixed64 sint = 4;</code>
                 */
                public long getSint() {
                    return instance.getSint();
                }

                /**
                 * <code>sfixed64 sint = 4;</code>
                 */
                public Builder setSint(long value) {
                    copyOnWrite();
                    instance.setSint(value);
                    return this;
                }

                /**
                 * <code>sfixed64 sint = 4;</code>
                 */
                public Builder clearSint() {
                    copyOnWrite();
                    instance.clearSint();
                    return this;
                }

                /**
                 * <code>bool boolean = 5;</code>
                 */
                public boolean hasBoolean() {
                    return instance.hasBoolean();
                }

                /**
                 * <code>bool boolean = 5;</code>
                 */
                public boolean getBoolean() {
                    return instance.getBoolean();
                }

                /**
                 * <code>bool boolean = 5;</code>
                 */
                public Builder setBoolean(boolean value) {
                    copyOnWrite();
                    instance.setBoolean(value);
                    return this;
                }

                /**
                 * <code>bool boolean = 5;</code>
                 */
                public Builder clearBoolean() {
                    copyOnWrite();
                    instance.clearBoolean();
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
                        return new data();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "value_",
                                "valueCase_",
                                "bitField0_",
                                sns_std_attr_value.class,
                        };
                        String info =
                                "\u0001\u0005\u0001\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u103c\u0000" +
                                        "\u0002\u103b\u0000\u0003\u1034\u0000\u0004\u1041\u0000\u0005\u103a\u0000";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<data> parser = PARSER;
                        if (parser == null) {
                            synchronized (data.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<data>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }

            private static final data DEFAULT_INSTANCE;

            static {
                data defaultInstance = new data();
                // New instances are implicitly immutable so no need to make
                // immutable.
                DEFAULT_INSTANCE = defaultInstance;
                com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                        data.class, defaultInstance);
            }

            public static data getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<data> PARSER;

            public static Parser<data> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final int VALUES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<data> values_;

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        public List<data> getValuesList() {
            return values_;
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        public List<? extends dataOrBuilder>
        getValuesOrBuilderList() {
            return values_;
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        public int getValuesCount() {
            return values_.size();
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        public data getValues(int index) {
            return values_.get(index);
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        public dataOrBuilder getValuesOrBuilder(
                int index) {
            return values_.get(index);
        }

        private void ensureValuesIsMutable() {
            Internal.ProtobufList<data> tmp = values_;
            if (!tmp.isModifiable()) {
                values_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void setValues(
                int index, data value) {
            value.getClass();
            ensureValuesIsMutable();
            values_.set(index, value);
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void addValues(data value) {
            value.getClass();
            ensureValuesIsMutable();
            values_.add(value);
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void addValues(
                int index, data value) {
            value.getClass();
            ensureValuesIsMutable();
            values_.add(index, value);
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void addAllValues(
                Iterable<? extends data> values) {
            ensureValuesIsMutable();
            AbstractMessageLite.addAll(
                    values, values_);
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void clearValues() {
            values_ = emptyProtobufList();
        }

        /**
         * <code>repeated .sns_std_attr_value.data values = 1;</code>
         */
        private void removeValues(int index) {
            ensureValuesIsMutable();
            values_.remove(index);
        }

        public static sns_std_attr_value parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr_value parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_attr_value parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr_value parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_attr_value parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr_value parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static sns_std_attr_value parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr_value parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_attr_value parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr_value parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_attr_value parseFrom(CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr_value parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_std_attr_value prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code sns_std_attr_value}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        sns_std_attr_value, Builder> implements
                sns_std_attr_valueOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public List<data> getValuesList() {
                return Collections.unmodifiableList(
                        instance.getValuesList());
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public int getValuesCount() {
                return instance.getValuesCount();
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public data getValues(int index) {
                return instance.getValues(index);
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder setValues(
                    int index, data value) {
                copyOnWrite();
                instance.setValues(index, value);
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder setValues(
                    int index, data.Builder builderForValue) {
                copyOnWrite();
                instance.setValues(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder addValues(data value) {
                copyOnWrite();
                instance.addValues(value);
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder addValues(
                    int index, data value) {
                copyOnWrite();
                instance.addValues(index, value);
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder addValues(
                    data.Builder builderForValue) {
                copyOnWrite();
                instance.addValues(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder addValues(
                    int index, data.Builder builderForValue) {
                copyOnWrite();
                instance.addValues(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder addAllValues(
                    Iterable<? extends data> values) {
                copyOnWrite();
                instance.addAllValues(values);
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder clearValues() {
                copyOnWrite();
                instance.clearValues();
                return this;
            }

            /**
             * <code>repeated .sns_std_attr_value.data values = 1;</code>
             */
            public Builder removeValues(int index) {
                copyOnWrite();
                instance.removeValues(index);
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
                    return new sns_std_attr_value();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "values_",
                            data.class,
                    };
                    String info =
                            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000" +
                                    "\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_std_attr_value> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_std_attr_value.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_std_attr_value>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final sns_std_attr_value DEFAULT_INSTANCE;

        static {
            sns_std_attr_value defaultInstance = new sns_std_attr_value();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    sns_std_attr_value.class, defaultInstance);
        }

        public static sns_std_attr_value getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_std_attr_value> PARSER;

        public static Parser<sns_std_attr_value> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface sns_std_attrOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 attr_id = 1;</code>
         */
        boolean hasAttrId();

        /**
         * <code>int32 attr_id = 1;</code>
         */
        int getAttrId();

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        boolean hasValue();

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        sns_std_attr_value getValue();
    }

    /**
     * Protobuf type {@code sns_std_attr}
     */
    public static final class sns_std_attr extends
            GeneratedMessageLite<
                    sns_std_attr, sns_std_attr.Builder> implements
            sns_std_attrOrBuilder {
        private sns_std_attr() {
        }

        private int bitField0_;
        public static final int ATTR_ID_FIELD_NUMBER = 1;
        private int attrId_;

        /**
         * <code>int32 attr_id = 1;</code>
         */
        public boolean hasAttrId() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>int32 attr_id = 1;</code>
         */
        public int getAttrId() {
            return attrId_;
        }

        /**
         * <code>int32 attr_id = 1;</code>
         */
        private void setAttrId(int value) {
            bitField0_ |= 0x00000001;
            attrId_ = value;
        }

        /**
         * <code>int32 attr_id = 1;</code>
         */
        private void clearAttrId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            attrId_ = 0;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private sns_std_attr_value value_;

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        public sns_std_attr_value getValue() {
            return value_ == null ? sns_std_attr_value.getDefaultInstance() : value_;
        }

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        private void setValue(sns_std_attr_value value) {
            value.getClass();
            value_ = value;
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        private void mergeValue(sns_std_attr_value value) {
            value.getClass();
            if (value_ != null &&
                    value_ != sns_std_attr_value.getDefaultInstance()) {
                value_ =
                        sns_std_attr_value.newBuilder(value_).mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>.sns_std_attr_value value = 2;</code>
         */
        private void clearValue() {
            value_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        public static sns_std_attr parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_attr parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static sns_std_attr parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_std_attr parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static sns_std_attr parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_attr parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_std_attr parseFrom(CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static sns_std_attr parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_std_attr prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code sns_std_attr}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        sns_std_attr, Builder> implements
                sns_std_attrOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 attr_id = 1;</code>
             */
            public boolean hasAttrId() {
                return instance.hasAttrId();
            }

            /**
             * <code>int32 attr_id = 1;</code>
             */
            public int getAttrId() {
                return instance.getAttrId();
            }

            /**
             * <code>int32 attr_id = 1;</code>
             */
            public Builder setAttrId(int value) {
                copyOnWrite();
                instance.setAttrId(value);
                return this;
            }

            /**
             * <code>int32 attr_id = 1;</code>
             */
            public Builder clearAttrId() {
                copyOnWrite();
                instance.clearAttrId();
                return this;
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public boolean hasValue() {
                return instance.hasValue();
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public sns_std_attr_value getValue() {
                return instance.getValue();
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public Builder setValue(sns_std_attr_value value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public Builder setValue(
                    sns_std_attr_value.Builder builderForValue) {
                copyOnWrite();
                instance.setValue(builderForValue.build());
                return this;
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public Builder mergeValue(sns_std_attr_value value) {
                copyOnWrite();
                instance.mergeValue(value);
                return this;
            }

            /**
             * <code>.sns_std_attr_value value = 2;</code>
             */
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }
        }

        private byte memoizedIsInitialized = 2;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new sns_std_attr();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "attrId_",
                            "value_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1504\u0000" +
                                    "\u0002\u1509\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<sns_std_attr> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_std_attr.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<sns_std_attr>(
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


        private static final sns_std_attr DEFAULT_INSTANCE;

        static {
            sns_std_attr defaultInstance = new sns_std_attr();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    sns_std_attr.class, defaultInstance);
        }

        public static sns_std_attr getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<sns_std_attr> PARSER;

        public static Parser<sns_std_attr> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
