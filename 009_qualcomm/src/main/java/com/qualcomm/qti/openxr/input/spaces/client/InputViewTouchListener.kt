package com.qualcomm.qti.openxr.input.spaces.client

import android.view.MotionEvent
import android.view.View
import java.util.concurrent.TimeUnit

/**
 * Turns touches on a controller view into the handlers' calls for one identifier: press and
 * release give click and touch, the finger's place gives xy (-1..1 from the centre, y up) and value
 * (0..1 from the bottom edge); a release returns xy and value to rest.
 */
class InputViewTouchListener(private val identifier: Int) : View.OnTouchListener {

  private var clickHandler: ((Long, Int, Boolean) -> Boolean)? = null
  private var touchHandler: ((Long, Int, Boolean) -> Boolean)? = null
  private var xyScalarHandler: ((Long, Int, Float, Float) -> Boolean)? = null
  private var valueHandler: ((Long, Int, Float) -> Boolean)? = null

  fun setClickHandler(handler: (Long, Int, Boolean) -> Boolean) {
    clickHandler = handler
  }

  fun setTouchHandler(handler: (Long, Int, Boolean) -> Boolean) {
    touchHandler = handler
  }

  fun setXYScalarHandler(handler: (Long, Int, Float, Float) -> Boolean) {
    xyScalarHandler = handler
  }

  fun setValueHandler(handler: (Long, Int, Float) -> Boolean) {
    valueHandler = handler
  }

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    val timestamp = TimeUnit.MILLISECONDS.toNanos(event.eventTime)
    val pressed = when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> true
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
      MotionEvent.ACTION_MOVE -> null
      else -> return false
    }
    var handled = false
    if (pressed != null) {
      touchHandler?.let { handled = it(timestamp, identifier, pressed) or handled }
      clickHandler?.let { handled = it(timestamp, identifier, pressed) or handled }
    }
    val x = if (pressed == false) 0f else (2 * event.x / view.width - 1).coerceIn(-1f, 1f)
    val y = if (pressed == false) 0f else (1 - 2 * event.y / view.height).coerceIn(-1f, 1f)
    xyScalarHandler?.let { handled = it(timestamp, identifier, x, y) or handled }
    valueHandler?.let { handled = it(timestamp, identifier, if (pressed == false) 0f else (y + 1) / 2) or handled }
    return handled
  }
}
