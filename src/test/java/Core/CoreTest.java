package Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreTest {

    private final DataStream save = new DataStream();

    /** A finished save at level 5 whose first high score is 700, as LevelScreen.saveGame writes it. */
    private void writeSave(boolean finished) {
        // Writes the flag byte, 700, and 28 zeros for the rest of the 7 high and 22 level scores.
        // It then writes level 5 at byte 1 + 4 * 29 = 117, where getLevel reads it, for 121 bytes
        // in all with no lives.
        assertTrue(save.open(true));
        save.writeBoolean(finished);
        save.writeInt(700);
        for (int i = 1; i < 7 + 22; i++) {
            save.writeInt(0);
        }
        save.writeInt(5);
        save.close();
    }

    @Test
    public void theSaveIsReadBackAfterItWasStored() {
        Phone.clearSave();
        // With the store deleted, opening it without creating it throws RecordStoreException, so
        // open(false) gives false.
        assertFalse("no save yet", save.open(false));
        writeSave(true);
        assertTrue(save.open(false));
        assertTrue(save.isFinished());
        assertEquals(5, save.getLevel());
        save.skipHeader();
        assertEquals(700, save.readInt());
    }

    @Test
    public void rewritingFromAnOffsetKeepsWhatIsBeforeIt() {
        Phone.clearSave();
        writeSave(false);
        save.open(true);
        // Byte 29 is 1 + 4 * 7, the first level score after the flag and the seven high scores.
        // open(true) loaded all 121 bytes, so these 4 bytes change and the length and every other
        // byte stay.
        save.writeLength(29, (byte) 7);
        save.writeInt(1500);
        save.close();
        save.open(false);
        assertFalse(save.isFinished());
        save.writeLength(1, (byte) 7);
        assertEquals(700, save.readInt());
        save.writeLength(29, (byte) 7);
        assertEquals(1500, save.readInt());
        assertEquals(5, save.getLevel());
    }

    @Test
    public void readingPastTheSaveGivesMinusOneAndAReadDoesNotStore() {
        Phone.clearSave();
        save.open(true);
        save.writeBoolean(false);
        save.writeInt(42);
        save.close();
        save.open(false);
        save.skipHeader();
        assertEquals(42, save.readInt());
        // The record is 5 bytes, so the second read moves the position to 9 > 5 and gives -1;
        // getLevel gives 0 since 5 < 121.
        assertEquals(-1, save.readInt());
        assertEquals(0, save.getLevel());
        // This stream was opened for reading, so close returns at once. The reopened record is
        // still 5 bytes and holds no int at byte 5.
        save.writeInt(9);
        save.close();
        save.open(false);
        save.writeLength(5, (byte) 7);
        assertEquals(-1, save.readInt());
    }

    @Test
    public void cipherTextDecryptsToWhatWasEncrypted() {
        byte[] plain = "1700000000000,1234,900,3|Ann|900".getBytes();
        byte[] sealed = new ByteCipher("key".getBytes()).encrypt(plain);
        assertArrayEquals(plain, new ByteCipher("key".getBytes()).decrypt(sealed));
        assertFalse(new String(plain).equals(new String(new ByteCipher("other".getBytes()).decrypt(sealed))));
        // The default key gives 6 and 16 bytes for these inputs; the loop then round-trips
        // all-zero texts of 0 to 19 bytes.
        assertEquals(6, new ByteCipher().decrypt("AAAABignOFRhtxmr".getBytes()).length);
        assertEquals(16, new Base64Obfuscation().decrypt("AAAAEJg7C54VyketDpypuRFeW1s=".getBytes()).length);
        for (int length = 0; length < 20; length++) {
            byte[] text = new byte[length];
            assertArrayEquals(text, new ByteCipher().decrypt(new ByteCipher().encrypt(text)));
        }
    }

    @Test
    public void textWrapsToTheWidthAndAtLineBreaks() {
        Layout layout = Phone.canvas().layout;
        String[] lines = layout.wrap("Do you agree that the SMS gui exceed this level?", 100);
        assertTrue(lines.length > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], layout.stringWidth(lines[i]) <= 100);
            joined.append(i > 0 ? " " : "").append(lines[i]);
        }
        // Joining with single spaces gives the sentence back, so wrap breaks only at spaces and
        // drops each space it breaks at. The blank line between two line breaks stays as an empty
        // line.
        assertEquals("Do you agree that the SMS gui exceed this level?", joined.toString());
        assertArrayEquals(new String[] { "Frog", "", "Jump" }, layout.wrap("Frog\n\nJump", 200));
    }
}
