/*
 * Turns bytes into Base64 text of an XTEA-encrypted frame and back. encrypt puts the plain length
 * first as a big-endian int and pads the data with zeros to whole 8-byte blocks. It runs 32 rounds
 * over each block with the four key words, then hands the result to toBase64. decrypt undoes the
 * Base64, runs the rounds backwards over each whole block after the length, and cuts the plain
 * bytes to the stored length. getInt and setInt fix the big-endian order both directions use.
 */
package Core;

/**
 * XTEA in 8-byte blocks over Base64 text: encrypt gives the Base64 of a 4-byte length and the
 * cipher blocks, and decrypt reads it back.
 */
public final class ByteCipher {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private static final byte[] DEFAULT_KEY = "FrogJumpLeafPond".getBytes();

    /**
     * The 16 key bytes packed as four big-endian ints, fixed at construction.
     */
    private final int[] key = new int[4];

    public ByteCipher() {
        this(DEFAULT_KEY);
    }

    /** The key's bytes, repeated to 16 when shorter. */
    public ByteCipher(byte[] keyBytes) {
        // Each pass shifts one byte into a word, so four passes fill it; a 4-byte key gives four
        // equal words, and an empty array fails on the modulo with ArithmeticException.
        for (int i = 0; i < 16; i++) {
            key[i / 4] = key[i / 4] << 8 | keyBytes[i % keyBytes.length] & 0xFF;
        }
    }

    public byte[] encrypt(byte[] plain) {
        // 4 length bytes plus the plain length rounded up to a multiple of 8: a 5-byte input gives
        // 4 + 8 = 12 bytes, so 16 Base64 characters, and the zero padding is encrypted with the
        // rest.
        byte[] out = new byte[4 + (plain.length + 7) / 8 * 8];
        setInt(out, 0, plain.length);
        System.arraycopy(plain, 0, out, 4, plain.length);
        for (int offset = 4; offset < out.length; offset += 8) {
            int v0 = getInt(out, offset);
            int v1 = getInt(out, offset + 4);
            int sum = 0;
            for (int round = 0; round < 32; round++) {
                v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
                sum += 0x9E3779B9;
                v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
            }
            setInt(out, offset, v0);
            setInt(out, offset + 4, v1);
        }
        return toBase64(out);
    }

    public byte[] decrypt(byte[] base64) {
        byte[] in = fromBase64(base64);
        // The length prefix is not encrypted, so blocks start at offset 4; a trailing piece
        // shorter than 8 bytes is left as it is.
        for (int offset = 4; offset + 8 <= in.length; offset += 8) {
            int v0 = getInt(in, offset);
            int v1 = getInt(in, offset + 4);
            // sum starts where 32 encryption rounds left it, and each round undoes the two steps
            // of one encryption round in reverse order.
            int sum = 0x9E3779B9 * 32;
            for (int round = 0; round < 32; round++) {
                v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
                sum -= 0x9E3779B9;
                v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            }
            setInt(in, offset, v0);
            setInt(in, offset + 4, v1);
        }
        // plain is sized from the stored length, not from the decoded size, which drops the zero
        // padding.
        byte[] plain = new byte[getInt(in, 0)];
        System.arraycopy(in, 4, plain, 0, plain.length);
        return plain;
    }

    private static int getInt(byte[] b, int offset) {
        return (b[offset] & 0xFF) << 24 | (b[offset + 1] & 0xFF) << 16 | (b[offset + 2] & 0xFF) << 8 | b[offset + 3] & 0xFF;
    }

    private static void setInt(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >> 24);
        b[offset + 1] = (byte) (value >> 16);
        b[offset + 2] = (byte) (value >> 8);
        b[offset + 3] = (byte) value;
    }

    private static byte[] toBase64(byte[] data) {
        // Every 3 input bytes become 4 characters, with the last group padded by '='.
        byte[] out = new byte[(data.length + 2) / 3 * 4];
        for (int i = 0, o = 0; i < data.length; i += 3, o += 4) {
            int n = (data[i] & 0xFF) << 16 | (i + 1 < data.length ? (data[i + 1] & 0xFF) << 8 : 0)
                    | (i + 2 < data.length ? data[i + 2] & 0xFF : 0);
            for (int k = 0; k < 4; k++) {
                // Character k takes 6 bits of n starting at bit 18 - 6k; k = 2 is written only
                // when a second byte exists and k = 3 only with a third, otherwise '='.
                out[o + k] = (byte) (i + k - 1 < data.length ? ALPHABET.charAt(n >> 18 - 6 * k & 63) : '=');
            }
        }
        return out;
    }

    private static byte[] fromBase64(byte[] text) {
        int length = text.length;
        while (length > 0 && text[length - 1] == '=') {
            length--;
        }
        // Each character carries 6 bits, so 4 characters give 3 bytes: 16 characters give 12
        // bytes.
        byte[] out = new byte[length * 3 / 4];
        int bits = 0;
        int count = 0;
        for (int i = 0, o = 0; i < length; i++) {
            // bits keeps growing past 32 and loses its high end, which does no harm because only
            // the 8 bits just above count are taken out.
            bits = bits << 6 | ALPHABET.indexOf(text[i]);
            count += 6;
            if (count >= 8) {
                count -= 8;
                out[o++] = (byte) (bits >> count);
            }
        }
        return out;
    }
}
