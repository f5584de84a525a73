// Stand-in for the game's main and Forge's mod loader.
package net.minecraft.client.main;

import dev.kosmx.playerAnim.api.layered.*;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.regex.*;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Unlike the game's entry point, which starts a full client, this class acts as Forge's loader and
 * the game loop. It constructs the mod whose id matches mods.toml, registers the subscribers, then
 * creates one client and one server player and drives key presses and ticks by hand.
 */
public class Main {
	public static AbstractClientPlayer client;
	public static ServerPlayer server;

	public static void load() throws Exception {
		URL toml = Main.class.getResource("/META-INF/mods.toml");
		Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
		modId.find();
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList())
			classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, Main.class.getClassLoader()));
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1)))
				type.getDeclaredConstructor().newInstance();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		// Unlike Forge, this does not check the Dist in the annotation, so client-only subscribers
		// are registered as well.
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				(type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent());
	}

	public static void join() {
		ClientLevel clientLevel = new ClientLevel();
		ServerLevel serverLevel = new ServerLevel();
		serverLevel.m_7654_().m_129919_().m_184193_().add(new Connection(false, true));
		server = new ServerPlayer(serverLevel, 1);
		client = new AbstractClientPlayer(clientLevel, 1);
		Minecraft.m_91087_().f_91074_ = client;
		Minecraft.m_91087_().f_91073_ = clientLevel;
	}

	public static void both(Consumer<Player> change) { change.accept(server); change.accept(client); }

	public static void pressKey() {
		for (KeyMapping key : Minecraft.m_91087_().keyMappings)
			if (key.key == GLFW.GLFW_KEY_R) {
				key.m_7249_(true);
				key.m_7249_(false);
			}
		SimpleChannel.handOn(server);
	}

	public static void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
		for (Player player : List.of(server, client))
			for (TickEvent.Phase phase : TickEvent.Phase.values())
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
		SimpleChannel.handOn(server);
	}

	public static ModifierLayer<?> layer() { return (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(client).get(new ResourceLocation("freefallmod", "player_animation")); }

	public static String animation() {
		ModifierLayer<?> layer = layer();
		return layer != null && layer.getAnimation() instanceof KeyframeAnimationPlayer player && player.getData() != null ? player.getData().id().toString() : null;
	}

	public static void main(String[] args) throws Exception {
		load();
		join();
		Minecraft.m_91087_().keyMappings.forEach(key -> System.out.println("key mapping " + key.name + ", key code " + key.key + ", category " + key.category));
		both(player -> player.onGround = true);
		step("key on the ground", Main::pressKey);
		both(player -> player.onGround = false);
		step("key in the air", Main::pressKey);
		step("3 ticks", () -> { for (int i = 0; i < 3; i++) tick(); });
		both(player -> player.shiftKeyDown = true);
		step("sneak and tick", Main::tick);
		both(player -> player.onGround = true);
		step("land and tick", Main::tick);
		step("tick", Main::tick);
	}

	private static void step(String name, Runnable action) { action.run(); System.out.printf("%s: vertical speed %.2f, noGravity %s, flying %s, animation %s%n", name, client.m_20184_().m_7098_(), client.noGravity, client.m_150110_().f_35935_, animation()); }
}
