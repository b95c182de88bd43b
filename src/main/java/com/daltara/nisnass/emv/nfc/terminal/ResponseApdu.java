/*
 * Splits a raw response into a data part and a two-byte status word. The only way to build one is
 * parse, which rejects null input and input shorter than two bytes before the private constructor
 * slices it.
 */
package com.daltara.nisnass.emv.nfc.terminal;

import app.common.features.nfc.reader.utils.ByteUtils;

public class ResponseApdu {

  private byte[] data;
  private byte[] statusBytes;

  /**
   * The last two bytes become the status and all earlier bytes become data; a 5-byte input gives 3
   * data bytes, and a 2-byte input gives empty data.
   */
  private ResponseApdu(byte[] resp) {
    data = new byte[resp.length - 2];
    System.arraycopy(resp, 0, data, 0, resp.length - 2);
    statusBytes = new byte[2];
    statusBytes[0] = resp[resp.length - 2];
    statusBytes[1] = resp[resp.length - 1];
  }

  public byte[] getData() {
    return data;
  }

  public short getStatusWord() {
    return ByteUtils.toShort(statusBytes[0], statusBytes[1]);
  }

  public byte getSw1() {
    return statusBytes[0];
  }

  public byte getSw2() {
    return statusBytes[1];
  }

  public static ResponseApdu parse(byte[] resp) throws Exception {
    if (resp == null || resp.length < 2) {
      throw new Exception("Bad data");
    }
    return new ResponseApdu(resp);
  }
}
