// Stand-in for PickerView's WheelAdapter (com.contrarywind, not served by Maven Central): the items of a
// wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
