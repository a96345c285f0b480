package fi.alvevo.koti.jpa.nanopb;

import com.google.protobuf.ExtensionRegistryLite;

public final  class Nanopb {
  private Nanopb() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
    registry.add(nanopbFileopt);
    registry.add(nanopbMsgopt);
    registry.add(nanopbEnumopt);
    registry.add(nanopb);
  }
  public enum FieldType
      implements com.google.protobuf.Internal.EnumLite {
    FT_DEFAULT(0),
    FT_CALLBACK(1),
    FT_POINTER(4),
    FT_STATIC(2),
    FT_IGNORE(3),
    FT_INLINE(5),
    ;

    public static final int FT_DEFAULT_VALUE = 0;
    public static final int FT_CALLBACK_VALUE = 1;
    public static final int FT_POINTER_VALUE = 4;
    public static final int FT_STATIC_VALUE = 2;
    public static final int FT_IGNORE_VALUE = 3;
    public static final int FT_INLINE_VALUE = 5;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FieldType valueOf(int value) {
      return forNumber(value);
    }

    public static FieldType forNumber(int value) {
      switch (value) {
        case 0: return FT_DEFAULT;
        case 1: return FT_CALLBACK;
        case 2: return FT_STATIC;
        case 3: return FT_IGNORE;
        case 4: return FT_POINTER;
        case 5: return FT_INLINE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FieldType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FieldType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FieldType>() {
            public FieldType findValueByNumber(int number) {
              return FieldType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FieldTypeVerifier.INSTANCE;
    }

    private static final class FieldTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FieldTypeVerifier();
            public boolean isInRange(int number) {
              return FieldType.forNumber(number) != null;
            }
          };

    private final int value;

    private FieldType(int value) {
      this.value = value;
    }
  }

  public enum IntSize
      implements com.google.protobuf.Internal.EnumLite {
    IS_DEFAULT(0),
    IS_8(8),
    IS_16(16),
    IS_32(32),
    IS_64(64),
    ;

    public static final int IS_DEFAULT_VALUE = 0;
    public static final int IS_8_VALUE = 8;
    public static final int IS_16_VALUE = 16;
    public static final int IS_32_VALUE = 32;
    public static final int IS_64_VALUE = 64;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static IntSize valueOf(int value) {
      return forNumber(value);
    }

    public static IntSize forNumber(int value) {
      switch (value) {
        case 0: return IS_DEFAULT;
        case 8: return IS_8;
        case 16: return IS_16;
        case 32: return IS_32;
        case 64: return IS_64;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<IntSize>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        IntSize> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<IntSize>() {
            public IntSize findValueByNumber(int number) {
              return IntSize.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return IntSizeVerifier.INSTANCE;
    }

    private static final class IntSizeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new IntSizeVerifier();
            public boolean isInRange(int number) {
              return IntSize.forNumber(number) != null;
            }
          };

    private final int value;

    private IntSize(int value) {
      this.value = value;
    }
  }

  public enum TypenameMangling
      implements com.google.protobuf.Internal.EnumLite {
    M_NONE(0),
    M_STRIP_PACKAGE(1),
    M_FLATTEN(2),
    ;

    public static final int M_NONE_VALUE = 0;
    public static final int M_STRIP_PACKAGE_VALUE = 1;
    public static final int M_FLATTEN_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TypenameMangling valueOf(int value) {
      return forNumber(value);
    }

    public static TypenameMangling forNumber(int value) {
      switch (value) {
        case 0: return M_NONE;
        case 1: return M_STRIP_PACKAGE;
        case 2: return M_FLATTEN;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TypenameMangling>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        TypenameMangling> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TypenameMangling>() {
            public TypenameMangling findValueByNumber(int number) {
              return TypenameMangling.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TypenameManglingVerifier.INSTANCE;
    }

    private static final class TypenameManglingVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TypenameManglingVerifier();
            public boolean isInRange(int number) {
              return TypenameMangling.forNumber(number) != null;
            }
          };

    private final int value;

    private TypenameMangling(int value) {
      this.value = value;
    }
  }


  public  static final class NanoPBOptions extends
      com.google.protobuf.GeneratedMessageLite<
          NanoPBOptions, NanoPBOptions.Builder> implements
      NanoPBOptionsOrBuilder {
    private NanoPBOptions() {
    }
    private int bitField0_;
    public static final int MAX_SIZE_FIELD_NUMBER = 1;
    private int maxSize_;
    public boolean hasMaxSize() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getMaxSize() {
      return maxSize_;
    }
    private void setMaxSize(int value) {
      bitField0_ |= 0x00000001;
      maxSize_ = value;
    }
    private void clearMaxSize() {
      bitField0_ = (bitField0_ & ~0x00000001);
      maxSize_ = 0;
    }

    public static final int MAX_LENGTH_FIELD_NUMBER = 14;
    private int maxLength_;
    public boolean hasMaxLength() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public int getMaxLength() {
      return maxLength_;
    }
    private void setMaxLength(int value) {
      bitField0_ |= 0x00000002;
      maxLength_ = value;
    }
    private void clearMaxLength() {
      bitField0_ = (bitField0_ & ~0x00000002);
      maxLength_ = 0;
    }

    public static final int MAX_COUNT_FIELD_NUMBER = 2;
    private int maxCount_;
    public boolean hasMaxCount() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public int getMaxCount() {
      return maxCount_;
    }
    private void setMaxCount(int value) {
      bitField0_ |= 0x00000004;
      maxCount_ = value;
    }
    private void clearMaxCount() {
      bitField0_ = (bitField0_ & ~0x00000004);
      maxCount_ = 0;
    }

    public static final int INT_SIZE_FIELD_NUMBER = 7;
    private int intSize_;
    public boolean hasIntSize() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public IntSize getIntSize() {
      IntSize result = IntSize.forNumber(intSize_);
      return result == null ? IntSize.IS_DEFAULT : result;
    }
    private void setIntSize(IntSize value) {
      intSize_ = value.getNumber();
      bitField0_ |= 0x00000008;
    }
    private void clearIntSize() {
      bitField0_ = (bitField0_ & ~0x00000008);
      intSize_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public FieldType getType() {
      FieldType result = FieldType.forNumber(type_);
      return result == null ? FieldType.FT_DEFAULT : result;
    }
    private void setType(FieldType value) {
      type_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      type_ = 0;
    }

    public static final int LONG_NAMES_FIELD_NUMBER = 4;
    private boolean longNames_ = true;
    public boolean hasLongNames() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public boolean getLongNames() {
      return longNames_;
    }
    private void setLongNames(boolean value) {
      bitField0_ |= 0x00000020;
      longNames_ = value;
    }
    private void clearLongNames() {
      bitField0_ = (bitField0_ & ~0x00000020);
      longNames_ = true;
    }

    public static final int PACKED_STRUCT_FIELD_NUMBER = 5;
    private boolean packedStruct_;
    public boolean hasPackedStruct() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    public boolean getPackedStruct() {
      return packedStruct_;
    }
    private void setPackedStruct(boolean value) {
      bitField0_ |= 0x00000040;
      packedStruct_ = value;
    }
    private void clearPackedStruct() {
      bitField0_ = (bitField0_ & ~0x00000040);
      packedStruct_ = false;
    }

    public static final int PACKED_ENUM_FIELD_NUMBER = 10;
    private boolean packedEnum_;
    public boolean hasPackedEnum() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    public boolean getPackedEnum() {
      return packedEnum_;
    }
    private void setPackedEnum(boolean value) {
      bitField0_ |= 0x00000080;
      packedEnum_ = value;
    }
    private void clearPackedEnum() {
      bitField0_ = (bitField0_ & ~0x00000080);
      packedEnum_ = false;
    }

    public static final int SKIP_MESSAGE_FIELD_NUMBER = 6;
    private boolean skipMessage_;
    public boolean hasSkipMessage() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    public boolean getSkipMessage() {
      return skipMessage_;
    }
    private void setSkipMessage(boolean value) {
      bitField0_ |= 0x00000100;
      skipMessage_ = value;
    }
    private void clearSkipMessage() {
      bitField0_ = (bitField0_ & ~0x00000100);
      skipMessage_ = false;
    }

    public static final int NO_UNIONS_FIELD_NUMBER = 8;
    private boolean noUnions_;
    public boolean hasNoUnions() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    public boolean getNoUnions() {
      return noUnions_;
    }
    private void setNoUnions(boolean value) {
      bitField0_ |= 0x00000200;
      noUnions_ = value;
    }
    private void clearNoUnions() {
      bitField0_ = (bitField0_ & ~0x00000200);
      noUnions_ = false;
    }

    public static final int MSGID_FIELD_NUMBER = 9;
    private int msgid_;
    public boolean hasMsgid() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    public int getMsgid() {
      return msgid_;
    }
    private void setMsgid(int value) {
      bitField0_ |= 0x00000400;
      msgid_ = value;
    }
    private void clearMsgid() {
      bitField0_ = (bitField0_ & ~0x00000400);
      msgid_ = 0;
    }

    public static final int ANONYMOUS_ONEOF_FIELD_NUMBER = 11;
    private boolean anonymousOneof_;
    public boolean hasAnonymousOneof() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    public boolean getAnonymousOneof() {
      return anonymousOneof_;
    }
    private void setAnonymousOneof(boolean value) {
      bitField0_ |= 0x00000800;
      anonymousOneof_ = value;
    }
    private void clearAnonymousOneof() {
      bitField0_ = (bitField0_ & ~0x00000800);
      anonymousOneof_ = false;
    }

    public static final int PROTO3_FIELD_NUMBER = 12;
    private boolean proto3_;
    public boolean hasProto3() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    public boolean getProto3() {
      return proto3_;
    }
    private void setProto3(boolean value) {
      bitField0_ |= 0x00001000;
      proto3_ = value;
    }
    private void clearProto3() {
      bitField0_ = (bitField0_ & ~0x00001000);
      proto3_ = false;
    }

    public static final int ENUM_TO_STRING_FIELD_NUMBER = 13;
    private boolean enumToString_;
    public boolean hasEnumToString() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    public boolean getEnumToString() {
      return enumToString_;
    }
    private void setEnumToString(boolean value) {
      bitField0_ |= 0x00002000;
      enumToString_ = value;
    }
    private void clearEnumToString() {
      bitField0_ = (bitField0_ & ~0x00002000);
      enumToString_ = false;
    }

    public static final int FIXED_LENGTH_FIELD_NUMBER = 15;
    private boolean fixedLength_;
    public boolean hasFixedLength() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    public boolean getFixedLength() {
      return fixedLength_;
    }
    private void setFixedLength(boolean value) {
      bitField0_ |= 0x00004000;
      fixedLength_ = value;
    }
    private void clearFixedLength() {
      bitField0_ = (bitField0_ & ~0x00004000);
      fixedLength_ = false;
    }

    public static final int FIXED_COUNT_FIELD_NUMBER = 16;
    private boolean fixedCount_;
    public boolean hasFixedCount() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    public boolean getFixedCount() {
      return fixedCount_;
    }
    private void setFixedCount(boolean value) {
      bitField0_ |= 0x00008000;
      fixedCount_ = value;
    }
    private void clearFixedCount() {
      bitField0_ = (bitField0_ & ~0x00008000);
      fixedCount_ = false;
    }

    public static final int MANGLE_NAMES_FIELD_NUMBER = 17;
    private int mangleNames_;
    public boolean hasMangleNames() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    public TypenameMangling getMangleNames() {
      TypenameMangling result = TypenameMangling.forNumber(mangleNames_);
      return result == null ? TypenameMangling.M_NONE : result;
    }
    private void setMangleNames(TypenameMangling value) {
      mangleNames_ = value.getNumber();
      bitField0_ |= 0x00010000;
    }
    private void clearMangleNames() {
      bitField0_ = (bitField0_ & ~0x00010000);
      mangleNames_ = 0;
    }

    public static NanoPBOptions parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NanoPBOptions parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NanoPBOptions parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NanoPBOptions parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NanoPBOptions parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NanoPBOptions parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NanoPBOptions parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NanoPBOptions parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NanoPBOptions parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NanoPBOptions parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NanoPBOptions parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NanoPBOptions parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NanoPBOptions prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NanoPBOptions, Builder>
        implements
        NanoPBOptionsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasMaxSize() {
        return instance.hasMaxSize();
      }
      public int getMaxSize() {
        return instance.getMaxSize();
      }
      public Builder setMaxSize(int value) {
        copyOnWrite();
        instance.setMaxSize(value);
        return this;
      }
      public Builder clearMaxSize() {
        copyOnWrite();
        instance.clearMaxSize();
        return this;
      }

      public boolean hasMaxLength() {
        return instance.hasMaxLength();
      }
      public int getMaxLength() {
        return instance.getMaxLength();
      }
      public Builder setMaxLength(int value) {
        copyOnWrite();
        instance.setMaxLength(value);
        return this;
      }
      public Builder clearMaxLength() {
        copyOnWrite();
        instance.clearMaxLength();
        return this;
      }

      public boolean hasMaxCount() {
        return instance.hasMaxCount();
      }
      public int getMaxCount() {
        return instance.getMaxCount();
      }
      public Builder setMaxCount(int value) {
        copyOnWrite();
        instance.setMaxCount(value);
        return this;
      }
      public Builder clearMaxCount() {
        copyOnWrite();
        instance.clearMaxCount();
        return this;
      }

      public boolean hasIntSize() {
        return instance.hasIntSize();
      }
      public IntSize getIntSize() {
        return instance.getIntSize();
      }
      public Builder setIntSize(IntSize value) {
        copyOnWrite();
        instance.setIntSize(value);
        return this;
      }
      public Builder clearIntSize() {
        copyOnWrite();
        instance.clearIntSize();
        return this;
      }

      public boolean hasType() {
        return instance.hasType();
      }
      public FieldType getType() {
        return instance.getType();
      }
      public Builder setType(FieldType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      public boolean hasLongNames() {
        return instance.hasLongNames();
      }
      public boolean getLongNames() {
        return instance.getLongNames();
      }
      public Builder setLongNames(boolean value) {
        copyOnWrite();
        instance.setLongNames(value);
        return this;
      }
      public Builder clearLongNames() {
        copyOnWrite();
        instance.clearLongNames();
        return this;
      }

      public boolean hasPackedStruct() {
        return instance.hasPackedStruct();
      }
      public boolean getPackedStruct() {
        return instance.getPackedStruct();
      }
      public Builder setPackedStruct(boolean value) {
        copyOnWrite();
        instance.setPackedStruct(value);
        return this;
      }
      public Builder clearPackedStruct() {
        copyOnWrite();
        instance.clearPackedStruct();
        return this;
      }

      public boolean hasPackedEnum() {
        return instance.hasPackedEnum();
      }
      public boolean getPackedEnum() {
        return instance.getPackedEnum();
      }
      public Builder setPackedEnum(boolean value) {
        copyOnWrite();
        instance.setPackedEnum(value);
        return this;
      }
      public Builder clearPackedEnum() {
        copyOnWrite();
        instance.clearPackedEnum();
        return this;
      }

      public boolean hasSkipMessage() {
        return instance.hasSkipMessage();
      }
      public boolean getSkipMessage() {
        return instance.getSkipMessage();
      }
      public Builder setSkipMessage(boolean value) {
        copyOnWrite();
        instance.setSkipMessage(value);
        return this;
      }
      public Builder clearSkipMessage() {
        copyOnWrite();
        instance.clearSkipMessage();
        return this;
      }

      public boolean hasNoUnions() {
        return instance.hasNoUnions();
      }
      public boolean getNoUnions() {
        return instance.getNoUnions();
      }
      public Builder setNoUnions(boolean value) {
        copyOnWrite();
        instance.setNoUnions(value);
        return this;
      }
      public Builder clearNoUnions() {
        copyOnWrite();
        instance.clearNoUnions();
        return this;
      }

      public boolean hasMsgid() {
        return instance.hasMsgid();
      }
      public int getMsgid() {
        return instance.getMsgid();
      }
      public Builder setMsgid(int value) {
        copyOnWrite();
        instance.setMsgid(value);
        return this;
      }
      public Builder clearMsgid() {
        copyOnWrite();
        instance.clearMsgid();
        return this;
      }

      public boolean hasAnonymousOneof() {
        return instance.hasAnonymousOneof();
      }
      public boolean getAnonymousOneof() {
        return instance.getAnonymousOneof();
      }
      public Builder setAnonymousOneof(boolean value) {
        copyOnWrite();
        instance.setAnonymousOneof(value);
        return this;
      }
      public Builder clearAnonymousOneof() {
        copyOnWrite();
        instance.clearAnonymousOneof();
        return this;
      }

      public boolean hasProto3() {
        return instance.hasProto3();
      }
      public boolean getProto3() {
        return instance.getProto3();
      }
      public Builder setProto3(boolean value) {
        copyOnWrite();
        instance.setProto3(value);
        return this;
      }
      public Builder clearProto3() {
        copyOnWrite();
        instance.clearProto3();
        return this;
      }

      public boolean hasEnumToString() {
        return instance.hasEnumToString();
      }
      public boolean getEnumToString() {
        return instance.getEnumToString();
      }
      public Builder setEnumToString(boolean value) {
        copyOnWrite();
        instance.setEnumToString(value);
        return this;
      }
      public Builder clearEnumToString() {
        copyOnWrite();
        instance.clearEnumToString();
        return this;
      }

      public boolean hasFixedLength() {
        return instance.hasFixedLength();
      }
      public boolean getFixedLength() {
        return instance.getFixedLength();
      }
      public Builder setFixedLength(boolean value) {
        copyOnWrite();
        instance.setFixedLength(value);
        return this;
      }
      public Builder clearFixedLength() {
        copyOnWrite();
        instance.clearFixedLength();
        return this;
      }

      public boolean hasFixedCount() {
        return instance.hasFixedCount();
      }
      public boolean getFixedCount() {
        return instance.getFixedCount();
      }
      public Builder setFixedCount(boolean value) {
        copyOnWrite();
        instance.setFixedCount(value);
        return this;
      }
      public Builder clearFixedCount() {
        copyOnWrite();
        instance.clearFixedCount();
        return this;
      }

      public boolean hasMangleNames() {
        return instance.hasMangleNames();
      }
      public TypenameMangling getMangleNames() {
        return instance.getMangleNames();
      }
      public Builder setMangleNames(TypenameMangling value) {
        copyOnWrite();
        instance.setMangleNames(value);
        return this;
      }
      public Builder clearMangleNames() {
        copyOnWrite();
        instance.clearMangleNames();
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @java.lang.Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NanoPBOptions();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "maxSize_",
              "maxCount_",
              "type_",
              FieldType.internalGetVerifier(),
              "longNames_",
              "packedStruct_",
              "skipMessage_",
              "intSize_",
              IntSize.internalGetVerifier(),
              "noUnions_",
              "msgid_",
              "packedEnum_",
              "anonymousOneof_",
              "proto3_",
              "enumToString_",
              "maxLength_",
              "fixedLength_",
              "fixedCount_",
              "mangleNames_",
              TypenameMangling.internalGetVerifier(),
            };
            java.lang.String info =
                "\u0001\u0011\u0000\u0001\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0002\u0003\u100c\u0004\u0004\u1007\u0005\u0005\u1007\u0006\u0006" +
                "\u1007\b\u0007\u100c\u0003\b\u1007\t\t\u100b\n\n\u1007\u0007\u000b\u1007\u000b" +
                "\f\u1007\f\r\u1007\r\u000e\u1004\u0001\u000f\u1007\u000e\u0010\u1007\u000f\u0011" +
                "\u100c\u0010";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<NanoPBOptions> parser = PARSER;
          if (parser == null) {
            synchronized (NanoPBOptions.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NanoPBOptions>(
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


    public static NanoPBOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final NanoPBOptions DEFAULT_INSTANCE;
    static {
      NanoPBOptions defaultInstance = new NanoPBOptions();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        NanoPBOptions.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<NanoPBOptions> PARSER;

    public static com.google.protobuf.Parser<NanoPBOptions> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface NanoPBOptionsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasMaxSize();
    int getMaxSize();

    boolean hasMaxLength();
    int getMaxLength();

    boolean hasMaxCount();
    int getMaxCount();

    boolean hasIntSize();
    IntSize getIntSize();

    boolean hasType();
    FieldType getType();

    boolean hasLongNames();
    boolean getLongNames();

    boolean hasPackedStruct();
    boolean getPackedStruct();

    boolean hasPackedEnum();
    boolean getPackedEnum();

    boolean hasSkipMessage();
    boolean getSkipMessage();

    boolean hasNoUnions();
    boolean getNoUnions();

    boolean hasMsgid();
    int getMsgid();

    boolean hasAnonymousOneof();
    boolean getAnonymousOneof();

    boolean hasProto3();
    boolean getProto3();

    boolean hasEnumToString();
    boolean getEnumToString();

    boolean hasFixedLength();
    boolean getFixedLength();

    boolean hasFixedCount();
    boolean getFixedCount();

    boolean hasMangleNames();
    TypenameMangling getMangleNames();
  }
  public static final int NANOPB_FILEOPT_FIELD_NUMBER = 1010;
  /**
   * extend .google.protobuf.FileOptions {
   */
  public static final
    com.google.protobuf.GeneratedMessageLite.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.FileOptions,
      NanoPBOptions> nanopbFileopt = com.google.protobuf.GeneratedMessageLite
          .newSingularGeneratedExtension(
        com.google.protobuf.DescriptorProtos.FileOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        null,
        1010,
        com.google.protobuf.WireFormat.FieldType.MESSAGE,
        NanoPBOptions.class);
  public static final int NANOPB_MSGOPT_FIELD_NUMBER = 1010;
  /**
   * extend .google.protobuf.MessageOptions {
   */
  public static final
    com.google.protobuf.GeneratedMessageLite.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MessageOptions,
      NanoPBOptions> nanopbMsgopt = com.google.protobuf.GeneratedMessageLite
          .newSingularGeneratedExtension(
        com.google.protobuf.DescriptorProtos.MessageOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        null,
        1010,
        com.google.protobuf.WireFormat.FieldType.MESSAGE,
        NanoPBOptions.class);
  public static final int NANOPB_ENUMOPT_FIELD_NUMBER = 1010;
  /**
   * extend .google.protobuf.EnumOptions {
   */
  public static final
    com.google.protobuf.GeneratedMessageLite.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.EnumOptions,
      NanoPBOptions> nanopbEnumopt = com.google.protobuf.GeneratedMessageLite
          .newSingularGeneratedExtension(
        com.google.protobuf.DescriptorProtos.EnumOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        null,
        1010,
        com.google.protobuf.WireFormat.FieldType.MESSAGE,
        NanoPBOptions.class);
  public static final int NANOPB_FIELD_NUMBER = 1010;
  /**
   * extend .google.protobuf.FieldOptions {
   */
  public static final
    com.google.protobuf.GeneratedMessageLite.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.FieldOptions,
      NanoPBOptions> nanopb = com.google.protobuf.GeneratedMessageLite
          .newSingularGeneratedExtension(
        com.google.protobuf.DescriptorProtos.FieldOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        NanoPBOptions.getDefaultInstance(),
        null,
        1010,
        com.google.protobuf.WireFormat.FieldType.MESSAGE,
        NanoPBOptions.class);
}
