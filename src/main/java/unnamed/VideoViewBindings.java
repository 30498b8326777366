package unnamed;

import android.widget.VideoView;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@tc({
        // Each listener attribute is paired with the VideoView setter that takes that listener.
        @sc(attribute = "android:onCompletion",method = "setOnCompletionListener",type= VideoView.class),
        @sc(attribute = "android:onError",method = "setOnErrorListener",type= VideoView.class),
        @sc(attribute = "android:onInfo",method = "setOnInfoListener",type= VideoView.class),
        @sc(attribute = "android:onPrepared",method = "setOnPreparedListener",type= VideoView.class)
})
public class VideoViewBindings {
}
