/*
 * Menu screen with buttons that open the HUD position editor and the color screen, plus a Close
 * button. Each child screen gets this menu as its parent, so its back action returns here. Close
 * hands control back to the screen this menu was opened from.
 */
package com.quanetix.playerfinder.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    /**
     * This is the screen that was showing before the menu, as passed in by the menu key handler.
     */
    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.literal("Player Finder Menu"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        this.addRenderableWidget(Button.builder(Component.literal("Edit HUD Position"), (button) -> {
            this.minecraft.setScreenAndShow(new HudEditorScreen(this));
        }).bounds(centerX - 100, centerY - 40, 200, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Color Settings"), (button) -> {
            this.minecraft.setScreenAndShow(new ColorConfigScreen(this));
        }).bounds(centerX - 100, centerY - 15, 200, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Close"), (button) -> {
            this.minecraft.setScreenAndShow(this.parent);
        }).bounds(centerX - 100, centerY + 25, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The title is drawn 70 pixels above center, clear of the first button at -40.
        context.centeredText(this.font, this.title, this.width / 2, this.height / 2 - 70, 0xFFFFFFFF);
        super.extractRenderState(context, mouseX, mouseY, delta);
    }
}
