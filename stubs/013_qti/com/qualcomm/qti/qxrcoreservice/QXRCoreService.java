/*
 * Stand-in for the device's XR core service (com.qualcomm.qti.qxrcoreservice.QXRCoreService) and for
 * an XRCB service: each getFd call makes a pipe, keeps the service's (read) end and hands the other
 * end back with fdValid = 1. A run binds it with ShadowApplication.setComponentNameAndServiceForBindService.
 */
package com.qualcomm.qti.qxrcoreservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.qualcomm.qti.xrcb.IXRCBParcelableFd;
import com.qualcomm.qti.xrcb.IXRCBService;

import java.io.IOException;

public class QXRCoreService extends Service {

    /** The service's end of the last descriptor handed out, and the protocol it was asked for. */
    public volatile ParcelFileDescriptor serviceEnd;
    public volatile int protocol = -1;

    private IXRCBParcelableFd newFd(int protocol) {
        ParcelFileDescriptor[] pipe;
        try {
            pipe = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            return null;
        }
        this.protocol = protocol;
        serviceEnd = pipe[0];
        IXRCBParcelableFd result = new IXRCBParcelableFd();
        result.fd = pipe[1];
        result.fdValid = 1;
        return result;
    }

    public final IQXRCoreService.Stub core = new IQXRCoreService.Stub() {
        @Override
        public IXRCBParcelableFd getFd(int protocol) {
            return newFd(protocol);
        }
    };

    public final IXRCBService.Stub xrcb = new IXRCBService.Stub() {
        @Override
        public IXRCBParcelableFd getFd(int protocol) {
            return newFd(protocol);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return IXRCBService.class.getName().equals(intent.getAction()) ? xrcb : core;
    }
}
