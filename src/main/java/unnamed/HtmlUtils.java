/*
 * Gives one static place to turn HTML from strings, files, streams or URLs into jsoup Documents,
 * to open HTTP connections, and to sanitize body fragments against a Safelist.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.helper.DataUtil;
import org.jsoup.helper.HttpConnection;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;
import org.jsoup.nodes.Document;

/**
 * Static entry points that delegate to Parser, DataUtil, HttpConnection and Cleaner.
 * The private constructor prevents instances.
 */
public class HtmlUtils {

    private HtmlUtils() {
    }

    public static Document parse(String html) {
        // With an empty base URI, relative links in the document cannot be resolved to absolute
        // URLs.
        return Parser.parse(html, "");
    }

    public static Document parse(String html, String parserBase) {
        return Parser.parse(html, parserBase);
    }

    public static Document parse(String html, String parserBase, Parser htmlParser) {
        return htmlParser.parseInput(html, parserBase);
    }

    public static Document parse(File in, String charsetName) throws IOException {
        // Uses the file's absolute path as the base URI for resolving relative links.
        return DataUtil.load(in, charsetName, in.getAbsolutePath());
    }

    public static Document parse(File in, String charsetName, String baseUri) throws IOException {
        return DataUtil.load(in, charsetName, baseUri);
    }

    public static Document parse(InputStream in, String charsetName, String baseUri) throws IOException {
        return DataUtil.load(in, charsetName, baseUri);
    }

    public static Document parse(InputStream in, String charsetName, String baseUri, Parser parser) throws IOException {
        return DataUtil.load(in, charsetName, baseUri, parser);
    }

    public static Document parseBodyFragment(String bodyHtml, String baseUri) {
        return Parser.parseBodyFragment(bodyHtml, baseUri);
    }

    public static Document parseBodyFragment(String bodyHtml) {
        return Parser.parseBodyFragment(bodyHtml, "");
    }

    /**
     * Applies the timeout before the GET. Failures and timeouts surface as IOException.
     */
    public static Document parse(URL url, int timeoutMillis) throws IOException {
        Connection con = HttpConnection.connect(url);
        con.timeout(timeoutMillis);
        return con.get();
    }

    public static Connection connect(String url) {
        return HttpConnection.connect(url);
    }

    public static String clean(String bodyHtml, Safelist whitelist) {
        return clean(bodyHtml, "", whitelist);
    }

    /**
     * The Cleaner copies only the nodes the Safelist allows into a new document. The output
     * settings are applied before the body's inner HTML is serialized, so they control escaping
     * and pretty-printing.
     */
    public static String clean(String bodyHtml, String baseUri, Safelist whitelist, Document.OutputSettings outputSettings) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        Cleaner cleaner = new Cleaner(whitelist);
        Document clean = cleaner.clean(dirty);
        clean.outputSettings(outputSettings);
        return clean.body().html();
    }

    public static String clean(String bodyHtml, String baseUri, Safelist whitelist) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        Cleaner cleaner = new Cleaner(whitelist);
        Document clean = cleaner.clean(dirty);
        return clean.body().html();
    }

    /**
     * True only when cleaning would remove nothing from the fragment.
     */
    public static boolean isValid(String bodyHtml, Safelist whitelist) {
        return new Cleaner(whitelist).isValidBodyHtml(bodyHtml);
    }
}
