package com.qualcomm.qti.openxr.input.spaces.client;

/**
 * The runtime's input service. An event is an XrDeviceEvent and a pose an XrDevicePosef, each in
 * its own serialized form.
 */
interface ISpacesInputService {
    void setConnected(boolean connected);
    void updateEvent(in byte[] event);
    void updatePose(in byte[] pose);
}
