/*
 * Converts between ints and big-endian byte arrays of one to four bytes.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

public class ByteConvert {
    private static final String TAG = ByteConvert.class.getSimpleName();
    static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z'};

    /**
     * Reads big-endian, so {0x01, 0x02} gives 1 << 8 | 2 = 258. Lengths of 0 or above 4 return -1,
     * and four bytes with the top bit set give a negative int.
     */
    public static Integer bytesToInt(byte[] bytes) {
        switch (bytes.length) {
            case 1:
                return bytes[0] & 0xFF;
            case 2:
                return (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
            case 3:
                return (bytes[0] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF);
            case 4:
                return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);

            default:
                return -1;
        }
    }

    /**
     * Writes the low byteLen bytes big-endian and drops higher ones: value 258 with byteLen 2
     * gives {0x01, 0x02}, and with byteLen 1 gives {0x02}. Other lengths return a zero-filled
     * array of that size, and a negative length throws.
     */
    public static byte[] intToBytes(Integer value, Integer byteLen) {
        byte[] b = new byte[byteLen];
        switch (byteLen) {
            case 1:
                b[0] = (byte) (value & 0xFF);
                break;
            case 2:
                b[0] = (byte) ((value >> 8) & 0xFF);
                b[1] = (byte) (value & 0xFF);
                break;
            case 3:
                b[0] = (byte) ((value >> 16) & 0xFF);
                b[1] = (byte) ((value >> 8) & 0xFF);
                b[2] = (byte) (value & 0xFF);
                break;
            case 4:
                b[0] = (byte) ((value >> 24) & 0xFF);
                b[1] = (byte) ((value >> 16) & 0xFF);
                b[2] = (byte) ((value >> 8) & 0xFF);
                b[3] = (byte) (value & 0xFF);
                break;
            default:
                break;
        }
        return b;
    }
}
