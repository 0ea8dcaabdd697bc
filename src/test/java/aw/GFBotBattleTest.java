/*
 * Runs a three-round battle on an 800x600 field between GFBot and SittingDuck through the Robocode
 * engine, gathers the sorted results through a battle listener, and passes if GFBot dealt any
 * bullet damage. The listener must be added before the battle runs.
 */
package aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

/** A real battle in the Robocode home that the build lays out, as battle.sh runs it. */
public class GFBotBattleTest {

	@Test
	public void gfBotHitsSittingDuck() {
		RobocodeEngine engine = new RobocodeEngine(new File(System.getProperty("robocode.home")));
		List<BattleResults> results = new ArrayList<BattleResults>();
		engine.addBattleListener(new BattleAdaptor() {
			public void onBattleCompleted(BattleCompletedEvent e) {
				results.addAll(Arrays.asList(e.getSortedResults()));
			}
		});
		// The count check stops the test early if either robot is missing from the local
		// repository.
		RobotSpecification[] robots = engine.getLocalRepository("aw.GFBot*,sample.SittingDuck");
		assertEquals(2, robots.length);
		// Passing true blocks until the battle is over, so results is filled before it is read.
		engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(800, 600), robots), true);
		engine.close();
		// The name must match the one requested above; get() throws if no result carries it.
		BattleResults gfBot = results.stream().filter(r -> r.getTeamLeaderName().equals("aw.GFBot*")).findFirst().get();
		assertTrue(gfBot.getBulletDamage() > 0);
	}
}
