package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

/**
 * Static entry points that delegate to HtmlParser, HtmlFileLoader, JsoupConnector and HtmlCleaner.
 * The private constructor prevents instances.
 */
public class HtmlUtils {

    private HtmlUtils() {
    }

    public static Document parse(String html) {
        return HtmlParser.parse(html, "");
    }

    public static Document parse(String html, String parserBase) {
        return HtmlParser.parse(html, parserBase);
    }

    public static Document parse(String html, String parserBase, HtmlParser htmlParser) {
        return htmlParser.parseInput(html, parserBase);
    }

    /**
     * The file's absolute path serves as the base URI.
     */
    public static Document parse(File in, String charsetName) throws IOException {
        return HtmlFileLoader.load(in, charsetName, in.getAbsolutePath());
    }

    public static Document parse(File in, String charsetName, String baseUri) throws IOException {
        return HtmlFileLoader.load(in, charsetName, baseUri);
    }

    public static Document parse(InputStream in, String charsetName, String baseUri) throws IOException {
        return HtmlFileLoader.load(in, charsetName, baseUri);
    }

    public static Document parse(InputStream in, String charsetName, String baseUri, HtmlParser parser) throws IOException {
        return HtmlFileLoader.load(in, charsetName, baseUri, parser);
    }

    public static Document parseBodyFragment(String bodyHtml, String baseUri) {
        return HtmlParser.parseBodyFragment(bodyHtml, baseUri);
    }

    public static Document parseBodyFragment(String bodyHtml) {
        return HtmlParser.parseBodyFragment(bodyHtml, "");
    }

    /**
     * The timeout is set before get(), which performs the request and throws IOException on
     * failure.
     */
    public static Document parse(URL url, int timeoutMillis) throws IOException {
        Connection con = JsoupConnector.connect(url);
        con.timeout(timeoutMillis);
        return con.get();
    }

    public static Connection connect(String url) {
        return JsoupConnector.connect(url);
    }

    public static String clean(String bodyHtml, HtmlWhitelist whitelist) {
        return clean(bodyHtml, "", whitelist);
    }

    /**
     * The input is parsed as a body fragment and only the body's inner HTML is returned.
     * outputSettings are applied before serializing.
     */
    public static String clean(String bodyHtml, String baseUri, HtmlWhitelist whitelist, Document.OutputSettings outputSettings) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        HtmlCleaner cleaner = new HtmlCleaner(whitelist);
        Document clean = cleaner.clean(dirty);
        clean.outputSettings(outputSettings);
        return clean.body().html();
    }

    public static String clean(String bodyHtml, String baseUri, HtmlWhitelist whitelist) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        HtmlCleaner cleaner = new HtmlCleaner(whitelist);
        Document clean = cleaner.clean(dirty);
        return clean.body().html();
    }

    /**
     * Validation delegates to the cleaner with the same whitelist clean() would use.
     */
    public static boolean isValid(String bodyHtml, HtmlWhitelist whitelist) {
        return new HtmlCleaner(whitelist).isValidBodyHtml(bodyHtml);
    }
}
