/*
 * Opens menu item 2, the Host list of other games, and drives it by keys and taps. It covers
 * moving the choice, opening and scrolling a game's details, handing on a link, and going back to
 * the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Core.GameCanvas;
import Core.Phone;

public class HostTest {

    private Host openOtherGames() {
        Phone.clearSave();
        Play.menu();
        Play.choose(2);
        return (Host) Phone.screen();
    }

    @Test
    public void theListMovesAndOpensTheDetailsWrappedAndScrolling() {
        Host host = openOtherGames();
        ImageCache games = (ImageCache) Play.get(host, "games");
        assertEquals(3, ImageCache.getCount(games));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        // There are three games, so the third DOWN stays at index 2. Two UPs then return to the
        // first game, whose details FIRE opens.
        assertEquals(2, games.index);
        Phone.key(Phone.UP);
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        DialogState details = games.entry;
        assertEquals("Pond Race", details.title);
        String[] lines = DialogState.getLines(details);
        assertTrue(lines.length > 4);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(GameCanvas.navigator.layout.stringWidth(lines[i]) <= host.clipWidth - 20);
        }
        Phone.frames(30);
        assertEquals(20, DialogState.getScroll(details));
    }

    @Test
    public void fireHandsTheLinkToThePhone() {
        Host host = openOtherGames();
        Phone.tap(100, 40 + 50 + 20);
        Phone.tap(100, 40 + 50 + 20);
        Phone.key(Phone.FIRE);
        // The taps at (100, 110) choose a game, and FIRE hands its link on through the message
        // box, which starts with a timer of 50.
        assertEquals("The phone opens http://games.example.com/lily-garden", Play.get(host.messageBox, "text"));
        assertEquals(50, host.messageBox.timer);
    }

    @Test
    public void theBackKeyGoesFromTheDetailsToTheListToTheMenu() {
        Host host = openOtherGames();
        ImageCache games = (ImageCache) Play.get(host, "games");
        Phone.key(Phone.FIRE);
        Phone.key(Phone.RIGHT_SOFT);
        // The right soft key only closes the details. The later tap in the bottom right corner
        // goes back to the menu at screenState 2.
        assertEquals(null, games.entry);
        assertTrue(Phone.screen() instanceof Host);
        Phone.frames(1);
        Phone.tap(230, 310);
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertEquals(2, MenuScreen.screenState);
    }
}
