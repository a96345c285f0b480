/*
 * Stand-in for the input service of the XR runtime package com.qualcomm.qti.spaces.services:
 * it decodes what the client sends with the data classes' own deserialization and records it.
 * register() lets a run bind it for the client's intent.
 */
package com.qualcomm.qti.spaces.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.qualcomm.qti.openxr.input.data.XrDeviceEvent;
import com.qualcomm.qti.openxr.input.data.XrDevicePosef;
import com.qualcomm.qti.openxr.input.spaces.client.ISpacesInputService;
import com.qualcomm.qti.openxr.input.spaces.client.SpacesInputClient;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpacesInputService extends Service {

    public volatile boolean connected;
    public final List<XrDeviceEvent> events = new CopyOnWriteArrayList<>();
    public final List<XrDevicePosef> poses = new CopyOnWriteArrayList<>();

    private final ISpacesInputService.Stub mBinder = new ISpacesInputService.Stub() {
        @Override
        public void setConnected(boolean value) {
            connected = value;
        }

        @Override
        public void updateEvent(byte[] event) {
            events.add(XrDeviceEvent.createFrom(ByteBuffer.wrap(event)));
        }

        @Override
        public void updatePose(byte[] pose) {
            XrDevicePosef p = new XrDevicePosef();
            p.deserialize(ByteBuffer.wrap(pose));
            poses.add(p);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Makes a bind of the client's intent reach a new instance, which is returned. */
    public static SpacesInputService register(Application app) {
        SpacesInputService service = new SpacesInputService();
        Intent intent = new Intent(ISpacesInputService.class.getName())
                .setPackage(SpacesInputClient.SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(SpacesInputClient.SERVICE_PACKAGE, SpacesInputService.class.getName()),
                service.onBind(intent));
        return service;
    }
}
