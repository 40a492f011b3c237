/*
 * Runs the plugin end to end. Each test starts a separate Java process from the jar holding
 * ConsoleServer, feeds it a script of console lines, and checks the printed text and the horse
 * dumps. A script line is a console command, a command after a player name, or a line such as
 * join, quit, ride, dismount, click, hurt, hurthorse or horses that the process acts on. server
 * and allowed build and run the scripts, while horses and count pick results out of the output.
 * The server's files live in the temporary folder, so a config.yml written by one run is read by a
 * later run in the same test.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Each job of the plugin, typed into the stand-in server as its users type it, with the plugin
 * loaded from this project's classes and plugin.yml.
 */
class MyMountTest {

	/**
	 * JUnit injects a fresh empty directory for each test, so config.yml never carries over
	 * between tests, only between two server calls inside one test.
	 */
	@TempDir
	Path folder;

	/**
	 * Starts the server on target/classes in the temporary folder, types the lines and stop, and
	 * returns all that it printed.
	 */
	private String server(String... lines) throws Exception {
		// The location is turned into a File through its URI, and -jar needs that location to be a
		// jar file.
		File standIn = new File(ConsoleServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The child runs on the same Java installation as the test, and the relative
		// target/classes is resolved against the working directory the child inherits.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", standIn.getPath(),
				"target/classes", folder.toString()).redirectErrorStream(true).start();
		try (Writer input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
			// Closing the writer at the end of the try block ends the child's input after stop, so
			// every run ends with the shutdown lines that startsWritesTheConfigAndStops checks.
			input.write(String.join("\n", lines) + "\nstop\n");
		}
		// The output is read before waitFor, because readAllBytes returns only once the child
		// closes its output, and a child blocked on a full pipe would never exit.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return output;
	}

	/**
	 * The lines, after Op has made overworld the allowed world.
	 */
	private static String[] allowed(String... lines) {
		// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before addAll.
		List<String> all = new ArrayList<String>(Arrays.asList("join Op overworld mount.setworld", "Op /mymount setworld"));
		all.addAll(Arrays.asList(lines));
		return all.toArray(new String[0]);
	}

	/**
	 * Collects the horse lines of every horses dump in the run, so a test sees all dumps together
	 * in one list.
	 */
	private static List<String> horses(String output) {
		return output.lines().filter(line -> line.startsWith("horse world=")).collect(Collectors.toList());
	}

