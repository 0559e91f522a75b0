/*
 * Lets the user drag a sample of the HUD text to reposition it. The position is stored in
 * ModConfig as fractions of the screen size: hudX is the text's horizontal center and hudY its top
 * edge. A left click inside the sample's box starts a drag. Each drag event turns the mouse
 * position into fractions, snaps them to the center lines or a tenths grid, clamps them to 0–1 and
 * writes them straight into the shared config. Apply & Save writes that config to disk. The
 * snapped flags only choose which red center guides are drawn.
 */
package com.quanetix.playerfinder.gui;

import com.quanetix.playerfinder.config.ModConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class HudEditorScreen extends Screen {
    private final Screen parent;
    private boolean dragging = false;
    /**
     * This is the distance from the click point to the text's top-left corner, kept during the
     * drag so the box does not jump to the cursor.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    private boolean snappedX = false;
    private boolean snappedY = false;

    public HudEditorScreen(Screen parent) {
        super(Component.literal("HUD Editor"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int bottomY = this.height - 30;

        this.addRenderableWidget(Button.builder(Component.literal("Apply & Save"), (button) -> {
            // The position was already written into the config while dragging, so this only
            // persists it.
            ModConfig.save();
            this.minecraft.setScreenAndShow(this.parent);
        }).bounds(centerX - 105, bottomY, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Reset Defaults"), (button) -> {
            ModConfig.get().reset();
            // After a reset only the vertical center guide is shown, until the next drag event
            // recomputes both flags.
            this.snappedX = true;
            this.snappedY = false;
        }).bounds(centerX + 5, bottomY, 100, 20).build());
    }

    @Override
    public void onClose() {
        // Escape returns to the parent without saving to disk, but a position set by dragging
        // stays in the in-memory config.
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        this.drawGrid(context);

        ModConfig config = ModConfig.get();
        // The same sample string is measured in the click and drag handlers, and all three widths
        // must match for the box, the hit test and the drag math to line up.
        String sampleText = "§lPlayerName §r(10.0 blocks, ->)";
        int textWidth = this.font.width(sampleText);

        // The stored fraction is the center, so half the width is subtracted. With a width of 400,
        // hudX 0.5 and textWidth 100, x = 150.
        int x = (int) (width * config.hudX) - (textWidth / 2);
        int y = (int) (height * config.hudY);

        if (this.snappedX) {
            context.fill(width / 2, 0, width / 2 + 1, height, 0xFFFF0000);
        }
        if (this.snappedY) {
            context.fill(0, height / 2, width, height / 2 + 1, 0xFFFF0000);
        }

        // The box has 2 pixels of padding and spans y - 2 to y + 10.
        context.fill(x - 2, y - 2, x + textWidth + 2, y + 10, 0x80FFFFFF);

        int borderX = x - 2, borderY = y - 2;
        int borderWidth = textWidth + 4, borderHeight = 12;
        int borderColor = 0xFF00FF00;

        // End coordinates are inclusive, hence the -1 on width and height.
        context.horizontalLine(borderX, borderX + borderWidth - 1, borderY, borderColor);
        context.horizontalLine(borderX, borderX + borderWidth - 1, borderY + borderHeight - 1, borderColor);
        context.verticalLine(borderX, borderY, borderY + borderHeight - 1, borderColor);
        context.verticalLine(borderX + borderWidth - 1, borderY, borderY + borderHeight - 1, borderColor);

        context.text(this.font, Component.literal(sampleText), x, y, 0xFF000000 | config.textColor);
        context.centeredText(this.font, Component.literal("Drag to move the HUD"), this.width / 2, height / 6, 0xFFFFFFFF);
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private void drawGrid(GuiGraphicsExtractor context) {
        int color = 0x20FFFFFF;
        // Faint grid lines are drawn every 20 pixels, with stronger red lines through the center.
        for (int x = 0; x < this.width; x += 20) context.fill(x, 0, x + 1, this.height, color);
        for (int y = 0; y < this.height; y += 20) context.fill(0, y, this.width, y + 1, color);
        context.fill(this.width / 2, 0, this.width / 2 + 1, this.height, 0x40FF0000);
        context.fill(0, this.height / 2, this.width, this.height / 2 + 1, 0x40FF0000);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        double mouseX = click.x();
        double mouseY = click.y();
        int button = click.button();
        if (button == 0) {
            ModConfig config = ModConfig.get();
            String sampleText = "§lPlayerName §r(10.0 blocks, ->)";
            int textWidth = this.font.width(sampleText);
            int x = (int) (width * config.hudX) - (textWidth / 2);
            int y = (int) (height * config.hudY);

            // The bounds match the filled box, so the clickable area equals the drawn one. A hit
            // here takes the click before the buttons see it.
            if (mouseX >= x - 2 && mouseX <= x + textWidth + 2 && mouseY >= y - 2 && mouseY <= y + 10) {
                this.dragging = true;
                this.dragOffsetX = (int) mouseX - x;
                this.dragOffsetY = (int) mouseY - y;
                return true;
            }
        }
        // Clicks outside the box, or with other buttons, go to the screen's widgets.
        return super.mouseClicked(click, doubled);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        // Any button release ends the drag.
        this.dragging = false;
        return super.mouseReleased(click);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        if (this.dragging) {
            double mouseX = click.x();
            double mouseY = click.y();
            ModConfig config = ModConfig.get();
            String sampleText = "§lPlayerName §r(10.0 blocks, ->)";
            int textWidth = this.font.width(sampleText);

            int newX = (int) mouseX - this.dragOffsetX;
            int newY = (int) mouseY - this.dragOffsetY;
            // This reverses the x formula used for drawing: adding half the width back gives the
            // center as a fraction of the screen width.
            float relativeX = (float) (newX + textWidth / 2) / this.width;
            float relativeY = (float) newY / this.height;
            // 0.02 is 8 pixels on a 400-pixel-wide screen.
            float snapThreshold = 0.02f;

            if (Math.abs(relativeX - 0.5f) < snapThreshold) { relativeX = 0.5f; this.snappedX = true; }
            else { this.snappedX = false; }

            if (Math.abs(relativeY - 0.5f) < snapThreshold) { relativeY = 0.5f; this.snappedY = true; }
            else { this.snappedY = false; }

            // Grid snapping applies only when the center snap did not. For example, 0.31 rounds to
            // 0.3, is within 0.015 and snaps, while 0.32 stays where it is.
            if (!this.snappedX) {
                float snappedGridX = Math.round(relativeX * 10.0f) / 10.0f;
                if (Math.abs(relativeX - snappedGridX) < 0.015f) { relativeX = snappedGridX; }
            }
            if (!this.snappedY) {
                float snappedGridY = Math.round(relativeY * 10.0f) / 10.0f;
                if (Math.abs(relativeY - snappedGridY) < 0.015f) { relativeY = snappedGridY; }
            }

            // Clamping keeps both fractions within 0–1, even when the drag leaves the screen.
            config.hudX = Math.max(0.0f, Math.min(1.0f, relativeX));
            config.hudY = Math.max(0.0f, Math.min(1.0f, relativeY));
            return true;
        }
        return super.mouseDragged(click, deltaX, deltaY);
    }
}
