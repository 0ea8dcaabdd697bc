package aw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WaveTest {

	// A power 2 wave travels 14 px/tick; the enemy sits 100 px away at guess factor 10/23, bin 33.
	double angle = 10.0 / 23 * Math.asin(8.0 / 14);
	double x = 400 + 100 * Math.sin(angle), y = 100 + 100 * Math.cos(angle);
	double[] row = new double[47];
	Wave wave = new Wave(400, 100, 0, 2, 1, 0, row, 1, 1, 0);

	@Test
	public void checkHitCreditsAroundTheEnemysBinUntilTheWavePasses() {
		// At tick 5 the wavefront is at 70, more than 18 short of the enemy.
		assertFalse(wave.checkHit(x, y, 5));
		assertArrayEquals(new double[47], row, 0);
		assertEquals(-1, wave.getCorrectGF(x, y, 5));
		// At tick 7 it is at 98: time weight 5/(1+|100-98-7|), halved one bin either side.
		assertFalse(wave.checkHit(x, y, 7));
		assertEquals(33, wave.getCorrectGF(x, y, 7));
		assertEquals(5.0 / 6, row[33], 1e-9);
		assertEquals(5.0 / 12, row[32], 1e-9);
		assertEquals(5.0 / 12, row[34], 1e-9);
		// At tick 9 it is at 126, 26 past the enemy.
		assertTrue(wave.checkHit(x, y, 9));
	}

	@Test
	public void theOtherDirectionMirrorsTheBin() {
		assertEquals(13, new Wave(400, 100, 0, 2, -1, 0, row, 1, 1, 0).getCorrectGF(x, y, 7));
	}

	@Test
	public void getGFsBotCoversCountsTheBinsA36PxBotSpans() {
		assertEquals(3, wave.getGFsBotCovers(400, 500, 47));
	}
}
