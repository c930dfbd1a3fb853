package Core;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The saved game, one record in the phone's record store, read and written as a stream.
 * Byte 0 is the finished flag; then 7 high scores, 22 level scores, the level and
 * 22 lives, as ints.
 */
public final class DataStream {

    /**
     * Phone.clearSave deletes a store by this same name, so the two must match.
     */
    private static final String STORE = "frog";

    /** Where the level stands: after the flag, the high scores and the level scores. */
    private static final int LEVEL_OFFSET = 1 + 4 * (7 + 22);

    /**
     * Never null: an empty array until a record is loaded or something is written.
     */
    private byte[] data = new byte[0];

    /**
     * Bytes in use; data may be longer, because reserve grows it with spare room.
     */
    private int length;

    private int position;

    /**
     * Only a stream opened for writing stores anything on close.
     */
    private boolean writing;

    /** Loads the record; false when reading and there is no save. */
    public boolean open(boolean forWrite) {
        writing = forWrite;
        // Reset before opening, so a failed or empty read leaves no bytes of an earlier save.
        data = new byte[0];
        position = 0;
        length = 0;
        try {
            // With forWrite the store is created when missing; when reading, a missing store
            // throws and open gives false.
            RecordStore store = RecordStore.openRecordStore(STORE, forWrite);
            if (store.getNumRecords() > 0) {
                // The save is always the single record 1.
                data = store.getRecord(1);
                length = data.length;
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            if (!forWrite) {
                return false;
            }
        }
        // For writing, the loaded bytes stay, so writes overwrite them in place and anything after
        // them is kept.
        return forWrite || length > 0;
    }

    /** Goes past the finished flag. */
    public void skipHeader() {
        position = 1;
    }

    /** Goes to a byte offset, where fieldCount ints stand; what is before it stays as it was. */
    public void writeLength(int offset, byte fieldCount) {
        position = offset;
    }

    /** The next int, or -1 past the end of the save. */
    public int readInt() {
        // The position moves even past the end, so every later read also gives -1.
        position += 4;
        if (position > length) {
            return -1;
        }
        return intAt(position - 4);
    }

    public void writeInt(int value) {
        reserve(4);
        // Big-endian, the order intAt reads back.
        data[position++] = (byte) (value >> 24);
        data[position++] = (byte) (value >> 16);
        data[position++] = (byte) (value >> 8);
        data[position++] = (byte) value;
    }

    public void writeBoolean(boolean value) {
        reserve(1);
        data[position++] = (byte) (value ? 1 : 0);
    }

    /** Stores what was written, when opened for writing. */
    public void close() {
        if (!writing) {
            return;
        }
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                // Stores only the first length bytes; the spare room from reserve is not kept.
                store.setRecord(1, data, 0, length);
            } else {
                store.addRecord(data, 0, length);
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
        // A second close does nothing until the stream is opened for writing again.
        writing = false;
    }

    public boolean isFinished() {
        // An empty save counts as not finished rather than reading data[0] of an empty array.
        return length > 0 && data[0] != 0;
    }

    public byte getLevel() {
        // Needs the whole int at bytes 117 to 120 (1 + 4 * 29); a shorter save reads as level 0.
        return length < LEVEL_OFFSET + 4 ? 0 : (byte) intAt(LEVEL_OFFSET);
    }

    private int intAt(int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                | (data[offset + 3] & 0xFF);
    }

    private void reserve(int count) {
        if (position + count > data.length) {
            // 64 spare bytes spare a copy on each small write; only length bytes are copied and
            // the rest start as zero.
            byte[] grown = new byte[position + count + 64];
            System.arraycopy(data, 0, grown, 0, length);
            data = grown;
        }
        // A write inside the loaded bytes leaves length as it is, so the tail survives.
        if (position + count > length) {
            length = position + count;
        }
    }
}
