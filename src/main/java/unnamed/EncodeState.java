/*
 * Immutable step of a bit-cost search: a state pairs the newest PathNode with the current mode,
 * the length of an open byte run and the bits spent so far, and operations return states rather
 * than changing this one. Candidates start at INITIAL_STATE, grow through changeMode,
 * appendWithBits and addByte, and are pruned with isBetterThan. toBitArray closes any open run and
 * writes the node chain oldest first.
 */
package unnamed;

import java.util.Deque;
import java.util.LinkedList;
import com.google.zxing.common.BitArray;

public final class EncodeState {

    public static final EncodeState INITIAL_STATE = new EncodeState(
            PathNode.EMPTY,
            0,
            0,
            0
    );

    private final PathNode node;
    private final int mode;
    private final int byteCount;
    private final int bitCount;

    private EncodeState(PathNode node, int mode, int byteCount, int bitCount) {
        this.node = node;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
    }

    /**
     * Returns a state with one more byte in the current byte run. Modes 2 and 4 are
     * left for mode 0 first.
     */
    public EncodeState addByte(int p) {
        PathNode back = this.node;
        int mode = this.mode;
        int bitCount = this.bitCount;

        if (mode == 4 || mode == 2) {
            int latch = EncoderTables.LATCH[mode][0];
            // LATCH packs the value in the low 16 bits and its bit width above them.
            back = back.add(0xFFFF & latch, latch >> 16);
            bitCount += latch >> 16;
            mode = 0;
        }
        final int bytesReally = this.byteCount;
        final int byteCount = 1 + bytesReally;
        // The 1st and 32nd bytes of a run cost 18 bits, the 63rd costs 9, all others 8; three
        // bytes cost 18+8+8 = 34.
        bitCount += (bytesReally == 0 || bytesReally == 31) ? 18 : bytesReally == 62 ? 9 : 8;

        EncodeState ret = new EncodeState(back, mode, byteCount, bitCount);
        // a run of 2078 bytes is closed right away
        if (ret.byteCount == 2078) {
            // With p+1, endShift starts the run at p+1-2078 = p-2077, so byte p is the last one in
            // it.
            ret = ret.endShift(p + 1);
        }
        return ret;
    }

    /**
     * Closes the open byte run, if any, and resets the byte count.
     */
    public EncodeState endShift(int p) {
        final int bytelen = this.byteCount;
        if (bytelen == 0) {
            return this;
        }
        // p is the index just past the run: p = 10 with 3 bytes gives a start of 7. bitCount stays
        // as it is because addByte already paid for each byte.
        final PathNode back = node.addBinaryShift(p - bytelen, bytelen);
        return new EncodeState(back, mode, 0, bitCount);
    }

    public int getByteCount() {
        return byteCount;
    }

    public int getBitCount() {
        return bitCount;
    }

    public int getMode() {
        return mode;
    }

    public PathNode getNode() {
        return node;
    }

    public boolean isBetterThan(EncodeState that) {
        int bits = this.bitCount + (EncoderTables.LATCH[this.mode][that.mode] >> 16);
        // This state pays the latch into that state's mode, plus 10 bits when that has an open run
        // and this has none or a longer one; a tie counts as better.
        if (that.byteCount > 0 && (this.byteCount == 0 || this.byteCount > that.byteCount)) {
            bits += 10;
        }

        return bits <= that.bitCount;
    }

    public EncodeState changeMode(int newmode, int p) {
        int bits = this.bitCount;
        PathNode back = this.node;
        final int mode = this.mode;
        if (newmode != mode) {
            final int latch = EncoderTables.LATCH[mode][newmode];
            back = back.add(0xFFFF & latch, latch >> 16);
            bits += latch >> 16;
        }
        final int modebits = newmode == 2 ? 4 : 5;
        back = back.add(p, modebits);
        bits += modebits;
        // byteCount drops to 0 without a node being written, so an open run must be closed with
        // endShift first; the same holds for appendWithBits.
        return new EncodeState(back, newmode, 0, bits);
    }

    public EncodeState appendWithBits(int bcharIndex, int p) {
        final PathNode back;
        final int bits = this.bitCount;

        final int forwardshift = mode == 2 ? 4 : 5;
        back = node
                .add(EncoderTables.SHIFT[mode][bcharIndex], forwardshift)
                .add(p, 5);
        return new EncodeState(back, mode, 0, bits + forwardshift + 5);
    }

    public BitArray toBitArray(byte[] text) {
        Deque<PathNode> nodes = new LinkedList<>();
        EncodeState next = this.endShift(text.length);
        // Nodes link newest to oldest, so addFirst puts them back in writing order.
        for (PathNode n = next.node; n != null; n = n.getPrevious()) {
            nodes.addFirst(n);
        }

        BitArray bits = new BitArray();
        for (PathNode n : nodes) {
            n.appendTo(bits, text);
        }
        return bits;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bitCount, byteCount);
    }
}
