package couk.woofgang.minecraft;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.List;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ForesterTest {
	static final String USAGE = "/forest <radius> <density> [tree|bigtree|birch|redwood|tallredwood]";
	/**
	 * JUnit makes a new instance for each test, so each test starts with a bare world, shared by
	 * every server its run calls build.
	 */
	final World world = new World();
	final Player op = player(true);

	/**
	 * Players stand at y 65, the first air block above the grass.
	 */
	Player player(boolean op, String... permissions) { return new Player(world.getBlockAt(0, 65, 0).getLocation(), op, permissions); }

	// Dispatches the lines to a new server, then ticks until no task is left; returns the ticks.
	int run(CommandSender sender, String... lines) throws Exception {
		Server server = new Server();
		for (String line : lines) server.dispatch(sender, line);
		// Counting from 1 includes the last tick, the one after which no task is left.
		int ticks = 1;
		while (server.getScheduler().tick()) ticks++;
		return ticks;
	}

	@Test
	public void operatorGrowsBirchForestSpreadOverTheRadius() throws Exception {
		run(op, "forest 100 100 birch");
		assertEquals(1000, world.trees.size());
		assertEquals(asList(TreeType.BIRCH), asList(world.trees.values().stream().distinct().toArray()));
		// Offsets round up, so a tree may stand a block further out on each axis.
		for (List<Integer> at : world.trees.keySet()) assertTrue(Math.hypot(at.get(0), at.get(2)) < 102);
		// About a quarter of the trees stand within half the radius.
		assertTrue(world.trees.keySet().stream().filter(at -> Math.hypot(at.get(0), at.get(2)) < 50).count() < 333);
		assertEquals(asList("Forest Generated"), op.messages);
	}

	@Test
	public void refusals() throws Exception {
		CommandSender console = new CommandSender();
		Player stranger = player(false, "other.perm");
		run(console, "forest 50 6");
		run(stranger, "forest 50 6");
		run(op, "forest 50", "forest 50 6", "forest 50 6");
		// Radius 50 × density 6 / 10 gives 30 trees, so only one of the operator's two full
		// commands grows a forest.
		assertEquals(30, world.trees.size());
		assertEquals(asList(USAGE), console.messages);
		assertEquals(asList("You do not have permission to use this command."), stranger.messages);
		assertEquals(asList("\u00a77[Forester]\u00a7c command used incorrectly", USAGE, USAGE, "Forest Generated"), op.messages);
	}

	@Test
	public void permissionHolderGrowsBigTreesAtTwoThirdsOfTheTarget() throws Exception {
		run(player(false, "forester.forest"), "forest 30 10 bigtree");
		assertEquals(20, world.trees.size());
		assertTrue(world.trees.containsValue(TreeType.BIG_TREE));
	}

	@Test
	public void barrenGroundClampsRadiusUpAndStopsAfterFourTimesTheTarget() throws Exception {
		// Stone over the clamped radius leaves no grass for any tree.
		for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) world.blocks.put(asList(x, 64, z), Material.STONE);
		// Radius 1 is raised to 10, so the target is 5 trees and the attempts stop after 20.
		assertEquals(20, run(op, "forest 1 5"));
		assertTrue(world.trees.isEmpty());
		assertEquals(asList("Forest Generated"), op.messages);
	}
}
