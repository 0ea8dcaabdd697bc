package aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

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

	/**
	 * The enemy circles us at 150 px and 8 px/tick, clockwise for turn 1, anticlockwise for -1.
	 * Each tick scans it and calls the gun method; the last call's aim is returned, less the
	 * enemy's bearing.
	 */
	double orbit(int turn, Function<GFGun, Double> aim) {
		double offset = 0, bearing = 0;
		for (long t = 0; t < 50; t++) {
			bearing = turn * (-1 + 8.0 / 150 * t);
			gun.updateVars(bearing, bearing + turn * Math.PI / 2, 100, 150, 8, t, 400, 300, 100);
			offset = aim.apply(gun) - bearing;
		}
		return offset;
	}

	@Test
	public void gunLeansTheWayTheEnemyKeepsMoving() {
		assertTrue(orbit(1, GFGun::gun) > 0.3);
	}

	@Test
	public void antiSurferGunLearnsFromGun2AndMirrorsForTheOtherDirection() {
		assertTrue(orbit(-1, g -> { g.gun2(true); return g.antiSurferGun(); }) < -0.3);
	}

	/** Scans the enemy 300 px north of (400, 100) with the given heading and velocity. */
	void scan(double heading, double velocity) {
		gun.updateVars(0, heading, 100, 300, velocity, 1, 400, 100, 100);
	}

	@Test
	public void lateralVelocitySpreadsOverTheBinsAndFullSpeedStaysInTheTables() {
		// Heading east, the enemy crosses the line of sight.
		scan(Math.PI / 2, 4);
		assertEquals(4, gun.lateralVelocitySeg(8));
		scan(Math.PI / 2, 8);
		assertEquals(7, gun.lateralVelocitySeg(8));
		// An untrained row aims straight at the enemy, due north.
		assertEquals(0, gun.gun(), 1e-9);
	}

	@Test
	public void eachSchemeLogsItsOwnWaveAndReturnsItsOwnRow() {
		// Enemy 300 px north of (700, 100) heading east at 4 px/tick, 150 px from the east wall.
		gun.updateVars(0, Math.PI / 2, 100, 300, 4, 1, 700, 100, 100);
		robot.gunHeat = 1;
		int before = GFGun.gunOneWavesCount[4][1][3][3][4][2][0][0];
		assertSame(GFGun.gunOneStats[4][1][3][3][4][2][0], gun.gun1(true));
		assertEquals(before + 1, GFGun.gunOneWavesCount[4][1][3][3][4][2][0][0]);
		assertSame(GFGun.gunTwoStats[4][1][3][3][4][2][0], gun.gun2(true));
		assertSame(GFGun.gunThreeStats[4][1][3][4][2], gun.gun3(true));
		assertSame(GFGun.gunFourStats[0][1][1][3][4][2], gun.gun4(true));
		assertSame(GFGun.gunFiveStats, gun.gun5(true));
		assertSame(GFGun.gunSixStats[4][1][3][5][0][0][2], gun.gun6(true));
		assertSame(GFGun.gunSevenStats[4][1][3][4][2], gun.gun7(true));
		for (List<Wave> waves : Arrays.asList(gun.gunOnewaves, gun.gunTwowaves, gun.gunThreewaves,
				gun.gunFourwaves, gun.gunFivewaves, gun.gunSixwaves, gun.gunSevenwaves))
			assertEquals(1, waves.size());
	}

	/**
	 * Fires one wave at an enemy sitting 108 px north with 7.6 energy (power 2, 14 px/tick), and
	 * scans it again 10 ticks later, when the wavefront at 140 is 32 past it: the wave credits
	 * once with time weight 5/(1+|108-140-7|) = 1/8, then rolls the row. Returns bin 23 before
	 * and after.
	 */
	double[] creditOnce(BiFunction<GFGun, Boolean, double[]> scheme, double heat) {
		robot.gunHeat = heat;
		GFGun fresh = new GFGun(robot);
		fresh.updateVars(0, 0, 7.6, 108, 0, 0, 400, 100, 100);
		double before = scheme.apply(fresh, true)[23];
		fresh.updateVars(0, 0, 7.6, 108, 0, 10, 400, 100, 100);
		return new double[] {before, scheme.apply(fresh, false)[23]};
	}

	@Test
	public void gunHeatPicksEachSchemesWeightAndRollingFactor() {
		List<BiFunction<GFGun, Boolean, double[]>> schemes = Arrays.asList(GFGun::gun1, GFGun::gun2, GFGun::gun3, GFGun::gun4, GFGun::gun5, GFGun::gun6, GFGun::gun7);
		// Weight and rolling factor for each scheme, with gun heat above 0 and at 0.
		double[][] hot = {{5, 1}, {15, 0.95}, {5, 1}, {15, 0.95}, {2, 1}, {3, 1}, {5, 0.97}};
		double[][] cold = {{3, 1}, {1, 1}, {3, 1}, {1, 1}, {0, 1}, {3, 1}, {3, 1}};
		for (int i = 0; i < schemes.size(); i++) {
			double[] hotBin = creditOnce(schemes.get(i), 1);
			assertEquals("gun" + (i + 1) + " hot", (hotBin[0] + hot[i][0] / 8) * hot[i][1], hotBin[1], 1e-9);
			double[] coldBin = creditOnce(schemes.get(i), 0);
			assertEquals("gun" + (i + 1) + " cold", (coldBin[0] + cold[i][0] / 8) * cold[i][1], coldBin[1], 1e-9);
		}
	}

	@Test
	public void updateWavesDropsEveryPassedWaveAndKeepsTheRest() {
		// The enemy sits 100 px north at tick 10; waves of power 2 travel 14 px/tick.
		gun.updateVars(0, 0, 100, 100, 0, 10, 400, 100, 100);
		Wave passedOne = new Wave(400, 100, 0, 2, 1, 0, new double[47], 1, 1, 0);
		Wave passedTwo = new Wave(400, 100, 0, 2, 1, 1, new double[47], 1, 1, 0);
		Wave coming = new Wave(400, 100, 0, 2, 1, 8, new double[47], 1, 1, 0);
		List<Wave> waves = new ArrayList<Wave>(Arrays.asList(passedOne, passedTwo, coming));
		gun.updateWaves(waves);
		assertEquals(Arrays.asList(coming), waves);
	}

	@Test
	public void firePowerFollowsEnergyRangeAndAWeakEnemy() {
		gun.updateVars(0, 0, 100, 300, 0, 1, 400, 100, 100);
		assertEquals(1.99, gun.firePower(), 1e-9);
		assertEquals(0.61, gun.maxEscapeAngle(), 0.005);
		gun.updateVars(0, 0, 100, 300, 0, 1, 400, 100, 40);
		assertEquals(1.99, gun.firePower(), 1e-9);
		gun.updateVars(0, 0, 100, 300, 0, 1, 400, 100, 30);
		assertEquals(1.49, gun.firePower(), 1e-9);
		gun.updateVars(0, 0, 100, 150, 0, 1, 400, 100, 30);
		assertEquals(2.99, gun.firePower(), 1e-9);
		gun.updateVars(0, 0, 10, 150, 0, 1, 400, 100, 30);
		assertEquals(2.6, gun.firePower(), 1e-9);
		assertEquals(14, gun.getBulletSpeed(2), 1e-9);
	}

	@Test
	public void rowSummaries() {
		assertEquals(3, gun.getMaxStats(new double[] {1, 3, 2}), 0);
		assertEquals(0, gun.getMaxStats(new double[] {-1, -2}), 0);
		assertEquals(2, gun.getAverageStats(new double[] {1, 2, 3}), 1e-9);
	}

	@Test
	public void directionFollowsLateralMotionAndAStoppedEnemyKeepsIt() {
		scan(-Math.PI / 2, 8);
		assertEquals(-1, gun.direction);
		assertEquals(0, gun.ticksSinceDirChange);
		scan(-Math.PI / 2, 0);
		assertEquals(-1, gun.direction);
		assertEquals(1, gun.ticksSinceDirChange);
		scan(-Math.PI / 2, -8);
		assertEquals(1, gun.direction);
		assertEquals(0, gun.ticksSinceDirChange);
	}

	@Test
	public void accelerationAndTheTicksSinceItChanged() {
		scan(0, 4);
		assertEquals(2, gun.accelSeg());
		scan(0, 4);
		assertEquals(1, gun.accelSeg());
		// Reversing at equal speed is no change of acceleration.
		scan(0, -4);
		assertEquals(1, gun.accelSeg());
		assertEquals(1, gun.ticksSinceAccelChange);
		scan(0, 2);
		assertEquals(0, gun.accelSeg());
		assertEquals(0, gun.ticksSinceAccelChange);
		assertEquals(0, gun.ticksSinceDecel);
	}

	@Test
	public void wallProbesFindTheNearestOneOutsideTheField() {
		// 400 px north of (400, 100) is 100 px from the north wall: heading north, only the 150 px
		// probe ahead is outside, and none behind. Moving backwards swaps ahead and back.
		gun.updateVars(0, 0, 100, 400, 8, 1, 400, 100, 100);
		assertEquals(3, gun.distToWallSeg(50, 4));
		assertEquals(4, gun.distBackToWallSeg(50, 4));
		gun.updateVars(0, 0, 100, 400, -8, 1, 400, 100, 100);
		assertEquals(4, gun.distToWallSeg(50, 4));
		assertEquals(3, gun.distBackToWallSeg(50, 4));
	}

	@Test
	public void segmentBoundsAndCaps() {
		scan(0, 8);
		assertEquals(0, gun.headSeg(4));
		assertEquals(7, gun.velocitySeg(8));
		// Steady motion: 19 scans with no change of direction or slowing down, then 45, past both caps.
		for (int i = 0; i < 18; i++)
			scan(0, 8);
		assertEquals(1, gun.ticksSinceDirChangeSeg(10, 3));
		for (int i = 0; i < 26; i++)
			scan(0, 8);
		assertEquals(2, gun.ticksSinceDirChangeSeg(10, 3));
		assertEquals(3, gun.ticksSinceDecelSeg(10, 4));
	}
}
