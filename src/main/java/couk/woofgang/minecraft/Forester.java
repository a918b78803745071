/*
 * Bukkit plugin that plants a random forest around the player who runs the forest command.
 * onCommand checks permission and numeric arguments, clamps the radius and density, then schedules
 * a ForestBuilder to run once per server tick. Each run grows at most one tree at a random spot
 * within the radius. The builder cancels its own task through killTask once enough trees exist or
 * too many attempts have passed. The plugin fields generating, repeatCount, taskID and density
 * carry state between the command and the task, and generating blocks a second command while one
 * forest is still being built.
 */
package couk.woofgang.minecraft;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Forester extends JavaPlugin {

	private static final Logger log = Logger.getLogger("Minecraft");


	Random rand = new Random();

	public boolean generating = false;
	/**
	 * Trees grown so far by the running builder; reset to zero when a builder is constructed.
	 */
	volatile int repeatCount;
	int taskID;
	/**
	 * Target tree count, set by onCommand before the builder is constructed, since the bigtree
	 * choice scales it down.
	 */
	int density;

	public void onDisable() {
		log.info(this.getDescription().getName()  + " [" + this.getDescription().getVersion() + "] Disabled");
	}

	public void onEnable() {
		log.info(this.getDescription().getName()  + " [" + this.getDescription().getVersion() + "] Enabled");

	}

	class ForestBuilder implements Runnable {
		Forester forester;
		Block pBlock;
		World world;
		Player player;
		TreeType tree = TreeType.TREE;
		int tick;
		int x, z, radius;

		public ForestBuilder(Forester plugin, Block pBlock, int radius, Player player, String treeset) {

			this.forester = plugin;
			this.world = pBlock.getWorld();
			this.radius = radius;
			this.pBlock = pBlock;
			this.x = pBlock.getX();
			this.z = pBlock.getZ();
			forester.repeatCount = 0;
			this.player=player;
			if(treeset.equalsIgnoreCase("tree")) {
				this.tree = TreeType.TREE;
			}else if(treeset.equalsIgnoreCase("bigtree")) {
				this.tree = TreeType.BIG_TREE;
				// Big trees are sparser: a density of 100 becomes 66.
				density = (int)(density/1.5);
			}else if(treeset.equalsIgnoreCase("birch")) {
				this.tree = TreeType.BIRCH;
			} else if(treeset.equalsIgnoreCase("redwood")){
				this.tree = TreeType.REDWOOD;
			} else if(treeset.equalsIgnoreCase("tallredwood")){
				this.tree = TreeType.TALL_REDWOOD;
			}
		}

		public void run() {

			// The sum of two uniform values, folded back at the radius, gives a distance whose
			// likelihood grows with r, so spots spread evenly over the disc's area instead of
			// bunching at the centre.
			double u = (rand.nextFloat() + rand.nextFloat()) * radius; // distance from center;
			double t = 2 * radius * Math.PI * rand.nextFloat(); // angle from center;
			double r;

			if (u > radius) {
				r = radius * 2 - u;
			} else {
				r = u;
			}

			int xOff = (int) Math.ceil(r * Math.cos(t));
			int zOff = (int) Math.ceil(r * Math.sin(t));
			// One below the highest Y, so the checked block is the surface and the tree grows in
			// the space above it.
			int blocky = world.getHighestBlockYAt(x + xOff, z + zOff) - 1;
			Block block = world.getBlockAt(x + xOff, blocky, z + zOff);
			Material type = block.getType();

			// Spots on stone, sand, water and other blocks are skipped but still use up a tick.
			if ((type == Material.DIRT) || (type == Material.GRASS)) {
				Block treeBase = block.getRelative(BlockFace.UP);
				world.generateTree(treeBase.getLocation(), tree);
				forester.repeatCount=forester.repeatCount+1;
			}

			tick++;
			// Stops after density trees or four times density attempts, so poor ground cannot keep
			// the task alive forever; radius 50 with density 20 gives 100 trees or 400 ticks.
			if(forester.repeatCount >= density || tick >= (density*4)) {
				forester.killTask();
				player.sendMessage("Forest Generated");
				generating = false;
			}

		}

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean success = false;

		if (sender instanceof Player) {
			Player player = (Player) sender;

			// A command sent while a forest is still generating is ignored and returns false.
			if (cmd.getName().equalsIgnoreCase("forest") && !generating) {
				if ((args.length >= 2) && (args.length <= 3)) {
		            if (!player.isOp() && !perms(player, "forest")) {
		            	player.sendMessage("You do not have permission to use this command.");
		            } else if (isInteger(args[0]) && isInteger(args[1])) {
		            		generating = true;
		            		success = true;
		            		final String treeArg;
		            		if (args.length > 2) {
		            			treeArg = args[2];
		            		} else {
		            			treeArg = "tree";
		            		}
		            		// The forest is centred on the block under the player's feet.
		            		final Block playerBlock = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
		            		int radius = Integer.parseInt(args[0]);

		            		if (radius >= 200) {
		            			radius = 200;
		            		} else if (radius <= 10) {
		            			radius = 10;
		            		}
		            		int den = Integer.parseInt(args[1]);
		            		if (den <= 1) {den = 1;} else if (den >= 100) {den=100;}

		            		// Target trees scale with both inputs, for example density 20 with
		            		// radius 50 gives 100.
		            		this.density=(den*radius)/10;

		            		// No initial delay, repeating every tick; the id is kept so killTask
		            		// can cancel it.
		            		this.taskID = this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new ForestBuilder(this, playerBlock, radius, player,treeArg), 0L, 1L);
		            }
					// Also reached when permission is denied or the numbers are invalid, so Bukkit
					// does not print the usage text then.
					success = true;
				} else {
					player.sendMessage(ChatColor.GRAY + "[" + this.getDescription().getName() + "]" + ChatColor.RED + " command used incorrectly");
				}
				}
		}

		return success;
	}

	public void killTask(){
		this.getServer().getScheduler().cancelTask(this.taskID);
	}

	/**
	 * Parsing is the test, so values outside the int range count as not integers.
	 */
	public boolean isInteger(String input) // method for determining if user set/number is INT
	{
		try{
			Integer.parseInt(input);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean perms(Player player, String perm)
	{
		return player.hasPermission("forester." + perm);
	}

}
