/*
 * Loads the emoji list from the app's assets through EmojiRepository.init, checks one known code's
 * path, then opens every mapped asset path and reads at least one byte, so each entry in the map
 * points to an image file that exists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;

import java.io.InputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J13.6: the splash screen's EmojiRepository.init loads emoji_list.json, and each "_[/name]" code
 * then maps to an asset image that opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EmojiRepositoryTest {

    @Test
    public void initParsesTheAssetListIntoCodesOfOpenableImages() throws Exception {
        EmojiRepository.init(RuntimeEnvironment.getApplication());

        // Keys are codes of the form _[/name] and values are asset paths relative to the assets
        // root.
        HashMap<String, String> map = EmojiRepository.getEmojiMap();
        assertEquals("emoji/default/smile.png", map.get("_[/smile]"));
        for (String path : map.values()) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
                // A read of -1 would mean an empty file; the path is the failure message.
                assertTrue(path, in.read() >= 0);
            }
        }
    }
}
