/*
 * Each APDU goes out through the caller's transceive function, and send turns any answer without
 * the success status word into a TerminalException. values parses the answers into a flat list of
 * tag and value pairs, which toCard searches. An application that fails or yields no card is
 * skipped, and the next one listed is tried. The first card built is returned. No state is kept
 * between calls.
 */
package com.daltara.nisnass.emv.nfc

import com.daltara.nisnass.core.base.NFCCard
import com.daltara.nisnass.emv.nfc.terminal.ResponseApdu
import com.daltara.nisnass.emv.nfc.terminal.TerminalException
import java.util.Calendar

/**
 * Reads the number, expiry date and holder name of a contactless EMV card: selects the payment
 * environment (PPSE), then each application it lists, gets the processing options and reads the
 * records they point at, looking for the track 2 data (or the PAN and expiry date tags).
 */
object EmvCardReader {

    /**
     * 0x9000 overflows a signed Short, so toShort() keeps its 16 bits as a negative value.
     */
    private const val SW_OK: Short = 0x9000.toShort()

    fun read(transceive: (ByteArray) -> ByteArray): NFCCard? {
        // A failing PPSE select is not caught here, so it leaves read.
        val ppse = send(transceive, select("2PAY.SYS.DDF01".toByteArray()))
        for (aid in values(ppse, 0x4F)) {
            val fci = try {
                send(transceive, select(aid))
            } catch (e: TerminalException) {
                continue
            }
            val options = try {
                send(transceive, processingOptions(values(fci, 0x9F38).firstOrNull()))
            } catch (e: TerminalException) {
                continue
            }
            // The processing options answer is searched too, as well as the records.
            val data = arrayListOf(options)
            for (command in readRecords(options)) {
                try {
                    data.add(send(transceive, command))
                } catch (e: TerminalException) {
                    // a record the card does not have
                }
            }
            toCard(data)?.let { return it }
        }
        return null
    }

    private fun send(transceive: (ByteArray) -> ByteArray, command: ByteArray): ByteArray {
        val response = ResponseApdu.parse(transceive(command))
        if (response.statusWord != SW_OK) throw TerminalException()
        return response.data
    }

    private fun select(name: ByteArray): ByteArray =
        byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + byteArrayOf(0x00)

    /** GET PROCESSING OPTIONS with the data the card asks for (its PDOL) all zero. */
    private fun processingOptions(pdol: ByteArray?): ByteArray {
        var length = 0
        var i = 0
        // The PDOL lists tags and lengths only: 9F66 04 9F02 06 sums to 10, so the data is 83 0A
        // plus ten zero bytes, with Lc 12.
        while (pdol != null && i < pdol.size) {
            i += tagSize(pdol, i)
            length += pdol[i].toInt() and 0xFF
            i++
        }
        return byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00, (length + 2).toByte(), 0x83.toByte(), length.toByte()) +
                ByteArray(length) + byteArrayOf(0x00)
    }

    /** READ RECORD commands for the application file locator of the processing options. */
    private fun readRecords(options: ByteArray): List<ByteArray> {
        val format1 = values(options, 0x80).firstOrNull()
        val afl = values(options, 0x94).firstOrNull()
            ?: format1?.takeIf { it.size > 2 }?.let { it.copyOfRange(2, it.size) } ?: return emptyList()
        val commands = ArrayList<ByteArray>()
        // Each four-byte entry gives the SFI in its top five bits, then the first and last record:
        // 08 01 03 00 reads records 1 to 3 of SFI 1, with P2 0x0C.
        for (entry in 0 until afl.size / 4) {
            val sfi = (afl[entry * 4].toInt() and 0xFF) shr 3
            for (record in (afl[entry * 4 + 1].toInt() and 0xFF)..(afl[entry * 4 + 2].toInt() and 0xFF)) {
                commands.add(byteArrayOf(0x00, 0xB2.toByte(), record.toByte(), ((sfi shl 3) or 4).toByte(), 0x00))
            }
        }
        return commands
    }

    private fun toCard(data: List<ByteArray>): NFCCard? {
        val all = data.flatMap { values(it) }
        val track2 = all.firstOrNull { it.first == 0x57 }?.second?.let { hex(it) }
        val number: String
        val expiry: String
        // Track 2 puts the hex digit D between the number and YYMM: 1234567890123456D2812... gives
        // the number before D and expiry 2812.
        if (track2 != null && track2.contains('D')) {
            number = track2.substringBefore('D')
            expiry = track2.substringAfter('D').take(4)
        } else {
            // Trailing F padding is cut from the BCD number; tag 5F24 is YYMMDD, of which YYMM is
            // kept.
            number = all.firstOrNull { it.first == 0x5A }?.second?.let { hex(it).trimEnd('F') } ?: return null
            expiry = all.firstOrNull { it.first == 0x5F24 }?.second?.let { hex(it).take(4) } ?: return null
        }
        if (number.isEmpty() || expiry.length < 4) return null
        val name = all.firstOrNull { it.first == 0x5F20 }?.second
            ?.let { String(it, Charsets.US_ASCII).replace('/', ' ').trim() }?.takeIf { it.isNotEmpty() }
        // Expiry 2812 gives year 2000 + 28, month index 12 - 1 = 11 and day 1; clear() zeroes the
        // other fields.
        val date = Calendar.getInstance().apply {
            clear()
            set(2000 + expiry.substring(0, 2).toInt(), expiry.substring(2, 4).toInt() - 1, 1)
        }.time
        return NFCCard(name, number, date)
    }

    private fun values(data: ByteArray, tag: Int): List<ByteArray> =
        values(data).filter { it.first == tag }.map { it.second }

    /** Every (tag, value) of the BER-TLV data, the constructed ones followed by their content. */
    private fun values(data: ByteArray): List<Pair<Int, ByteArray>> {
        val result = ArrayList<Pair<Int, ByteArray>>()
        var i = 0
        while (i < data.size) {
            if (data[i] == 0x00.toByte() || data[i] == 0xFF.toByte()) {
                i++
                continue
            }
            val size = tagSize(data, i)
            var tag = 0
            for (k in 0 until size) tag = (tag shl 8) or (data[i + k].toInt() and 0xFF)
            // Bit 0x20 of the first tag byte marks a constructed object, whose content is listed
            // after it.
            val constructed = data[i].toInt() and 0x20 != 0
            i += size
            if (i >= data.size) break
            var length = data[i].toInt() and 0xFF
            i++
            if (length > 0x80) {
                val count = length and 0x7F
                length = 0
                for (k in 0 until count) length = (length shl 8) or (data[i + k].toInt() and 0xFF)
                i += count
            }
            // A value cut short ends the walk, keeping what was read.
            if (i + length > data.size) break
            val value = data.copyOfRange(i, i + length)
            result.add(tag to value)
            if (constructed) result.addAll(values(value))
            i += length
        }
        return result
    }

    private fun tagSize(data: ByteArray, start: Int): Int {
        // Five low bits all set mean more tag bytes follow while their top bit is set: 9F 38 is
        // the two-byte tag 0x9F38.
        if (data[start].toInt() and 0x1F != 0x1F) return 1
        var i = start + 1
        while (i < data.size - 1 && data[i].toInt() and 0x80 != 0) i++
        return i - start + 1
    }

    /**
     * The mask keeps negative bytes positive: -1 gives FF.
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it.toInt() and 0xFF) }
}
