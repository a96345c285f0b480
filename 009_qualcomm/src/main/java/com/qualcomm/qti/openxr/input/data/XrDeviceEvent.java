package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Wrapper class for XrDeviceEvent data which can also be serialized and deserialized to and from a ByteBuffer.
 *
 * The constructor is only accessible within this classes methods as the only way to create
 * an object of this type should be via the Builder only allowing objects in a valid state.
 * Apart from the Builder, data can only be set by deserializing it from a ByteBuffer.
 */
public class XrDeviceEvent implements IByteBufferSerializable {

    /**
     * Marks an event whose value type has not yet been derived from its component. validate() and
     * deserialize() replace it, and serialize() writes no value bytes while it stands.
     */
    private static final int VALUE_TYPE_UNKNOWN = -1;
    private static final int VALUE_TYPE_BOOLEAN = 0;
    private static final int VALUE_TYPE_SCALAR = 1;
    private static final int VALUE_TYPE_VECTOR2D = 2;

    /**
     * Only the value field that matches mValueType is read. The builder may also set the other
     * two, which are kept but ignored by serialize() and toString().
     */
    private long mTimestamp;
    private int mIdentifier = Identifier.UNKNOWN;
    private int mComponent = Component.UNKNOWN;
    private int mValueType = VALUE_TYPE_UNKNOWN;
    private Boolean mBooleanValue = null;
    private Float mScalarValue = null;
    private XrVector2f mVector2dValue = null;

    /**
     * 8 + 4 + 4 + 8 = 24 bytes. A boolean value uses 1 byte and a scalar 4, so the rest of the
     * 8-byte value slot is left unwritten.
     */
    public static final int BYTES =
            Long.BYTES // timestamp
                    + Integer.BYTES // identifier
                    + Integer.BYTES // component
                    + XrVector2f.BYTES; // value, sized for the largest value type

    /**
     * One set instance is shared by every plain button identifier in sMap, so changing it changes
     * what all of them accept.
     */
    private static final HashSet<Integer> COMMON_BUTTON_COMPONENTS =
            Stream.of(Component.CLICK, Component.TOUCH)
                    .collect(Collectors.toCollection(HashSet::new));
    /**
     * Keys are identifiers and values are the components they allow. An identifier missing from
     * the map, such as UNKNOWN, fails validation.
     */
    private static HashMap<Integer, HashSet<Integer>> sMap;

    static {
        // Map to validate the combinations of identifiers and components
        sMap = new HashMap<>();
        sMap.put(Identifier.TRACKPAD, Stream.of(Component.CLICK, Component.TOUCH, Component.XY)
                .collect(Collectors.toCollection(HashSet::new)));

        sMap.put(Identifier.THUMBSTICK, Stream.of(Component.CLICK, Component.TOUCH, Component.XY)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.JOYSTICK, Stream.of(Component.TOUCH, Component.XY)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.TRIGGER, Stream.of(Component.CLICK, Component.TOUCH, Component.VALUE)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.THROTTLE, Stream.of(Component.VALUE)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.TRACKBALL, Stream.of(Component.CLICK, Component.XY)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.PEDAL, Stream.of(Component.CLICK, Component.TOUCH, Component.VALUE)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.SYSTEM, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DPAD_UP, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DPAD_DOWN, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DPAD_LEFT, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DPAD_RIGHT, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DIAMOND_UP, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DIAMOND_DOWN, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DIAMOND_LEFT, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.DIAMOND_RIGHT, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.A, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.B, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.X, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.Y, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.START, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.HOME, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.END, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.SELECT, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.VOLUME_UP, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.VOLUME_DOWN, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.MUTE_MIC, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.PLAY_PAUSE, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.MENU, COMMON_BUTTON_COMPONENTS);
        sMap.put(Identifier.VIEW, COMMON_BUTTON_COMPONENTS);
        // THUMBREST differs from the plain buttons: it allows TOUCH only, with no CLICK.
        sMap.put(Identifier.THUMBREST, Stream.of(Component.TOUCH)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.SHOULDER, COMMON_BUTTON_COMPONENTS);
        // SQUEEZE mixes a boolean CLICK with scalar FORCE and VALUE, so the value setter used must
        // match the chosen component.
        sMap.put(Identifier.SQUEEZE, Stream.of(Component.CLICK, Component.FORCE, Component.VALUE)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.WHEEL, Stream.of(Component.XY)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.GRIP, Stream.of(Component.POSE)
                .collect(Collectors.toCollection(HashSet::new)));
        sMap.put(Identifier.AIM, Stream.of(Component.POSE)
                .collect(Collectors.toCollection(HashSet::new)));
    }

