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

public final class SnsOdp {
    private SnsOdp() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public enum sns_odp_msgid implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_MSGID_SNS_ODP_ON_CHANGE_CONFIG(515),
        SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT(771),
        SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT(772),
        SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT(773);
        
        public static final int SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE = 773;
        public static final int SNS_ODP_MSGID_SNS_ODP_ON_CHANGE_CONFIG_VALUE = 515;
        public static final int SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE = 771;
        public static final int SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE = 772;
        private static final Internal.EnumLiteMap<sns_odp_msgid> internalValueMap = new Internal.EnumLiteMap<sns_odp_msgid>() {
            public sns_odp_msgid findValueByNumber(int number) {
                return sns_odp_msgid.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_msgidVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_msgidVerifier();

            private sns_odp_msgidVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_msgid.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_msgid valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_msgid forNumber(int value) {
            switch (value) {
                case SNS_ODP_MSGID_SNS_ODP_ON_CHANGE_CONFIG_VALUE:
                    return SNS_ODP_MSGID_SNS_ODP_ON_CHANGE_CONFIG;
                case SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE:
                    return SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT;
                case SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE:
                    return SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT;
                case SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE:
                    return SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_msgid> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_msgidVerifier.INSTANCE;
        }

        private sns_odp_msgid(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_confidence implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_CONFIDENCE_UNKNOWN(0),
        SNS_ODP_CONFIDENCE_LOW(1),
        SNS_ODP_CONFIDENCE_MEDIUM(2),
        SNS_ODP_CONFIDENCE_HIGH(3);
        
        public static final int SNS_ODP_CONFIDENCE_HIGH_VALUE = 3;
        public static final int SNS_ODP_CONFIDENCE_LOW_VALUE = 1;
        public static final int SNS_ODP_CONFIDENCE_MEDIUM_VALUE = 2;
        public static final int SNS_ODP_CONFIDENCE_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<sns_odp_confidence> internalValueMap = new Internal.EnumLiteMap<sns_odp_confidence>() {
            public sns_odp_confidence findValueByNumber(int number) {
                return sns_odp_confidence.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_confidenceVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_confidenceVerifier();

            private sns_odp_confidenceVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_confidence.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_confidence valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_confidence forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_CONFIDENCE_UNKNOWN;
                case 1:
                    return SNS_ODP_CONFIDENCE_LOW;
                case 2:
                    return SNS_ODP_CONFIDENCE_MEDIUM;
                case 3:
                    return SNS_ODP_CONFIDENCE_HIGH;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_confidence> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_confidenceVerifier.INSTANCE;
        }

        private sns_odp_confidence(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_location_type implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_LOCATION_TYPE_UNKNOWN(0),
        SNS_ODP_LOCATION_TYPE_HOME(1),
        SNS_ODP_LOCATION_TYPE_WORK(2),
        SNS_ODP_LOCATION_TYPE_SCHOOL(3),
        SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL(4),
        SNS_ODP_LOCATION_TYPE_LONG_TRAVEL(5),
        SNS_ODP_LOCATION_TYPE_OTHER(6);
        
        public static final int SNS_ODP_LOCATION_TYPE_HOME_VALUE = 1;
        public static final int SNS_ODP_LOCATION_TYPE_LONG_TRAVEL_VALUE = 5;
        public static final int SNS_ODP_LOCATION_TYPE_OTHER_VALUE = 6;
        public static final int SNS_ODP_LOCATION_TYPE_SCHOOL_VALUE = 3;
        public static final int SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL_VALUE = 4;
        public static final int SNS_ODP_LOCATION_TYPE_UNKNOWN_VALUE = 0;
        public static final int SNS_ODP_LOCATION_TYPE_WORK_VALUE = 2;
        private static final Internal.EnumLiteMap<sns_odp_location_type> internalValueMap = new Internal.EnumLiteMap<sns_odp_location_type>() {
            public sns_odp_location_type findValueByNumber(int number) {
                return sns_odp_location_type.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_location_typeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_location_typeVerifier();

            private sns_odp_location_typeVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_location_type.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_location_type valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_location_type forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_LOCATION_TYPE_UNKNOWN;
                case 1:
                    return SNS_ODP_LOCATION_TYPE_HOME;
                case 2:
                    return SNS_ODP_LOCATION_TYPE_WORK;
                case 3:
                    return SNS_ODP_LOCATION_TYPE_SCHOOL;
                case 4:
                    return SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL;
                case 5:
                    return SNS_ODP_LOCATION_TYPE_LONG_TRAVEL;
                case 6:
                    return SNS_ODP_LOCATION_TYPE_OTHER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_location_type> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_location_typeVerifier.INSTANCE;
        }

        private sns_odp_location_type(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_age implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_AGE_UNKNOWN(0),
        SNS_ODP_AGE_YOUNG_ADULT(10),
        SNS_ODP_AGE_ADULT(20),
        SNS_ODP_AGE_SENIOR_ADULT(30);
        
        public static final int SNS_ODP_AGE_ADULT_VALUE = 20;
        public static final int SNS_ODP_AGE_SENIOR_ADULT_VALUE = 30;
        public static final int SNS_ODP_AGE_UNKNOWN_VALUE = 0;
        public static final int SNS_ODP_AGE_YOUNG_ADULT_VALUE = 10;
        private static final Internal.EnumLiteMap<sns_odp_age> internalValueMap = new Internal.EnumLiteMap<sns_odp_age>() {
            public sns_odp_age findValueByNumber(int number) {
                return sns_odp_age.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_ageVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_ageVerifier();

            private sns_odp_ageVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_age.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_age valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_age forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_AGE_UNKNOWN;
                case 10:
                    return SNS_ODP_AGE_YOUNG_ADULT;
                case 20:
                    return SNS_ODP_AGE_ADULT;
                case 30:
                    return SNS_ODP_AGE_SENIOR_ADULT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_age> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_ageVerifier.INSTANCE;
        }

        private sns_odp_age(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_fitness implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_FITNESS_UNKNOWN(0),
        SNS_ODP_FITNESS_LOW(1),
        SNS_ODP_FITNESS_MEDIUM(2),
        SNS_ODP_FITNESS_HIGH(3);
        
        public static final int SNS_ODP_FITNESS_HIGH_VALUE = 3;
        public static final int SNS_ODP_FITNESS_LOW_VALUE = 1;
        public static final int SNS_ODP_FITNESS_MEDIUM_VALUE = 2;
        public static final int SNS_ODP_FITNESS_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<sns_odp_fitness> internalValueMap = new Internal.EnumLiteMap<sns_odp_fitness>() {
            public sns_odp_fitness findValueByNumber(int number) {
                return sns_odp_fitness.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_fitnessVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_fitnessVerifier();

            private sns_odp_fitnessVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_fitness.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_fitness valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_fitness forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_FITNESS_UNKNOWN;
                case 1:
                    return SNS_ODP_FITNESS_LOW;
                case 2:
                    return SNS_ODP_FITNESS_MEDIUM;
                case 3:
                    return SNS_ODP_FITNESS_HIGH;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_fitness> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_fitnessVerifier.INSTANCE;
        }

        private sns_odp_fitness(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_activity implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_ACTIVITY_UNKNOWN(0),
        SNS_ODP_ACTIVITY_STATIONARY(1),
        SNS_ODP_ACTIVITY_WALK(2),
        SNS_ODP_ACTIVITY_RUN(3),
        SNS_ODP_ACTIVITY_BIKE(4),
        SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE(5),
        SNS_ODP_ACTIVITY_FLIGHT(6);
        
        public static final int SNS_ODP_ACTIVITY_BIKE_VALUE = 4;
        public static final int SNS_ODP_ACTIVITY_FLIGHT_VALUE = 6;
        public static final int SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE_VALUE = 5;
        public static final int SNS_ODP_ACTIVITY_RUN_VALUE = 3;
        public static final int SNS_ODP_ACTIVITY_STATIONARY_VALUE = 1;
        public static final int SNS_ODP_ACTIVITY_UNKNOWN_VALUE = 0;
        public static final int SNS_ODP_ACTIVITY_WALK_VALUE = 2;
        private static final Internal.EnumLiteMap<sns_odp_activity> internalValueMap = new Internal.EnumLiteMap<sns_odp_activity>() {
            public sns_odp_activity findValueByNumber(int number) {
                return sns_odp_activity.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_activityVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_activityVerifier();

            private sns_odp_activityVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_activity.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_activity valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_activity forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_ACTIVITY_UNKNOWN;
                case 1:
                    return SNS_ODP_ACTIVITY_STATIONARY;
                case 2:
                    return SNS_ODP_ACTIVITY_WALK;
                case 3:
                    return SNS_ODP_ACTIVITY_RUN;
                case 4:
                    return SNS_ODP_ACTIVITY_BIKE;
                case 5:
                    return SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE;
                case 6:
                    return SNS_ODP_ACTIVITY_FLIGHT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_activity> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_activityVerifier.INSTANCE;
        }

        private sns_odp_activity(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_interest implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_INTEREST_UNKNOWN(0),
        SNS_ODP_INTEREST_TRAVEL(1),
        SNS_ODP_INTEREST_EXERCISE(2);
        
        public static final int SNS_ODP_INTEREST_EXERCISE_VALUE = 2;
        public static final int SNS_ODP_INTEREST_TRAVEL_VALUE = 1;
        public static final int SNS_ODP_INTEREST_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<sns_odp_interest> internalValueMap = new Internal.EnumLiteMap<sns_odp_interest>() {
            public sns_odp_interest findValueByNumber(int number) {
                return sns_odp_interest.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_interestVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_interestVerifier();

            private sns_odp_interestVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_interest.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_interest valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_interest forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_INTEREST_UNKNOWN;
                case 1:
                    return SNS_ODP_INTEREST_TRAVEL;
                case 2:
                    return SNS_ODP_INTEREST_EXERCISE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_interest> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_interestVerifier.INSTANCE;
        }

        private sns_odp_interest(int value) {
            this.value = value;
        }
    }

    public enum sns_odp_intent implements com.google.protobuf.Internal.EnumLite {
        SNS_ODP_INTENT_UNKNOWN(0),
        SNS_ODP_INTENT_TO_USE_VEHICLE(1),
        SNS_ODP_INTENT_TO_GO_HOME(2),
        SNS_ODP_INTENT_TO_GO_TO_WORK(3);
        
        public static final int SNS_ODP_INTENT_TO_GO_HOME_VALUE = 2;
        public static final int SNS_ODP_INTENT_TO_GO_TO_WORK_VALUE = 3;
        public static final int SNS_ODP_INTENT_TO_USE_VEHICLE_VALUE = 1;
        public static final int SNS_ODP_INTENT_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<sns_odp_intent> internalValueMap = new Internal.EnumLiteMap<sns_odp_intent>() {
            public sns_odp_intent findValueByNumber(int number) {
                return sns_odp_intent.forNumber(number);
            }
        };
        private final int value;

        static private final class sns_odp_intentVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new sns_odp_intentVerifier();

            private sns_odp_intentVerifier() {
            }

            public boolean isInRange(int number) {
                return sns_odp_intent.forNumber(number) != null;
            }
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static sns_odp_intent valueOf(int value) {
            return forNumber(value);
        }

        public static sns_odp_intent forNumber(int value) {
            switch (value) {
                case 0:
                    return SNS_ODP_INTENT_UNKNOWN;
                case 1:
                    return SNS_ODP_INTENT_TO_USE_VEHICLE;
                case 2:
                    return SNS_ODP_INTENT_TO_GO_HOME;
                case 3:
                    return SNS_ODP_INTENT_TO_GO_TO_WORK;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<sns_odp_intent> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return sns_odp_intentVerifier.INSTANCE;
        }

        private sns_odp_intent(int value) {
            this.value = value;
        }
    }

    public interface sns_odp_on_change_configOrBuilder extends MessageLiteOrBuilder {
    }

    public interface sns_odp_user_intent_eventOrBuilder extends MessageLiteOrBuilder {
        sns_odp_confidence getConfidence();

        sns_odp_intent getIntent();

        long getTimestamp();

        boolean hasConfidence();

        boolean hasIntent();

        boolean hasTimestamp();
    }

    public interface sns_odp_user_attribute_eventOrBuilder extends MessageLiteOrBuilder {
        sns_odp_user_age getAge();

        sns_odp_user_current_activity getCurrentActivity();

        sns_odp_user_fitness getFitness();

        sns_odp_user_interest getInterests();

        sns_odp_user_location getLocation();

        sns_odp_user_location_type getLocationType();

        boolean hasAge();

        boolean hasCurrentActivity();

        boolean hasFitness();

        boolean hasInterests();

        boolean hasLocation();

        boolean hasLocationType();
    }

    public interface sns_odp_config_eventOrBuilder extends MessageLiteOrBuilder {
        int getUserAttributeTypes(int i);

        int getUserAttributeTypesCount();

        List<Integer> getUserAttributeTypesList();
    }

    public interface sns_odp_user_locationOrBuilder extends MessageLiteOrBuilder {
        int getDimension(int i);

        int getDimensionCount();

        List<Integer> getDimensionList();

        long getTimestamp();

        boolean hasTimestamp();
    }

    public interface sns_odp_user_location_typeOrBuilder extends MessageLiteOrBuilder {
        sns_odp_confidence getConfidence();

        sns_odp_location_type getLocationType();

        long getTimestamp();

        boolean hasConfidence();

        boolean hasLocationType();

        boolean hasTimestamp();
    }

    public interface sns_odp_user_ageOrBuilder extends MessageLiteOrBuilder {
        sns_odp_age getAge();

        sns_odp_confidence getConfidence();

        boolean hasAge();

        boolean hasConfidence();
    }

    public interface sns_odp_user_fitnessOrBuilder extends MessageLiteOrBuilder {
        sns_odp_fitness getFitness();

        boolean hasFitness();
    }

    public interface sns_odp_user_current_activityOrBuilder extends MessageLiteOrBuilder {
        sns_odp_activity getActivity();

        sns_odp_confidence getConfidence();

        long getTimestamp();

        boolean hasActivity();

        boolean hasConfidence();

        boolean hasTimestamp();
    }

    public interface sns_odp_user_interestOrBuilder extends MessageLiteOrBuilder {
        sns_odp_interest_msg getInterests(int i);

        int getInterestsCount();

        List<sns_odp_interest_msg> getInterestsList();
    }

    public interface sns_odp_interest_msgOrBuilder extends MessageLiteOrBuilder {
        sns_odp_interest getInterest();

        boolean hasInterest();
    }

    public static final class sns_odp_on_change_config extends GeneratedMessageLite<sns_odp_on_change_config, sns_odp_on_change_config.Builder> implements sns_odp_on_change_configOrBuilder {
        private static final sns_odp_on_change_config DEFAULT_INSTANCE = new sns_odp_on_change_config();
        private static volatile Parser<sns_odp_on_change_config> PARSER;

        public static final sns_odp_on_change_config parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_on_change_config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_on_change_config parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_on_change_config parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_on_change_config parseFrom(InputStream input) throws IOException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_on_change_config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_on_change_config parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_on_change_config) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_on_change_config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_on_change_config) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_on_change_config parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_on_change_config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_on_change_config) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_on_change_config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_on_change_config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_on_change_config) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_on_change_config prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_on_change_config() {
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_on_change_config();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_on_change_config> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_on_change_config.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_on_change_config> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_on_change_config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_on_change_config> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_on_change_config, Builder> implements sns_odp_on_change_configOrBuilder {
            private Builder() {
                super(sns_odp_on_change_config.DEFAULT_INSTANCE);
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_on_change_config.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_intent_event extends GeneratedMessageLite<sns_odp_user_intent_event, sns_odp_user_intent_event.Builder> implements sns_odp_user_intent_eventOrBuilder {
        public static final int CONFIDENCE_FIELD_NUMBER = 100;
        private static final sns_odp_user_intent_event DEFAULT_INSTANCE = new sns_odp_user_intent_event();
        public static final int INTENT_FIELD_NUMBER = 1;
        private static volatile Parser<sns_odp_user_intent_event> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int bitField0_;
        private int confidence_ = 0;
        private int intent_ = 0;
        private long timestamp_ = 0;

        public static final sns_odp_user_intent_event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_intent_event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_intent_event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_intent_event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_intent_event parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_intent_event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_intent_event parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_intent_event) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_intent_event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_intent_event) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_intent_event parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_intent_event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_intent_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_intent_event parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_intent_event parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_intent_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_intent_event prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_intent_event() {
        }

        public boolean hasIntent() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_intent getIntent() {
            sns_odp_intent result = sns_odp_intent.forNumber(this.intent_);
            return result == null ? sns_odp_intent.SNS_ODP_INTENT_UNKNOWN : result;
        }

        private void setIntent(sns_odp_intent value) {
            this.intent_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearIntent() {
            this.bitField0_ &= -2;
            this.intent_ = 0;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 2;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.bitField0_ &= -3;
            this.timestamp_ = 0;
        }

        public boolean hasConfidence() {
            return (this.bitField0_ & 4) != 0;
        }

        public sns_odp_confidence getConfidence() {
            sns_odp_confidence result = sns_odp_confidence.forNumber(this.confidence_);
            return result == null ? sns_odp_confidence.SNS_ODP_CONFIDENCE_UNKNOWN : result;
        }

        private void setConfidence(sns_odp_confidence value) {
            this.confidence_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearConfidence() {
            this.bitField0_ &= -5;
            this.confidence_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_intent_event();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001d\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1003\u0001d\u100c\u0002", new Object[]{"bitField0_", "intent_", sns_odp_intent.internalGetVerifier(), "timestamp_", "confidence_", sns_odp_confidence.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_intent_event> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_intent_event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_intent_event> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_intent_event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_intent_event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_intent_event, Builder> implements sns_odp_user_intent_eventOrBuilder {
            private Builder() {
                super(sns_odp_user_intent_event.DEFAULT_INSTANCE);
            }

            public boolean hasIntent() {
                return ((sns_odp_user_intent_event) this.instance).hasIntent();
            }

            public sns_odp_intent getIntent() {
                return ((sns_odp_user_intent_event) this.instance).getIntent();
            }

            public Builder setIntent(sns_odp_intent value) {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).setIntent(value);
                return this;
            }

            public Builder clearIntent() {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).clearIntent();
                return this;
            }

            public boolean hasTimestamp() {
                return ((sns_odp_user_intent_event) this.instance).hasTimestamp();
            }

            public long getTimestamp() {
                return ((sns_odp_user_intent_event) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).clearTimestamp();
                return this;
            }

            public boolean hasConfidence() {
                return ((sns_odp_user_intent_event) this.instance).hasConfidence();
            }

            public sns_odp_confidence getConfidence() {
                return ((sns_odp_user_intent_event) this.instance).getConfidence();
            }

            public Builder setConfidence(sns_odp_confidence value) {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).setConfidence(value);
                return this;
            }

            public Builder clearConfidence() {
                copyOnWrite();
                ((sns_odp_user_intent_event) this.instance).clearConfidence();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_intent_event.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_attribute_event extends GeneratedMessageLite<sns_odp_user_attribute_event, sns_odp_user_attribute_event.Builder> implements sns_odp_user_attribute_eventOrBuilder {
        public static final int AGE_FIELD_NUMBER = 3;
        public static final int CURRENT_ACTIVITY_FIELD_NUMBER = 5;
        private static final sns_odp_user_attribute_event DEFAULT_INSTANCE = new sns_odp_user_attribute_event();
        public static final int FITNESS_FIELD_NUMBER = 4;
        public static final int INTERESTS_FIELD_NUMBER = 6;
        public static final int LOCATION_FIELD_NUMBER = 1;
        public static final int LOCATION_TYPE_FIELD_NUMBER = 2;
        private static volatile Parser<sns_odp_user_attribute_event> PARSER;
        private int bitField0_;
        private sns_odp_user_age age_;
        private sns_odp_user_current_activity currentActivity_;
        private sns_odp_user_fitness fitness_;
        private sns_odp_user_interest interests_;
        private sns_odp_user_location_type locationType_;
        private sns_odp_user_location location_;

        public static final sns_odp_user_attribute_event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_attribute_event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_attribute_event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_attribute_event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_attribute_event parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_attribute_event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_attribute_event parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_attribute_event) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_attribute_event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_attribute_event) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_attribute_event parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_attribute_event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_attribute_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_attribute_event parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_attribute_event parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_attribute_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_attribute_event prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_attribute_event() {
        }

        public boolean hasLocation() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_user_location getLocation() {
            sns_odp_user_location location = this.location_;
            return location == null ? sns_odp_user_location.getDefaultInstance() : location;
        }

        private void setLocation(sns_odp_user_location value) {
            if (value != null) {
                this.location_ = value;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeLocation(sns_odp_user_location value) {
            if (value != null) {
                sns_odp_user_location location = this.location_;
                if (location == null || location == sns_odp_user_location.getDefaultInstance()) {
                    this.location_ = value;
                } else {
                    this.location_ = (sns_odp_user_location) ((sns_odp_user_location.Builder) sns_odp_user_location.newBuilder(this.location_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void clearLocation() {
            this.location_ = null;
            this.bitField0_ &= -2;
        }

        public boolean hasLocationType() {
            return (this.bitField0_ & 2) != 0;
        }

        public sns_odp_user_location_type getLocationType() {
            sns_odp_user_location_type locationType = this.locationType_;
            return locationType == null ? sns_odp_user_location_type.getDefaultInstance() : locationType;
        }

        private void setLocationType(sns_odp_user_location_type value) {
            if (value != null) {
                this.locationType_ = value;
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeLocationType(sns_odp_user_location_type value) {
            if (value != null) {
                sns_odp_user_location_type locationType = this.locationType_;
                if (locationType == null || locationType == sns_odp_user_location_type.getDefaultInstance()) {
                    this.locationType_ = value;
                } else {
                    this.locationType_ = (sns_odp_user_location_type) ((sns_odp_user_location_type.Builder) sns_odp_user_location_type.newBuilder(this.locationType_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        private void clearLocationType() {
            this.locationType_ = null;
            this.bitField0_ &= -3;
        }

        public boolean hasAge() {
            return (this.bitField0_ & 4) != 0;
        }

        public sns_odp_user_age getAge() {
            sns_odp_user_age age = this.age_;
            return age == null ? sns_odp_user_age.getDefaultInstance() : age;
        }

        private void setAge(sns_odp_user_age value) {
            if (value != null) {
                this.age_ = value;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeAge(sns_odp_user_age value) {
            if (value != null) {
                sns_odp_user_age age = this.age_;
                if (age == null || age == sns_odp_user_age.getDefaultInstance()) {
                    this.age_ = value;
                } else {
                    this.age_ = (sns_odp_user_age) ((sns_odp_user_age.Builder) sns_odp_user_age.newBuilder(this.age_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void clearAge() {
            this.age_ = null;
            this.bitField0_ &= -5;
        }

        public boolean hasFitness() {
            return (this.bitField0_ & 8) != 0;
        }

        public sns_odp_user_fitness getFitness() {
            sns_odp_user_fitness fitness = this.fitness_;
            return fitness == null ? sns_odp_user_fitness.getDefaultInstance() : fitness;
        }

        private void setFitness(sns_odp_user_fitness value) {
            if (value != null) {
                this.fitness_ = value;
                this.bitField0_ |= 8;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeFitness(sns_odp_user_fitness value) {
            if (value != null) {
                sns_odp_user_fitness fitness = this.fitness_;
                if (fitness == null || fitness == sns_odp_user_fitness.getDefaultInstance()) {
                    this.fitness_ = value;
                } else {
                    this.fitness_ = (sns_odp_user_fitness) ((sns_odp_user_fitness.Builder) sns_odp_user_fitness.newBuilder(this.fitness_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 8;
                return;
            }
            throw new NullPointerException();
        }

        private void clearFitness() {
            this.fitness_ = null;
            this.bitField0_ &= -9;
        }

        public boolean hasCurrentActivity() {
            return (this.bitField0_ & 16) != 0;
        }

        public sns_odp_user_current_activity getCurrentActivity() {
            sns_odp_user_current_activity currentActivity = this.currentActivity_;
            return currentActivity == null ? sns_odp_user_current_activity.getDefaultInstance() : currentActivity;
        }

        private void setCurrentActivity(sns_odp_user_current_activity value) {
            if (value != null) {
                this.currentActivity_ = value;
                this.bitField0_ |= 16;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeCurrentActivity(sns_odp_user_current_activity value) {
            if (value != null) {
                sns_odp_user_current_activity currentActivity = this.currentActivity_;
                if (currentActivity == null || currentActivity == sns_odp_user_current_activity.getDefaultInstance()) {
                    this.currentActivity_ = value;
                } else {
                    this.currentActivity_ = (sns_odp_user_current_activity) ((sns_odp_user_current_activity.Builder) sns_odp_user_current_activity.newBuilder(this.currentActivity_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 16;
                return;
            }
            throw new NullPointerException();
        }

        private void clearCurrentActivity() {
            this.currentActivity_ = null;
            this.bitField0_ &= -17;
        }

        public boolean hasInterests() {
            return (this.bitField0_ & 32) != 0;
        }

        public sns_odp_user_interest getInterests() {
            sns_odp_user_interest interests = this.interests_;
            return interests == null ? sns_odp_user_interest.getDefaultInstance() : interests;
        }

        private void setInterests(sns_odp_user_interest value) {
            if (value != null) {
                this.interests_ = value;
                this.bitField0_ |= 32;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeInterests(sns_odp_user_interest value) {
            if (value != null) {
                sns_odp_user_interest interests = this.interests_;
                if (interests == null || interests == sns_odp_user_interest.getDefaultInstance()) {
                    this.interests_ = value;
                } else {
                    this.interests_ = (sns_odp_user_interest) ((sns_odp_user_interest.Builder) sns_odp_user_interest.newBuilder(this.interests_).mergeFrom(value)).buildPartial();
                }
                this.bitField0_ |= 32;
                return;
            }
            throw new NullPointerException();
        }

        private void clearInterests() {
            this.interests_ = null;
            this.bitField0_ &= -33;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_attribute_event();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005", new Object[]{"bitField0_", "location_", "locationType_", "age_", "fitness_", "currentActivity_", "interests_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_attribute_event> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_attribute_event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_attribute_event> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_attribute_event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_attribute_event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_attribute_event, Builder> implements sns_odp_user_attribute_eventOrBuilder {
            private Builder() {
                super(sns_odp_user_attribute_event.DEFAULT_INSTANCE);
            }

            public boolean hasLocation() {
                return ((sns_odp_user_attribute_event) this.instance).hasLocation();
            }

            public sns_odp_user_location getLocation() {
                return ((sns_odp_user_attribute_event) this.instance).getLocation();
            }

            public Builder setLocation(sns_odp_user_location value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setLocation(value);
                return this;
            }

            public Builder setLocation(sns_odp_user_location.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setLocation((sns_odp_user_location) builderForValue.build());
                return this;
            }

            public Builder mergeLocation(sns_odp_user_location value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeLocation(value);
                return this;
            }

            public Builder clearLocation() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearLocation();
                return this;
            }

            public boolean hasLocationType() {
                return ((sns_odp_user_attribute_event) this.instance).hasLocationType();
            }

            public sns_odp_user_location_type getLocationType() {
                return ((sns_odp_user_attribute_event) this.instance).getLocationType();
            }

            public Builder setLocationType(sns_odp_user_location_type value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setLocationType(value);
                return this;
            }

            public Builder setLocationType(sns_odp_user_location_type.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setLocationType((sns_odp_user_location_type) builderForValue.build());
                return this;
            }

            public Builder mergeLocationType(sns_odp_user_location_type value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeLocationType(value);
                return this;
            }

            public Builder clearLocationType() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearLocationType();
                return this;
            }

            public boolean hasAge() {
                return ((sns_odp_user_attribute_event) this.instance).hasAge();
            }

            public sns_odp_user_age getAge() {
                return ((sns_odp_user_attribute_event) this.instance).getAge();
            }

            public Builder setAge(sns_odp_user_age value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setAge(value);
                return this;
            }

            public Builder setAge(sns_odp_user_age.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setAge((sns_odp_user_age) builderForValue.build());
                return this;
            }

            public Builder mergeAge(sns_odp_user_age value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeAge(value);
                return this;
            }

            public Builder clearAge() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearAge();
                return this;
            }

            public boolean hasFitness() {
                return ((sns_odp_user_attribute_event) this.instance).hasFitness();
            }

            public sns_odp_user_fitness getFitness() {
                return ((sns_odp_user_attribute_event) this.instance).getFitness();
            }

            public Builder setFitness(sns_odp_user_fitness value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setFitness(value);
                return this;
            }

            public Builder setFitness(sns_odp_user_fitness.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setFitness((sns_odp_user_fitness) builderForValue.build());
                return this;
            }

            public Builder mergeFitness(sns_odp_user_fitness value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeFitness(value);
                return this;
            }

            public Builder clearFitness() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearFitness();
                return this;
            }

            public boolean hasCurrentActivity() {
                return ((sns_odp_user_attribute_event) this.instance).hasCurrentActivity();
            }

            public sns_odp_user_current_activity getCurrentActivity() {
                return ((sns_odp_user_attribute_event) this.instance).getCurrentActivity();
            }

            public Builder setCurrentActivity(sns_odp_user_current_activity value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setCurrentActivity(value);
                return this;
            }

            public Builder setCurrentActivity(sns_odp_user_current_activity.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setCurrentActivity((sns_odp_user_current_activity) builderForValue.build());
                return this;
            }

            public Builder mergeCurrentActivity(sns_odp_user_current_activity value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeCurrentActivity(value);
                return this;
            }

            public Builder clearCurrentActivity() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearCurrentActivity();
                return this;
            }

            public boolean hasInterests() {
                return ((sns_odp_user_attribute_event) this.instance).hasInterests();
            }

            public sns_odp_user_interest getInterests() {
                return ((sns_odp_user_attribute_event) this.instance).getInterests();
            }

            public Builder setInterests(sns_odp_user_interest value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setInterests(value);
                return this;
            }

            public Builder setInterests(sns_odp_user_interest.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).setInterests((sns_odp_user_interest) builderForValue.build());
                return this;
            }

            public Builder mergeInterests(sns_odp_user_interest value) {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).mergeInterests(value);
                return this;
            }

            public Builder clearInterests() {
                copyOnWrite();
                ((sns_odp_user_attribute_event) this.instance).clearInterests();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_attribute_event.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_config_event extends GeneratedMessageLite<sns_odp_config_event, sns_odp_config_event.Builder> implements sns_odp_config_eventOrBuilder {
        private static final sns_odp_config_event DEFAULT_INSTANCE = new sns_odp_config_event();
        private static volatile Parser<sns_odp_config_event> PARSER;
        public static final int USER_ATTRIBUTE_TYPES_FIELD_NUMBER = 1;
        private Internal.IntList userAttributeTypes_ = emptyIntList();

        public static final sns_odp_config_event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_config_event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_config_event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_config_event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_config_event parseFrom(InputStream input) throws IOException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_config_event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_config_event parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_config_event) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_config_event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_config_event) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_config_event parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_config_event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_config_event) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_config_event parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_config_event parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_config_event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_config_event prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_config_event() {
        }

        public List<Integer> getUserAttributeTypesList() {
            return this.userAttributeTypes_;
        }

        public int getUserAttributeTypesCount() {
            return this.userAttributeTypes_.size();
        }

        public int getUserAttributeTypes(int index) {
            return this.userAttributeTypes_.getInt(index);
        }

        private void ensureUserAttributeTypesIsMutable() {
            Internal.IntList tmp = this.userAttributeTypes_;
            if (!tmp.isModifiable()) {
                this.userAttributeTypes_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setUserAttributeTypes(int index, int value) {
            ensureUserAttributeTypesIsMutable();
            this.userAttributeTypes_.setInt(index, value);
        }

        private void addUserAttributeTypes(int value) {
            ensureUserAttributeTypesIsMutable();
            this.userAttributeTypes_.addInt(value);
        }

        private void addAllUserAttributeTypes(Iterable<? extends Integer> values) {
            ensureUserAttributeTypesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.userAttributeTypes_);
        }

        private void clearUserAttributeTypes() {
            this.userAttributeTypes_ = emptyIntList();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_config_event();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001d", new Object[]{"userAttributeTypes_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_config_event> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_config_event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_config_event> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_config_event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_config_event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_config_event, Builder> implements sns_odp_config_eventOrBuilder {
            private Builder() {
                super(sns_odp_config_event.DEFAULT_INSTANCE);
            }

            public List<Integer> getUserAttributeTypesList() {
                return Collections.unmodifiableList(((sns_odp_config_event) this.instance).getUserAttributeTypesList());
            }

            public int getUserAttributeTypesCount() {
                return ((sns_odp_config_event) this.instance).getUserAttributeTypesCount();
            }

            public int getUserAttributeTypes(int index) {
                return ((sns_odp_config_event) this.instance).getUserAttributeTypes(index);
            }

            public Builder setUserAttributeTypes(int index, int value) {
                copyOnWrite();
                ((sns_odp_config_event) this.instance).setUserAttributeTypes(index, value);
                return this;
            }

            public Builder addUserAttributeTypes(int value) {
                copyOnWrite();
                ((sns_odp_config_event) this.instance).addUserAttributeTypes(value);
                return this;
            }

            public Builder addAllUserAttributeTypes(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((sns_odp_config_event) this.instance).addAllUserAttributeTypes(values);
                return this;
            }

            public Builder clearUserAttributeTypes() {
                copyOnWrite();
                ((sns_odp_config_event) this.instance).clearUserAttributeTypes();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_config_event.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_location extends GeneratedMessageLite<sns_odp_user_location, sns_odp_user_location.Builder> implements sns_odp_user_locationOrBuilder {
        public static final int DIMENSION_FIELD_NUMBER = 1;
        private static final sns_odp_user_location DEFAULT_INSTANCE = new sns_odp_user_location();
        private static volatile Parser<sns_odp_user_location> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int bitField0_;
        private Internal.IntList dimension_ = emptyIntList();
        private long timestamp_ = 0;

        public static final sns_odp_user_location parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_location parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_location parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_location parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_location parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_location parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_location) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_location parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_location parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_location parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_location prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_location() {
        }

        public List<Integer> getDimensionList() {
            return this.dimension_;
        }

        public int getDimensionCount() {
            return this.dimension_.size();
        }

        public int getDimension(int index) {
            return this.dimension_.getInt(index);
        }

        private void ensureDimensionIsMutable() {
            Internal.IntList tmp = this.dimension_;
            if (!tmp.isModifiable()) {
                this.dimension_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDimension(int index, int value) {
            ensureDimensionIsMutable();
            this.dimension_.setInt(index, value);
        }

        private void addDimension(int value) {
            ensureDimensionIsMutable();
            this.dimension_.addInt(value);
        }

        private void addAllDimension(Iterable<? extends Integer> values) {
            ensureDimensionIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.dimension_);
        }

        private void clearDimension() {
            this.dimension_ = emptyIntList();
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 1) != 0;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 1;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.bitField0_ &= -2;
            this.timestamp_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_location();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0016\u0002\u1003\u0000", new Object[]{"bitField0_", "dimension_", "timestamp_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_location> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_location.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_location> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_location> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_location, Builder> implements sns_odp_user_locationOrBuilder {
            private Builder() {
                super(sns_odp_user_location.DEFAULT_INSTANCE);
            }

            public List<Integer> getDimensionList() {
                return Collections.unmodifiableList(((sns_odp_user_location) this.instance).getDimensionList());
            }

            public int getDimensionCount() {
                return ((sns_odp_user_location) this.instance).getDimensionCount();
            }

            public int getDimension(int index) {
                return ((sns_odp_user_location) this.instance).getDimension(index);
            }

            public Builder setDimension(int index, int value) {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).setDimension(index, value);
                return this;
            }

            public Builder addDimension(int value) {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).addDimension(value);
                return this;
            }

            public Builder addAllDimension(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).addAllDimension(values);
                return this;
            }

            public Builder clearDimension() {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).clearDimension();
                return this;
            }

            public boolean hasTimestamp() {
                return ((sns_odp_user_location) this.instance).hasTimestamp();
            }

            public long getTimestamp() {
                return ((sns_odp_user_location) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((sns_odp_user_location) this.instance).clearTimestamp();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_location.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_location_type extends GeneratedMessageLite<sns_odp_user_location_type, sns_odp_user_location_type.Builder> implements sns_odp_user_location_typeOrBuilder {
        public static final int CONFIDENCE_FIELD_NUMBER = 100;
        private static final sns_odp_user_location_type DEFAULT_INSTANCE = new sns_odp_user_location_type();
        public static final int LOCATION_TYPE_FIELD_NUMBER = 1;
        private static volatile Parser<sns_odp_user_location_type> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int bitField0_;
        private int confidence_ = 0;
        private int locationType_ = 0;
        private long timestamp_ = 0;

        public static final sns_odp_user_location_type parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_location_type parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_location_type parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_location_type parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_location_type parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location_type parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_location_type parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_location_type) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location_type parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location_type) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_location_type parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_location_type parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_location_type) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_location_type parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_location_type parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_location_type) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_location_type prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_location_type() {
        }

        public boolean hasLocationType() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_location_type getLocationType() {
            sns_odp_location_type result = sns_odp_location_type.forNumber(this.locationType_);
            return result == null ? sns_odp_location_type.SNS_ODP_LOCATION_TYPE_UNKNOWN : result;
        }

        private void setLocationType(sns_odp_location_type value) {
            this.locationType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearLocationType() {
            this.bitField0_ &= -2;
            this.locationType_ = 0;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 2;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.bitField0_ &= -3;
            this.timestamp_ = 0;
        }

        public boolean hasConfidence() {
            return (this.bitField0_ & 4) != 0;
        }

        public sns_odp_confidence getConfidence() {
            sns_odp_confidence result = sns_odp_confidence.forNumber(this.confidence_);
            return result == null ? sns_odp_confidence.SNS_ODP_CONFIDENCE_UNKNOWN : result;
        }

        private void setConfidence(sns_odp_confidence value) {
            this.confidence_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearConfidence() {
            this.bitField0_ &= -5;
            this.confidence_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_location_type();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001d\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1003\u0001d\u100c\u0002", new Object[]{"bitField0_", "locationType_", sns_odp_location_type.internalGetVerifier(), "timestamp_", "confidence_", sns_odp_confidence.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_location_type> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_location_type.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_location_type> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_location_type getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_location_type> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_location_type, Builder> implements sns_odp_user_location_typeOrBuilder {
            private Builder() {
                super(sns_odp_user_location_type.DEFAULT_INSTANCE);
            }

            public boolean hasLocationType() {
                return ((sns_odp_user_location_type) this.instance).hasLocationType();
            }

            public sns_odp_location_type getLocationType() {
                return ((sns_odp_user_location_type) this.instance).getLocationType();
            }

            public Builder setLocationType(sns_odp_location_type value) {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).setLocationType(value);
                return this;
            }

            public Builder clearLocationType() {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).clearLocationType();
                return this;
            }

            public boolean hasTimestamp() {
                return ((sns_odp_user_location_type) this.instance).hasTimestamp();
            }

            public long getTimestamp() {
                return ((sns_odp_user_location_type) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).clearTimestamp();
                return this;
            }

            public boolean hasConfidence() {
                return ((sns_odp_user_location_type) this.instance).hasConfidence();
            }

            public sns_odp_confidence getConfidence() {
                return ((sns_odp_user_location_type) this.instance).getConfidence();
            }

            public Builder setConfidence(sns_odp_confidence value) {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).setConfidence(value);
                return this;
            }

            public Builder clearConfidence() {
                copyOnWrite();
                ((sns_odp_user_location_type) this.instance).clearConfidence();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_location_type.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_age extends GeneratedMessageLite<sns_odp_user_age, sns_odp_user_age.Builder> implements sns_odp_user_ageOrBuilder {
        public static final int AGE_FIELD_NUMBER = 1;
        public static final int CONFIDENCE_FIELD_NUMBER = 100;
        private static final sns_odp_user_age DEFAULT_INSTANCE = new sns_odp_user_age();
        private static volatile Parser<sns_odp_user_age> PARSER;
        private int age_;
        private int bitField0_;
        private int confidence_ = 0;

        public static final sns_odp_user_age parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_age parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_age parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_age parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_age parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_age parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_age parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_age) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_age parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_age) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_age parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_age parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_age) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_age parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_age parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_age) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_age prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_age() {
        }

        public boolean hasAge() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_age getAge() {
            sns_odp_age result = sns_odp_age.forNumber(this.age_);
            return result == null ? sns_odp_age.SNS_ODP_AGE_UNKNOWN : result;
        }

        private void setAge(sns_odp_age value) {
            this.age_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearAge() {
            this.bitField0_ &= -2;
            this.age_ = 0;
        }

        public boolean hasConfidence() {
            return (this.bitField0_ & 2) != 0;
        }

        public sns_odp_confidence getConfidence() {
            sns_odp_confidence result = sns_odp_confidence.forNumber(this.confidence_);
            return result == null ? sns_odp_confidence.SNS_ODP_CONFIDENCE_UNKNOWN : result;
        }

        private void setConfidence(sns_odp_confidence value) {
            this.confidence_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        private void clearConfidence() {
            this.bitField0_ &= -3;
            this.confidence_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_age();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001d\u0002\u0000\u0000\u0000\u0001\u100c\u0000d\u100c\u0001", new Object[]{"bitField0_", "age_", sns_odp_age.internalGetVerifier(), "confidence_", sns_odp_confidence.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_age> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_age.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_age> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_age getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_age> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_age, Builder> implements sns_odp_user_ageOrBuilder {
            private Builder() {
                super(sns_odp_user_age.DEFAULT_INSTANCE);
            }

            public boolean hasAge() {
                return ((sns_odp_user_age) this.instance).hasAge();
            }

            public sns_odp_age getAge() {
                return ((sns_odp_user_age) this.instance).getAge();
            }

            public Builder setAge(sns_odp_age value) {
                copyOnWrite();
                ((sns_odp_user_age) this.instance).setAge(value);
                return this;
            }

            public Builder clearAge() {
                copyOnWrite();
                ((sns_odp_user_age) this.instance).clearAge();
                return this;
            }

            public boolean hasConfidence() {
                return ((sns_odp_user_age) this.instance).hasConfidence();
            }

            public sns_odp_confidence getConfidence() {
                return ((sns_odp_user_age) this.instance).getConfidence();
            }

            public Builder setConfidence(sns_odp_confidence value) {
                copyOnWrite();
                ((sns_odp_user_age) this.instance).setConfidence(value);
                return this;
            }

            public Builder clearConfidence() {
                copyOnWrite();
                ((sns_odp_user_age) this.instance).clearConfidence();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_age.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_fitness extends GeneratedMessageLite<sns_odp_user_fitness, sns_odp_user_fitness.Builder> implements sns_odp_user_fitnessOrBuilder {
        private static final sns_odp_user_fitness DEFAULT_INSTANCE = new sns_odp_user_fitness();
        public static final int FITNESS_FIELD_NUMBER = 1;
        private static volatile Parser<sns_odp_user_fitness> PARSER;
        private int bitField0_;
        private int fitness_ = 0;

        public static final sns_odp_user_fitness parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_fitness parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_fitness parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_fitness parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_fitness parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_fitness parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_fitness parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_fitness) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_fitness parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_fitness) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_fitness parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_fitness parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_fitness) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_fitness parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_fitness parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_fitness) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_fitness prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_fitness() {
        }

        public boolean hasFitness() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_fitness getFitness() {
            sns_odp_fitness result = sns_odp_fitness.forNumber(this.fitness_);
            return result == null ? sns_odp_fitness.SNS_ODP_FITNESS_UNKNOWN : result;
        }

        private void setFitness(sns_odp_fitness value) {
            this.fitness_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearFitness() {
            this.bitField0_ &= -2;
            this.fitness_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_fitness();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField0_", "fitness_", sns_odp_fitness.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_fitness> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_fitness.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_fitness> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_fitness getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_fitness> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_fitness, Builder> implements sns_odp_user_fitnessOrBuilder {
            private Builder() {
                super(sns_odp_user_fitness.DEFAULT_INSTANCE);
            }

            public boolean hasFitness() {
                return ((sns_odp_user_fitness) this.instance).hasFitness();
            }

            public sns_odp_fitness getFitness() {
                return ((sns_odp_user_fitness) this.instance).getFitness();
            }

            public Builder setFitness(sns_odp_fitness value) {
                copyOnWrite();
                ((sns_odp_user_fitness) this.instance).setFitness(value);
                return this;
            }

            public Builder clearFitness() {
                copyOnWrite();
                ((sns_odp_user_fitness) this.instance).clearFitness();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_fitness.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_current_activity extends GeneratedMessageLite<sns_odp_user_current_activity, sns_odp_user_current_activity.Builder> implements sns_odp_user_current_activityOrBuilder {
        public static final int ACTIVITY_FIELD_NUMBER = 1;
        public static final int CONFIDENCE_FIELD_NUMBER = 100;
        private static final sns_odp_user_current_activity DEFAULT_INSTANCE = new sns_odp_user_current_activity();
        private static volatile Parser<sns_odp_user_current_activity> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int activity_;
        private int bitField0_;
        private int confidence_ = 0;
        private long timestamp_ = 0;

        public static final sns_odp_user_current_activity parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_current_activity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_current_activity parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_current_activity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_current_activity parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_current_activity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_current_activity parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_current_activity) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_current_activity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_current_activity) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_current_activity parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_current_activity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_current_activity) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_current_activity parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_current_activity parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_current_activity) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_current_activity prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_current_activity() {
        }

        public boolean hasActivity() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_activity getActivity() {
            sns_odp_activity result = sns_odp_activity.forNumber(this.activity_);
            return result == null ? sns_odp_activity.SNS_ODP_ACTIVITY_UNKNOWN : result;
        }

        private void setActivity(sns_odp_activity value) {
            this.activity_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearActivity() {
            this.bitField0_ &= -2;
            this.activity_ = 0;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 2;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.bitField0_ &= -3;
            this.timestamp_ = 0;
        }

        public boolean hasConfidence() {
            return (this.bitField0_ & 4) != 0;
        }

        public sns_odp_confidence getConfidence() {
            sns_odp_confidence result = sns_odp_confidence.forNumber(this.confidence_);
            return result == null ? sns_odp_confidence.SNS_ODP_CONFIDENCE_UNKNOWN : result;
        }

        private void setConfidence(sns_odp_confidence value) {
            this.confidence_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearConfidence() {
            this.bitField0_ &= -5;
            this.confidence_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_current_activity();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001d\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1003\u0001d\u100c\u0002", new Object[]{"bitField0_", "activity_", sns_odp_activity.internalGetVerifier(), "timestamp_", "confidence_", sns_odp_confidence.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_current_activity> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_current_activity.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_current_activity> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_current_activity getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_current_activity> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_current_activity, Builder> implements sns_odp_user_current_activityOrBuilder {
            private Builder() {
                super(sns_odp_user_current_activity.DEFAULT_INSTANCE);
            }

            public boolean hasActivity() {
                return ((sns_odp_user_current_activity) this.instance).hasActivity();
            }

            public sns_odp_activity getActivity() {
                return ((sns_odp_user_current_activity) this.instance).getActivity();
            }

            public Builder setActivity(sns_odp_activity value) {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).setActivity(value);
                return this;
            }

            public Builder clearActivity() {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).clearActivity();
                return this;
            }

            public boolean hasTimestamp() {
                return ((sns_odp_user_current_activity) this.instance).hasTimestamp();
            }

            public long getTimestamp() {
                return ((sns_odp_user_current_activity) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).clearTimestamp();
                return this;
            }

            public boolean hasConfidence() {
                return ((sns_odp_user_current_activity) this.instance).hasConfidence();
            }

            public sns_odp_confidence getConfidence() {
                return ((sns_odp_user_current_activity) this.instance).getConfidence();
            }

            public Builder setConfidence(sns_odp_confidence value) {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).setConfidence(value);
                return this;
            }

            public Builder clearConfidence() {
                copyOnWrite();
                ((sns_odp_user_current_activity) this.instance).clearConfidence();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_current_activity.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_user_interest extends GeneratedMessageLite<sns_odp_user_interest, sns_odp_user_interest.Builder> implements sns_odp_user_interestOrBuilder {
        private static final sns_odp_user_interest DEFAULT_INSTANCE = new sns_odp_user_interest();
        public static final int INTERESTS_FIELD_NUMBER = 1;
        private static volatile Parser<sns_odp_user_interest> PARSER;
        private Internal.ProtobufList<sns_odp_interest_msg> interests_ = emptyProtobufList();

        public static final sns_odp_user_interest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_interest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_interest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_user_interest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_user_interest parseFrom(InputStream input) throws IOException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_interest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_interest parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_user_interest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_interest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_interest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_user_interest parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_user_interest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_user_interest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_user_interest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_user_interest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_user_interest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_user_interest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_user_interest() {
        }

        public List<sns_odp_interest_msg> getInterestsList() {
            return this.interests_;
        }

        public List<? extends sns_odp_interest_msgOrBuilder> getInterestsOrBuilderList() {
            return this.interests_;
        }

        public int getInterestsCount() {
            return this.interests_.size();
        }

        public sns_odp_interest_msg getInterests(int index) {
            return (sns_odp_interest_msg) this.interests_.get(index);
        }

        public sns_odp_interest_msgOrBuilder getInterestsOrBuilder(int index) {
            return (sns_odp_interest_msgOrBuilder) this.interests_.get(index);
        }

        private void ensureInterestsIsMutable() {
            Internal.ProtobufList<sns_odp_interest_msg> tmp = this.interests_;
            if (!tmp.isModifiable()) {
                this.interests_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setInterests(int index, sns_odp_interest_msg value) {
            if (value != null) {
                ensureInterestsIsMutable();
                this.interests_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addInterests(sns_odp_interest_msg value) {
            if (value != null) {
                ensureInterestsIsMutable();
                this.interests_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addInterests(int index, sns_odp_interest_msg value) {
            if (value != null) {
                ensureInterestsIsMutable();
                this.interests_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAllInterests(Iterable<? extends sns_odp_interest_msg> values) {
            ensureInterestsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.interests_);
        }

        private void clearInterests() {
            this.interests_ = emptyProtobufList();
        }

        private void removeInterests(int index) {
            ensureInterestsIsMutable();
            this.interests_.remove(index);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_user_interest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"interests_", sns_odp_interest_msg.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_user_interest> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_user_interest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_user_interest> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_user_interest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_user_interest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_user_interest, Builder> implements sns_odp_user_interestOrBuilder {
            private Builder() {
                super(sns_odp_user_interest.DEFAULT_INSTANCE);
            }

            public List<sns_odp_interest_msg> getInterestsList() {
                return Collections.unmodifiableList(((sns_odp_user_interest) this.instance).getInterestsList());
            }

            public int getInterestsCount() {
                return ((sns_odp_user_interest) this.instance).getInterestsCount();
            }

            public sns_odp_interest_msg getInterests(int index) {
                return ((sns_odp_user_interest) this.instance).getInterests(index);
            }

            public Builder setInterests(int index, sns_odp_interest_msg value) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).setInterests(index, value);
                return this;
            }

            public Builder setInterests(int index, sns_odp_interest_msg.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).setInterests(index, (sns_odp_interest_msg) builderForValue.build());
                return this;
            }

            public Builder addInterests(sns_odp_interest_msg value) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).addInterests(value);
                return this;
            }

            public Builder addInterests(int index, sns_odp_interest_msg value) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).addInterests(index, value);
                return this;
            }

            public Builder addInterests(sns_odp_interest_msg.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).addInterests((sns_odp_interest_msg) builderForValue.build());
                return this;
            }

            public Builder addInterests(int index, sns_odp_interest_msg.Builder builderForValue) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).addInterests(index, (sns_odp_interest_msg) builderForValue.build());
                return this;
            }

            public Builder addAllInterests(Iterable<? extends sns_odp_interest_msg> values) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).addAllInterests(values);
                return this;
            }

            public Builder clearInterests() {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).clearInterests();
                return this;
            }

            public Builder removeInterests(int index) {
                copyOnWrite();
                ((sns_odp_user_interest) this.instance).removeInterests(index);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_user_interest.class, DEFAULT_INSTANCE);
        }
    }

    public static final class sns_odp_interest_msg extends GeneratedMessageLite<sns_odp_interest_msg, sns_odp_interest_msg.Builder> implements sns_odp_interest_msgOrBuilder {
        private static final sns_odp_interest_msg DEFAULT_INSTANCE = new sns_odp_interest_msg();
        public static final int INTEREST_FIELD_NUMBER = 1;
        private static volatile Parser<sns_odp_interest_msg> PARSER;
        private int bitField0_;
        private int interest_ = 0;

        public static final sns_odp_interest_msg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_interest_msg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_interest_msg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final sns_odp_interest_msg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final sns_odp_interest_msg parseFrom(InputStream input) throws IOException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_interest_msg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_interest_msg parseDelimitedFrom(InputStream input) throws IOException {
            return (sns_odp_interest_msg) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_interest_msg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_interest_msg) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final sns_odp_interest_msg parseFrom(CodedInputStream input) throws IOException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static final sns_odp_interest_msg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (sns_odp_interest_msg) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static sns_odp_interest_msg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static sns_odp_interest_msg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (sns_odp_interest_msg) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(sns_odp_interest_msg prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private sns_odp_interest_msg() {
        }

        public boolean hasInterest() {
            return (this.bitField0_ & 1) != 0;
        }

        public sns_odp_interest getInterest() {
            sns_odp_interest result = sns_odp_interest.forNumber(this.interest_);
            return result == null ? sns_odp_interest.SNS_ODP_INTEREST_UNKNOWN : result;
        }

        private void setInterest(sns_odp_interest value) {
            this.interest_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearInterest() {
            this.bitField0_ &= -2;
            this.interest_ = 0;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new sns_odp_interest_msg();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField0_", "interest_", sns_odp_interest.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    com.google.protobuf.Parser<sns_odp_interest_msg> parser = PARSER;
                    if (parser == null) {
                        synchronized (sns_odp_interest_msg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<sns_odp_interest_msg> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static sns_odp_interest_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<sns_odp_interest_msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<sns_odp_interest_msg, Builder> implements sns_odp_interest_msgOrBuilder {
            private Builder() {
                super(sns_odp_interest_msg.DEFAULT_INSTANCE);
            }

            public boolean hasInterest() {
                return ((sns_odp_interest_msg) this.instance).hasInterest();
            }

            public sns_odp_interest getInterest() {
                return ((sns_odp_interest_msg) this.instance).getInterest();
            }

            public Builder setInterest(sns_odp_interest value) {
                copyOnWrite();
                ((sns_odp_interest_msg) this.instance).setInterest(value);
                return this;
            }

            public Builder clearInterest() {
                copyOnWrite();
                ((sns_odp_interest_msg) this.instance).clearInterest();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(sns_odp_interest_msg.class, DEFAULT_INSTANCE);
        }
    }
}
