/*
 * Widens LiveData's protected setValue and postValue to public so holders of this type can emit
 * values; behavior is otherwise unchanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class SimpleLiveData<T> extends LiveData<T> {
    public SimpleLiveData(T defaultValue) {
        super(defaultValue);
    }

    public SimpleLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
