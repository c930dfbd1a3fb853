/*
 * Shows a wrapped text message over the host screen for a limited number of ticks or until hidden.
 * setText stores the text, starts a 50-tick countdown and wraps the text into lines; tick counts
 * down, and paint draws a box and the lines, centred horizontally, while timer is nonzero.
 * showText sets timer to -1, which tick never lowers, so the message stays until hide sets it to
 * 0.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Graphics;

public class MessageBox
{

    public MessageBox()
    {
    }

    /**
     * Decrypts an embedded constant with a Core helper and reads the bytes as UTF-8; returns null
     * if that encoding is unavailable.
     */
    public static String getKey()
    {
        // Decode embedded obfuscated string
        try
        {
            byte decoded[] = new Core.Base64Obfuscation().decrypt("AAAAEJg7C54VyketDpypuRFeW1s=".getBytes("UTF-8"));
            return new String(decoded, "UTF-8");
        }
        catch(UnsupportedEncodingException _ex)
        {
            _ex.printStackTrace();
        }
        return null;
    }

    MessageBox(Host _pHost)
    {
        host = _pHost;
        timer = 0;
    }

    public void setText(String _text)
    {
        text = _text;
        // Timer must be nonzero before layout runs, since layout does nothing while timer is 0.
        timer = 50;
        layout();
    }

    public void showText(String _text)
    {
        setText(_text);
        timer = -1;
    }

    public void hide()
    {
        timer = 0;
    }

    public void tick()
    {
        if(timer > 0)
            timer--;
    }

    public void paint(Graphics g)
    {
        if(timer == 0 || lines == null)
        {
            return;
        } else
        {
            g.setClip(host.clipX, host.clipY, host.clipWidth, host.clipHeight);
            // Box geometry is taken from the host's own message box
            Host.drawBox(host, g, host.messageBox.textX, host.messageBox.textY, host.messageBox.boxWidth, host.messageBox.boxHeight, Host.boxColor(host), 18, 16, 11, 9, 20, 70, 16, 20, true);
            for(int i = 0; i < lines.length; i++)
                Host.drawText(host, g, lines[i], Core.GameCanvas.width >> 1, host.messageBox.textY + 13 + i * 18, 2, 13056);

            return;
        }
    }

    public void layout()
    {
        if(timer == 0 || text == null || text.length() == 0)
            return;
        // The wrap width leaves 5 pixels of padding per side; for example, a 240-wide clip gives a
        // 190-wide box and text wrapped at 180, and three lines give a height of 20 + 3 * 18 = 74.
        boxWidth = host.clipWidth - 50;
        lines = Core.GameCanvas.navigator.layout.wrap(text, boxWidth - 10);
        boxHeight = 20 + lines.length * 18;
        // The shift binds after the subtraction, so this is (width - boxWidth) / 2, which centres
        // the box.
        textX = Core.GameCanvas.width - boxWidth >> 1;
        // The box bottom sits 70 pixels above the screen bottom, moved up further by the clip's
        // top offset.
        textY = Core.GameCanvas.height - host.clipY - boxHeight - 70;
    }

    private int textY;
    private int textX;
    private int boxWidth;
    private int boxHeight;
    private String text;
    private String lines[];
    private Host host;
    public int timer;
}
