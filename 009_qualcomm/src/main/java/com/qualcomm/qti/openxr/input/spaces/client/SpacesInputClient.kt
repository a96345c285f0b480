package com.qualcomm.qti.openxr.input.spaces.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.qualcomm.qti.openxr.input.data.XrDeviceEvent
import com.qualcomm.qti.openxr.input.data.XrDevicePosef
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Client of the runtime's input service: events and poses go to it in their own serialized form.
 */
class SpacesInputClient(private val context: Context) {

  private val executor = Executors.newSingleThreadExecutor()
  private var latch = CountDownLatch(1)
  private var bound = false

  @Volatile
  private var service: ISpacesInputService? = null

  private val connection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
      service = ISpacesInputService.Stub.asInterface(binder)
      latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      service = null
    }
  }

  /**
   * Binds the service, its callbacks coming on a background executor, and waits up to
   * BIND_TIMEOUT_MS for the connection.
   */
  fun blockingBind(): Boolean {
    latch = CountDownLatch(1)
    val intent = Intent(ISpacesInputService::class.java.name).setPackage(SERVICE_PACKAGE)
    bound = try {
      context.bindService(intent, Context.BIND_AUTO_CREATE, executor, connection)
    } catch (e: SecurityException) {
      false
    }
    if (!bound) {
      Log.e(TAG, "Failed to bind $SERVICE_PACKAGE")
      return false
    }
    return latch.await(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS) && service != null
  }

  fun unbind() {
    if (bound) {
      context.unbindService(connection)
      bound = false
    }
    service = null
    executor.shutdown()
  }

  fun setConnected(connected: Boolean) = call { it.setConnected(connected) }

  fun updateEvent(event: XrDeviceEvent) = call {
    val buffer = ByteBuffer.allocate(XrDeviceEvent.BYTES)
    event.serialize(buffer)
    it.updateEvent(buffer.array())
  }

  fun updatePose(pose: XrDevicePosef) = call {
    val buffer = ByteBuffer.allocate(XrDevicePosef.BYTES)
    pose.serialize(buffer)
    it.updatePose(buffer.array())
  }

  /** Runs the call on the bound service; false when there is none or the call fails. */
  private fun call(block: (ISpacesInputService) -> Unit): Boolean {
    val s = service ?: return false
    return try {
      block(s)
      true
    } catch (e: RemoteException) {
      Log.e(TAG, "Input service call failed", e)
      false
    }
  }

  companion object {
    const val TAG: String = "SpacesInputClient"
    const val SERVICE_PACKAGE: String = "com.qualcomm.qti.spaces.services"
    const val BIND_TIMEOUT_MS: Long = 2000
  }
}
