package com.qualcomm.qti.sensors;

public final class SnsStdSensor {
  private SnsStdSensor() {}
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public enum sns_std_sensor_msgid
          implements com.google.protobuf.Internal.EnumLite {
    SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_CONFIG(513),
    SNS_STD_SENSOR_MSGID_SNS_STD_ON_CHANGE_CONFIG(514),
    SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_PHYSICAL_CONFIG_EVENT(768),
    SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_EVENT(1025);
    public static final int SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_CONFIG_VALUE = 513;
    public static final int
            SNS_STD_SENSOR_MSGID_SNS_STD_ON_CHANGE_CONFIG_VALUE = 514;
    public static final int
            SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_PHYSICAL_CONFIG_EVENT_VALUE = 768;
    public static final int SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_EVENT_VALUE = 1025;
    @Override
    public final int getNumber() {
      return value;
    }
    @java.lang.Deprecated
    public static sns_std_sensor_msgid valueOf(int value) {
      return forNumber(value);
    }
    public static sns_std_sensor_msgid forNumber(int value) {
      switch (value) {
        case 513: return SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_CONFIG;
        case 514: return SNS_STD_SENSOR_MSGID_SNS_STD_ON_CHANGE_CONFIG;
        case 768: return SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_PHYSICAL_CONFIG_EVENT;
        case 1025: return SNS_STD_SENSOR_MSGID_SNS_STD_SENSOR_EVENT;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_msgid>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            sns_std_sensor_msgid> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_msgid>() {
              public sns_std_sensor_msgid findValueByNumber(int number) {
                return sns_std_sensor_msgid.forNumber(number);
              }
            };
    public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
      return sns_std_sensor_msgidVerifier.INSTANCE;
    }
    private static final class sns_std_sensor_msgidVerifier
            implements com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new sns_std_sensor_msgidVerifier();
      @Override
      public boolean isInRange(int number) {
        return sns_std_sensor_msgid.forNumber(number) != null;
      }
    };
    private final int value;
    private sns_std_sensor_msgid(int value) {
      this.value = value;
    }
  }

  public enum sns_std_sensor_sample_status
          implements com.google.protobuf.Internal.EnumLite {
    SNS_STD_SENSOR_SAMPLE_STATUS_UNRELIABLE(0),
    SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_LOW(1),
    SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_MEDIUM(2),
    SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_HIGH(3);
    public static final int SNS_STD_SENSOR_SAMPLE_STATUS_UNRELIABLE_VALUE = 0;
    public static final int
            SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_LOW_VALUE = 1;
    public static final int
            SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_MEDIUM_VALUE = 2;
    public static final int
            SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_HIGH_VALUE = 3;
    @Override
    public final int getNumber() {
      return value;
    }
    @java.lang.Deprecated
    public static sns_std_sensor_sample_status valueOf(int value) {
      return forNumber(value);
    }
    public static sns_std_sensor_sample_status forNumber(int value) {
      switch (value) {
        case 0: return SNS_STD_SENSOR_SAMPLE_STATUS_UNRELIABLE;
        case 1: return SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_LOW;
        case 2: return SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_MEDIUM;
        case 3: return SNS_STD_SENSOR_SAMPLE_STATUS_ACCURACY_HIGH;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_sample_status>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            sns_std_sensor_sample_status> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_sample_status>() {
              public sns_std_sensor_sample_status findValueByNumber(int number) {
                return sns_std_sensor_sample_status.forNumber(number);
              }
            };
    public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
      return sns_std_sensor_sample_statusVerifier.INSTANCE;
    }
    private static final class sns_std_sensor_sample_statusVerifier
            implements com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new sns_std_sensor_sample_statusVerifier();
      @Override
      public boolean isInRange(int number) {
        return sns_std_sensor_sample_status.forNumber(number) != null;
      }
    };
    private final int value;
    private sns_std_sensor_sample_status(int value) {
      this.value = value;
    }
  }

