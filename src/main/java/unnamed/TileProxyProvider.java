/*
 * Declares a main-thread proxy that receives tiles, tile removals and item counts tagged with a
 * request id, and a background proxy that loads and recycles tiles and handles range updates and
 * refreshes. Each getter takes a proxy and returns one of the same type.
 */
package unnamed;

public interface TileProxyProvider<T> {

    MainThreadTileProxy<T> getMainThreadProxy(MainThreadTileProxy<T> mainThreadProxy);

    BackgroundTileProxy<T> getBackgroundProxy(BackgroundTileProxy<T> backgroundProxy);

    interface MainThreadTileProxy<T> {
        void addTile(int requestId, TileList.Tile<T> tile);

        void removeTile(int requestId, int position);

        void updateItemCount(int requestId, int itemCount);
    }

    interface BackgroundTileProxy<T> {
        void loadTile(int offset, int requestId);

        void recycleTile(TileList.Tile<T> tile);
        void updateRange(int startPosition, int endPosition,
                         int changedStart, int changedEnd, int scrollHint);
        void refresh(int requestId);
    }
}
