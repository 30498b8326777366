/*
 * Jsoup node for an XML-style declaration, written as its name between opening and closing markers
 * chosen by the bang flag. All output is produced in outerHtmlHead, and toString returns that same
 * outer HTML.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.helper.Validate;

public class XmlDeclaration extends Node {
    private final String declarationName;
    private final boolean bang;

    public XmlDeclaration(String name, String baseUri, boolean isProcessingInstruction) {
        super(baseUri);
        Validate.notNull(name);
        this.declarationName = name;
        this.bang = isProcessingInstruction;
    }

    public String getWholeDeclaration() {
        return d.html().trim();
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        // The bang flag picks the same marker for both ends: name xml with bang false starts with
        // <?xml and ends with ?>, and with bang true it uses ! instead.
        accum.append("<").append((bang ? "!" : "?")).append(declarationName);
        d.d(accum, out);
        accum.append((bang ? "!" : "?")).append(">");
    }

    @Override
    public String nodeName() {
        // Every declaration reports this fixed node name; the declaration's own name comes from
        // name().
        return "#declaration";
    }

    public String name() {
        return this.declarationName;
    }

    @Override
    public String toString() {
        return this.outerHtml();
    }
}
