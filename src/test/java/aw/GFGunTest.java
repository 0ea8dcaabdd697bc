package aw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import robocode.AdvancedRobot;

/**
 * GFGun fed scan by scan as GFBot feeds it. The stats tables are static, so each test that reads a
 * row's absolute values uses a segment that no other test visits.
 */
public class GFGunTest {

	/** Heading north, gun north; only the gun heat is set by a test. */
	static class TestRobot extends AdvancedRobot {
		double gunHeat;
		public double getHeadingRadians() { return 0; }
		public double getGunHeadingRadians() { return 0; }
		public double getGunHeat() { return gunHeat; }
	}

	TestRobot robot = new TestRobot();
	GFGun gun = new GFGun(robot);
	{
		gun.battleFieldSettings(800, 600);
	}

	/** An enemy crossing the line of sight: we are at (400, 100), the enemy 300 px north heading east. */
	void crossing(double velocity) {
		gun.updateVars(0, Math.PI / 2, 100, 300, velocity, 10, 400, 100, 100);
	}

	@Test
	public void lateralVelocitySpreadsOverTheBinsAndFullSpeedStaysInTheTables() {
		crossing(4);
		assertEquals(4, gun.lateralVelocitySeg(8));
		crossing(8);
		assertEquals(7, gun.lateralVelocitySeg(8));
		// An untrained row aims straight at the enemy, due north.
		assertEquals(0, gun.gun(), 1e-9);
	}
}
