package com.qualcomm.qti.openxr.input.spaces.client

import android.view.View

/** The view bound to one identifier and, per component, whether that view sends it. */
class InputViewHolder(val components: MutableMap<Int, Boolean>) {
  var view: View? = null
}
