/*
 * Lets the user pick the HUD text color with red, green and blue sliders, and shows a live
 * preview. The three components are unpacked from the configured color when the screen is built
 * and kept in the r, g and b fields. Each slider rewrites one field, and the preview is rebuilt
 * from those fields every frame. Only the Save & Back button packs them back into the config and
 * writes it to disk.
 */
package com.quanetix.playerfinder.gui;

import com.quanetix.playerfinder.config.ModConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ColorConfigScreen extends Screen {
    private final Screen parent;
    private int currentColor;
    /**
     * Each component holds 0 to 255.
     */
    private int r, g, b;

    public ColorConfigScreen(Screen parent) {
        super(Component.literal("Color Settings"));
        this.parent = parent;
        this.currentColor = ModConfig.get().textColor;
        // Extract RGB using standard bit shifts
        this.r = (currentColor >> 16) & 0xFF;
        this.g = (currentColor >> 8) & 0xFF;
        this.b = currentColor & 0xFF;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Red Slider
        this.addRenderableWidget(new AbstractSliderButton(centerX - 100, centerY - 60, 200, 20, Component.literal("Red: " + r), r / 255.0) {
            @Override
            protected void updateMessage() { this.setMessage(Component.literal("Red: " + r)); }
            @Override
            protected void applyValue() { r = (int)(this.value * 255.0); }
        });

        // Green Slider
        this.addRenderableWidget(new AbstractSliderButton(centerX - 100, centerY - 35, 200, 20, Component.literal("Green: " + g), g / 255.0) {
            @Override
            protected void updateMessage() { this.setMessage(Component.literal("Green: " + g)); }
            @Override
            protected void applyValue() { g = (int)(this.value * 255.0); }
        });

        // Blue Slider
        this.addRenderableWidget(new AbstractSliderButton(centerX - 100, centerY - 10, 200, 20, Component.literal("Blue: " + b), b / 255.0) {
            @Override
            protected void updateMessage() { this.setMessage(Component.literal("Blue: " + b)); }
            @Override
            protected void applyValue() { b = (int)(this.value * 255.0); }
        });

        // Save Button
        this.addRenderableWidget(Button.builder(Component.literal("Save & Back"), button -> {
            // The color is packed without alpha; r = 255, g = 128, b = 0 gives 0xFF8000. Full
            // opacity is added when the color is drawn.
            int newColor = (r << 16) | (g << 8) | b; // Manually packing the integer
            ModConfig.get().textColor = newColor;
            // The color is written to disk before returning to the parent.
            ModConfig.save();
            this.minecraft.setScreenAndShow(this.parent);
        }).bounds(centerX - 100, centerY + 25, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // 1. Draw Screen Title
        context.centeredText(this.font, this.title, centerX, centerY - 80, 0xFFFFFFFF);

        // 2. Draw preview text in the chosen color
        // Calculate color using standard ARGB masking (0xFF sets full opacity)
        int previewColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        Component previewText = Component.literal("Preview Text");

        int textWidth = this.font.width(previewText);
        int textX = centerX - (textWidth / 2);
        // The preview sits 10 pixels above the title line.
        int textY = centerY - 90;

        context.text(this.font, previewText, textX, textY, previewColor);

        // Widgets are drawn after the texts.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }
}
