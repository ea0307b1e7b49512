/*
 * Recovers text by dropping a fixed-length prefix and Base64-decoding the rest. It then subtracts
 * a repeating key byte from each data byte, adding 255 to negative results, and reads the bytes as
 * UTF-8.
 */
package com.ralvadex.commonlib.util;

public class Decrypt {
    private static final String KEY = "DECRYPT_KEY_PLACEHOLDER";

    public static String DESDecrypt(String stringtocode) throws Exception {
        if (stringtocode == null || "".equals(stringtocode)) {
            return null;
        }
        // the first 32 characters are a prefix, the rest is Base64 data
        String src = stringtocode.trim();
        // Input shorter than 32 characters after trimming throws StringIndexOutOfBoundsException
        // here.
        src = src.substring(32, src.length());
        byte[] base64_src = Base64.decode(src, 0);
        byte[] key_src = KEY.getBytes();
        byte[] create_src = new byte[base64_src.length];
        for (int i = 0, j = 0; i < base64_src.length && j < key_src.length; i++) {
            int first = base64_src[i] & 0XFF;
            int last = key_src[j] & 0XFF;
            first = first - last;
            if (first < 0) {
                // Example: data byte 10 minus key byte 20 gives -10, stored as 245.
                first += 255;
            }
            create_src[i] = (byte) first;
            if (j + 1 == key_src.length) {
                // Setting j to -1 lets the following j++ restart it at 0, so the key repeats
                // across the whole input.
                j = -1;
            }
            j++;
        }
        stringtocode = new String(create_src, "UTF-8");
        return stringtocode;
    }
}
