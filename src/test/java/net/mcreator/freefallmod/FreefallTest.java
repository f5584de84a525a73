/*
 * JUnit tests that load the mod once through Main, give each test a fresh client and server player
 * pair, and drive key presses and ticks by hand. Assertions check the three synced flags on both
 * sides, the client's vertical speed and current animation, the registered sounds and key mapping,
 * and the sounds each level records. pressKey and tick act on the static client and server, so
 * every scenario depends on join replacing them with new players and levels.
 */
package net.mcreator.freefallmod;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

import net.mcreator.freefallmod.network.FreefallmodModVariables;
import net.mcreator.freefallmod.procedures.FreefallKeyOnKeyPressedProcedure;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

class FreefallTest {
	@BeforeAll
	static void loadMod() throws Exception { load(); }

	@BeforeEach
	void joinPlayers() { join(); }

	/**
	 * Gives null when the player lacks the capability, so the callers below then fail with a
	 * NullPointerException rather than an assertion message.
	 */
	static FreefallmodModVariables.PlayerVariables variables(Player player) { return player.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null); }

	// is_freefall, was_freefall and is_fast_freefalling on both sides
	static void assertVariables(boolean freefall, boolean was, boolean fast) { both(player -> assertEquals(List.of(freefall, was, fast), List.of(variables(player).is_freefall, variables(player).was_freefall, variables(player).is_fast_freefalling))); }

	/**
	 * Checks only the client's vertical motion, within 1e-9. It expects the animation id in the
	 * freefallmod namespace, so "freefall" must read freefallmod:freefall.
	 */
	static void assertFall(double speed, String animation) { assertEquals(speed, client.m_20184_().m_7098_(), 1e-9); assertEquals("freefallmod:" + animation, animation()); }

	static void ticks(int count) { for (int i = 0; i < count; i++) tick(); }

	/**
	 * Matches the end of each recorded line. For example, "freefall 0.2 1.0" matches "client sound
	 * freefallmod:freefall 0.2 1.0", and a match is required on both levels.
	 */
	static void assertSound(String sound) { both(player -> assertTrue(player.m_9236_().sounds.stream().anyMatch(line -> line.endsWith(" sound freefallmod:" + sound)))); }

	@Test
	void loadingRegistersSoundsKeyAndVariables() {
		for (String sound : List.of("freefall", "freefall_fast"))
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("freefallmod", sound)));
		// Index 0 expects the mod's key to be the first mapping registered. load runs only once,
		// so the list is not rebuilt between tests.
		KeyMapping key = Minecraft.m_91087_().keyMappings.get(0);
		assertEquals(List.of("key.freefallmod.freefall_key", GLFW.GLFW_KEY_R, "key.categories.movement"), List.of(key.name, key.key, key.category));
		assertVariables(false, false, false);
	}

	@Test
	void keyStartsFreefallOnceAndOnlyInTheAir() {
		both(player -> player.onGround = true);
		pressKey();
		assertVariables(false, false, false);
		assertNull(animation());
		both(player -> { player.onGround = false; player.m_150110_().f_35935_ = true; });
		KeyMapping key = Minecraft.m_91087_().keyMappings.get(0);
		// Two downs before one release add only one click, because a click is counted only on a
		// change from up to down, so freefall must start exactly once.
		key.m_7249_(true);
		key.m_7249_(true);
		key.m_7249_(false);
		SimpleChannel.handOn(server);
		assertVariables(true, true, false);
		both(player -> assertFalse(player.m_150110_().f_35935_));
		assertFall(0, "freefall");
	}

	@Test
	void freefallAcceleratesToTerminalSpeedAndSneakingFallsFast() {
		pressKey();
		Object playing = layer().getAnimation();
		ticks(3);
		// The test expects -0.06 after three ticks, and the same animation object must still be
		// playing rather than a restarted one.
		assertFall(-0.06, "freefall");
		assertSame(playing, layer().getAnimation());
		assertTrue(client.noGravity);
		// Sixty more ticks must settle at the -1.1 limit.
		ticks(60);
		assertFall(-1.1, "freefall");
		both(player -> player.shiftKeyDown = true);
		// A single sneaking tick jumps straight to -4.5 with the fast animation. Releasing sneak
		// returns to -1.1 within one tick.
		tick();
		assertFall(-4.5, "freefallfast");
		playing = layer().getAnimation();
		tick();
		assertSame(playing, layer().getAnimation());
		assertVariables(true, true, true);
		both(player -> player.shiftKeyDown = false);
		tick();
		assertFall(-1.1, "freefall");
		assertVariables(true, true, false);
	}

	@Test
	void landingWaterGlidingAndRidingEndFreefall() {
		// Each of the four ending conditions runs on freshly joined players. The first tick after
		// it shows the transition animation with was_freefall still set, and the next tick clears
		// it and restores gravity.
		for (Consumer<Player> end : List.<Consumer<Player>>of(player -> player.onGround = true, player -> player.inWater = true, player -> player.fallFlying = true, player -> player.passenger = true)) {
			join();
			pressKey();
			tick();
			both(end);
			tick();
			assertFall(-0.04, "freefalltransition");
			assertVariables(false, true, false);
			tick();
			assertFalse(client.noGravity);
			assertVariables(false, false, false);
		}
	}

	@Test
	void keyEndsFreefall() {
		pressKey();
		tick();
		pressKey();
		assertFall(-0.02, "freefalltransition");
		assertVariables(false, false, false);
	}

	@Test
	void startOnTheServerReachesTheClient() {
		// Starting freefall on the server, with no key message, must still reach the client
		// through the sync and animation messages.
		FreefallKeyOnKeyPressedProcedure.execute(server.m_9236_(), server);
		SimpleChannel.handOn(server);
		assertTrue(variables(client).is_freefall);
		assertFall(0, "freefall");
	}

	@Test
	void freefallPlaysSounds() {
		pressKey();
		// Toggles sneaking every tick for 300 ticks, so the normal and fast states keep
		// alternating.
		for (int i = 0; i < 300; i++) {
			both(player -> player.shiftKeyDown = !player.shiftKeyDown);
			tick();
		}
		assertSound("freefall 0.2 1.0");
		assertSound("freefall_fast 0.3 1.5");
	}
}
