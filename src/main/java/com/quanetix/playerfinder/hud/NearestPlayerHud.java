/*
 * Draws a one-line HUD label naming the nearest other player in the client world, with the
 * straight-line distance to one decimal and an eight-way arrow toward them. The label is centered
 * horizontally at a fixed offset above the bottom of the scaled window and uses the configured
 * text color. Nothing is drawn when the client, its player or world is missing, when a client
 * option flag is set, when the finder is disabled, when no candidate exists, or when a boolean
 * check on the nearest candidate is true.
 */
package com.quanetix.playerfinder.hud;

import com.quanetix.playerfinder.PlayerFinderClient;
import com.quanetix.playerfinder.config.PlayerFinderConfig;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class NearestPlayerHud {

    /**
     * The client instance is fetched once at class load; render still null-checks it each call.
     */
    private static final class_310 CLIENT = class_310.method_1551();

    public void render(class_332 context, float tickDelta) {
        if (CLIENT == null || CLIENT.field_1724 == null || CLIENT.field_1687 == null) {
            return;
        }

        if (CLIENT.field_1690.field_1842) {
            return;
        }

        if (!PlayerFinderClient.isEnabled()) {
            return;
        }

        class_1657 player = CLIENT.field_1724;
        class_1657 nearestPlayer = findNearestPlayer(player);

        if (nearestPlayer == null) {
            return;
        }

        // The check applies only to the nearest candidate: when it is true nothing is shown,
        // rather than the next-nearest player.
        if (nearestPlayer.method_5715()) {
            return;
        }

        double distance = player.method_19538().method_1022(nearestPlayer.method_19538());
        String direction = getDirection(player, nearestPlayer);
        
        // §l bolds the name and §r resets formatting before the details; a distance of 12.345
        // prints as "12.3".
        String displayTextStr = String.format("§l%s §r(%.1f blocks, %s)",
            nearestPlayer.method_5477().getString(), distance, direction);

        class_2561 displayText = class_2561.method_43470(displayTextStr);

        int width = CLIENT.method_22683().method_4486();
        int height = CLIENT.method_22683().method_4502();
        
        class_327 textRenderer = CLIENT.field_1772;
        int textWidth = textRenderer.method_1727(displayTextStr);
        // For a 320-wide window and 100-pixel text, x = 160 - 50 = 110; with height 240, y = 240 -
        // 59 = 181.
        int x = (width / 2) - (textWidth / 2);
        int y = height - getHudOffset();

        int textColor = PlayerFinderConfig.getInstance().getTextColor();
        context.method_51439(textRenderer, displayText, x, y, textColor, true);
    }

    private class_1657 findNearestPlayer(class_1657 player) {
        if (CLIENT.field_1687 == null) return null;
        List<class_1657> players = CLIENT.field_1687.method_18456().stream()
            .filter(p -> p != player && !p.method_31481() && !p.method_5767() && p.method_5805())
            .collect(Collectors.toList());

        if (players.isEmpty()) return null;

        // Picks the smallest comparator key; on ties the first player in the world's list wins.
        return players.stream()
            .min(Comparator.comparingDouble(p -> p.method_5858(player)))
            .orElse(null);
    }

    private String getDirection(class_1657 from, class_1657 to) {
        class_243 fromPos = from.method_19538();
        class_243 toPos = to.method_19538();
        
        double dx = toPos.field_1352 - fromPos.field_1352;
        double dz = toPos.field_1350 - fromPos.field_1350;
        
        // atan2(dz, dx) gives the target's bearing from the +x axis, then the viewer's yaw is
        // subtracted; dx=0, dz=5 gives 90, and with yaw 0 the arrow is "↑".
        double angle = Math.toDegrees(Math.atan2(dz, dx)) - from.method_36454();
        // Java's % keeps the sign, so -30 becomes (-30 + 360) % 360 = 330.
        angle = (angle % 360 + 360) % 360; // Normalized to [0, 360)

        // Eight 45-degree sectors centered on multiples of 45; 330 falls in [292.5, 337.5) and
        // gives "↙".
        if (angle < 22.5 || angle >= 337.5) return "←";
        if (angle < 67.5) return "↖";
        if (angle < 112.5) return "↑";
        if (angle < 157.5) return "↗";
        if (angle < 202.5) return "→";
        if (angle < 247.5) return "↘";
        if (angle < 292.5) return "↓";
        if (angle < 337.5) return "↙";

        // Reached only when the angle is NaN, since every value in [0, 360) matches one sector
        // above.
        return "?";
    }

    /**
     * Fixed pixel distance of the label's top edge above the bottom of the window.
     */
    private int getHudOffset() {
        return 59;
    }
}
