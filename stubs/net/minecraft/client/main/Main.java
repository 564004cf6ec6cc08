// Stand-in for Minecraft's client start (stubs/): does the host's part for the mods under the Fabric
// Loader stand-in, as text. Arguments (--config and --render run in the order given):
//   --gameDir DIR                  where config/ is (default: the current folder)
//   --pack DIR                     a resource pack folder, repeatable; later ones on top
//   --config [LABEL ...]           opens the mod's settings from Mod Menu, presses the buttons whose labels
//                                  start with the LABELs in order (Escape presses the key), and prints the
//                                  screen before and after
//   --render ITEM,CONTEXT[,HOLDER[,TICKS]]  renders ITEM (e.g. stick) in CONTEXT (e.g. gui), optionally held by
//                                  an entity type (e.g. player, villager, item, item_frame, snowball) that
//                                  has used it for TICKS, and prints the models it got; repeatable
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.client.resources.model.ClientItemInfoLoader;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;

public final class Main {
    private Main() {}

    /**
     * Unlike Minecraft's Main, which opens the game window and runs its loop, this returns once
     * the listed actions have printed.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        Path gameDir = Path.of(".");
        List<Path> packs = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            } else if (args[i].equals("--pack")) {
                packs.add(Path.of(args[i + 1]));
            }
        }

        FabricLoader.getInstance().setGameDir(gameDir);
        Minecraft minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        ItemModels.bootstrap();
        ConditionalItemModelProperties.bootstrap();
        RangeSelectItemModelProperties.bootstrap();
        SelectItemModelProperties.bootstrap();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        ClientItemInfoLoader.LoadedClientInfos infos =
                ClientItemInfoLoader.scheduleLoad(new ResourceManager(packs), Runnable::run).join();
        Set<Identifier> dependencies = new HashSet<>();
        Map<Identifier, ItemModel> models = new HashMap<>();
        infos.contents().forEach((id, item) -> {
            item.model().resolveDependencies(dependencies::add);
            models.put(id, item.model().bake(new ItemModel.BakingContext(), new Matrix4f()));
        });
        System.out.println("Loaded " + models.size() + " item model(s) using " + dependencies.size()
                + " model(s) from " + packs);

        ItemModelResolver resolver = new ItemModelResolver(models);
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir", "--pack" -> i++;
                case "--render" -> System.out.println("Rendered " + args[++i] + " -> "
                        + render(resolver, minecraft.level, args[i].split(",")));
                case "--config" -> {
                    List<String> presses = new ArrayList<>();
                    while (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                        presses.add(args[++i]);
                    }
                    openConfig(minecraft, presses);
                }
                default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
    }

    /** Does Mod Menu's part: the mod's screen over a list screen of its own. */
    private static void openConfig(Minecraft minecraft, List<String> presses) {
        Screen parent = new ModListScreen();
        minecraft.setScreenAndShow(parent);
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // Mod Menu opens the one screen the player picks from its list; here every modmenu
            // entrypoint's screen is opened in turn over the same parent, so only the last stays
            // current.
            minecraft.setScreenAndShow(api.getModConfigScreenFactory().create(parent));
        }
        Screen screen = minecraft.screen;
        print(screen);
        for (String label : presses) {
            if (label.equals("Escape")) {
                screen.onClose();
            } else {
                screen.children().stream().filter(button -> button.getMessage().getString().startsWith(label))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("No button " + label)).onPress();
            }
            System.out.println("Pressed " + label);
        }
        print(screen);
        System.out.println("Current screen: " + (minecraft.screen != null ? minecraft.screen.getClass().getSimpleName() : null));
    }

    private static void print(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        graphics.drawn.forEach(text -> System.out.println("  [" + text + "]"));
    }

    private static List<Identifier> render(ItemModelResolver resolver, ClientLevel level, String[] spec)
            throws ReflectiveOperationException {
        ItemStack stack = new ItemStack(Items.byId(Identifier.tryParse(spec[0])));
        ItemDisplayContext context = ItemDisplayContext.valueOf(spec[1].toUpperCase(Locale.ROOT));
        Entity holder = spec.length < 3 ? null
                : ((EntityType<?>) EntityTypes.class.getField(spec[2].toUpperCase(Locale.ROOT)).get(null)).create(level);
        ItemStackRenderState state = new ItemStackRenderState();
        if (holder instanceof LivingEntity living) {
            living.mainHand = stack;
            if (spec.length > 3) {
                living.useItem = stack;
                living.useItemRemainingTicks = stack.getUseDuration(living) - Integer.parseInt(spec[3]);
            }
            resolver.updateForLiving(state, stack, context, living);
        } else {
            resolver.updateForNonLiving(state, stack, context, holder);
        }
        return state.models;
    }

    private static final class ModListScreen extends Screen {
        ModListScreen() {
            super(Component.translatable("modmenu.title"));
        }
    }
}
