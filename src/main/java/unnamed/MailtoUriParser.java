/*
 * Turns decoded text into a MailtoUri. Text starting with "mailto:" or "MAILTO:" is split into
 * recipients, cc, bcc, subject and body. Other text is wrapped whole if UrlValidator accepts it,
 * and anything else gives null. The prefix test is case-exact, so "Mailto:" falls through to the
 * UrlValidator branch.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Pattern;

public final class MailtoUriParser extends ParseUtils {

    /**
     * 多个收件人的分隔符
     */
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    @Override
    public MailtoUri parse(DecodeResult decode) {
        String rawText = ParseUtils.getText(decode);
        String bindingMailText = rawText;

        // 以"mailto:"开头
        if (bindingMailText.startsWith("mailto:") || bindingMailText.startsWith("MAILTO:")) {
            // 去除前缀部分
            bindingMailText = bindingMailText.substring(7);

            // 是否存在?号
            int queryStart = bindingMailText.indexOf('?');
            if (queryStart >= 0) {
                bindingMailText = bindingMailText.substring(0, queryStart);
            }
            try {
                bindingMailText = decodeUrl(bindingMailText);
            } catch (IllegalArgumentException iae) {
                // Text that decodeUrl rejects yields null rather than a partial result.
                return null;
            }

            // 用半角逗号分隔的所有收件人地址列表
            String[] tosBindingMail = null;
            // An empty address part leaves the array null so that the "to" query value can fill
            // it.
            if (!bindingMailText.isEmpty()) {
                tosBindingMail = COMMA_PATTERN.split(bindingMailText);
            }

            // The query is parsed from the whole raw text, not from the stripped address part.
            Map<String, String> nameValues = ParseUtils.parseQuery(rawText);
            String[] ccss = null;
            String[] bccs = null;
            String subject = null;
            String body = null;
            if (nameValues != null) {
                if (tosBindingMail == null) {
                    // 当收件人没有解析到邮箱地址时，则从to部分获取
                    String tosQueryString = nameValues.get("to");
                    if (tosQueryString != null) {
                        tosBindingMail = COMMA_PATTERN.split(tosQueryString);
                    }
                }
                String ccQueryString = nameValues.get("cc");
                if (ccQueryString != null) {
                    ccss = COMMA_PATTERN.split(ccQueryString);
                }
                String bccQueryString = nameValues.get("bcc");
                if (bccQueryString != null) {
                    bccs = COMMA_PATTERN.split(bccQueryString);
                }

                // 邮件标题
                subject = nameValues.get("subject");

                // 邮件主体
                body = nameValues.get("body");
            }
            return new MailtoUri(tosBindingMail, ccss, bccs, subject, body);
        } else if (UrlValidator.isValid(bindingMailText)) {
            return new MailtoUri(bindingMailText);
        }
        return null;
    }
}
