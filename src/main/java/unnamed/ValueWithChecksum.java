/*
 * Immutable pair of a decoded value and its checksum portion; two instances are equal only when
 * both numbers match, and toString prints 5 with checksum 3 as "5(3)".
 */
package unnamed;

/**
 * 用于数据的解析
 *
 */
public class ValueWithChecksum {
    private final int value;//数值
    private final int checksumPortion;//校验和部分

    public ValueWithChecksum(int value, int checksumPortion) {
        this.value = value;
        this.checksumPortion = checksumPortion;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ValueWithChecksum)) return false;
        ValueWithChecksum that = (ValueWithChecksum) o;
        return value == that.value
                && checksumPortion == that.checksumPortion;
    }

    public final int getChecksumPortion() {
        return this.checksumPortion;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of both numbers, so (5, 3) hashes to 6, and swapped pairs share a hash.
        return value ^ checksumPortion;
    }

    @Override
    public final String toString() {
        return value + "(" + checksumPortion + ')';
    }
}
