/*
 * Opens PrivacyDialog on a Robolectric activity in its two modes and checks its texts, links and
 * buttons. With no agreement, it shows the built-in policy text. Its clickable spans are read back
 * by the text they cover, and one is clicked to check the intent it starts. With a server
 * agreement, it shows that title and info plus a separate line of linked document names. A
 * listener records which button callback ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.entity.AgreementBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The consent dialog of the start: the first-run policy text with its four linked documents, the
 * agreement-version dialog built from the server's agreement, and the two buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrivacyDialogTest {

    /**
     * Records each callback by name in call order, so a test can check that a button fired exactly
     * one callback.
     */
    private static class Choice implements PrivacyDialog.PrivacyClickListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onConfirm() {
            calls.add("confirm");
        }
    }

    /**
     * Returns the text under each ClickableSpan, in the order getSpans gives the spans. The second
     * test compares that order directly.
     */
    private static List<String> linkedTexts(Spanned text) {
        List<String> result = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            result.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return result;
    }

    @Test
    public void firstRunConsentLinksTheFourDocumentsAndAgreeConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        Choice choice = new Choice();
        // A null agreement selects the first-run policy text.
        dialog.showPrivacysDialog(activity, null, choice);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        // The spans are laid over the resource text without changing it, so the plain string still
        // equals privacy_content.
        assertEquals(activity.getString(R.string.privacy_content), content.getText().toString());
        Spanned text = (Spanned) content.getText();
        List<String> links = linkedTexts(text);
        assertEquals(4, links.size());
        assertTrue(links.containsAll(Arrays.asList("用户协议", "隐私政策", "儿童隐私保护指引", "第三方SDK目录")));

        // Finds the span whose covered text is the privacy-policy title. If none matched, the
        // click below would throw.
        ClickableSpan privacy = null;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("隐私政策".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                privacy = span;
            }
        }
        privacy.onClick(content);
        // Clicking the span starts an ACTION_VIEW intent whose data is the policy page.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.community.example/p/privacy.html", opened.getDataString());

        // Agreeing calls onConfirm only, and the dialog closes.
        dialog.findViewById(R.id.bt_agree).performClick();
        assertEquals(Arrays.asList("confirm"), choice.calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newAgreementVersionShowsTheServerTextWithLinksInOrderAndDeclineCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementBean agreement = new AgreementBean();
        agreement.setVersion(2);
        agreement.setTitle("协议更新");
        agreement.setInfo("我们更新了隐私政策。");
        // The third values are 1 then 0. The dialog lists the links in the reverse of this list
        // order, the one with 0 first, as the assert on the links line expects.
        agreement.setLinks(new ArrayList<>(Arrays.asList(
                new AgreementBean.Links("隐私政策", "https://www.community.example/p/privacy.html", 1),
                new AgreementBean.Links("用户协议", "https://www.community.example/p/privacy_policy.html", 0))));
        PrivacyDialog dialog = new PrivacyDialog(activity);
        Choice choice = new Choice();
        dialog.showPrivacysDialog(activity, agreement, choice);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("协议更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("我们更新了隐私政策。", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView links = dialog.findViewById(R.id.tv_content1);
        assertEquals(View.VISIBLE, links.getVisibility());
        // Each link title is wrapped in 《》 and the titles are joined after the privacy_content_pre
        // prefix. The whole wrapped title, brackets included, is the clickable part.
        assertEquals(activity.getString(R.string.privacy_content_pre) + "《用户协议》、《隐私政策》", links.getText().toString());
        assertEquals(Arrays.asList("《用户协议》", "《隐私政策》"), linkedTexts((Spanned) links.getText()));

        // Declining calls onCancel only, and this dialog also closes.
        dialog.findViewById(R.id.bt_not_agree).performClick();
        assertEquals(Arrays.asList("cancel"), choice.calls);
        assertFalse(dialog.isShowing());
    }
}
