package com.qualcomm.qti.openxr.input.spaces.client

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

/** Hides and shows the system bars of the window that holds the given view. */
class SystemUiController(private val view: View) {

  /** Hides the bars; a swipe brings them back for a while. */
  fun hideAutomatically() {
    view.windowInsetsController?.apply {
      systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      hide(WindowInsets.Type.systemBars())
    }
  }

  fun show() {
    view.windowInsetsController?.show(WindowInsets.Type.systemBars())
  }
}
