package app.assistant;

/**
 * Header and footer styling for apps that show no *bold* or _italic_ markup: the letters and digits
 * are written with the Unicode mathematical sans-serif bold (header) or italic (footer) characters.
 */
public class TextFormatter {

    /**
     * Header style: letters and digits both become bold. For example, 'C' maps to 0x1D5D4 + 2 =
     * 0x1D5D6.
     */
    public static String formatHeader(String text) {
        return convert(text, 0x1D5D4, 0x1D5EE, 0x1D7EC);
    }

    /**
     * Footer style: letters become italic. Digits use '0' as their base, so they come out
     * unchanged.
     */
    public static String formatFooter(String text) {
        return convert(text, 0x1D608, 0x1D622, '0');
    }

    /**
     * Only ASCII A-Z, a-z and 0-9 are mapped; every other char is copied as is. Mapped letters lie
     * above U+FFFF, so each takes two chars: "Hi" becomes a string of length 4. A null text
     * throws.
     */
    private static String convert(String text, int upperA, int lowerA, int zero) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                out.appendCodePoint(upperA + c - 'A');
            } else if (c >= 'a' && c <= 'z') {
                out.appendCodePoint(lowerA + c - 'a');
            } else if (c >= '0' && c <= '9') {
                out.appendCodePoint(zero + c - '0');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
