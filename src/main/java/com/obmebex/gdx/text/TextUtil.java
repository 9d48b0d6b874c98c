package com.obmebex.gdx.text;

public class TextUtil {

    /**
     * The word as a file name: trimmed, lower case, and every character other than a-z, 0-9 and
     * '_' (spaces included) replaced by '_'. "Ice Cream" gives "ice_cream".
     */
    public static String toFileName(String word) {
        String lower = word.trim().toLowerCase();
        StringBuilder sb = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_') {
                sb.append(c);
            } else {
                sb.append('_');
            }
        }
        return sb.toString();
    }
}
