package unnamed;

import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.parser.ParseErrorList;
import org.jsoup.parser.Token;
import org.jsoup.nodes.Element;

/**
 * Use the {@code XmlTreeBuilder} when you want to parse XML without any of the HTML DOM rules being
 * applied to the document.
 */
public class XmlTreeBuilder extends BaseTreeBuilder {
    @Override
    public ParserSettings defaultSettings() {
        // Tag and attribute names keep their case by default.
        return ParserSettings.preserveCase;
    }

    @Override
    public void initialiseParse(String input, String baseUri, ParseErrorList errors, ParserSettings settings) {
        super.initialiseParse(input, baseUri, errors, settings);
        // The document sits at the bottom of the stack, so top-level nodes attach to it.
        stack.add(doc);
        doc.outputSettings().syntax(Document.OutputSettings.Syntax.xml);
    }

    /** Processes a token and inserts the matching node at the current stack position**/
    @Override
    public boolean process(Token token) {
        // start tag, end tag, doctype, comment, character, eof
        switch (token.type) {
            case StartTag:
                insertStartTag(token.asStartTag());
                break;
            case EndTag:
                popStackToClose(token.asEndTag());
                break;
            case Comment:
                insertComment(token.asComment());
                break;
            case Character:
                insertCharacter(token.asCharacter());
                break;
            case Doctype:
                insertDoctype(token.asDoctype());
                break;
            // Nothing is closed at the end. Elements left open stay in the tree with whatever they
            // hold.
            case EOF: // could put some normalisation here if desired
                break;
            default:
                Validate.fail("Unexpected token type: " + token.type);
        }
        return true;
    }

    /** Inserts the provided start tag to the current stack position**/
    public Element insertStartTag(Token.StartTag startTag) {
        Tag tag = Tag.valueOf(startTag.name(), settings);
        Element el = new Element(tag, baseUri, settings.normalizeAttributes(startTag.attributes));
        insertNode(el);
        // Self-closing tags are never pushed, so following content goes to the parent. Unknown
        // tags are also marked self-closing.
        if (startTag.isSelfClosing()) {
            tokeniser.acknowledgeSelfClosing();
            if (!tag.isKnownTag())
                tag.setSelfClosing();
        } else {
            stack.add(el);
        }
        return el;
    }

    /** Inserts the provided character token to the current stack position**/
    public void insertCharacter(Token.Character characterToken) {
        Node node = new HtmlTextNode(characterToken.getData(), baseUri);
        insertNode(node);
    }

    /** Inserts the provided comment token to the current stack position**/
    public void insertComment(Token.Comment commentToken) {
        CommentNode commentNode = new CommentNode(commentToken.getData(), baseUri);
        Node insert = commentNode;
        if (commentToken.bogus) { // such a comment may hold an XML declaration
            String data = commentNode.getData();
            // Needs the leading '!' or '?' plus at least two more characters, since the last
            // character is cut off. E.g. ?xml version="1.0"? is reparsed as <xml version="1.0">.
            if (data.length() > 2 && (data.startsWith("!") || data.startsWith("?"))) {
                /** see if we can parse into XML declaration**/
                Document parsed = HtmlUtils.parse("<" + data.substring(1, data.length() -1) + ">", baseUri, Parser.xmlParser());
                if (parsed.children().size() > 0) { // else it is no declaration and stays a comment
                    Element decl = parsed.child(0);
                    // The flag is true for a '!' declaration and false for a '?' one.
                    insert = new XmlDeclaration(settings.normalizeTag(decl.tagName()), commentNode.baseUri(), data.startsWith("!"));
                    insert.attributes().addAll(decl.attributes());
                }
            }
        }

        insertNode(insert);
    }

    /** Inserts the provided doctype token to the current stack position**/
    public void insertDoctype(Token.Doctype doctypeToken) {
        DoctypeNode doctypeNode = new DoctypeNode(settings.normalizeTag(doctypeToken.getName()), doctypeToken.p(), doctypeToken.q(), doctypeToken.getSystemIdentifier(), baseUri);
        insertNode(doctypeNode);
    }

    /** Utility method to insert a node at the current stack position.**/
    private void insertNode(Node node) {
        currentElement().appendChild(node);
    }

    /** Pops the stack until the given tag is found, and then pops it (inclusive pop)**/
    private void popStackToClose(Token.EndTag endTag) {
        String elName = endTag.name();
        Element firstFound = null;

        // Searches from the top for the nearest open element of that name. With no match, the end
        // tag is ignored.
        for (int pos = stack.size() -1; pos >= 0; pos--) {
            Element next = stack.get(pos);
            if (next.nodeName().equals(elName)) {
                firstFound = next;
                break;
            }
        }
        if (firstFound == null) return;

        // Everything above the match is popped too, so unclosed inner elements end here.
        for (int pos = stack.size() -1; pos >= 0; pos--) {
            Element next = stack.get(pos);
            stack.remove(pos);
            if (next == firstFound)
                break;
        }
    }

    /**
     * Parses the input as XML into a new document, without tracking errors.
     *
     * @param inputHtml input to parse
     * @param baseUri   Base URI for relative link resolution
     * @return Document parsed
     */
    public Document parseXmlInput(String inputHtml, String baseUri) {
        return parse(inputHtml, baseUri, ParseErrorList.noTracking(), ParserSettings.preserveCase);
    }

    public List<Node> parseFragment(String inputFragment, String baseUri,
                             ParseErrorList errors, ParserSettings settings) {
        // The fragment is parsed as a whole document, and its top-level nodes are returned.
        initialiseParse(inputFragment, baseUri, errors, settings);
        runParser();
        return doc.childNodes();
    }
}
