/*
 * An immutable model of a repeater: its name, an animated copy count, an animated offset, a
 * transform and a hidden flag. toContent turns it into a RepeaterDrawable bound to the given
 * drawable and content context. It passes the model itself along, so the drawable reads these
 * values from it. The composition argument is not used.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import androidx.annotation.Nullable;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.LottieComposition;

public class RepeaterContent implements ContentModel {
  private final String name;
  private final FloatAnimation copies;
  private final FloatAnimation offset;
  private final AnimatableTransform transform;
  private final boolean hidden;

  public RepeaterContent(
      String name, FloatAnimation copies,
      FloatAnimation offset, AnimatableTransform transform, boolean hidden) {
    this.name = name;
    this.copies = copies;
    this.offset = offset;
    this.transform = transform;
    this.hidden = hidden;
  }

  public FloatAnimation getCopies() {
    return copies;
  }

  public String getName() {
    return name;
  }

  public FloatAnimation getOffset() {
    return offset;
  }

  public AnimatableTransform getTransform() {
    return transform;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Nullable
  @Override
  public TreeNode toContent(LottieDrawable drawable, LottieComposition composition, ContentContext contentContext) {
    // A new drawable is built on every call.
    return new RepeaterDrawable(drawable, contentContext, this);
  }
}
