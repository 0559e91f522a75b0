// Stand-in for the game's client world: the players in it, the local player among them.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;

public class ClientLevel {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() {
        return players;
    }
}
