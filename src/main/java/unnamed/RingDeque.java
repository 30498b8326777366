/*
 * Double-ended queue over a power-of-two array, where head is the first element's slot, tail is
 * the slot after the last, and indices wrap with mask. The array is never left full, because both
 * add methods double it as soon as head and tail meet. So head == tail always means empty, and
 * size is (tail - head) & mask. Removal methods null out the slots they vacate.
 */
package unnamed;

/**
 * A circular array deque that doubles its capacity when full.
 */
public final class RingDeque<E> {
    private E[] elements;
    private int head;
    private int tail;
    /** Index-calculation mask ("size - 1") */
    private int mask;

    /**
     * Creates a deque with a capacity of 8.
     */
    public RingDeque() {
        this(8);
    }

    /**
     * Allocate empty array to hold the given number of elements.
     *
     * @param numElements  the number of elements to hold
     */
    public RingDeque(int numElements) {
        if (numElements < 1) {
            throw new IllegalArgumentException(
                    "capacity must be >= 1");
        }
        if (numElements > (1 << 30)) {
            throw new IllegalArgumentException(
                    "capacity must be <= 2^30");
        }
        // Rounds up to a power of two so mask works: 5 gives highestOneBit(4) = 4, which shifts to
        // 8, while 8 is already a power of two and stays.
        int initialCapacity = numElements;
        // Find the best power of two to hold elements.
        if (Integer.bitCount(initialCapacity) != 1) {
            initialCapacity = Integer.highestOneBit(initialCapacity - 1);
            initialCapacity <<= 1;
        }
        mask = initialCapacity - 1;
        elements = (E[])new Object[initialCapacity];
    }

    /**
     * Double the capacity of this deque.  Call only when full, i.e.,
     * when head and tail have wrapped around to become equal.
     */
    private void doubleCapacity() {
        E[] elements = this.elements;
        int p = head;
        int end = elements.length;
        // Unwraps the full ring into a doubled array. With capacity 8 and head 5, slots 5..7 move
        // to 0..2 and slots 0..4 move to 3..7, leaving head 0 and tail 8.
        int before = end - p;
        int newCapacity = end << 1;
        // Doubling 2^30 overflows int to a negative value.
        if (newCapacity < 0) {
            throw new RuntimeException("Max array capacity exceeded");
        }
        Object[] newElements = new Object[newCapacity];
        System.arraycopy(elements, p, newElements, 0, before);
        System.arraycopy(this.elements, 0, newElements, before, p);
        this.elements = (E[])newElements;
        head = 0;
        tail = end;
        mask = newCapacity - 1;
    }

    public void addFirst(E e) {
        // The slot before head is always free because the ring is never left full, so the element
        // can be written before the full check.
        int h = (head - 1) & mask;
        head = h;
        elements[h] = e;
        if (h == tail) {
            doubleCapacity();
        }
    }

    public void addLast(E e) {
        final E[] elements = this.elements;
        final int t = tail;
        elements[t] = e;
        tail = t + 1 & mask;
        if (tail == head) {
            doubleCapacity();
        }
    }

    public void clear() {
        removeFromStart(size());
    }

    public E get(int index) {
        if (index < 0 || index >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return elements[(head + index) & mask];
    }

    public E getFirst() {
        final int head = this.head;
        if (head == tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return elements[head];
    }

    public E getLast() {
        final int head = this.head;
        final int t = tail;
        if (head == t) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // This evaluates as (t - 1) & mask, since & binds looser than -, so tail 0 wraps to the
        // last slot.
        return elements[t - 1 & mask];
    }

    public boolean isEmpty() {
        return head == tail;
    }

    public E popFirst() {
        final int head = this.head;
        if (head == tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        final E[] elements = this.elements;
        E value = elements[head];
        // The slot is cleared so the deque drops its reference to the removed element.
        elements[head] = null;
        this.head = head + 1 & mask;
        return value;
    }

    public E popLast() {
        final int head = this.head;
        final int t = tail;
        if (head == t) {
            throw new ArrayIndexOutOfBoundsException();
        }
        final int index = t - 1 & mask;
        final E[] elements = this.elements;
        E value = elements[index];
        elements[index] = null;
        tail = index;
        return value;
    }

    public void removeFromEnd(int n) {
        if (n <= 0) {
            return;
        }
        if (n > size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        E[] elements = this.elements;
        int end = tail;
        // Clears from tail back toward index 0, then wraps to the array end for the rest. With
        // capacity 8, head 6, tail 2 and n 3, slots 0 and 1 are cleared, then slot 7, leaving tail
        // 7.
        int start = end - n;
        if (start < 0) {
            start = 0;
        }
        for (int i = start; i < tail; ++i) {
            elements[i] = null;
        }
        n -= end - start;
        tail = end - (end - start);
        if (n > 0) {
            end = tail = elements.length;
            start = end - n;
            for (int i = start; i < tail; ++i) {
                elements[i] = null;
            }
            tail = start;
        }
    }

    public void removeFromStart(int n) {
        if (n <= 0) {
            return;
        }
        if (n > size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        E[] elements = this.elements;
        int h = head;
        int start = h;
        // Clears from head toward the array end, then wraps to index 0. With capacity 8, head 6
        // and n 3, slots 6 and 7 are cleared and head masks to 0, then slot 0 is cleared and head
        // becomes 1.
        int end = start + n;
        if (end > elements.length) {
            end = elements.length;
        }
        for (int i = start; i < end; ++i) {
            elements[i] = null;
        }
        n -= end - start;
        head = (h + (end - start)) & mask;
        if (n > 0) {
            start = 0;
            end = n;
            for (int i = start; i < end; ++i) {
                elements[i] = null;
            }
            head = n;
        }
    }

    public int size() {
        return (tail - head) & mask;
    }

}
