/*
 * Checks that ModConfig round-trips through its JSON file and that load() falls back to the
 * defaults when the file is missing or unparsable.
 */
package com.quanetix.playerfinder.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ModConfigTest {
    private static void assertDefaults(ModConfig config) {
        assertEquals(0xFFFFFF, config.textColor);
        assertEquals(0.5f, config.hudX);
        assertEquals(0.1f, config.hudY);
    }

    @Test
    void savedConfigIsWhatAFreshLoadReadsAndAMissingOrBrokenFileGivesDefaults() throws IOException {
        ModConfig config = ModConfig.get();
        config.textColor = 0x123456;
        config.hudX = 0.2f;
        config.hudY = 0.7f;
        ModConfig.save();
        // load() reads the file anew and does not return the instance cached by get().
        ModConfig loaded = ModConfig.load();
        assertEquals(0x123456, loaded.textColor);
        assertEquals(0.2f, loaded.hudX);
        assertEquals(0.7f, loaded.hudY);

        Files.delete(ModConfig.FILE);
        assertDefaults(ModConfig.load());
        Files.writeString(ModConfig.FILE, "{ broken");
        assertDefaults(ModConfig.load());
        // Restores the shared instance for later tests; the file on disk still holds the broken
        // text.
        config.reset();
    }
}
