/*
 * Turns on-screen touch controls and device orientation into input events for a bound client.
 * onCreate inflates the views, binds the client, builds a per-view binding map from the profile,
 * and gives each view a touch listener whose handlers send click, touch, xy or value events, each
 * tagged with a fixed component number. A sensor-driven pose producer pushes each pose to the
 * client through an observer. The connection and the pose producer follow onResume and onPause and
 * the power switch, and the client is unbound in onDestroy.
 */
package com.qualcomm.qti.openxr.input.spaces.client

import android.annotation.SuppressLint
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.RequiresApi
import com.qualcomm.qti.openxr.input.data.XrDeviceEvent
import com.qualcomm.qti.openxr.input.data.XrDevicePosef
import com.qualcomm.qti.openxr.input.data.XrVector2f
import com.qualcomm.qti.openxr.input.data.fusion.PoseProducer
import com.qualcomm.qti.openxr.input.data.fusion.SimplePoseProducer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SpacesInputActivity : Hilt_SpacesInputActivity() {

  @Inject
  lateinit var viewFactory: SpacesInputViewsFactory

  private lateinit var inputClient: SpacesInputClient
  private lateinit var systemUiController: SystemUiController
  private lateinit var poseProducer: PoseProducer

  @RequiresApi(Build.VERSION_CODES.Q)
  @SuppressLint("DiscouragedPrivateApi")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val rootView: View = viewFactory.inflate(this)
    setContentView(rootView)

    // The bind completes here, before any handler or onResume can call updateEvent or setConnected
    // on the client.
    inputClient = SpacesInputClient(this).apply { blockingBind() }

    // Every component flag starts false, so the loop below installs a handler only for components
    // that assignViewBindings has set to true.
    val bindings = ProfileBindingUtils.MICROSOFT_MIXED_REALITY_PROFILE
      .mapValues { InputViewHolder(it.value.associateWith { false }.toMutableMap()) }
    viewFactory.assignViewBindings(bindings)

    // The check runs after the factory has filled the map; if it fails, require throws
    // IllegalArgumentException and onCreate stops here.
    require(ProfileBindingUtils.isValid(bindings)) { "Invalid bindings" }

    for (binding in bindings) {
      val viewHolder = binding.value
      // Profile entries that the factory left without a view get no listener.
      if (viewHolder.view == null) {
        continue
      }
      val components = viewHolder.components
      val touchListener = InputViewTouchListener(binding.key)
      viewHolder.view?.setOnTouchListener(touchListener)
      // The handler chosen for each enabled id forwards to the send method with the same component
      // number; ids other than 1, 2, 4 and 5 are ignored.
      for (component in components) {
        if (!component.value) {
          continue
        }
        // Component ids: 1 click, 2 touch, 5 xy scalar, 4 value
        when (component.key) {
          1 -> touchListener.setClickHandler { t, i, c ->
            sendClickEvent(t, i, c)
            true
          }

          2 -> touchListener.setTouchHandler { t, i, c ->
            sendTouchEvent(t, i, c)
            true
          }

          5 -> touchListener.setXYScalarHandler { t, i, x, y ->
            sendXYScalarEvent(t, i, x, y)
            true
          }

          4 -> touchListener.setValueHandler { t, i, v ->
            sendValueEvent(t, i, v)
            true
          }

          else -> {}
        }
      }
    }

    // Wrap the power switch's existing listener, read through reflection, so toggling also
    // connects the client and starts or stops the pose producer.
    viewFactory.power()?.let {
      // A button keeps one checked-change listener, and setting a new one replaces it, so the
      // existing one is read first and called from the wrapper.
      val listenerField = CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener")
      listenerField.isAccessible = true
      val listener = listenerField.get(it)

      it.setOnCheckedChangeListener { buttonView, isChecked ->
        inputClient.setConnected(isChecked)
        if (isChecked) poseProducer.start() else poseProducer.stop()

        // Invoke the original listener
        (listener as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(buttonView, isChecked)
      }
    }

    // Controls showing and hiding of the system bars.
    systemUiController = SystemUiController(window.decorView)

    setupPoseProducer()
  }

  /**
   * The four send methods differ only in the component number and the value type, so each must
   * match the id used for it in onCreate.
   */
  private fun sendClickEvent(timestamp: Long, identifier: Int, value: Boolean) = inputClient.updateEvent(
    XrDeviceEvent.Builder()
      .setTimestamp(timestamp)
      .setIdentifier(identifier)
      .setComponent(1)
      .setValue(value)
      .build()
  )

  private fun sendTouchEvent(timestamp: Long, identifier: Int, value: Boolean) = inputClient.updateEvent(
    XrDeviceEvent.Builder()
      .setTimestamp(timestamp)
      .setIdentifier(identifier)
      .setComponent(2)
      .setValue(value)
      .build()
  )

  private fun sendXYScalarEvent(timestamp: Long, identifier: Int, x: Float, y: Float) = inputClient.updateEvent(
    XrDeviceEvent.Builder()
      .setTimestamp(timestamp)
      .setIdentifier(identifier)
      .setComponent(5)
      .setValue(XrVector2f(x, y))
      .build()
  )

  private fun sendValueEvent(timestamp: Long, identifier: Int, value: Float) = inputClient.updateEvent(
    XrDeviceEvent.Builder()
      .setTimestamp(timestamp)
      .setIdentifier(identifier)
      .setComponent(4)
      .setValue(value)
      .build()
  )

  /**
   * Configure the device pose producer for orientation.
   */
  private fun setupPoseProducer() {
    // The second argument is passed through unchanged.
    poseProducer = SimplePoseProducer(
      getSystemService(SENSOR_SERVICE) as SensorManager,
      90
    )
    // A failed initialize is only logged: onCreate goes on, and the observer is still added.
    if (!poseProducer.initialize()) {
      Log.e(TAG, "Failed to initialize pose producer")
    }

    // The observer's argument is cast to XrDevicePosef, so any other value throws
    // ClassCastException.
    poseProducer.addObserver { _, arg -> inputClient.updatePose(arg as XrDevicePosef) }
  }

  override fun onResume() {
    super.onResume()

    inputClient.setConnected(true)
    poseProducer.start()

    // The system bars are hidden here and shown again in onPause, but only when the factory
    // requests fullscreen.
    if (viewFactory.requestFullscreen()) {
      systemUiController.hideAutomatically()
    }
  }

  override fun onPause() {
    super.onPause()

    inputClient.setConnected(false)
    poseProducer.stop()

    if (viewFactory.requestFullscreen()) {
      systemUiController.show()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // This releases the binding made by blockingBind in onCreate.
    inputClient.unbind()
  }

  companion object {
    const val TAG: String = "SpacesInputActivity"
  }
}
