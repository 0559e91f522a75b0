package com.quanetix.playerfinder;

import com.quanetix.playerfinder.config.ModConfig;
import com.quanetix.playerfinder.hud.PlayerHud;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** Starts the stand-in game once, as the game loads the mod, and gives it typed lines. */
final class StandInGame {
    static {
        // Runs once per test run, when a test first touches this class. If it fails, every later
        // use of the class fails too.
        try {
            Main.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the lines and returns what the game printed. */
    static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Printing in UTF-8 keeps the arrows, and the console comes back even when a line throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.handle(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The local player alone at 0 0 0 looking along +Z, the HUD on, no screen, the default config. */
    static void reset() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level.players().removeIf(player -> player != minecraft.player);
        minecraft.gui.screen = null;
        PlayerHud.enabled = true;
        ModConfig.get().reset();
        run("me 0 0 0 0");
    }
}
