/*
 * Sets up the client side: it registers the HUD element, two key mappings and the client commands,
 * then adds a handler that runs at the end of every client tick. The handler first drains queued
 * presses of the toggle key, which flips PlayerHud.enabled and shows an overlay message, and of
 * the menu key, which opens ConfigScreen. While the HUD is enabled and a player and level exist,
 * it picks the nearest eligible other player. It writes that player's name, distance, direction
 * arrow, the count of other eligible players and the configured color into the static HudState
 * fields. Otherwise it clears HudState.
 */
package com.quanetix.playerfinder;

import com.quanetix.playerfinder.command.PlayerFinderClientCommands;
import com.quanetix.playerfinder.config.ModConfig;
import com.quanetix.playerfinder.gui.ConfigScreen;
import com.quanetix.playerfinder.hud.HudState;
import com.quanetix.playerfinder.hud.PlayerHud;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import org.lwjgl.glfw.GLFW;

public class PlayerFinderClient implements ClientModInitializer {
    public static KeyMapping toggleKey;
    public static KeyMapping menuKey;

    /**
     * Registered once when the class loads and shared by both key mappings, so they are grouped
     * under the id "player-finder:general".
     */
    public static final KeyMapping.Category CUSTOM_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(PlayerFinder.MOD_ID, "general"));

    @Override
    public void onInitializeClient() {
        System.out.println("PLAYER FINDER v1.2.0 NEW BUILD LOADED");

        // addLast places this element after the HUD layers already registered, so it is drawn on
        // top of them.
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(PlayerFinder.MOD_ID, "hud"), new PlayerHud());

        // The returned mapping is kept in a static field so the tick handler can poll it; the
        // default key is O, and menuKey below defaults to P.
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.playerfinder.toggle",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_O,
                CUSTOM_CATEGORY
        ));

        menuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.playerfinder.menu",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_P,
                CUSTOM_CATEGORY
        ));

        PlayerFinderClientCommands.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggle Logic
            while (toggleKey.consumeClick()) {
                // Each queued click flips the flag once, so two presses landing in the same tick
                // cancel each other out.
                PlayerHud.enabled = !PlayerHud.enabled;
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal(
                            "Player Finder: " + (PlayerHud.enabled ? "Enabled" : "Disabled")
                    ));
                }
            }

            // Menu Logic - opens the config screen
            while (menuKey.consumeClick()) {
                // The screen currently shown is passed as the parent, so the menu's Close button
                // returns to it.
                client.setScreenAndShow(new ConfigScreen(client.gui.screen()));
            }

            // Player and level are null outside a world, so both are checked before any lookup.
            if (PlayerHud.enabled && client.player != null && client.level != null) {
                try {
                    List<? extends Player> players = client.level.players();

                    // Filter valid players sorted by distance
                    List<? extends Player> validPlayers = players.stream()
                            .filter(p -> p != client.player)
                            .filter(p -> !p.isSpectator())
                            .filter(p -> !p.isShiftKeyDown())
                            .filter(p -> !p.isInvisible())
                            .sorted(Comparator.comparingDouble(p -> p.distanceTo(client.player)))
                            .toList();

                    // Because the list is sorted by ascending distance to the local player, index
                    // 0 is the nearest. Sneaking, invisible and spectating players and the local
                    // player itself never count.
                    if (!validPlayers.isEmpty()) {
                        Player nearestPlayer = validPlayers.get(0);

                        String pName = nearestPlayer.getName().getString();
                        float pDist = nearestPlayer.distanceTo(client.player);
                        // The nearest player is not counted, so three eligible players give a
                        // count of 2.
                        int pCount = validPlayers.size() - 1;
                        String pDir = getRelativeDirection(client.player, nearestPlayer);
                        // The color is read from the config every tick, so a saved change shows on
                        // the next tick.
                        int pColor = ModConfig.get().textColor;

                        HudState.nearestPlayerName = pName;
                        HudState.distance = pDist;
                        HudState.otherPlayerCount = pCount;
                        HudState.directionArrow = pDir;
                        HudState.textColor = pColor;
                        // hasData is set after all other fields have been filled in.
                        HudState.hasData = true;
                    } else {
                        HudState.hasData = false;
                    }

                } catch (Exception e) {
                    // Any exception during the lookup clears the data and is printed, instead of
                    // escaping the tick handler.
                    HudState.hasData = false;
                    e.printStackTrace();
                }
            } else {
                // Runs when the HUD is disabled or there is no world, so stale data is cleared.
                HudState.reset();
            }
        });
    }

    // Picks one of eight arrows pointing from the player's view towards the target
    private static String getRelativeDirection(Player player, Player target) {
        double dX = target.getX() - player.getX();
        double dZ = target.getZ() - player.getZ();
        // atan2(dZ, dX) measures from the +X axis towards +Z. Subtracting 90 makes 0 point along
        // +Z, which is the same origin as Minecraft's yaw.
        double angleToTarget = Math.toDegrees(Math.atan2(dZ, dX));
        angleToTarget -= 90;

        float playerYaw = player.getYRot();
        // The difference grows clockwise from the view direction. For example, with yaw 0 (facing
        // +Z) and a target on the -X side, the angle is 180 - 90 = 90, which picks the right
        // arrow.
        double diff = angleToTarget - playerYaw;

        // Normalize to [0, 360)
        while (diff < 0) {
            diff += 360;
        }
        while (diff >= 360) {
            diff -= 360;
        }

        String[] arrows = {"↑", "↗", "→", "↘", "↓", "↙", "←", "↖"};

        // Rounding picks the nearest 45° sector, and % 8 folds the top sector back onto 0. For
        // example, 350 / 45 = 7.78, which rounds to 8 and gives ↑.
        int section = (int) Math.round(diff / 45.0) % 8;

        return arrows[section];
    }
}
