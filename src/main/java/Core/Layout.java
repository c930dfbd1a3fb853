/*
 * Holds one small plain system font and measures text with it. wrap packs words into lines by
 * measuring each candidate line, for screens that draw in the same font through
 * BaseScreen.drawText.
 */
package Core;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/** The game's text font: its measures, and text wrapped to a width. */
public final class Layout {

    public final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public final int height = font.getHeight();

    /**
     * Two pixels of space between lines.
     */
    public final int lineHeight = height + 2;

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    /** Breaks the text into lines no wider than width, at spaces and line breaks. */
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // The <= gives a text that ends in a separator one more pass with an empty word. A '\n'
        // right after another gives a blank line: "a\n\nb" gives "a", "" and "b".
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                end++;
            }
            String word = text.substring(start, end);
            // A single word wider than width is not split; it stays whole on its own line.
            if (line.length() > 0 && stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            if (end < text.length() && text.charAt(end) == '\n') {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
