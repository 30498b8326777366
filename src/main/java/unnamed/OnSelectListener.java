/*
 * Callback that receives the index and text of a selected item.
 */
package unnamed;

public interface OnSelectListener {
    public abstract void onSelect(int which, String text);
}
