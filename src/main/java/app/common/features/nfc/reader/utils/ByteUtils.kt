package app.common.features.nfc.reader.utils

object ByteUtils {

    /** The two bytes as one big-endian short (an APDU status word from SW1 and SW2). */
    @JvmStatic
    fun toShort(high: Byte, low: Byte): Short = (((high.toInt() and 0xFF) shl 8) or (low.toInt() and 0xFF)).toShort()
}
