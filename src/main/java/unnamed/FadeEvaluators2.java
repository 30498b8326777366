/*
 * Holds four shared, stateless fade evaluators and picks one by fade mode and direction. Each
 * evaluator turns an animation fraction into start and end alphas wrapped in an ArgbColor. It does
 * this by calling Interpolator2.lerp with the alpha ends and with startValue and endValue as the
 * fraction window.
 */
package unnamed;

public class FadeEvaluators2 {

    /**
     * The start stays at alpha 255 while the end's alpha is interpolated from 0 to 255, and
     * endOnTop layers the end over the start.
     */
    private static final FadeEvaluator fadeIn =
            new FadeEvaluator() {
                @Override
                public ArgbColor evaluate(
                        float fraction, float startValue, float endValue, float thresholdFraction) {
                    int alpha = Interpolator2.lerp(0, 255, startValue, endValue, fraction);
                    return ArgbColor.endOnTop(255, alpha);
                }
            };
    /**
     * Mirror of fadeIn: the start's alpha is interpolated from 255 to 0 while the end stays at
     * 255, and the start is layered on top.
     */
    private static final FadeEvaluator fadeOut =
            new FadeEvaluator() {
                @Override
                public ArgbColor evaluate(
                        float fraction, float startValue, float endValue, float thresholdFraction) {
                    int alpha = Interpolator2.lerp(255, 0, startValue, endValue, fraction);
                    return ArgbColor.startOnTop(alpha, 255);
                }
            };
    private static final FadeEvaluator fadeThrough =
            new FadeEvaluator() {
                @Override
                public ArgbColor evaluate(
                        float fraction, float startValue, float endValue, float thresholdFraction) {
                    // Both alphas share one window, so they cross over: the start is driven from
                    // 255 toward 0 while the end is driven from 0 toward 255.
                    int startAlpha = Interpolator2.lerp(255, 0, startValue, endValue, fraction);
                    int endAlpha = Interpolator2.lerp(0, 255, startValue, endValue, fraction);
                    return ArgbColor.startOnTop(startAlpha, endAlpha);
                }
            };
    private static final FadeEvaluator fadeSplit =
            new FadeEvaluator() {
                @Override
                public ArgbColor evaluate(
                        float fraction, float startValue, float endValue, float thresholdFraction) {
                    // Example: with startValue 0.2, endValue 0.6 and thresholdFraction 0.5,
                    // threshold is 0.2 + 0.4 * 0.5 = 0.4. The start's lerp window is then 0.2 to
                    // 0.4 and the end's is 0.4 to 0.6.
                    float threshold = startValue + (endValue - startValue) * thresholdFraction;
                    int startAlpha =
                            Interpolator2.lerp(255, 0, startValue, threshold, fraction);
                    int endAlpha =
                            Interpolator2.lerp(0, 255, threshold, endValue, fraction);
                    return ArgbColor.startOnTop(startAlpha, endAlpha);
                }
            };

    private FadeEvaluators2() {}

    /**
     * Modes 0 and 1 use forIncoming and give opposite results; modes 2 and 3 ignore it. For
     * example, forMode(1, true) returns fadeOut. Any other mode throws IllegalArgumentException.
     */
    public static FadeEvaluator forMode(int fadeMode, boolean forIncoming) {
        switch (fadeMode) {
            case 0:
                return forIncoming ? fadeIn : fadeOut;
            case 1:
                return forIncoming ? fadeOut : fadeIn;
            case 3:
                return fadeSplit;
            case 2:
                return fadeThrough;
            default:
                throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
        }
    }
}
