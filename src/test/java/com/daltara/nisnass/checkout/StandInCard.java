/*
 * Robolectric shadow for IsoDep that answers the card-reading commands of the new-card test with a
 * fixed card. transceive picks its answer by the instruction byte of each command and builds
 * nested tag-length-value records with tlv. Every answer with data ends in the two status bytes
 * added by ok.
 */
package com.daltara.nisnass.checkout;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * A contactless Visa card held to the reader: answers the EMV commands (select of the payment directory and of
 * the application, processing options, one record) with the card's number, expiry (12/2030) and holder.
 */
@Implements(IsoDep.class)
public class StandInCard extends ShadowBasicTagTechnology {

    /**
     * PaymentTest compares the read card number field and the gateway form with this constant.
     */
    static final String NUMBER = "4111111111111111";
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x03, 0x10, 0x10};

    /**
     * Empty so that creating an IsoDep over the test's tag needs no real tag service.
     */
    @Implementation
    protected void __constructor__(Tag tag) {
    }

    @Implementation
    protected byte[] transceive(byte[] command) {
        // Byte 1 of each command picks the answer, and byte 4 gives the length of the name that
        // follows at byte 5.
        if (command[1] == (byte) 0xA4) {
            byte[] name = Arrays.copyOfRange(command, 5, 5 + command[4]);
            // A select naming AID gets the application's answer; any other name gets a directory
            // answer that lists AID, so the reader selects it next.
            if (Arrays.equals(name, AID)) {
                return ok(tlv(0x6F, tlv(0x84, AID), tlv(0xA5, tlv(0x50, ascii("VISA")))));
            }
            return ok(tlv(0x6F, tlv(0x84, name), tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, AID))))));
        }
        if (command[1] == (byte) 0xA8) {
            return ok(tlv(0x80, new byte[] {0x19, (byte) 0x80, 0x08, 0x01, 0x01, 0x00}));
        }
        // Only record 1 (byte 2) is served; it holds NUMBER and the holder "KHOURY/RANA", which
        // the test expects on the gateway form as "KHOURY RANA".
        if (command[1] == (byte) 0xB2 && command[2] == 1) {
            return ok(tlv(0x70, tlv(0x57, hex(NUMBER + "D301220100000F")), tlv(0x5F20, ascii("KHOURY/RANA"))));
        }
        // Any other command gets a two-byte status and no data.
        return new byte[] {0x6A, (byte) 0x82};
    }

    private static byte[] tlv(int tag, byte[]... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tags above 0xFF are written as two bytes, high byte first; smaller tags as one byte.
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag & 0xFF);
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : values) {
            value.write(part, 0, part.length);
        }
        // The length is written as a single byte (write keeps the low eight bits), so the encoding
        // holds only while a value is under 256 bytes.
        out.write(value.size());
        out.write(value.toByteArray(), 0, value.size());
        return out.toByteArray();
    }

    private static byte[] ok(byte[] data) {
        // copyOf pads with zero bytes, so the two status bytes end up as 0x90 then 0x00.
        byte[] answer = Arrays.copyOf(data, data.length + 2);
        answer[data.length] = (byte) 0x90;
        return answer;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] hex(String digits) {
        // Reads two hex digits per byte, so "4111" gives 0x41, 0x11; an odd last digit would be
        // dropped.
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
