/*
 * Supplies background images, tab title images and enter/exit Lottie animations for two game tabs:
 * game id 2 and one other id. The constructor reads two cached tab configs and looks up eight
 * files for them through `ImageCache`. It sets `filesReady` only when every one of those files
 * passes `FileUtil.isValid`. When `filesReady` is false, the methods use bundled drawables and
 * asset JSON files instead. `loadGameTabLottie` plays a tab's animation and then calls
 * `loadGameTabBg`, which sizes the tab's title view and loads its image. Each public method first
 * passes its call to `PatchProxy` and returns at once when that reports the call as supported.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.ImageCache;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.entity.SplashResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class GameTabResources {

    /**
     * Files for game id 2: selected and unselected title images, then exit and enter Lottie JSON.
     */
    private File zsSelectFile;
    private File zsUnSelectFile;
    private File zsExitFile;
    private File zsEnterFile;
    /**
     * The same four files for the config whose id is not 2.
     */
    private File mcSelectFile;
    private File mcUnSelectFile;
    private File mcExitFile;
    private File mcEnterFile;
    /**
     * When false, every method falls back to bundled resources instead of these files.
     */
    public boolean filesReady;

    public GameTabResources() {
        // Reads the tab configs stored under "MAIN_GAME_TAB".
        List<SplashResponse.GameTabInfo> tabInfos = SPUtils.getDataList(BaseApplication.getInstance(),
                "MAIN_GAME_TAB", SplashResponse.GameTabInfo.class);
        // Any list size other than two leaves all eight files null.
        if (NullChecker.listSize(tabInfos) == 2) {
            for (SplashResponse.GameTabInfo tabInfo : tabInfos) {
                // Any id other than 2 fills the mc fields. If both configs have id 2, the second
                // config overwrites the zs fields and the mc fields stay null.
                if (tabInfo.getGameId() == 2) {
                    zsSelectFile = ImageCache.onlyGetFile(tabInfo.getSelectUrl());
                    zsUnSelectFile = ImageCache.onlyGetFile(tabInfo.getUnSelectUrl());
                    zsExitFile = ImageCache.onlyGetFile(tabInfo.getExitUrl());
                    zsEnterFile = ImageCache.onlyGetFile(tabInfo.getEnterUrl());
                } else {
                    mcSelectFile = ImageCache.onlyGetFile(tabInfo.getSelectUrl());
                    mcUnSelectFile = ImageCache.onlyGetFile(tabInfo.getUnSelectUrl());
                    mcExitFile = ImageCache.onlyGetFile(tabInfo.getExitUrl());
                    mcEnterFile = ImageCache.onlyGetFile(tabInfo.getEnterUrl());
                }
            }
        }
        filesReady = FileUtil.isValid(zsSelectFile) && FileUtil.isValid(zsUnSelectFile)
                && FileUtil.isValid(zsExitFile) && FileUtil.isValid(zsEnterFile)
                && FileUtil.isValid(mcSelectFile) && FileUtil.isValid(mcUnSelectFile)
                && FileUtil.isValid(mcExitFile) && FileUtil.isValid(mcEnterFile);
    }

    public void loadBg(ImageView imageView, int gameId) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(gameId)}, this, false, 1,
                new Class[]{ImageView.class, int.class}, void.class).isSupported) {
            return;
        }
        if (NullChecker.isIllegalContext(imageView)) {
            return;
        }
        String url = GameConfigUtils.getGameIndexBgUrl(gameId);
        // A null or empty configured URL falls back to the bundled background: `home_bg_zs` for id
        // 2 and `home_bg_mc` for any other id. The same drawable is shown if loading the URL
        // fails.
        Glide.with(imageView).load(TextUtils.isEmpty(url)
                        ? gameId == 2 ? R.drawable.home_bg_zs : R.drawable.home_bg_mc
                        : url)
                .error(gameId != 2 ? R.drawable.home_bg_mc : R.drawable.home_bg_zs)
                .into(imageView);
    }

    public void loadGameTabBg(ImageView imageView, int gameId, boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(gameId), new Byte(isSelect ? (byte) 1 : (byte) 0)},
                this, false, 2, new Class[]{ImageView.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (NullChecker.isIllegalContext(imageView)) {
            return;
        }
        // Ids other than 2 and 3 leave `resObj` null. The view is still resized, but nothing is
        // loaded into it.
        Object resObj = null;
        if (gameId == 2) {
            // Uses the cached file when `filesReady` is true, otherwise the bundled title
            // drawable. The selected and unselected states each have their own image.
            resObj = isSelect ? filesReady ? zsSelectFile : R.drawable.title_zs
                    : filesReady ? zsUnSelectFile : R.drawable.title_zs_n;
        } else if (gameId == 3) {
            resObj = isSelect ? filesReady ? mcSelectFile : R.drawable.title_mc
                    : filesReady ? mcUnSelectFile : R.drawable.title_mc_n;
        }
        // Default size as `DimenUtil` values: width 98 for id 2 and 54 otherwise, height 26.
        int width = gameId == 2 ? DimenUtil.getDimenValue(98) : DimenUtil.getDimenValue(54);
        int height = DimenUtil.getDimenValue(26);
        // For a cached file, the width is recomputed to keep the image's aspect ratio at the fixed
        // height. For example, a 300x100 image at height 78 gives 78 / 100 * 300 = 234. If the
        // decoded size is not positive, the default width is kept.
        if (resObj instanceof File) {
            File file = (File) resObj;
            if (file.exists() && file.length() > 0) {
                BitmapFactory.Options options = BitmapUtil.getImageOps(file.getAbsolutePath());
                int w = options.outWidth;
                int h = options.outHeight;
                if (w > 0 && h > 0) {
                    width = (int) (height * 1f / h * w);
                }
            }
        }
        // The view is sized even when `resObj` is null and the method returns next.
        ViewUtils2.setViewWidthAndHeight(imageView, width, height);
        if (resObj == null) {
            return;
        }
        // `override` makes Glide decode the image at the same size the view was just given.
        Glide.with(imageView).load(resObj).override(width, height).into(imageView);
    }

    /**
     * Plays the enter animation when `curGameId` is the new selection and the exit animation when
     * it was the previous one. If `shouldPlay` is false, the animation is skipped but the title
     * image is still refreshed.
     */
    public void loadGameTabLottie(boolean shouldPlay, ImageView imageView, LottieAnimationView animationView, int curGameId,
                                  int lastSelectId, int selectId) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldPlay ? (byte) 1 : (byte) 0), imageView, animationView,
                        new Integer(curGameId), new Integer(lastSelectId), new Integer(selectId)}, this, false, 3,
                new Class[]{boolean.class, ImageView.class, LottieAnimationView.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        // A tab that is in neither the old nor the new selection is left untouched, including its
        // title image.
        if (curGameId != lastSelectId && curGameId != selectId) {
            return;
        }
        Object source;
        // Cached files take priority over the bundled asset paths, and any id other than 2 uses
        // the mc set. For example, switching from 3 to 2 gives tab 2 its enter or select animation
        // and tab 3 its exit or unselect one.
        if (filesReady) {
            if (curGameId == 2) {
                source = curGameId == selectId ? zsEnterFile : zsExitFile;
            } else {
                source = curGameId == selectId ? mcEnterFile : mcExitFile;
            }
        } else {
            if (curGameId == 2) {
                source = curGameId == selectId ? "lottie/game_tab_select_zs.json" : "lottie/game_tab_unselect_zs.json";
            } else {
                source = curGameId == selectId ? "lottie/game_tab_select_mc.json" : "lottie/game_tab_unselect_mc.json";
            }
        }
        try {
            if (shouldPlay && source != null) {
                animationView.cancelAnimation();
                animationView.setVisibility(View.VISIBLE);
                animationView.loop(false);
                // Clearing listeners before adding one keeps only this call's end handler
                // attached.
                animationView.removeAllAnimatorListeners();
                // Only `onAnimationEnd` does work: it hides the view and detaches listeners, so
                // the non-looping animation plays once and then disappears.
                animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, false, 1,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, false, 2,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                        animationView.setVisibility(View.INVISIBLE);
                        animationView.removeAllAnimatorListeners();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, false, 3,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, false, 4,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                    }
                });
                if (source instanceof File) {
                    // try-with-resources closes the stream even when parsing throws.
                    try (FileInputStream is = new FileInputStream((File) source)) {
                        LottieComposition composition = LottieCompositionFactory
                                .fromJsonInputStreamSync(is, "tab_" + ((File) source).getAbsolutePath() + curGameId)
                                .getValue();
                        // A null composition resets the view instead of playing it.
                        if (composition != null) {
                            animationView.setComposition(composition);
                            animationView.playAnimation();
                        } else {
                            ViewUtils2.resetLottie(animationView);
                        }
                    } catch (Exception e) {
                        // Errors in the file branch reset the view here and, unlike the outer
                        // catch, are not logged.
                        ViewUtils2.resetLottie(animationView);
                    }
                } else {
                    LottieComposition composition = LottieCompositionFactory
                            .fromAssetSync(imageView.getContext(), (String) source, "kjq_game_default_" + curGameId)
                            .getValue();
                    if (composition != null) {
                        animationView.setComposition(composition);
                        animationView.playAnimation();
                    } else {
                        ViewUtils2.resetLottie(animationView);
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception resets the view and is logged.
            ViewUtils2.resetLottie(animationView);
            CrashUtil.logError(e);
        }
        // Runs whether or not the animation played, setting the title image for the tab's new
        // selected state.
        loadGameTabBg(imageView, curGameId, curGameId == selectId);
        imageView.requestLayout();
        animationView.requestLayout();
    }
}
