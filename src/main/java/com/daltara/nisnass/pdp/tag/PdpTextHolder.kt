/*
 * Holds one mutable text value that starts empty and can be reassigned by anyone holding the
 * instance.
 */
package com.daltara.nisnass.pdp.tag

class PdpTextHolder {
    var text: String = ""
}
