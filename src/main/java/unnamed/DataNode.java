package unnamed;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;

/**
 A data node, holding raw data contents.
 */
public class DataNode extends Node {
    private static final String DATA_KEY = "data";

    /**
     Create a new DataNode.
     @param data data contents
     */
    public DataNode(String data, String baseUri) {
        super(baseUri);
        this.d.put(DATA_KEY, data);
    }

    @Override
    public String nodeName() {
        return "#data";
    }

    /**
     * Get the data contents of this node.
     * @return data
     */
    public String getWholeData() {
        return d.get(DATA_KEY);
    }

    /**
     * Set the data contents of this node.
     * @param data unencoded data
     * @return this node, for chaining
     */
    public DataNode setWholeData(String data) {
        d.put(DATA_KEY, data);
        return this;
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        accum.append(getWholeData()); // data is not escaped
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {}

    @Override
    public String toString() {
        return outerHtml();
    }

    /**
     * Create a new DataNode from HTML encoded data.
     * @param encodedData encoded data
     * @param baseUri base URI
     * @return DataNode
     */
    public static DataNode createFromEncoded(String encodedData, String baseUri) {
        String data = Entities.unescape(encodedData);
        return new DataNode(data, baseUri);
    }
}
