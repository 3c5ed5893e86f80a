package http2;

/**
 * A leaf has no children array, so a null children field marks a leaf and a non-null one marks an
 * inner node.
 */
public final class HuffmanNode {
    public final HuffmanNode[] children;
    public final int symbol;
    public final int terminalBitCount;

    // Inner node with one slot per byte value
    public HuffmanNode() {
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.terminalBitCount = 0;
    }

    public final HuffmanNode[] getChildren() {
        return this.children;
    }

    public final int getSymbol() {
        return this.symbol;
    }

    public final int getTerminalBitCount() {
        return this.terminalBitCount;
    }

    // Leaf node; a code length that is a multiple of 8 uses the whole last byte
    public HuffmanNode(int symbol, int bitCount) {
        this.children = null;
        this.symbol = symbol;
        int remainingBits = bitCount & 7;
        // A 13-bit code gives 13 & 7 = 5 bits in its last byte. A 16-bit code gives 0, which is
        // stored as 8.
        this.terminalBitCount = remainingBits == 0 ? 8 : remainingBits;
    }
}
