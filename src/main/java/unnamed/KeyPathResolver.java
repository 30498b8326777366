/*
 * A library-internal contract for content that collects matching key paths into an accumulator and
 * accepts value callbacks for a property.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;
import androidx.annotation.Nullable;
import com.airbnb.lottie.model.KeyPath;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathResolver {
  void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

  <T> void addValueCallback(
      T property,
      @Nullable AnimatableValue<T> callback);
}