  public enum sns_std_sensor_attr_id
          implements com.google.protobuf.Internal.EnumLite {
    SNS_STD_SENSOR_ATTRID_NAME(0),
    SNS_STD_SENSOR_ATTRID_VENDOR(1),
    SNS_STD_SENSOR_ATTRID_TYPE(2),
    SNS_STD_SENSOR_ATTRID_AVAILABLE(3),
    SNS_STD_SENSOR_ATTRID_VERSION(4),
    SNS_STD_SENSOR_ATTRID_API(5),
    SNS_STD_SENSOR_ATTRID_RATES(6),
    SNS_STD_SENSOR_ATTRID_RESOLUTIONS(7),
    SNS_STD_SENSOR_ATTRID_FIFO_SIZE(8),
    SNS_STD_SENSOR_ATTRID_ACTIVE_CURRENT(9),
    SNS_STD_SENSOR_ATTRID_SLEEP_CURRENT(10),
    SNS_STD_SENSOR_ATTRID_RANGES(11),
    SNS_STD_SENSOR_ATTRID_OP_MODES(12),
    SNS_STD_SENSOR_ATTRID_DRI(13),
    SNS_STD_SENSOR_ATTRID_STREAM_SYNC(14),
    SNS_STD_SENSOR_ATTRID_EVENT_SIZE(15),
    SNS_STD_SENSOR_ATTRID_STREAM_TYPE(16),
    SNS_STD_SENSOR_ATTRID_DYNAMIC(17),
    SNS_STD_SENSOR_ATTRID_HW_ID(18),
    SNS_STD_SENSOR_ATTRID_RIGID_BODY(19),
    SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR(21),
    SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR_TESTS(22),
    SNS_STD_SENSOR_ATTRID_SELECTED_RESOLUTION(23),
    SNS_STD_SENSOR_ATTRID_SELECTED_RANGE(24),
    SNS_STD_SENSOR_ATTRID_ADDITIONAL_LOW_LATENCY_RATES(25),
    SNS_STD_SENSOR_ATTRID_PASSIVE_REQUEST(26),
    SNS_STD_SENSOR_ATTRID_TRANSPORT_MTU_SIZE(29),
    SNS_STD_SENSOR_ATTRID_HLOS_INCOMPATIBLE(30),
    SNS_STD_SENSOR_ATTRID_SERIAL_NUM(31),
    SNS_STD_SENSOR_ATTRID_TECH_USED(32);
    public static final int SNS_STD_SENSOR_ATTRID_NAME_VALUE = 0;
    public static final int SNS_STD_SENSOR_ATTRID_VENDOR_VALUE = 1;
    public static final int SNS_STD_SENSOR_ATTRID_TYPE_VALUE = 2;
    public static final int SNS_STD_SENSOR_ATTRID_AVAILABLE_VALUE = 3;
    public static final int SNS_STD_SENSOR_ATTRID_VERSION_VALUE = 4;
    public static final int SNS_STD_SENSOR_ATTRID_API_VALUE = 5;
    public static final int SNS_STD_SENSOR_ATTRID_RATES_VALUE = 6;
    public static final int SNS_STD_SENSOR_ATTRID_RESOLUTIONS_VALUE = 7;
    public static final int SNS_STD_SENSOR_ATTRID_FIFO_SIZE_VALUE = 8;
    public static final int SNS_STD_SENSOR_ATTRID_ACTIVE_CURRENT_VALUE = 9;
    public static final int
            SNS_STD_SENSOR_ATTRID_SLEEP_CURRENT_VALUE = 10;
    public static final int SNS_STD_SENSOR_ATTRID_RANGES_VALUE = 11;
    public static final int SNS_STD_SENSOR_ATTRID_OP_MODES_VALUE = 12;
    public static final int SNS_STD_SENSOR_ATTRID_DRI_VALUE = 13;
    public static final int SNS_STD_SENSOR_ATTRID_STREAM_SYNC_VALUE = 14;
    public static final int SNS_STD_SENSOR_ATTRID_EVENT_SIZE_VALUE = 15;
    public static final int SNS_STD_SENSOR_ATTRID_STREAM_TYPE_VALUE = 16;
    public static final int SNS_STD_SENSOR_ATTRID_DYNAMIC_VALUE = 17;
    public static final int SNS_STD_SENSOR_ATTRID_HW_ID_VALUE = 18;
    public static final int
            SNS_STD_SENSOR_ATTRID_RIGID_BODY_VALUE = 19;
    public static final int
            SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR_VALUE = 21;
    public static final int
            SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR_TESTS_VALUE = 22;
    public static final int
            SNS_STD_SENSOR_ATTRID_SELECTED_RESOLUTION_VALUE = 23;
    public static final int
            SNS_STD_SENSOR_ATTRID_SELECTED_RANGE_VALUE = 24;
    public static final int
            SNS_STD_SENSOR_ATTRID_ADDITIONAL_LOW_LATENCY_RATES_VALUE = 25;
    public static final int
            SNS_STD_SENSOR_ATTRID_PASSIVE_REQUEST_VALUE = 26;
    public static final int
            SNS_STD_SENSOR_ATTRID_TRANSPORT_MTU_SIZE_VALUE = 29;
    public static final int
            SNS_STD_SENSOR_ATTRID_HLOS_INCOMPATIBLE_VALUE = 30;
    public static final int
            SNS_STD_SENSOR_ATTRID_SERIAL_NUM_VALUE = 31;
    public static final int
            SNS_STD_SENSOR_ATTRID_TECH_USED_VALUE = 32;
    @Override
    public final int getNumber() {
      return value;
    }
    @java.lang.Deprecated
    public static sns_std_sensor_attr_id valueOf(int value) {
      return forNumber(value);
    }
    public static sns_std_sensor_attr_id forNumber(int value) {
      switch (value) {
        case 0: return SNS_STD_SENSOR_ATTRID_NAME;
        case 1: return SNS_STD_SENSOR_ATTRID_VENDOR;
        case 2: return SNS_STD_SENSOR_ATTRID_TYPE;
        case 3: return SNS_STD_SENSOR_ATTRID_AVAILABLE;
        case 4: return SNS_STD_SENSOR_ATTRID_VERSION;
        case 5: return SNS_STD_SENSOR_ATTRID_API;
        case 6: return SNS_STD_SENSOR_ATTRID_RATES;
        case 7: return SNS_STD_SENSOR_ATTRID_RESOLUTIONS;
        case 8: return SNS_STD_SENSOR_ATTRID_FIFO_SIZE;
        case 9: return SNS_STD_SENSOR_ATTRID_ACTIVE_CURRENT;
        case 10: return SNS_STD_SENSOR_ATTRID_SLEEP_CURRENT;
        case 11: return SNS_STD_SENSOR_ATTRID_RANGES;
        case 12: return SNS_STD_SENSOR_ATTRID_OP_MODES;
        case 13: return SNS_STD_SENSOR_ATTRID_DRI;
        case 14: return SNS_STD_SENSOR_ATTRID_STREAM_SYNC;
        case 15: return SNS_STD_SENSOR_ATTRID_EVENT_SIZE;
        case 16: return SNS_STD_SENSOR_ATTRID_STREAM_TYPE;
        case 17: return SNS_STD_SENSOR_ATTRID_DYNAMIC;
        case 18: return SNS_STD_SENSOR_ATTRID_HW_ID;
        case 19: return SNS_STD_SENSOR_ATTRID_RIGID_BODY;
        case 21: return SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR;
        case 22: return SNS_STD_SENSOR_ATTRID_PHYSICAL_SENSOR_TESTS;
        case 23: return SNS_STD_SENSOR_ATTRID_SELECTED_RESOLUTION;
        case 24: return SNS_STD_SENSOR_ATTRID_SELECTED_RANGE;
        case 25: return SNS_STD_SENSOR_ATTRID_ADDITIONAL_LOW_LATENCY_RATES;
        case 26: return SNS_STD_SENSOR_ATTRID_PASSIVE_REQUEST;
        case 29: return SNS_STD_SENSOR_ATTRID_TRANSPORT_MTU_SIZE;
        case 30: return SNS_STD_SENSOR_ATTRID_HLOS_INCOMPATIBLE;
        case 31: return SNS_STD_SENSOR_ATTRID_SERIAL_NUM;
        case 32: return SNS_STD_SENSOR_ATTRID_TECH_USED;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_attr_id>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            sns_std_sensor_attr_id> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_attr_id>() {
              public sns_std_sensor_attr_id findValueByNumber(int number) {
                return sns_std_sensor_attr_id.forNumber(number);
              }
            };
    public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
      return sns_std_sensor_attr_idVerifier.INSTANCE;
    }
    private static final class sns_std_sensor_attr_idVerifier
            implements com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new sns_std_sensor_attr_idVerifier();
      @Override
      public boolean isInRange(int number) {
        return sns_std_sensor_attr_id.forNumber(number) != null;
      }
    };
    private final int value;
    private sns_std_sensor_attr_id(int value) {
      this.value = value;
    }
  }

