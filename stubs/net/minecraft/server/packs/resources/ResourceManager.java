// Stand-in for Minecraft's ResourceManager (stubs/): resource pack folders, each later one on top.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    /** Each file assets/<namespace>/<path>/... of the packs whose id the filter takes. */
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new LinkedHashMap<>();
        for (Path pack : packs) {
            // Only folder packs are read here, unlike Minecraft, which also reads zipped packs.
            Path assets = pack.resolve("assets");
            if (!Files.isDirectory(assets)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(assets)) {
                files.filter(Files::isRegularFile).sorted().forEach(file -> {
                    Path relative = assets.relativize(file);
                    Identifier id = relative.getNameCount() < 2 ? null : Identifier.tryParse(relative.getName(0) + ":"
                            + relative.subpath(1, relative.getNameCount()).toString().replace(File.separatorChar, '/'));
                    if (id != null && id.getPath().startsWith(path + "/") && filter.test(id)) {
                        found.put(id, new Resource(file));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
