package com.qualcomm.qti.openxr.input.spaces.client

import com.qualcomm.qti.openxr.input.data.Component
import com.qualcomm.qti.openxr.input.data.Identifier

object ProfileBindingUtils {

  /**
   * Inputs of the Microsoft mixed reality motion controller interaction profile (poses and haptic
   * output aside): identifier to the components it offers.
   */
  val MICROSOFT_MIXED_REALITY_PROFILE: Map<Int, Set<Int>> = mapOf(
    Identifier.MENU to setOf(Component.CLICK),
    Identifier.SQUEEZE to setOf(Component.CLICK),
    Identifier.TRIGGER to setOf(Component.VALUE),
    Identifier.THUMBSTICK to setOf(Component.XY, Component.CLICK),
    Identifier.TRACKPAD to setOf(Component.XY, Component.CLICK, Component.TOUCH),
  )

  /**
   * True when every binding names an identifier of the profile with only its components, and each
   * binding with an enabled component has a view to send it from.
   */
  fun isValid(bindings: Map<Int, InputViewHolder>): Boolean = bindings.all { (identifier, holder) ->
    val components = MICROSOFT_MIXED_REALITY_PROFILE[identifier] ?: return@all false
    components.containsAll(holder.components.keys) &&
      (holder.view != null || holder.components.values.none { it })
  }
}
