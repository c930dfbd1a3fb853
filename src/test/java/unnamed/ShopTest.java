/*
 * Tests the in-game shop, opened with the left soft key or a tap near the bottom left, and its SMS
 * purchases. A purchase succeeds only while SmsCenter is open. The @After hook closes it and
 * restores prices[0], which one test blanks and which otherwise stays blank for later tests
 * because the array is static. Item 0 is the guide and item 1 an extra life.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import Core.Phone;
import Core.SmsCenter;

public class ShopTest {

    @After
    public void closeSmsCenter() {
        SmsCenter.close();
        ShopScreen.prices[0] = "8185";
    }

    private ShopScreen openShop() {
        Play.level(1);
        Phone.key(Phone.LEFT_SOFT);
        // 20 frames let the shop finish opening.
        Phone.frames(20);
        return (ShopScreen) Phone.screen();
    }

    @Test
    public void anUnpaidPurchaseFailsAndTheShopClosesBackToTheGame() {
        ShopScreen shop = openShop();
        Phone.key(Phone.FIRE);
        Phone.awaitSms();
        assertEquals("Buying failure!", Play.get(shop, "message"));
        // 80 frames let the failure message time out, and the shop closes back to the level with
        // lives unchanged.
        Phone.frames(80);
        assertTrue(Phone.screen() instanceof LevelScreen);
        assertEquals(3, LevelScreen.lives);
        // Five more frames must not reopen the shop, which would happen if the soft key were
        // handled twice.
        Phone.frames(5);
        assertTrue("the left soft key is not taken again", Phone.screen() instanceof LevelScreen);
    }

    @Test
    public void anEmptyNumberFailsWithoutSending() {
        SmsCenter.open();
        ShopScreen shop = openShop();
        ShopScreen.prices[0] = "";
        Phone.key(Phone.FIRE);
        // A blank number fails at once, before any send, so the list of sent messages stays empty.
        assertEquals("Buying failure!", Play.get(shop, "message"));
        Phone.awaitSms();
        assertEquals(0, SmsCenter.sent.size());
    }

    @Test
    public void theOutButtonOpensTheShopAndClosesIt() {
        Play.level(1);
        // The same spot both opens and closes the shop.
        Phone.tap(10, 310);
        Phone.frames(20);
        assertTrue(Phone.screen() instanceof ShopScreen);
        Phone.tap(10, 310);
        Phone.frames(20);
        assertTrue(Phone.screen() instanceof LevelScreen);
    }

    @Test
    public void aPaidLifeIsAdded() {
        SmsCenter.open();
        openShop();
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.awaitSms();
        // A paid life raises the 3 starting lives to 4.
        assertEquals(4, LevelScreen.lives);
        assertEquals("8285 FROG " + ResultScreen.gameCode, SmsCenter.sent.elementAt(0));
        Phone.frames(80);
        assertTrue(Phone.screen() instanceof LevelScreen);
    }

    @Test
    public void aPaidGuideShowsTheWayThroughTheLevelAndCloses() {
        SmsCenter.open();
        Play.level(1);
        // One jump first, so the guide starts from where the frog now stands and gives 10 jumps.
        Play.jump(Phone.RIGHT);
        Phone.key(Phone.LEFT_SOFT);
        Phone.frames(20);
        ShopScreen shop = (ShopScreen) Phone.screen();
        Phone.key(Phone.FIRE);
        Phone.awaitSms();
        // 55 frames after the send the guide popup is showing, and 150 more close it.
        Phone.frames(55);
        FrogLevel guide = (FrogLevel) Play.get(shop, "popup");
        int[] route = guide.route;
        assertEquals("the jumps left from where the frog stands", 10, route.length);
        Phone.frames(150);
        assertTrue(Phone.screen() instanceof LevelScreen);
        for (int i = 0; i < route.length; i++) {
            Play.jump(Play.keyTo(route[i]));
        }
        Phone.frames(60);
        assertEquals(2, LevelScreen.level);
    }
}
