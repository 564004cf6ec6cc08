// Stand-in for Minecraft's ClientItemInfoLoader (stubs/): reads assets/<ns>/items/*.json of the packs.
package net.minecraft.client.resources.model;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientItemInfoLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientItemInfoLoader.class);
    private static final FileToIdConverter LISTER = FileToIdConverter.json("items");

    private ClientItemInfoLoader() {}

    public static CompletableFuture<LoadedClientInfos> scheduleLoad(ResourceManager manager, Executor executor) {
        // Lists and parses every file in one task on the executor, whereas Minecraft lists first
        // and then parses each file in its own task.
        return CompletableFuture.supplyAsync(() -> {
            Map<Identifier, ClientItem> contents = new HashMap<>();
            LISTER.listMatchingResources(manager).forEach((file, resource) -> {
                try (Reader reader = resource.openAsReader()) {
                    contents.put(LISTER.fileToId(file),
                            ClientItem.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).getOrThrow());
                } catch (Exception e) {
                    LOGGER.warn("Couldn't parse item model definition {}: {}", file, e.getMessage());
                }
            });
            return new LoadedClientInfos(contents);
        }, executor);
    }

    public record LoadedClientInfos(Map<Identifier, ClientItem> contents) {}
}
