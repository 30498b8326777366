package unnamed;

/**
 * The content a ContentInfo carries; ContentInfo only tests it against null, so it declares no member.
 */
public class Payload {
}
