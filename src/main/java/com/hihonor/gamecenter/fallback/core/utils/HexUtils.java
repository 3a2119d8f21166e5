/*
 * Converts a string of hex digit pairs into bytes using lookup tables filled once in the static
 * initializer. Each pair of characters becomes one byte, high digit first, and letter digits may
 * be upper or lower case.
 */
package com.hihonor.gamecenter.fallback.core.utils;

public class HexUtils {
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * For a byte value v, HIGH_NIBBLE_CHARS[v] and LOW_NIBBLE_CHARS[v] hold its two uppercase hex
     * digits; for example 171 maps to 'A' and 'B'.
     */
    private static final char[] HIGH_NIBBLE_CHARS = new char[256];
    private static final char[] LOW_NIBBLE_CHARS = new char[256];
    // Maps an ASCII character up to 'f' to its hex value, or -1 if it is not a hex digit
    private static final byte[] DECODE_TABLE = new byte[103];

    static {
        for (int index = 0; index < 256; index++) {
            HIGH_NIBBLE_CHARS[index] = HEX_DIGITS[index >> 4 & 15];
            LOW_NIBBLE_CHARS[index] = HEX_DIGITS[index & 15];
        }
        // Every slot starts at -1, so any character not set by the loops below is rejected as
        // invalid.
        for (byte index = 0; index < DECODE_TABLE.length; index = (byte) (index + 1)) {
            DECODE_TABLE[index] = -1;
        }
        for (byte digit = 0; digit < 10; digit = (byte) (digit + 1)) {
            DECODE_TABLE[digit + 48] = digit;
        }
        for (byte letter = 0; letter < 6; letter = (byte) (letter + 1)) {
            DECODE_TABLE[letter + 65] = (byte) (letter + 10);
            DECODE_TABLE[letter + 97] = (byte) (letter + 10);
        }
    }

    public static byte[] decodeHex(String hex) {
        int length = hex.length();

        // An odd length cannot form whole pairs; an empty string passes this check and returns an
        // empty array.
        if ((length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] bytes = new byte[length >> 1];

        int outIndex = 0;
        int index = 0;
        while (index < length) {
            char charAt = hex.charAt(index);
            index++;
            // The upper-bound check runs before indexing, which keeps the lookup within the
            // table's 103 slots for any char.
            if (charAt > 'f' ||
                    DECODE_TABLE[charAt] == -1) {
                throw new IllegalArgumentException("Invalid hexadecimal digit: " + hex);
            }
            char charAt2 = hex.charAt(index);
            index++;
            if (charAt2 > 'f' ||
                    DECODE_TABLE[charAt2] == -1
            ) {
                throw new IllegalArgumentException("Invalid hexadecimal digit: " + hex);
            }
            // Example: "3f" gives 3 << 4 | 15 = 63.
            bytes[outIndex] = (byte) (DECODE_TABLE[charAt] << 4 | DECODE_TABLE[charAt2]);
            outIndex++;
        }
        return bytes;
    }
}
