// Stand-in for Fabric API's key mapping registry: the game clicks the registered mappings.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        REGISTERED.add(keyMapping);
        return keyMapping;
    }
}