    /**
     * Private, so instances come only from Builder or createFrom().
     */
    private XrDeviceEvent() {
    }

    /**
     * Checks in order that the identifier is known, the component is allowed for it, and a value
     * is set for the component's type. It also sets mValueType, which serialize() depends on.
     */
    private boolean validate() {
        HashSet<Integer> identifiers = sMap.get(mIdentifier);
        if(identifiers == null) {
            return false;
        }
        boolean isValid = identifiers.contains(mComponent);
        if (!isValid) {
            return false;
        }
        // Every component listed in sMap has a case in getValueType(), so this call does not throw
        // here.
        mValueType = getValueType(mComponent);
        switch (mValueType) {
            case VALUE_TYPE_BOOLEAN:
                isValid = mBooleanValue != null;
                break;
            case VALUE_TYPE_SCALAR:
                isValid = mScalarValue != null;
                break;
            case VALUE_TYPE_VECTOR2D:
                isValid = mVector2dValue != null;
                break;
            default: // Fall through
            case VALUE_TYPE_UNKNOWN:
                isValid = false;
                break;
        }
        return isValid;
    }

    /**
     * @param component Component to be checked for value type
     * @return A VALUE_TYPE value from the set BOOLEAN, SCALAR, VECTOR2D
     * @throws IllegalArgumentException if the component is not one of the component defined in
     * {@link Component}
     */
    private int getValueType(@Component int component)
            throws IllegalArgumentException {
        int valueType;

        // POSE counts as boolean and TWIST as scalar. UNKNOWN and any undefined value reach the
        // default and throw.
        switch (component) {
            case Component.CLICK:
                // Fall through
            case Component.TOUCH:
                // Fall through
            case Component.POSE:
                valueType = VALUE_TYPE_BOOLEAN;
                break;
            case Component.FORCE:
                // Fall through
            case Component.VALUE:
                // Fall through
            case Component.TWIST:
                valueType = VALUE_TYPE_SCALAR;
                break;
            case Component.XY:
                valueType = VALUE_TYPE_VECTOR2D;
                break;
            default:
                throw new IllegalArgumentException("Unsupported component " + component);
        }
        return valueType;
    }

    /**
     * @return String containing all field data
     */
    @NonNull
    public String toString() {
        return "Identifier: " + identifierToString(mIdentifier)
                + " component: " + componentToString(mComponent)
                + " value: " + getValueString();
    }

    /**
     * Serializes all members of this class into a {@link ByteBuffer}
     *
     * @param dst {@link ByteBuffer} to serialize data
     *
     * @throws BufferOverflowException if the ByteBuffer does not have enough space for the data,
     *                                 the size of BYTES must be available before serialization starts.
     * @throws ReadOnlyBufferException if the ByteBuffer is read-only
     */
    @Override
    public void serialize(@NonNull ByteBuffer dst)
            throws BufferOverflowException, ReadOnlyBufferException {
        // Checked before any write, so a short buffer is left untouched and its position
        // unchanged.
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        // Recorded so the unused bytes of the value slot can be skipped afterwards.
        final int startPosition = dst.position();
        // Field order here is the wire layout and must match deserialize(): timestamp, identifier,
        // component, value.
        dst
                .putLong(mTimestamp)
                .putInt(mIdentifier)
                .putInt(mComponent);

        switch (mValueType) {
            case VALUE_TYPE_BOOLEAN:
                // Booleans are written as a single byte, 1 for true and 0 for false.
                if (mBooleanValue != null) dst.put((byte) (mBooleanValue ? 1 : 0));
                break;
            case VALUE_TYPE_SCALAR:
                if (mScalarValue != null) dst.putFloat(mScalarValue);
                break;
            case VALUE_TYPE_VECTOR2D:
                if (mVector2dValue != null) mVector2dValue.serialize(dst);
                break;
            default:
                break;
        }
        // Every event occupies exactly BYTES, whatever the value type
        dst.position(startPosition + BYTES);
    }

