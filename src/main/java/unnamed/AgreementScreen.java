/*
 * Plays a short note animation, then asks the agreement question with cancel and check buttons,
 * and later shows a blinking message. init loads images and resets state; after that, paint and
 * update run each frame and share state and countdown. In state 0 the screen shows the question.
 * State 1 comes from the activation-success task: after 50 updates it returns to state 0 and sets
 * LevelScreen flags. State 2 comes from setMessage: after 50 updates it clears active.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AgreementScreen extends Core.BaseScreen
{

    /**
     * Image load failures are only printed. The question is wrapped at width 150, and layout runs
     * last to recompute baseY.
     */
    public final void init()
    {
        System.out.println(">>>>>>in message!>>>>>>>>");
        active = true;
        try
        {
            cancelButton = Image.createImage("/bt_cancel.png");
            checkButton = Image.createImage("/bt_check.png");
            noteImages[0] = Image.createImage("/note1.png");
            noteImages[1] = Image.createImage("/note2.png");
            noteImages[2] = Image.createImage("/note3.png");
            noteImages[3] = Image.createImage("/note4.png");
            noteImages[4] = Image.createImage("/note5.png");
            noteImages[5] = Image.createImage("/note6.png");
        }
        catch(IOException _ex)
        {
            _ex.printStackTrace();
        }
        state = 0;
        countdown = 0;
        textY = baseY;
        agreementLines = new String[4];
        agreementLines = Core.GameCanvas.navigator.layout.wrap("Do you agree that the SMS gui exceed this level?", 150);
        sound.reset();
        layout();
    }

    public final void layout()
    {
        // Places the text block 20 above the vertical centre; for example, height 320 gives baseY
        // 140.
        baseY = Core.GameCanvas.height / 2 - 20;
    }

    public final void release()
    {
        noteImages = null;
        checkButton = null;
        cancelButton = null;
    }

    public final void paint(Graphics g)
    {
        drawBackground(g);
        // The intro animation advances frame once every 4 paints, so frame 5, the last of the six
        // note images, is reached after 20 paints and then stays.
        if(frame < 5)
        {
            frameTick++;
            if(frameTick % 4 == 0)
            {
                frame++;
                frameTick = 0;
            }
            // Anchor 3 is HCENTER|VCENTER, which centres the note 30 below the screen middle.
            g.drawImage(noteImages[frame], Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 + 30, 3);
        } else
        {
            g.drawImage(noteImages[frame], Core.GameCanvas.width >> 1, Core.GameCanvas.height / 2 + 30, 3);
            if(state == 0)
            {
                textY = baseY;
                for(int i = 0; i < agreementLines.length; i++)
                {
                    drawText(g, agreementLines[i], Core.GameCanvas.width / 2, textY + 2, 2, 0);
                    textY += Core.GameCanvas.navigator.layout.lineHeight;
                }

                // Anchors 36 (BOTTOM|LEFT) and 40 (BOTTOM|RIGHT) pin the buttons 10 in from the
                // bottom corners.
                g.drawImage(cancelButton, 10, Core.GameCanvas.height - 10, 36);
                g.drawImage(checkButton, Core.GameCanvas.width - 10, Core.GameCanvas.height - 10, 40);
            } else
            if(countdown % 10 != 0)
            {
                // This is reached in states 1 and 2 only when countdown is not a multiple of 10,
                // so the message blinks off at 50, 40 and so on, and stays hidden at 0.
                textY = baseY;
                for(int i = 0; i < messageLines.length; i++)
                {
                    drawText(g, messageLines[i], Core.GameCanvas.width / 2, textY + 2, 2, 0);
                    textY += Core.GameCanvas.navigator.layout.lineHeight;
                }

            }
        }
    }

    public final void update()
    {
        // State 1 counts down once per update; at zero it returns to the question state and sets
        // the LevelScreen flags.
        if(countdown > 0 && state == 1)
        {
            countdown--;
            if(countdown <= 0 && state == 1)
            {
                state = 0;
                LevelScreen.lives = 1;
                LevelScreen.activationRequested = false;
                LevelScreen.levelEnding = true;
                active = true;
            }
        }
        // State 2 keeps its state when the countdown ends and only clears active.
        if(state == 2 && countdown > 0)
        {
            countdown--;
            if(countdown <= 0)
                active = false;
        }
    }

    /**
     * The message is wrapped at width 120 and shown in state 2 for 50 updates; the array assigned
     * first is replaced by the result of wrap.
     */
    public final void setMessage(String _msg)
    {
        message = _msg;
        messageLines = new String[2];
        messageLines = Core.GameCanvas.navigator.layout.wrap(message, 120);
        state = 2;
        countdown = 50;
    }

    private Image checkButton;
    private Image cancelButton;
    private Image noteImages[];
    private String agreementLines[];
    public String messageLines[];
    private int textY;
    private int frameTick;
    private int baseY;
    public static String primaryLabel;
    public static String lastInput;
    public int state;
    private int frame;
    public int countdown;
    public String message;
    public boolean active;

    {
        checkButton = null;
        cancelButton = null;
        noteImages = new Image[6];
        // Uses inherited clip fields; layout later overwrites baseY.
        baseY = clipY + clipHeight - 30;
        frame = 0;
        frameTick = 0;
        active = true;
        countdown = 0;
        message = "";
    }
}
