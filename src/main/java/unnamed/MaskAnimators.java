/*
 * Creates a path animation and an opacity animation for each Lottie mask and keeps them in two
 * lists whose index i matches masks.get(i). The getters return the stored lists themselves, so
 * callers share them and can change them.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class MaskAnimators {
  private final List<Mask> masks;
  private final List<BaseKeyframeAnimation<ShapeData, Path>> maskAnimations;
  private final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

  public MaskAnimators(List<Mask> masks) {
    this.masks = masks;
    maskAnimations = new ArrayList<>(masks.size());
    opacityAnimations = new ArrayList<>(masks.size());
    // Both animations are added in the same iteration, so the three lists keep the same length and
    // order.
    for (int i = 0; i < masks.size(); i++) {
      maskAnimations.add(masks.get(i).getMaskPath().createAnimation());
      opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
    }
  }

  public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskAnimations() {
    return maskAnimations;
  }

  public List<Mask> getMasks() {
    return masks;
  }

  public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
    return opacityAnimations;
  }
}
