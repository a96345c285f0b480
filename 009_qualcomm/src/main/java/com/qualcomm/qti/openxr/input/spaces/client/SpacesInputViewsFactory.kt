package com.qualcomm.qti.openxr.input.spaces.client

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.qualcomm.qti.openxr.input.data.Identifier
import javax.inject.Inject

/** Makes the virtual-controller screen and binds its views to the profile's identifiers. */
class SpacesInputViewsFactory @Inject constructor() {

  private var root: View? = null

  fun inflate(activity: Activity): View {
    val view = activity.layoutInflater.inflate(R.layout.spaces_input, null)
    root = view
    val status = view.findViewById<TextView>(R.id.status)
    power()?.setOnCheckedChangeListener { _, isChecked ->
      status?.setText(if (isChecked) R.string.connected else R.string.disconnected)
    }
    return view
  }

  /** Gives each binding with a view on this screen that view, which then sends all its components. */
  fun assignViewBindings(bindings: Map<Int, InputViewHolder>) {
    for ((identifier, holder) in bindings) {
      val view = VIEW_IDS[identifier]?.let { root?.findViewById<View>(it) } ?: continue
      holder.view = view
      holder.components.replaceAll { _, _ -> true }
    }
  }

  fun power(): CompoundButton? = root?.findViewById(R.id.power)

  fun requestFullscreen(): Boolean = true

  private companion object {
    val VIEW_IDS = mapOf(
      Identifier.MENU to R.id.menu,
      Identifier.SQUEEZE to R.id.squeeze,
      Identifier.TRIGGER to R.id.trigger,
      Identifier.THUMBSTICK to R.id.thumbstick,
      Identifier.TRACKPAD to R.id.trackpad,
    )
  }
}