  public enum sns_std_sensor_stream_type
          implements com.google.protobuf.Internal.EnumLite {
    SNS_STD_SENSOR_STREAM_TYPE_STREAMING(0),
    SNS_STD_SENSOR_STREAM_TYPE_ON_CHANGE(1),
    SNS_STD_SENSOR_STREAM_TYPE_SINGLE_OUTPUT(2);
    public static final int
            SNS_STD_SENSOR_STREAM_TYPE_STREAMING_VALUE = 0;
    public static final int
            SNS_STD_SENSOR_STREAM_TYPE_ON_CHANGE_VALUE = 1;
    public static final int
            SNS_STD_SENSOR_STREAM_TYPE_SINGLE_OUTPUT_VALUE = 2;
    @Override
    public final int getNumber() {
      return value;
    }
    @java.lang.Deprecated
    public static sns_std_sensor_stream_type valueOf(int value) {
      return forNumber(value);
    }
    public static sns_std_sensor_stream_type forNumber(int value) {
      switch (value) {
        case 0: return SNS_STD_SENSOR_STREAM_TYPE_STREAMING;
        case 1: return SNS_STD_SENSOR_STREAM_TYPE_ON_CHANGE;
        case 2: return SNS_STD_SENSOR_STREAM_TYPE_SINGLE_OUTPUT;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_stream_type>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            sns_std_sensor_stream_type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_stream_type>() {
              public sns_std_sensor_stream_type findValueByNumber(int number) {
                return sns_std_sensor_stream_type.forNumber(number);
              }
            };
    public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
      return sns_std_sensor_stream_typeVerifier.INSTANCE;
    }
    private static final class sns_std_sensor_stream_typeVerifier
            implements com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new sns_std_sensor_stream_typeVerifier();
      @Override
      public boolean isInRange(int number) {
        return sns_std_sensor_stream_type.forNumber(number) != null;
      }
    };
    private final int value;
    private sns_std_sensor_stream_type(int value) {
      this.value = value;
    }
  }