	/**
	 * Pattern.quote makes the text literal, and limit -1 keeps trailing empty pieces: "abab" split
	 * on "b" gives three pieces and so a count of 2, while without -1 it gives two pieces and a
	 * count of 1.
	 */
	private static int count(String output, String text) {
		return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	/**
	 * With an empty script only stop is typed, so the output is just the enable banner and the
	 * disable banner.
	 */
	@Test
	void startsWritesTheConfigAndStops() throws Exception {
		String out = server();
		assertTrue(out.startsWith("[MYMOUNT] MyMount is Enabled!\n[MYMOUNT] MyMount v.1.0 by [LanraRo]\n"), out);
		assertTrue(out.endsWith("[MYMOUNT] MyMount is Disabled!\n[MYMOUNT] MyMount v.1.0 by [LanraRo]\n"), out);
		assertTrue(Files.exists(folder.resolve("plugins/MyMount/config.yml")));
	}

	/**
	 * Three enable lines: one at startup, one for the console reload and one for Ann's, while Bob
	 * lacks the node and reloads nothing.
	 */
	@Test
	void reloadsForTheConsoleAndForPlayersWithTheNode() throws Exception {
		String out = server("join Ann overworld mount.reload", "join Bob overworld", "/mymount reload", "Ann /mymount reload",
				"Bob /mymount reload");
		assertEquals(3, count(out, "MyMount is Enabled!"), out);
		assertTrue(out.contains("[Ann] [MYMOUNT]RELOADED\n"), out);
		assertTrue(out.contains("[Bob] [MYMOUNT]You don't have Permission to Perform this Command!"), out);
	}

	/**
	 * Ann joins Overworld, but the file holds overworld. The second run, in the same folder and
	 * with no setworld, still spawns Cat's horse, so the stored world survives the restart.
	 */
	@Test
	void setworldStoresTheWorldOfAPlayerWithTheNodeAcrossARestart() throws Exception {
		String out = server("join Ann Overworld mount.setworld", "join Bob nether", "Ann /mymount setworld",
				"Bob /mymount setworld", "/mymount setworld");
		assertTrue(out.contains("[Ann] [MYMOUNT]World Sucessfully added!"), out);
		assertTrue(out.contains("[Bob] [MYMOUNT]You don't have Permission to Perform this Command!"), out);
		assertTrue(out.contains("[MYMOUNT]This Command is only for Players!"), out);
		// Checked as exact text, so the file must hold this one nested key in block style and
		// nothing else.
		assertEquals("mount:\n  allow:\n    world: overworld\n", Files.readString(folder.resolve("plugins/MyMount/config.yml")));
		out = server("join Cat Overworld mount.horse", "Cat /mount horse", "horses");
		assertEquals(1, horses(out).size(), out);
	}

	/**
	 * Player lines have no space after the colon and console lines have one. The leading newline
	 * anchors console lines, which carry no name prefix.
	 */
	@Test
	void permListsTheNodesToPlayersAndConsole() throws Exception {
		String out = server("join Ann overworld", "Ann /mymount perm", "/mymount perm");
		assertTrue(out.contains("[Ann] [MYMOUNT]All Permissions:mount.*\n"), out);
		assertTrue(out.contains("[Ann] [MYMOUNT]MyMount Reload:mount.reload\n"), out);
		assertTrue(out.contains("\n[MYMOUNT]All Permissions: mount.*\n"), out);
		assertTrue(out.contains("\n[MYMOUNT]MyMount Reload: mount.reload\n"), out);
	}

	/**
	 * The console shows the authors as a bracketed list, and players see the bare name.
	 */
	@Test
	void infoShowsPluginYmlToPlayersAndConsole() throws Exception {
		String out = server("join Ann overworld", "Ann /mymount info", "/mymount info");
		assertTrue(out.contains("[Ann] [MYMOUNT] Author: LanraRo\n[Ann] [MYMOUNT] Version: 1.0\n[Ann] [MYMOUNT] Website: null\n"), out);
		assertTrue(out.contains("\n[MYMOUNT] Author: [LanraRo]\n[MYMOUNT] Version: 1.0\n[MYMOUNT] Website: null\n"), out);
	}

	/**
	 * No argument, two arguments and an unknown word each print the usage once, three in all.
	 */
	@Test
	void mymountWithoutOneKnownArgumentShowsTheUsage() throws Exception {
		String out = server("/mymount", "/mymount reload now", "/mymount fly");
		assertEquals(3, count(out, "/mymount [setworld|reload|perm|info]"), out);
	}

	@Test
	void mountHelpListsTheCommandsToPlayersAndConsole() throws Exception {
		String out = server("join Ann overworld", "Ann /mount help", "/mount help");
		assertTrue(out.contains("[Ann] [MYMOUNT] MyMount helping:\n"), out);
		assertTrue(out.contains("[Ann] [MYMOUNT]Get MyMount info with: /mymount info\n"), out);
		assertTrue(out.contains("\n[MYMOUNT] MyMount Helping\n"), out);
		assertTrue(out.contains("\n[MYMOUNT] MyMount Info: /mymount info\n"), out);
	}

	/**
	 * Each player holds only his own variant's node. The two dumps together yield exactly these
	 * five lines, so the dump after the dismounts is empty.
	 */
	@Test
	void mountSpawnsEachVariantSaddledOwnedRiddenAndListed() throws Exception {
		String out = server(allowed("join Ann overworld mount.horse", "join Bob overworld mount.donkey",
				"join Cat overworld mount.mule", "join Dan overworld mount.skeleton", "join Eve overworld mount.zombie",
				"Ann /mount horse", "Bob /mount donkey", "Cat /mount mule", "Dan /mount skeleton", "Eve /mount zombie", "horses",
				"dismount Ann", "dismount Bob", "dismount Cat", "dismount Dan", "dismount Eve", "horses"));
		assertEquals(Arrays.asList(
				"horse world=overworld variant=HORSE color=BROWN style=NONE saddle=1 SADDLE owner=Ann rider=Ann",
				"horse world=overworld variant=DONKEY color=BROWN style=NONE saddle=1 SADDLE owner=Bob rider=Bob",
				"horse world=overworld variant=MULE color=BROWN style=NONE saddle=1 SADDLE owner=Cat rider=Cat",
				"horse world=overworld variant=SKELETON_HORSE color=BROWN style=NONE saddle=1 SADDLE owner=Dan rider=Dan",
				"horse world=overworld variant=UNDEAD_HORSE color=BROWN style=NONE saddle=1 SADDLE owner=Eve rider=Eve"), horses(out));
	}

	/**
	 * Click slot 0 is cancelled while Ann rides the horse /setmount gave her.
	 */
	@Test
	void setmountSpawnsAHorseOfTheColourAndStyle() throws Exception {
		String out = server(allowed("join Ann overworld mount.setmount", "Ann /setmount Chestnut Blackdots", "horses", "click Ann 0"));
		assertEquals(Arrays.asList("horse world=overworld variant=HORSE color=CHESTNUT style=BLACK_DOTS saddle=1 SADDLE owner=Ann rider=Ann"),
				horses(out));
		assertTrue(out.contains("\nclick cancelled\n"), out);
	}

	/**
	 * Ann stands in the nether, yet Bob's horse spawns, so the world checked is the target's. Bob
	 * lacks the node, so Cat gets only the console's horse.
	 */
	@Test
	void givemountMountsTheTargetForAPlayerWithTheNodeAndForTheConsole() throws Exception {
		String out = server(allowed("join Ann nether mount.givemount", "join Bob overworld", "join Cat overworld",
				"Ann /givemount Bob gray white", "/givemount Cat creamy whitefield", "Bob /givemount Cat black default", "horses"));
		assertTrue(out.contains("[Ann] [MYMOUNT]Player sucesfully Mounted!\n[MYMOUNT]Player sucesfully Mounted!\n"), out);
		assertTrue(out.contains("[Bob] [MYMOUNT]You don't have Permission to Perform this Command!"), out);
		assertEquals(Arrays.asList(
				"horse world=overworld variant=HORSE color=GRAY style=WHITE saddle=1 SADDLE owner=Bob rider=Bob",
				"horse world=overworld variant=HORSE color=CREAMY style=WHITEFIELD saddle=1 SADDLE owner=Cat rider=Cat"), horses(out));
	}

	@Test
	void horsecolorListsTheColourWords() throws Exception {
		// Only the header and the first word, Black, are checked.
		String out = server("join Ann overworld", "Ann /horsecolor", "/horsecolor");
		assertTrue(out.contains("[Ann] [MYMOUNT]Horse Colors:\n[Ann] [MYMOUNT]Black\n"), out);
		assertTrue(out.contains("\n[MYMOUNT]Horse Colors:\n[MYMOUNT]Black\n"), out);
	}

	/**
	 * /horsetype prints the same style list as /horsestyle.
	 */
	@Test
	void horsestyleAndHorsetypeListTheStyleWords() throws Exception {
		String out = server("join Ann overworld", "Ann /horsestyle", "/horsetype");
		assertTrue(out.contains("[Ann] [MYMOUNT]Horse Styles:\n[Ann] [MYMOUNT]Default\n"), out);
		assertTrue(out.contains("\n[MYMOUNT]Horse Styles:\n[MYMOUNT]Default\n"), out);
	}

	/**
	 * Only slot 0 of the container type is cancelled; the same slot with the quickbar type, and
	 * slot 9, are not.
	 */
	@Test
	void clicksOnTheHorsesOwnSlotsAreCancelledForAListedRider() throws Exception {
		String out = server(allowed("join Ann overworld mount.horse", "Ann /mount horse", "click Ann 0", "click Ann 0 quickbar",
				"click Ann 9"));
		assertEquals(Arrays.asList("click cancelled", "click not cancelled", "click not cancelled"),
				out.lines().filter(line -> line.startsWith("click")).collect(Collectors.toList()));
	}

	/**
	 * A single horse in the dump shows the first one left the world on dismount.
	 */
	@Test
	void dismountRemovesTheHorseSoANewMountWorks() throws Exception {
		String out = server(allowed("join Ann overworld mount.horse", "Ann /mount horse", "dismount Ann", "Ann /mount horse", "horses"));
		assertEquals(Arrays.asList("horse world=overworld variant=HORSE color=BROWN style=NONE saddle=1 SADDLE owner=Ann rider=Ann"),
				horses(out));
	}

	/**
	 * The one horse left has no saddle or owner, so it is not the one /mount made. It stays after
	 * ride and dismount, which shows the quit also dropped Ann from the plugin's list.
	 */
	@Test
	void quitRemovesTheHorseAndUnlists() throws Exception {
		String out = server(allowed("join Ann overworld mount.horse", "Ann /mount horse", "quit Ann", "join Ann overworld", "ride Ann",
				"dismount Ann", "horses"));
		assertTrue(out.contains("Player Ann Horse was removed!"), out);
		assertEquals(Arrays.asList("horse world=overworld variant=HORSE color=BROWN style=NONE saddle=null owner=null rider=null"),
				horses(out));
	}

	/**
	 * The 15-point hits on ridden horses change nothing. No horse-death line appears, and no
	 * "Error in" line either, which callEvent prints when a handler throws. Bob dies once for each
	 * of his two hurt lines.
	 */
	@Test
	void ridingHorsesTakeNoDamageAndLethalHitsRemoveThemAndUnlist() throws Exception {
		String out = server(allowed("join Ann overworld mount.horse", "join Bob overworld mount.horse", "Ann /mount horse",
				"Bob /mount horse", "hurthorse Ann 15", "hurthorse Ann 15", "horses", "hurthorse Ann 20", "hurt Bob 20", "horses",
				"hurt Bob 20", "ride Ann", "ride Bob", "dismount Ann", "dismount Bob", "horses"));
		assertEquals(4, horses(out).size(), out);
		assertFalse(out.contains("horse died"), out);
		assertFalse(out.contains("Error"), out);
		assertEquals(2, count(out, "Bob died"), out);
	}

	/**
	 * Ann is refused before setworld, Bob for the nether, Cat for the node, then Ann for riding.
	 * /mount cow shows Ann the usage, and the console gets the two refusals with their different
	 * wording. Only Ann's second try leaves a horse.
	 */
	@Test
	void mountIsRefusedOutsideTheWorldWithoutTheNodeWhileRidingAndToTheConsole() throws Exception {
		String out = server("join Ann overworld mount.setworld mount.horse", "join Bob nether mount.horse", "join Cat overworld",
				"Ann /mount horse", "Ann /mymount setworld", "Bob /mount horse", "Cat /mount donkey", "Ann /mount horse",
				"Ann /mount horse", "Ann /mount cow", "/mount horse", "/setmount black white", "horses");
		assertTrue(out.contains("[Ann] [MYMOUNT]Not allowed in this World!"), out);
		assertTrue(out.contains("[Bob] [MYMOUNT]Not allowed in this World!"), out);
		assertTrue(out.contains("[Cat] [MYMOUNT]You don't have Permission to Perform this Command!"), out);
		assertTrue(out.contains("[Ann] [MYMOUNT]You are already mount!"), out);
		assertTrue(out.contains("[Ann] /mount [horse|donkey|mule|skeleton|zombie|help]"), out);
		assertTrue(out.contains("\n[MYMOUNT]This Command is only for Players!\n[MYMOUNT]This Command is only for Player!\n"), out);
		assertEquals(1, horses(out).size(), out);
	}

	/**
	 * The six bad commands and the two short ones leave no horse, so the first dump is empty. The
	 * four expected lines are the saddleless horse left by ride and dismount, then the three valid
	 * mounts.
	 */
	@Test
	void badColourStyleOrArgumentCountIsRefusedRemovesTheHorseAndUnlists() throws Exception {
		String out = server(allowed("join Ann overworld mount.setmount mount.givemount", "join Bob overworld", "join Cat overworld",
				"Ann /setmount pink white", "Ann /setmount black stripes", "Ann /setmount black", "/givemount Bob pink white",
				"/givemount Bob black stripes", "/givemount Bob", "Ann /givemount Cat pink white", "Ann /givemount Cat black stripes",
				"horses", "ride Ann", "dismount Ann", "Ann /setmount black white", "/givemount Bob gray white",
				"Ann /givemount Cat white default", "horses"));
		// Player refusals have two spaces after "do:" and console refusals one, so each pattern
		// counts only its own sender.
		assertEquals(2, count(out, "[Ann] [MYMOUNT]Please do:  /setmount"), out);
		assertEquals(2, count(out, "\n[MYMOUNT]Please do: /givemount"), out);
		assertEquals(2, count(out, "[Ann] [MYMOUNT]Please do:  /givemount"), out);
		assertTrue(out.contains("[Ann] /setmount [Horse-Color] [Horse-Style]\n"), out);
		assertTrue(out.contains("\n/givemount [Player] [Horse-Color] [Horse-Style]\n"), out);
		assertEquals(Arrays.asList(
				"horse world=overworld variant=HORSE color=BROWN style=NONE saddle=null owner=null rider=null",
				"horse world=overworld variant=HORSE color=BLACK style=WHITE saddle=1 SADDLE owner=Ann rider=Ann",
				"horse world=overworld variant=HORSE color=GRAY style=WHITE saddle=1 SADDLE owner=Bob rider=Bob",
				"horse world=overworld variant=HORSE color=WHITE style=NONE saddle=1 SADDLE owner=Cat rider=Cat"), horses(out));
	}

	/**
	 * Zed joins and quits to be offline, Bob stands in the nether, and Ann rides her own horse.
	 * Each sender gets the three refusals in that order, and the console's world message lacks
	 * "the" and the "!".
	 */
	@Test
	void givemountIsRefusedForATargetOfflineOutsideTheWorldOrRiding() throws Exception {
		String out = server(allowed("join Ann overworld mount.givemount mount.horse", "join Bob nether", "join Zed overworld",
				"quit Zed", "Ann /mount horse", "Ann /givemount Zed black white", "Ann /givemount Bob black white",
				"Ann /givemount Ann black white", "/givemount Zed black white", "/givemount Bob black white",
				"/givemount Ann black white", "horses"));
		assertTrue(out.contains("[Ann] [MYMOUNT]This Player isn't online!\n[Ann] [MYMOUNT]Not allowed in the Players World!\n"
				+ "[Ann] [MYMOUNT]Player already Mounted!\n[MYMOUNT]This Player isn't online!\n"
				+ "[MYMOUNT]Not allowed in Players World\n[MYMOUNT]Player already Mounted!\n"), out);
		assertEquals(1, horses(out).size(), out);
	}

	@Test
	void colourAndStyleWordsWorkInAnyCase() throws Exception {
		// Seven pairs, each word in a different case. The last two styles repeat default only to
		// fill the pair.
		String[] colours = { "BLACK", "darkbrown", "Brown", "cHeStNuT", "creamy", "GRAY", "White" };
		String[] styles = { "default", "BLACKDOTS", "Whitedots", "whiteField", "WHITE", "Default", "default" };
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < colours.length; i++) {
			lines.add("join P" + i + " overworld");
			lines.add("/givemount P" + i + " " + colours[i] + " " + styles[i]);
		}
		lines.add("horses");
		List<String> horses = horses(server(allowed(lines.toArray(new String[0]))));
		// "WHITE " keeps its trailing space because "style=WHITE" would also be found inside
		// style=WHITEFIELD and style=WHITE_DOTS, while the dump line goes on with " saddle=".
		String[] expected = { "BLACK style=NONE", "DARK_BROWN style=BLACK_DOTS", "BROWN style=WHITE_DOTS",
				"CHESTNUT style=WHITEFIELD", "CREAMY style=WHITE ", "GRAY style=NONE", "WHITE style=NONE" };
		// The size is checked first, so a short dump fails with the whole list instead of an index
		// error.
		assertEquals(expected.length, horses.size(), horses.toString());
		for (int i = 0; i < expected.length; i++) {
			// The dump is taken to list horses in the order P0 to P6 got them.
			assertTrue(horses.get(i).contains("color=" + expected[i]), horses.get(i));
		}
	}
}