    /**
     * Deserializes all members of this class from a {@link ByteBuffer}
     *
     * @param src {@link ByteBuffer} to deserialize data
     *
     * @throws BufferTooSmallException if the ByteBuffer does not contain enough data.
     *                                 the size of BYTES must be available in the buffer before
     *                                 deserialization starts, it is a safeguard to check if all
     *                                 data is available.
     */
    @Override
    public void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException {
        // Requires the full 24-byte record even when the value takes fewer bytes.
        if (src.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        final int start = src.position();

        mTimestamp = src.getLong();
        mIdentifier = src.getInt();
        mComponent = src.getInt();
        // Throws IllegalArgumentException for UNKNOWN or undefined components, after the first 16
        // bytes are already consumed and the fields overwritten. The pairing of identifier and
        // component is not checked against sMap here.
        mValueType = getValueType(mComponent);
        switch (mValueType) {
            case VALUE_TYPE_BOOLEAN:
                // Any nonzero byte reads as true.
                mBooleanValue = (src.get() != 0);
                break;
            case VALUE_TYPE_SCALAR:
                mScalarValue = src.getFloat();
                break;
            case VALUE_TYPE_VECTOR2D:
                // A new vector is created each time, so an earlier value object is not modified.
                mVector2dValue = new XrVector2f();
                mVector2dValue.deserialize(src);
                break;
            default:
                break;
        }
        // Like serialize(), every event occupies exactly BYTES
        src.position(start + BYTES);
    }

    /**
     * @return String representation of the value
     */
    private String getValueString() {
        // Follows mValueType, so an event that was never validated or deserialized prints UNKNOWN
        // even when a value was set.
        switch (mValueType) {
            case VALUE_TYPE_BOOLEAN:
                if (mBooleanValue == null) return "null";
                return mBooleanValue ? "True" : "False";
            case VALUE_TYPE_SCALAR:
                return String.valueOf(mScalarValue);
            case VALUE_TYPE_VECTOR2D:
                return String.valueOf(mVector2dValue);
            default:
                return "UNKNOWN";
        }
    }

    /**
     * @param identifier Identifier value to convert
     * @return String representation of the identifier or UNKNOWN if the value is not on of the
     * supported identifiers (@link Identifier)
     */
    @NonNull
    public static String identifierToString(@Identifier int identifier) {
        // Values without a case, including undefined ones, fall to the default and return
        // "UNKNOWN".
        switch (identifier) {
            case Identifier.TRACKPAD:
                return "TRACKPAD";
            case Identifier.THUMBSTICK:
                return "THUMBSTICK";
            case Identifier.JOYSTICK:
                return "JOYSTICK";
            case Identifier.TRIGGER:
                return "TRIGGER";
            case Identifier.THROTTLE:
                return "THROTTLE";
            case Identifier.TRACKBALL:
                return "TRACKBALL";
            case Identifier.PEDAL:
                return "PEDAL";
            case Identifier.SYSTEM:
                return "SYSTEM";
            case Identifier.DPAD_UP:
                return "DPAD_UP";
            case Identifier.DPAD_DOWN:
                return "DPAD_DOWN";
            case Identifier.DPAD_LEFT:
                return "DPAD_LEFT";
            case Identifier.DPAD_RIGHT:
                return "DPAD_RIGHT";
            case Identifier.DIAMOND_UP:
                return "DIAMOND_UP";
            case Identifier.DIAMOND_DOWN:
                return "DIAMOND_DOWN";
            case Identifier.DIAMOND_LEFT:
                return "DIAMOND_LEFT";
            case Identifier.DIAMOND_RIGHT:
                return "DIAMOND_RIGHT";
            case Identifier.A:
                return "A";
            case Identifier.B:
                return "B";
            case Identifier.X:
                return "X";
            case Identifier.Y:
                return "Y";
            case Identifier.START:
                return "START";
            case Identifier.HOME:
                return "HOME";
            case Identifier.END:
                return "END";
            case Identifier.SELECT:
                return "SELECT";
            case Identifier.VOLUME_UP:
                return "VOLUME_UP";
            case Identifier.VOLUME_DOWN:
                return "VOLUME_DOWN";
            case Identifier.MUTE_MIC:
                return "MUTE_MIC";
            case Identifier.PLAY_PAUSE:
                return "PLAY_PAUSE";
            case Identifier.MENU:
                return "MENU";
            case Identifier.VIEW:
                return "VIEW";
            case Identifier.THUMBREST:
                return "THUMBREST";
            case Identifier.SHOULDER:
                return "SHOULDER";
            case Identifier.SQUEEZE:
                return "SQUEEZE";
            case Identifier.WHEEL:
                return "WHEEL";
            case Identifier.GRIP:
                return "GRIP";
            case Identifier.AIM:
                return "AIM";
            default:
            case Identifier.UNKNOWN:
                return "UNKNOWN";
        }
    }

    /**
     * @param component Component value to convert
     * @return String representation of the component or UNKNOWN if the value is not on of the
     * supported components (@link Component)
     */
    @NonNull
    public static String componentToString(@Component int component) {
        switch (component) {
            case Component.CLICK:
                return "CLICK";
            case Component.TOUCH:
                return "TOUCH";
            case Component.FORCE:
                return "FORCE";
            case Component.VALUE:
                return "VALUE";
            case Component.XY:
                return "XY";
            case Component.TWIST:
                return "TWIST";
            case Component.POSE:
                return "POSE";
            default:
            case Component.UNKNOWN:
                return "UNKNOWN";
        }
    }

    /**
     * Create a new instance and initialize with deserialized values
     *
     * @param src {@link ByteBuffer} to create the new instance from
     * @return XrDeviceEvent instance with the deserialized values
     */
    public static XrDeviceEvent createFrom(@NonNull ByteBuffer src) {
        // validate() is not called, so the result carries whatever identifier and component the
        // buffer held. It may throw just as deserialize() does.
        XrDeviceEvent event = new XrDeviceEvent();
        event.deserialize(src);
        return event;
    }

    /**
     * Builder class to create a XrDeviceEvent objects and come with all the benefits of the Builder
     * pattern
     */
    public static class Builder {
        /**
         * build() returns this same instance, so setters called afterwards change the event
         * already returned.
         */
        private XrDeviceEvent mEvent;

        public Builder() {
            mEvent = new XrDeviceEvent();
        }

        /**
         * Sets the event timestamp and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setTimestamp(long timestamp) {
            mEvent.mTimestamp = timestamp;
            return this;
        }

        /**
         * Sets the identifier and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setIdentifier(@Identifier int id) {
            mEvent.mIdentifier = id;
            return this;
        }

        /**
         * Sets the component and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setComponent(@Component int comp) {
            mEvent.mComponent = comp;
            return this;
        }

        /**
         * Sets the boolean value and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setValue(boolean value) {
            // Each setValue overload fills its own field. None clears the others, and build()
            // checks only the one the component needs.
            mEvent.mBooleanValue = value;
            return this;
        }

        /**
         * Sets the scalar value and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setValue(float value) {
            mEvent.mScalarValue = value;
            return this;
        }

        /**
         * Sets the vector2D value and returns the same builder instance
         *
         * @return This builder
         */
        @NonNull
        public Builder setValue(@NonNull XrVector2f value) {
            mEvent.mVector2dValue = value;
            return this;
        }

        /**
         * Validates combination of identifier, component and value and returns an XrDeviceEvent if
         * all data is valid
         *
         * @return XrDeviceEvent instance
         *
         * @throws IllegalArgumentException if the data is not valid
         */
        @NonNull
        public XrDeviceEvent build() throws IllegalArgumentException {
            // validate() also fixes mValueType; without it, serialize() would write no value.
            if (!mEvent.validate()) {
                throw new IllegalArgumentException("Invalid event data! Event: "+ mEvent);
            }
            return mEvent;
        }
    }
}