  public enum sns_std_sensor_rigid_body_type
          implements com.google.protobuf.Internal.EnumLite {
    SNS_STD_SENSOR_RIGID_BODY_TYPE_DISPLAY(0),
    SNS_STD_SENSOR_RIGID_BODY_TYPE_KEYBOARD(1),
    SNS_STD_SENSOR_RIGID_BODY_TYPE_EXTERNAL(2);
    public static final int
            SNS_STD_SENSOR_RIGID_BODY_TYPE_DISPLAY_VALUE = 0;
    public static final int
            SNS_STD_SENSOR_RIGID_BODY_TYPE_KEYBOARD_VALUE = 1;
    public static final int
            SNS_STD_SENSOR_RIGID_BODY_TYPE_EXTERNAL_VALUE = 2;
    @Override
    public final int getNumber() {
      return value;
    }
    @java.lang.Deprecated
    public static sns_std_sensor_rigid_body_type valueOf(int value) {
      return forNumber(value);
    }
    public static sns_std_sensor_rigid_body_type forNumber(int value) {
      switch (value) {
        case 0: return SNS_STD_SENSOR_RIGID_BODY_TYPE_DISPLAY;
        case 1: return SNS_STD_SENSOR_RIGID_BODY_TYPE_KEYBOARD;
        case 2: return SNS_STD_SENSOR_RIGID_BODY_TYPE_EXTERNAL;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_rigid_body_type>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            sns_std_sensor_rigid_body_type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<sns_std_sensor_rigid_body_type>() {
              public sns_std_sensor_rigid_body_type findValueByNumber(int number) {
                return sns_std_sensor_rigid_body_type.forNumber(number);
              }
            };
    public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
      return sns_std_sensor_rigid_body_typeVerifier.INSTANCE;
    }
    private static final class sns_std_sensor_rigid_body_typeVerifier
            implements com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new sns_std_sensor_rigid_body_typeVerifier();
      @Override
      public boolean isInRange(int number) {
        return sns_std_sensor_rigid_body_type.forNumber(number) != null;
      }
    };
    private final int value;
    private sns_std_sensor_rigid_body_type(int value) {
      this.value = value;
    }
  }

