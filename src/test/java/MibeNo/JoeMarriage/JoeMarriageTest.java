/*
 * Drives the plug-in end to end through the console lines of the Server in stubs. Run starts one
 * server per test on a temporary data directory and feeds it lines, and Expect checks the text
 * that the player of the last line received. Wedding scripts an op selecting the church with a
 * melon, then Bob and Cid joining and Ann and Bob proposing to each other, so most tests start
 * from a married couple with Cid as a guest.
 */
package MibeNo.JoeMarriage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoeMarriageTest
{
	/**
	 * Each test gets a new empty folder, so no data file carries over between tests.
	 */
	@TempDir File dir;
	Server server;
	static String[] Wedding = { "join Ann op", "Ann /marry selectChurch", "Ann hold MELON", "Ann left -5 60 -5", "Ann right 5 70 5",
		"join Bob", "join Cid", "Ann /marry bob", "Bob /marry ann" };
	
	void Run( String... lines ) throws Exception {
		// Only the first Run in a test builds the server, and setting server back to null makes
		// the next Run load the plug-in again as on a restart; the static cooldown map is cleared
		// so earlier tests cannot trigger waits.
		if (server == null) {
			JoeUtils.joeDirectory = dir + "/data/";
			JoeUtils.mapLastAction.clear();
			server = new Server();
		}
		for (String line : lines) server.run(line);
	}
	
	/** Runs the lines; the last one's player must be sent the text for it. */
	void Expect( String text, String... lines ) throws Exception {
		String last = lines[lines.length - 1];
		Run(Arrays.copyOf(lines, lines.length - 1));
		// The list is sampled before the last line runs, so only that line's messages are
		// searched; the player must already have joined.
		List< String > sent = Bukkit.getPlayer(last.split(" ")[0]).sent;
		int from = sent.size();
		Run(last);
		assertTrue(String.join("\n", sent.subList(from, sent.size())).contains(text), last);
	}
	
	static Location At( int x, int y, int z ) { return new Location(new World("world"), x, y, z); }
	
	@Test void StartUsageStop() throws Exception {
		Expect("/divorce PlayerName\nYou are single and ready to mingle!", "join Ann", "Ann /marry");
		assertTrue(new File(dir, "data").isDirectory());
		Run("stop");
		assertTrue(Bukkit.getConsoleSender().sent.contains("Finished Disable!"));
	}
	
	@Test void ConsoleRefused() throws Exception {
		Run("/marry");
		assertTrue(Bukkit.getConsoleSender().sent.contains("Console can't use marriage commands!"));
	}
	
	@Test void ChurchSelection() throws Exception {
		Expect("requires permission", "join Ann op", "join Bob", "Bob /marry selectChurch");
		Run("Ann /marry selectChurch", "Ann left 1 1 1");
		Expect("1st Corner Set: world -5, 60, -5", "Ann hold MELON", "Ann left -5 60 -5");
		PlayerInteractEvent e = new PlayerInteractEvent(Bukkit.getPlayer("Ann"), Action.RIGHT_CLICK_BLOCK, new Block(At(5, 70, 5)));
		Bukkit.getServer().getPluginManager().callEvent(e);
		assertTrue(e.isCancelled());
		assertEquals("The Church is now defined!", Bukkit.getPlayer("Ann").sent.get(3));
		// With corners -5, 60, -5 and 5, 70, 5, x = 5 lies on the edge and counts as inside, while
		// x = 6 is outside.
		assertTrue(MarryManager.IsInChurch(At(5, 64, -5)));
		assertFalse(MarryManager.IsInChurch(At(6, 64, 0)));
	}
	
	@Test void Marry() throws Exception {
		Expect("Bob and Ann are now married!", Wedding);
	}
	
	@Test void Info() throws Exception {
		Run(Wedding);
		Expect("Spouse: Bob", "Ann /marry info");
		// Cid is a guest because players start at 0, 64, 0, inside the church box.
		Expect("Guests: Cid", "Cid /marry info ANN");
		Expect("Cid is single.", "Cid /marry info cid");
		Expect("No player has ever joined named: zed", "Cid /marry info zed");
	}
	
	@Test void Divorce() throws Exception {
		Run(Wedding);
		Expect("You are not married to Cid", "Ann /divorce Cid");
		Expect("Times married: 1, divorced: 1", "Ann /divorce BOB", "Bob /marry info bob");
	}
	
	@Test void ChatHeart() throws Exception {
		Run(Wedding);
		Expect("<\u2764 Ann> hi", "Ann say hi");
		Expect("<\u2764 Ann> again", "Ann say again");
	}
	
	@Test void MarryRefused() throws Exception {
		Expect("You must be in church", "join Ann op", "join Bob", "Ann /marry bob");
		Run(Arrays.copyOfRange(Wedding, 1, 5));
		Expect("No player online named: zed", "Ann /marry zed");
		Expect("You can't marry yourself!", "Ann /marry ANN");
		// Ann stays at 0, 64, 0: Bob at z = 20 is outside the church, at distance 3 he is too far,
		// and at distance 2 he is accepted.
		Expect("Your partner must also be in church", "Bob tp 0 64 20", "Ann /marry bob");
		Expect("stand closer", "Bob tp 0 64 3", "Ann /marry bob");
		// The repeated proposal comes within a second, so the cooldown reports the full 60
		// seconds.
		Expect("Wait 60 seconds", "Bob tp 0 64 2", "Ann /marry bob", "Ann /marry bob");
		Expect("You are already married!", "Bob /marry ann", "join Cid", "Ann /marry cid");
		Expect("Ann is already married to Bob", "Cid /marry ann");
	}
	
	@Test void Autosave() throws Exception {
		// At 1200 ticks a minute, 200 + 29 × 1200 = 35000, so the first save is due one tick after
		// this line.
		Run("tick 34999");//the 200-tick grace and 29 more minutes
		File saved = new File(dir, "data/MarriageData.dat");
		assertFalse(saved.exists());
		Run("tick 1");
		assertTrue(saved.exists());
	}
	
	@Test void DataSurvivesRestart() throws Exception {
		Run(Wedding);
		Run("stop");
		// The next Run builds a new server, which reads the saved file back.
		server = null;
		Expect("Spouse: Bob", "join Dan", "Dan /marry info ANN");
		assertEquals(1, MarryManager.mapStats.get("Bob").TimesMarried);
		assertTrue(MarryManager.IsInChurch(At(0, 64, 0)));
	}
	
}//end class JoeMarriageTest
