// Stand-in for Minecraft's MutableComponent (stubs/): a translated key followed by plain text. A key is looked up in
// assets/<its first segment>/lang/en_us.json on the class path, and shows as itself where none has it.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    private final String key;
    private final StringBuilder appended = new StringBuilder();

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent append(String text) {
        appended.append(text);
        return this;
    }

    @Override
    public String getString() {
        // The key's first dot-separated segment picks an en_us file on the class path, cached per
        // segment, unlike Minecraft, which uses the loaded language.
        JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[0], MutableComponent::readLanguage);
        return (language.has(key) ? language.get(key).getAsString() : key) + appended;
    }

    private static JsonObject readLanguage(String namespace) {
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
