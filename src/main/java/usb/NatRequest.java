/*
 * Extends BaseRequest and overrides two of its single-letter hooks. One allocates an inherited
 * byte array. The other parses a response and, only when it is longer than 8 bytes, reads a
 * little-endian short opcode at offset 5 and a status byte at offset 7.
 */
package usb;

import android.util.Log;

import com.realsil.sdk.core.usb.connector.BaseRequest;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class NatRequest extends BaseRequest {
    public static final byte DEFAULT_OPCODE = 0x00;
    /**
     * Stays -1 until a response longer than 8 bytes is parsed.
     */
    public byte statusCode = -1;
    public short responseOpcode;
    public short result;

    @Override
    public void a() {
        e = new byte[f = a + 2];
        c = 4;
    }

    @Override
    public void c(byte[] rsp) {
        d = rsp[0];
        if (rsp.length > 8) {
            b = rsp[1] & 0xFF;
            ByteBuffer buffer = ByteBuffer.wrap(rsp);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Reads bytes 5 and 6 low byte first, so 0x34 then 0x12 gives 0x1234.
            responseOpcode = buffer.getShort(5);
            statusCode = buffer.get(7);
            Log.d("NAT", String.format("response_opcode=%02X, status_code=%02X", responseOpcode, statusCode));
        }
    }

    public short getResult() {
        return result;
    }
}
