/*
 * Exits from the main menu: choosing item 4 must end the game, seen as MIDletBridge reporting
 * another current MIDlet after a short wait.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Core.GMain;
import Core.Phone;

public class ExitTest {

    @Test
    public void exitEndsTheGame() {
        Phone.clearSave();
        Play.menu();
        assertSame(GMain.gMidlet, MIDletBridge.getCurrentMIDlet());
        Play.choose(4);
        Phone.sleep(300);
        assertNotSame(GMain.gMidlet, MIDletBridge.getCurrentMIDlet());
    }
}
