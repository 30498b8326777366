package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Three abstract actions, each given a report flag; the constructor is restricted to library
 * scope.
 */
public abstract class InterstitialCallback {
   @RestrictTo({RestrictTo.Scope.LIBRARY})
   public InterstitialCallback() {
   }

   public abstract void showInterstitial(boolean report);

   public abstract void backToSafety(boolean report);

   public abstract void proceed(boolean report);
}
