package com.daltara.nisnass.core.state

class ToggleFlag {
  var enabled: Boolean = false
}
