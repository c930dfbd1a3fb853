package Core;

/** Reads the game's Base64 cipher text with the default key of ByteCipher. */
public final class Base64Obfuscation {

    /**
     * Each call builds its own ByteCipher with the default key.
     */
    public byte[] decrypt(byte[] base64) {
        return new ByteCipher().decrypt(base64);
    }
}
