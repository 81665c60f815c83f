// Stand-in for Minecraft 1.21.1 (not on Maven Central): the client's English, read from assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = loadDefault();
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    private static Language loadDefault() {
        Language language = new Language();
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Only directories on the class path are read, so lang files inside jars are
                // skipped; Minecraft reads its own en_us.json from its jar.
                File[] namespaces = "file".equals(assets.getProtocol()) ? new File(assets.toURI()).listFiles() : null;
                for (File namespace : namespaces == null ? new File[0] : namespaces) {
                    File file = new File(namespace, "lang/en_us.json");
                    if (!file.isFile()) continue;
                    JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject().entrySet()
                            .forEach(e -> language.entries.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return language;
    }
}
