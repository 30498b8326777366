/*
 * Tells the data binding compiler which VideoView setter handles each of four listener attributes,
 * so layouts can bind completion, error, info and prepared callbacks. Only the annotations carry
 * meaning; the class itself is empty.
 */
package unnamed;

import android.widget.VideoView;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(attribute = "android:onCompletion",method = "setOnCompletionListener",type= VideoView.class),
        @BindingMethod(attribute = "android:onError",method = "setOnErrorListener",type= VideoView.class),
        @BindingMethod(attribute = "android:onInfo",method = "setOnInfoListener",type= VideoView.class),
        @BindingMethod(attribute = "android:onPrepared",method = "setOnPreparedListener",type= VideoView.class)
})
public class VideoViewBindings {
}
