// Stand-in for Forge 52's mod loader (not on Maven Central): finds the @Mod and @Mod.EventBusSubscriber classes beside META-INF/mods.toml, builds the mod and runs its registers.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    public static void loadMods() throws Exception {
        ((EventBus) MinecraftForge.EVENT_BUS).unregisterAll();
        ClassLoader loader = ModLoader.class.getClassLoader();
        // Only where each mods.toml sits is used; Forge also reads its contents.
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Path> classFiles;
            try (Stream<Path> files = Files.walk(root)) {
                classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
            }
            for (Path file : classFiles) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
                if (type.isAnnotationPresent(Mod.class)) {
                    FMLJavaModLoadingContext.construct(type);
                    // One RegisterEvent per mod here; Forge posts one for each registry.
                    FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
                }
            }
        }
    }
}
