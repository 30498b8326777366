package unnamed;

/**
 * A list row that holds web content and can load it again (the post body of the detail list).
 */
public interface ReloadableItem {
    void reloadWeb();
}
