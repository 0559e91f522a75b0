// Stand-in for the game's local player: overlay messages print as "overlay TEXT".
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name) {
        super(name);
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("overlay " + message.getString());
    }
}
