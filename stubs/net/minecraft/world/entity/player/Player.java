// Stand-in for the game's player: a name, a position, a view direction (yaw 0 looks along +Z) and
// the states the stand-in game sets.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
    private final String name;
    public double x, y, z;
    public float yRot;
    public boolean spectator, sneaking, invisible;

    /**
     * Takes only a name; the game's Player needs a level and profile.
     */
    public Player(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float distanceTo(Player other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean isSpectator() {
        return spectator;
    }

    public boolean isShiftKeyDown() {
        return sneaking;
    }

    public boolean isInvisible() {
        return invisible;
    }
}
