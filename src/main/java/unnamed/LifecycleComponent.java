/*
 * A component that receives paired create and destroy notifications.
 */
package unnamed;

public interface LifecycleComponent {

    void onCreate();

    void onDestroy();


}
