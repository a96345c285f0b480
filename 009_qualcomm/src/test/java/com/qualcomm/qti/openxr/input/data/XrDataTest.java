package com.qualcomm.qti.openxr.input.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class XrDataTest {

    @Test
    public void builderValidatesAndTwoEventsReadBackFromOneBuffer() {
        assertThrows(IllegalArgumentException.class, () -> new XrDeviceEvent.Builder()
                .setIdentifier(Identifier.MENU).setComponent(Component.XY).setValue(new XrVector2f()).build());
        assertThrows(IllegalArgumentException.class, () -> new XrDeviceEvent.Builder()
                .setIdentifier(Identifier.TRIGGER).setComponent(Component.VALUE).setValue(true).build());
        assertThrows(IllegalArgumentException.class, () -> new XrDeviceEvent.Builder()
                .setIdentifier(Identifier.UNKNOWN).setComponent(Component.CLICK).setValue(true).build());

        XrDeviceEvent click = new XrDeviceEvent.Builder().setTimestamp(5).setIdentifier(Identifier.MENU)
                .setComponent(Component.CLICK).setValue(true).build();
        XrDeviceEvent xy = new XrDeviceEvent.Builder().setTimestamp(6).setIdentifier(Identifier.THUMBSTICK)
                .setComponent(Component.XY).setValue(new XrVector2f(0.5f, -0.25f)).build();
        ByteBuffer buffer = ByteBuffer.allocate(2 * XrDeviceEvent.BYTES);
        click.serialize(buffer);
        xy.serialize(buffer);
        assertEquals(48, buffer.position());
        assertThrows(BufferTooSmallException.class, () -> click.serialize(buffer));

        buffer.flip();
        assertEquals("Identifier: MENU component: CLICK value: True", XrDeviceEvent.createFrom(buffer).toString());
        XrDeviceEvent second = XrDeviceEvent.createFrom(buffer);
        ByteBuffer again = ByteBuffer.allocate(XrDeviceEvent.BYTES);
        second.serialize(again);
        assertArrayEquals(Arrays.copyOfRange(buffer.array(), 24, 48), again.array());
        assertThrows(BufferTooSmallException.class, () -> XrDeviceEvent.createFrom(buffer));
    }

    @Test
    public void poseSerializationAndVectorMath() {
        float h = (float) Math.sqrt(0.5);
        XrQuaternionf quarterTurnZ = new XrQuaternionf(0, 0, h, h);
        XrVector3f rotated = XrVector3f.rotate(new XrVector3f(1, 0, 0), quarterTurnZ);
        assertEquals(0, rotated.x, 1e-6);
        assertEquals(1, rotated.y, 1e-6);
        assertEquals(0, rotated.z, 1e-6);

        XrVector3f speed = XrVector3f.derivative(new XrVector3f(), new XrVector3f(0.01f, 0, -0.02f), 1e7f);
        assertEquals("XrVector3f:[1.000000, 0.000000, -2.000000]", speed.toString());

        XrDevicePosef pose = new XrDevicePosef(42, new XrVector3f(1, 2, 3), quarterTurnZ,
                new XrVector3f(4, 5, 6), new XrVector3f(7, 8, 9), new XrVector3f(1, 0, 0), new XrVector3f(0, 1, 0));
        ByteBuffer buffer = ByteBuffer.allocate(XrDevicePosef.BYTES);
        pose.serialize(buffer);
        assertEquals(88, buffer.position());
        buffer.flip();
        XrDevicePosef back = new XrDevicePosef();
        back.deserialize(buffer);
        assertEquals(pose.toString(), back.toString());
        assertEquals(0, buffer.remaining());
        assertThrows(BufferTooSmallException.class, () -> new XrPosef().deserialize(ByteBuffer.allocate(XrPosef.BYTES - 1)));
    }
}