  public interface sns_std_sensor_configOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSampleRate();
    float getSampleRate();
  }
  public static final class sns_std_sensor_config extends
          com.google.protobuf.GeneratedMessageLite<
                  sns_std_sensor_config, sns_std_sensor_config.Builder>
          implements sns_std_sensor_configOrBuilder {
    private sns_std_sensor_config() {
    }
    private int bitField0_;
    public static final int SAMPLE_RATE_FIELD_NUMBER = 1;
    private float sampleRate_;
    @Override
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public float getSampleRate() {
      return sampleRate_;
    }
    private void setSampleRate(float value) {
      bitField0_ |= 0x00000001;
      sampleRate_ = value;
    }
    private void clearSampleRate() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sampleRate_ = 0F;
    }
    public static sns_std_sensor_config parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_config parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_config parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(sns_std_sensor_config prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sns_std_sensor_config, Builder>
            implements sns_std_sensor_configOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasSampleRate() {
        return instance.hasSampleRate();
      }
      @Override
      public float getSampleRate() {
        return instance.getSampleRate();
      }
      public Builder setSampleRate(float value) {
        copyOnWrite();
        instance.setSampleRate(value);
        return this;
      }
      public Builder clearSampleRate() {
        copyOnWrite();
        instance.clearSampleRate();
        return this;
      }
    }
    private byte memoizedIsInitialized = 2;
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sns_std_sensor_config();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "sampleRate_",
          };
          String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1501\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<sns_std_sensor_config> parser = PARSER;
          if (parser == null) {
            synchronized (sns_std_sensor_config.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<sns_std_sensor_config>(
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

    private static final sns_std_sensor_config DEFAULT_INSTANCE;
    static {
      sns_std_sensor_config defaultInstance = new sns_std_sensor_config();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              sns_std_sensor_config.class, defaultInstance);
    }

    public static sns_std_sensor_config getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<sns_std_sensor_config> PARSER;

    public static com.google.protobuf.Parser<sns_std_sensor_config> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface sns_std_sensor_eventOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<Float> getDataList();
    int getDataCount();
    float getData(int index);
    boolean hasStatus();
    sns_std_sensor_sample_status getStatus();
  }
  public static final class sns_std_sensor_event extends
          com.google.protobuf.GeneratedMessageLite<
                  sns_std_sensor_event, sns_std_sensor_event.Builder>
          implements sns_std_sensor_eventOrBuilder {
    private sns_std_sensor_event() {
      data_ = emptyFloatList();
    }
    private int bitField0_;
    public static final int DATA_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.FloatList data_;
    @Override
    public java.util.List<Float>
    getDataList() {
      return data_;
    }
    @Override
    public int getDataCount() {
      return data_.size();
    }
    @Override
    public float getData(int index) {
      return data_.getFloat(index);
    }
    private void ensureDataIsMutable() {
      com.google.protobuf.Internal.FloatList tmp = data_;
      if (!tmp.isModifiable()) {
        data_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setData(
            int index, float value) {
      ensureDataIsMutable();
      data_.setFloat(index, value);
    }
    private void addData(float value) {
      ensureDataIsMutable();
      data_.addFloat(value);
    }
    private void addAllData(
            Iterable<? extends Float> values) {
      ensureDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, data_);
    }
    private void clearData() {
      data_ = emptyFloatList();
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    @Override
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public sns_std_sensor_sample_status getStatus() {
      sns_std_sensor_sample_status result =
              sns_std_sensor_sample_status.forNumber(status_);
      return result == null ? sns_std_sensor_sample_status.SNS_STD_SENSOR_SAMPLE_STATUS_UNRELIABLE : result;
    }
    private void setStatus(sns_std_sensor_sample_status value) {
      status_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000001);
      status_ = 0;
    }

    public static sns_std_sensor_event parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_event parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_event parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_event parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_event parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_event parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_event parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_event parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_event parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_event parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_event parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_event parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(sns_std_sensor_event prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sns_std_sensor_event, Builder>
            implements sns_std_sensor_eventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public java.util.List<Float>
      getDataList() {
        return java.util.Collections.unmodifiableList(
                instance.getDataList());
      }
      @Override
      public int getDataCount() {
        return instance.getDataCount();
      }
      @Override
      public float getData(int index) {
        return instance.getData(index);
      }
      public Builder setData(
              int index, float value) {
        copyOnWrite();
        instance.setData(index, value);
        return this;
      }
      public Builder addData(float value) {
        copyOnWrite();
        instance.addData(value);
        return this;
      }
      public Builder addAllData(
              Iterable<? extends Float> values) {
        copyOnWrite();
        instance.addAllData(values);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

      @Override
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      @Override
      public sns_std_sensor_sample_status getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(sns_std_sensor_sample_status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }
    }
    private byte memoizedIsInitialized = 2;
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sns_std_sensor_event();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "data_",
                  "status_",
                  sns_std_sensor_sample_status.internalGetVerifier(),
          };
          String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0001\u0001\u0013\u0002\u150c\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<sns_std_sensor_event> parser = PARSER;
          if (parser == null) {
            synchronized (sns_std_sensor_event.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<sns_std_sensor_event>(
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

    private static final sns_std_sensor_event DEFAULT_INSTANCE;
    static {
      sns_std_sensor_event defaultInstance = new sns_std_sensor_event();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              sns_std_sensor_event.class, defaultInstance);
    }

    public static sns_std_sensor_event getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<sns_std_sensor_event> PARSER;

    public static com.google.protobuf.Parser<sns_std_sensor_event> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface sns_std_sensor_config_eventOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSampleRate();
    float getSampleRate();
  }
  public static final class sns_std_sensor_config_event extends
          com.google.protobuf.GeneratedMessageLite<
                  sns_std_sensor_config_event, sns_std_sensor_config_event.Builder>
          implements sns_std_sensor_config_eventOrBuilder {
    private sns_std_sensor_config_event() {
    }
    private int bitField0_;
    public static final int SAMPLE_RATE_FIELD_NUMBER = 1;
    private float sampleRate_;
    @Override
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public float getSampleRate() {
      return sampleRate_;
    }
    private void setSampleRate(float value) {
      bitField0_ |= 0x00000001;
      sampleRate_ = value;
    }
    private void clearSampleRate() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sampleRate_ = 0F;
    }

    public static sns_std_sensor_config_event parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config_event parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config_event parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config_event parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config_event parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_config_event parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_config_event parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config_event parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_config_event parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config_event parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_config_event parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_config_event parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(sns_std_sensor_config_event prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sns_std_sensor_config_event, Builder>
            implements sns_std_sensor_config_eventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasSampleRate() {
        return instance.hasSampleRate();
      }
      @Override
      public float getSampleRate() {
        return instance.getSampleRate();
      }
      public Builder setSampleRate(float value) {
        copyOnWrite();
        instance.setSampleRate(value);
        return this;
      }
      public Builder clearSampleRate() {
        copyOnWrite();
        instance.clearSampleRate();
        return this;
      }
    }
    private byte memoizedIsInitialized = 2;
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sns_std_sensor_config_event();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "sampleRate_",
          };
          String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1501\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<sns_std_sensor_config_event> parser = PARSER;
          if (parser == null) {
            synchronized (sns_std_sensor_config_event.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<sns_std_sensor_config_event>(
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
    private static final sns_std_sensor_config_event DEFAULT_INSTANCE;
    static {
      sns_std_sensor_config_event defaultInstance = new sns_std_sensor_config_event();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              sns_std_sensor_config_event.class, defaultInstance);
    }

    public static sns_std_sensor_config_event getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<sns_std_sensor_config_event> PARSER;

    public static com.google.protobuf.Parser<sns_std_sensor_config_event> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface sns_std_sensor_physical_config_eventOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSampleRate();
    float getSampleRate();
    boolean hasWaterMark();
    int getWaterMark();
    java.util.List<Float> getRangeList();
    int getRangeCount();
    float getRange(int index);
    boolean hasResolution();
    float getResolution();
    boolean hasOperationMode();
    String getOperationMode();
     com.google.protobuf.ByteString
     getOperationModeBytes();
    boolean hasActiveCurrent();
    int getActiveCurrent();
    boolean hasStreamIsSynchronous();
    boolean getStreamIsSynchronous();
    boolean hasDriEnabled();
    boolean getDriEnabled();
    boolean hasDAEWatermark();
    int getDAEWatermark();
    boolean hasSyncTsAnchor();
    long getSyncTsAnchor();
  }
  public static final class sns_std_sensor_physical_config_event extends
          com.google.protobuf.GeneratedMessageLite<
                  sns_std_sensor_physical_config_event, sns_std_sensor_physical_config_event.Builder>
          implements sns_std_sensor_physical_config_eventOrBuilder {
    private sns_std_sensor_physical_config_event() {
      range_ = emptyFloatList();
      operationMode_ = "";
    }
    private int bitField0_;
    public static final int SAMPLE_RATE_FIELD_NUMBER = 1;
    private float sampleRate_;
    @Override
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public float getSampleRate() {
      return sampleRate_;
    }
    private void setSampleRate(float value) {
      bitField0_ |= 0x00000001;
      sampleRate_ = value;
    }
    private void clearSampleRate() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sampleRate_ = 0F;
    }

    public static final int WATER_MARK_FIELD_NUMBER = 2;
    private int waterMark_;
    @Override
    public boolean hasWaterMark() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getWaterMark() {
      return waterMark_;
    }
    private void setWaterMark(int value) {
      bitField0_ |= 0x00000002;
      waterMark_ = value;
    }
    private void clearWaterMark() {
      bitField0_ = (bitField0_ & ~0x00000002);
      waterMark_ = 0;
    }

    public static final int RANGE_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.FloatList range_;
    @Override
    public java.util.List<Float>
    getRangeList() {
      return range_;
    }
    @Override
    public int getRangeCount() {
      return range_.size();
    }
    @Override
    public float getRange(int index) {
      return range_.getFloat(index);
    }
    private void ensureRangeIsMutable() {
      com.google.protobuf.Internal.FloatList tmp = range_;
      if (!tmp.isModifiable()) {
        range_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setRange(
            int index, float value) {
      ensureRangeIsMutable();
      range_.setFloat(index, value);
    }
    private void addRange(float value) {
      ensureRangeIsMutable();
      range_.addFloat(value);
    }
    private void addAllRange(
            Iterable<? extends Float> values) {
      ensureRangeIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, range_);
    }
    private void clearRange() {
      range_ = emptyFloatList();
    }

    public static final int RESOLUTION_FIELD_NUMBER = 4;
    private float resolution_;
    @Override
    public boolean hasResolution() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public float getResolution() {
      return resolution_;
    }
    private void setResolution(float value) {
      bitField0_ |= 0x00000004;
      resolution_ = value;
    }
    private void clearResolution() {
      bitField0_ = (bitField0_ & ~0x00000004);
      resolution_ = 0F;
    }

    public static final int OPERATION_MODE_FIELD_NUMBER = 5;
    private String operationMode_;
    @Override
    public boolean hasOperationMode() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getOperationMode() {
      return operationMode_;
    }
    @Override
     public com.google.protobuf.ByteString
     getOperationModeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(operationMode_);
    }
    private void setOperationMode(
            String value) {
      value.getClass();
      bitField0_ |= 0x00000008;
      operationMode_ = value;
    }
    private void clearOperationMode() {
      bitField0_ = (bitField0_ & ~0x00000008);
      operationMode_ = getDefaultInstance().getOperationMode();
    }
    private void setOperationModeBytes(
            com.google.protobuf.ByteString value) {
      operationMode_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int ACTIVE_CURRENT_FIELD_NUMBER = 6;
    private int activeCurrent_;
    @Override
    public boolean hasActiveCurrent() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getActiveCurrent() {
      return activeCurrent_;
    }
    private void setActiveCurrent(int value) {
      bitField0_ |= 0x00000010;
      activeCurrent_ = value;
    }
    private void clearActiveCurrent() {
      bitField0_ = (bitField0_ & ~0x00000010);
      activeCurrent_ = 0;
    }

    public static final int STREAM_IS_SYNCHRONOUS_FIELD_NUMBER = 7;
    private boolean streamIsSynchronous_;
    @Override
    public boolean hasStreamIsSynchronous() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public boolean getStreamIsSynchronous() {
      return streamIsSynchronous_;
    }
    private void setStreamIsSynchronous(boolean value) {
      bitField0_ |= 0x00000020;
      streamIsSynchronous_ = value;
    }
    private void clearStreamIsSynchronous() {
      bitField0_ = (bitField0_ & ~0x00000020);
      streamIsSynchronous_ = false;
    }

    public static final int DRI_ENABLED_FIELD_NUMBER = 8;
    private boolean driEnabled_;
    @Override
    public boolean hasDriEnabled() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public boolean getDriEnabled() {
      return driEnabled_;
    }
    private void setDriEnabled(boolean value) {
      bitField0_ |= 0x00000040;
      driEnabled_ = value;
    }
    private void clearDriEnabled() {
      bitField0_ = (bitField0_ & ~0x00000040);
      driEnabled_ = false;
    }

    public static final int DAE_WATERMARK_FIELD_NUMBER = 9;
    private int dAEWatermark_;
    @Override
    public boolean hasDAEWatermark() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public int getDAEWatermark() {
      return dAEWatermark_;
    }
    private void setDAEWatermark(int value) {
      bitField0_ |= 0x00000080;
      dAEWatermark_ = value;
    }
    private void clearDAEWatermark() {
      bitField0_ = (bitField0_ & ~0x00000080);
      dAEWatermark_ = 0;
    }

    public static final int SYNC_TS_ANCHOR_FIELD_NUMBER = 10;
    private long syncTsAnchor_;
    @Override
    public boolean hasSyncTsAnchor() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public long getSyncTsAnchor() {
      return syncTsAnchor_;
    }
    private void setSyncTsAnchor(long value) {
      bitField0_ |= 0x00000100;
      syncTsAnchor_ = value;
    }
    private void clearSyncTsAnchor() {
      bitField0_ = (bitField0_ & ~0x00000100);
      syncTsAnchor_ = 0L;
    }

    public static sns_std_sensor_physical_config_event parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_physical_config_event parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sns_std_sensor_physical_config_event parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_physical_config_event parseDelimitedFrom(
            java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_physical_config_event parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sns_std_sensor_physical_config_event parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(sns_std_sensor_physical_config_event prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sns_std_sensor_physical_config_event, Builder>
            implements sns_std_sensor_physical_config_eventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasSampleRate() {
        return instance.hasSampleRate();
      }
      @Override
      public float getSampleRate() {
        return instance.getSampleRate();
      }
      public Builder setSampleRate(float value) {
        copyOnWrite();
        instance.setSampleRate(value);
        return this;
      }
      public Builder clearSampleRate() {
        copyOnWrite();
        instance.clearSampleRate();
        return this;
      }
      @Override
      public boolean hasWaterMark() {
        return instance.hasWaterMark();
      }
      @Override
      public int getWaterMark() {
        return instance.getWaterMark();
      }
      public Builder setWaterMark(int value) {
        copyOnWrite();
        instance.setWaterMark(value);
        return this;
      }
      public Builder clearWaterMark() {
        copyOnWrite();
        instance.clearWaterMark();
        return this;
      }
      @Override
      public java.util.List<Float>
      getRangeList() {
        return java.util.Collections.unmodifiableList(
                instance.getRangeList());
      }
      @Override
      public int getRangeCount() {
        return instance.getRangeCount();
      }
      @Override
      public float getRange(int index) {
        return instance.getRange(index);
      }
      public Builder setRange(
              int index, float value) {
        copyOnWrite();
        instance.setRange(index, value);
        return this;
      }
      public Builder addRange(float value) {
        copyOnWrite();
        instance.addRange(value);
        return this;
      }
      public Builder addAllRange(
              Iterable<? extends Float> values) {
        copyOnWrite();
        instance.addAllRange(values);
        return this;
      }
      public Builder clearRange() {
        copyOnWrite();
        instance.clearRange();
        return this;
      }
      @Override
      public boolean hasResolution() {
        return instance.hasResolution();
      }
      @Override
      public float getResolution() {
        return instance.getResolution();
      }
      public Builder setResolution(float value) {
        copyOnWrite();
        instance.setResolution(value);
        return this;
      }
      public Builder clearResolution() {
        copyOnWrite();
        instance.clearResolution();
        return this;
      }
      @Override
      public boolean hasOperationMode() {
        return instance.hasOperationMode();
      }
      @Override
      public String getOperationMode() {
        return instance.getOperationMode();
      }
      @Override
       public com.google.protobuf.ByteString
       getOperationModeBytes() {
        return instance.getOperationModeBytes();
      }
      public Builder setOperationMode(
              String value) {
        copyOnWrite();
        instance.setOperationMode(value);
        return this;
      }
      public Builder clearOperationMode() {
        copyOnWrite();
        instance.clearOperationMode();
        return this;
      }
      public Builder setOperationModeBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperationModeBytes(value);
        return this;
      }
      @Override
      public boolean hasActiveCurrent() {
        return instance.hasActiveCurrent();
      }
      @Override
      public int getActiveCurrent() {
        return instance.getActiveCurrent();
      }
      public Builder setActiveCurrent(int value) {
        copyOnWrite();
        instance.setActiveCurrent(value);
        return this;
      }
      public Builder clearActiveCurrent() {
        copyOnWrite();
        instance.clearActiveCurrent();
        return this;
      }
      @Override
      public boolean hasStreamIsSynchronous() {
        return instance.hasStreamIsSynchronous();
      }
      @Override
      public boolean getStreamIsSynchronous() {
        return instance.getStreamIsSynchronous();
      }
      public Builder setStreamIsSynchronous(boolean value) {
        copyOnWrite();
        instance.setStreamIsSynchronous(value);
        return this;
      }
      public Builder clearStreamIsSynchronous() {
        copyOnWrite();
        instance.clearStreamIsSynchronous();
        return this;
      }
      @Override
      public boolean hasDriEnabled() {
        return instance.hasDriEnabled();
      }
      @Override
      public boolean getDriEnabled() {
        return instance.getDriEnabled();
      }
      public Builder setDriEnabled(boolean value) {
        copyOnWrite();
        instance.setDriEnabled(value);
        return this;
      }
      public Builder clearDriEnabled() {
        copyOnWrite();
        instance.clearDriEnabled();
        return this;
      }

      @Override
      public boolean hasDAEWatermark() {
        return instance.hasDAEWatermark();
      }
      @Override
      public int getDAEWatermark() {
        return instance.getDAEWatermark();
      }
      public Builder setDAEWatermark(int value) {
        copyOnWrite();
        instance.setDAEWatermark(value);
        return this;
      }
      public Builder clearDAEWatermark() {
        copyOnWrite();
        instance.clearDAEWatermark();
        return this;
      }

      @Override
      public boolean hasSyncTsAnchor() {
        return instance.hasSyncTsAnchor();
      }
      @Override
      public long getSyncTsAnchor() {
        return instance.getSyncTsAnchor();
      }
      public Builder setSyncTsAnchor(long value) {
        copyOnWrite();
        instance.setSyncTsAnchor(value);
        return this;
      }
      public Builder clearSyncTsAnchor() {
        copyOnWrite();
        instance.clearSyncTsAnchor();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sns_std_sensor_physical_config_event();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "sampleRate_",
                  "waterMark_",
                  "range_",
                  "resolution_",
                  "operationMode_",
                  "activeCurrent_",
                  "streamIsSynchronous_",
                  "driEnabled_",
                  "dAEWatermark_",
                  "syncTsAnchor_",
          };
          String info =
                  "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0001\u0000\u0001\u1001\u0000" +
                          "\u0002\u100b\u0001\u0003\u0013\u0004\u1001\u0002\u0005\u1008\u0003" +
                          "\u0006\u100b\u0004\u0007\u1007\u0005\b\u1007\u0006\t\u100b\u0007" +
                          "\n\u1003\b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<sns_std_sensor_physical_config_event> parser = PARSER;
          if (parser == null) {
            synchronized (sns_std_sensor_physical_config_event.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<sns_std_sensor_physical_config_event>(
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
    private static final sns_std_sensor_physical_config_event DEFAULT_INSTANCE;
    static {
      sns_std_sensor_physical_config_event defaultInstance = new sns_std_sensor_physical_config_event();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              sns_std_sensor_physical_config_event.class, defaultInstance);
    }

    public static sns_std_sensor_physical_config_event getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<sns_std_sensor_physical_config_event> PARSER;

    public static com.google.protobuf.Parser<sns_std_sensor_physical_config_event> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
