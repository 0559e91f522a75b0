package com.quanetix.playerfinder.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.quanetix.playerfinder.PlayerFinder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The text color and HUD position, kept in player-finder.json in the game's config folder. The
 * color carries no alpha; hudX and hudY are fractions of the screen size.
 */
public class ModConfig {
    /**
     * Resolved once, when the class loads, to the mod id plus .json in the config folder.
     */
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(PlayerFinder.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public int textColor;
    public float hudX;
    public float hudY;

    public ModConfig() {
        reset();
    }

    /**
     * Reads the file on the first call only. load() alone returns a separate object and never
     * replaces this shared one.
     */
    public static ModConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    // A missing file gives the defaults; one that can't be read or parsed is logged and does too.
    static ModConfig load() {
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                ModConfig config = GSON.fromJson(reader, ModConfig.class);
                // Gson gives null for an empty file, so that falls through to the defaults too. A
                // field the file lacks keeps the value the constructor's reset() set.
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                PlayerFinder.LOGGER.error("Could not read {}, using the defaults", FILE, e);
            }
        }
        return new ModConfig();
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Saves the shared instance, which reads the file first if nothing has loaded it yet.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException e) {
            PlayerFinder.LOGGER.error("Could not save {}", FILE, e);
        }
    }

    /** Puts the defaults back in memory only; save() writes them. */
    public void reset() {
        textColor = 0xFFFFFF;
        hudX = 0.5f;
        hudY = 0.1f;
    }
}
