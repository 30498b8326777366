// Stand-in for PickerView's OnItemSelectedListener (com.contrarywind, not served by Maven Central).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
