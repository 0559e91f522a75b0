/*
 * Draws one line of HUD text about the nearest player from HudState each frame, unless disabled or
 * no data is present. The text joins the name, the distance to one decimal and the arrow, plus an
 * optional count suffix, and is placed at fractions of the screen size taken from ModConfig.
 */
package com.quanetix.playerfinder.hud;

import com.quanetix.playerfinder.config.ModConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class PlayerHud implements HudElement {
    public static boolean enabled = true;

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        if (!enabled || !HudState.hasData) {
            return;
        }

        Minecraft client = Minecraft.getInstance();

        String baseText = String.format("%s - %.1f blocks | %s", 
            HudState.nearestPlayerName, 
            HudState.distance, 
            HudState.directionArrow);

        String textString;
        // Zero adds nothing, one uses singular wording, and any other count, including a negative
        // one, gets the plural suffix.
        if (HudState.otherPlayerCount == 0) {
            textString = baseText;
        } else if (HudState.otherPlayerCount == 1) {
            textString = baseText + " | 1 more player";
        } else {
            textString = baseText + " | " + HudState.otherPlayerCount + " more players";
        }

        Component text = Component.literal(textString);
        // textColor holds only RGB, so alpha is forced opaque: 0x00FF00 becomes 0xFF00FF00.
        int color = 0xFF000000 | HudState.textColor; // Add alpha channel

        // Calculate position based on config, centered horizontally on hudX
        int screenWidth = context.guiWidth();
        int screenHeight = context.guiHeight();
        ModConfig config = ModConfig.get();

        int textWidth = client.font.width(text);
        // hudX is a fraction of the screen width and the text is centered on that point: width
        // 400, hudX 0.5 and text width 60 give x = 200 - 30 = 170.
        int x = (int)(screenWidth * config.hudX) - (textWidth / 2);
        int y = (int)(screenHeight * config.hudY);

        context.text(
            client.font,
            text,
            x,
            y,
            color,
            true // dropShadow
        );
    }
}
