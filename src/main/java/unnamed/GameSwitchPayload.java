package unnamed;

/**
 * Partial-update payload sent to every game tab of the home top bar when the shown game changes.
 */
public class GameSwitchPayload {
    public final int lastGameId;
    public final int gameId;

    public GameSwitchPayload(int lastGameId, int gameId) {
        this.lastGameId = lastGameId;
        this.gameId = gameId;
    }
}
