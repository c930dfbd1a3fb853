/*
 * Draws non-negative integers from a digit strip image, splits strings on a separator and builds
 * encrypted score tokens. The strip holds ten equal-width cells side by side, and digit d is cut
 * from the cell starting at d times the cell width. loadResources must run before drawNumber,
 * because drawNumber reads the static image and cell sizes that it fills in. loadResources also
 * decrypts a fixed byte string into ResultScreen.gameCode. createToken packs timing, score and
 * level data and encrypts it with the key from MessageBox.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudUtil {

    private static Image digitImage = null;

    private static byte digitHeight = 0;

    private static byte digitWidth = 0;

    public static void loadResources() {
        try {
            digitImage = Image.createImage("/numbers.png");
            digitHeight = (byte) digitImage.getHeight();
            // The strip is split into ten cells, so a 120-pixel-wide image gives 12-pixel digits;
            // the byte casts keep these sizes correct only up to 127 pixels.
            digitWidth = (byte) (digitImage.getWidth() / 10);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The decrypted value is stored as the game code that the shop later adds to its
            // purchase requests.
            ResultScreen.gameCode = new String(new Core.ByteCipher().decrypt("AAAABignOFRhtxmr".getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void unloadResources() {
        digitImage = null;
    }

    public static void drawNumber(Graphics g, int number, int x, int y,
            int anchor, boolean forceSign) {
        // Negative input is clamped to zero, so the string below holds only the characters 0 to 9,
        // each mapping to one strip cell.
        if (number < 0) {
            number = 0;
        }

        String digits = "" + number + "";
        int len = digits.length();
        int width = digitWidth;
        int height = digitHeight;

        int drawX = x;
        int drawY = y;

        // An anchor of 0 is treated as top-left.
        if (anchor == 0) {
            anchor = Graphics.TOP | Graphics.LEFT;
        }

        // The checks run in order and later matches overwrite drawX or drawY. For example, x=100
        // with three 12-pixel digits gives 64 for RIGHT and 82 for HCENTER.
        if ((anchor & Graphics.LEFT) == Graphics.LEFT) {
            drawX = x;
        }
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
            drawX = x - len * width;
        }
        if ((anchor & Graphics.TOP) == Graphics.TOP) {
            drawY = y;
        }
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            drawY = y - height;
        }
        if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
            drawX = x - len * width / 2;
        }
        if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
            drawY = y - height / 2;
        }

        if (number < 0) {
            g.drawRegion(digitImage, 12 * width, 0, width, height, 0, drawX, drawY, Graphics.LEFT | Graphics.TOP);
        }

        int startIndex = (number < 0) ? 1 : 0;
        for (int i = startIndex; i < len; i++) {
            int digit = digits.charAt(i) - '0';
            // Digit d is copied from source x d*width and placed at its position i in the string,
            // drawing left to right from drawX.
            g.drawRegion(digitImage, digit * width, 0, width, height, 0, drawX + width * i, drawY, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Collects the text before each separator, then the remainder, so the result always has at
     * least one element. For example, "a,,b" split on "," gives "a", "" and "b".
     */
    public static String[] split(String string, String split) {
        Vector strVector = new Vector();

        int pos = string.indexOf(split);

        while (pos >= 0) {
            strVector.addElement(string.substring(0, pos));
            string = string.substring(pos + split.length());
            pos = string.indexOf(split);
        }
        strVector.addElement(string);

        String[] spl = new String[strVector.size()];

        if (strVector.size() > 0) {
            for (int i = 0; i < strVector.size(); i++) {
                spl[i] = (String) strVector.elementAt(i);
            }
        }

        return spl;
    }

    public static String createToken(String id, int score) {
        // The plain text is "now,startTime,score,level|id|score" before encryption, using the
        // platform default charset for both key and payload.
        String info = System.currentTimeMillis() + "," + ResultScreen.startTime + "," + score + "," + LevelScreen.level;
        return new String(new Core.ByteCipher(MessageBox.getKey().getBytes()).encrypt((info + "|" + id + "|" + score).getBytes()));
    }
}
