/*
 * Aims a gun by guess factors: it learns, for each combination of movement segments, how far the
 * enemy ended up from the direct bearing, as a fraction of the escape angle signed by its lateral
 * direction, and fires at the most frequent fraction. updateVars must be called with each scan,
 * because it refreshes the enemy position, the direction of travel and the tick counters that the
 * segment helpers read. Each gunN method advances its own wave list, then picks a 47-bin row of
 * its stats table from the current segments, and may launch a Wave that adds into that row when it
 * reaches the enemy. gun() logs a gun6 wave and aims at the peak bin of gun6's row.
 */
package aw;

import java.util.ArrayList;
import java.util.List;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class GFGun {

	/**
	 * Pending waves, one list per gun. A list is advanced only by its own gunN method, so the
	 * waves of a gun that is never called are never resolved.
	 */
	List<Wave> gunOnewaves = new ArrayList<Wave>();
	List<Wave> gunTwowaves = new ArrayList<Wave>();
	List<Wave> gunThreewaves = new ArrayList<Wave>();
	List<Wave> gunFourwaves = new ArrayList<Wave>();
	List<Wave> gunFivewaves = new ArrayList<Wave>();
	List<Wave> gunSixwaves = new ArrayList<Wave>();
	List<Wave> gunSevenwaves = new ArrayList<Wave>();
	
	/**
	 * Learned histograms, one 47-bin row per combination of segment indices: bin 23 is guess
	 * factor 0, and bins 0 and 46 are -1 and +1. They are static, so every instance shares them.
	 * Each dimension must match the range of the helper that indexes it; the wall axes, for
	 * example, have segments+1 slots.
	 */
	static double[][][][][][][][] gunOneStats = new double[8][4][12][5][5][3][3][47];
	static double[][][][][][][][] gunTwoStats = new double[8][4][12][5][5][3][3][47];
	static double[][][][][][] gunThreeStats = new double[9][4][5][5][3][47];
	static double[][][][][][][] gunFourStats = new double[1][4][4][5][5][3][47];
	static double[] gunFiveStats = new double[47];
	static double[][][][][][][][] gunSixStats = new double[8][4][6][6][4][4][3][47];
	static double[][][][][][] gunSevenStats = new double[8][4][5][5][3][47];
	
	/**
	 * Visit counters, one for each row of the matching stats table; the trailing dimension of 1
	 * holds a single count.
	 */
	static int[][][][][][][][] gunOneWavesCount = new int[8][4][12][5][5][3][3][1];
	static int[][][][][][][][] gunTwoWavesCount = new int[8][4][12][5][5][3][3][1];
	static int[][][][][][] gunThreeWavesCount = new int[9][4][5][5][3][1];
	static int[][][][][][][] gunFourWavesCount = new int[1][4][4][5][5][3][1];
	static int[] gunFiveWavesCount = new int[1];
	static int[][][][][][][][] gunSixWavesCount = new int[8][4][6][6][4][4][3][1];
	static int[][][][][][] gunSevenWavesCount = new int[8][4][5][5][3][1];
	
	/**
	 * Sign of the enemy's lateral motion around us. Guess factors are multiplied by it, so a
	 * positive factor means ahead of the way the enemy was moving.
	 */
	int direction = 1;
	double enemyBearing = 0.0;
	double enemyHeading = 0.0;
	double enemyAbsBearing = 0.0;
	double enemyEnergy = 100.0;
	double oldEnemyEnergy = 100.0;
	double enemyDistance = 0.0;
	double enemyVelocity = 0.0;
	double oldEnemyVelocity = 0.0;
	double aheadDistance = 0.0;
	int lastDir = 1;
	/**
	 * These tick counters only advance in updateVars, one step per call, so they count scans; they
	 * equal ticks only when the enemy is scanned every tick.
	 */
	int ticksSinceDirChange = 0;
	int lastAccel = 0;
	int ticksSinceAccelChange = 0;
	int ticksSinceDecel = 0;
	double enemyX = 0.0;
	double enemyY = 0.0;
	double enemyPredictedAngle = 0.0;
	String enemyName;
	int scannedCount = 0;

	int gunOneSelectedCount = 0;
	int gunTwoSelectedCount = 0;
	int gunThreeSelectedCount = 0;
	int gunFiveSelectedCount = 0;
	int gunSixSelectedCount = 0;
	int gunSevenSelectedCount = 0;
	
	public double gunOneScore;
	public double gunTwoScore;
	public double gunThreeScore;
	public double gunFourScore;
	public double gunFiveScore;
	public double gunSixScore;
	public double gunSevenScore;
	double ourEnergy;
	double battleFieldHeight;
	double battleFieldWidth;
	double ourX;
	double ourY;
	long time;
	AdvancedRobot robot;
	

	
	int shotsFired = 0;
	
	public GFGun(AdvancedRobot robot){
		this.robot = robot;
	}

	/**
	 * Must be called before aiming. The wall helpers test probes against 0..width and 0..height,
	 * and with both still 0 almost every probe counts as outside.
	 */
	public void battleFieldSettings(double width, double height){
		battleFieldWidth = width;
		battleFieldHeight = height;
	}
	//Constantly update variables
	public void updateVars (double bearing, double heading, double energy, double distance, double velocity, long time, double X, double Y, double ourEnergy){
		// Must run once per scan, before any gun call, so that position, time and the segment
		// counters are current.
		enemyBearing = bearing;
		enemyHeading = heading;
		// Relative bearing plus our heading gives the absolute bearing, with 0 pointing up the y
		// axis and angles growing clockwise, hence sin for x and cos for y below.
		enemyAbsBearing = robot.getHeadingRadians() + bearing;
		enemyEnergy = energy;
		enemyDistance= distance;
		// The previous speed is saved before it is overwritten, so accelSeg compares this scan
		// with the last one.
		oldEnemyVelocity = enemyVelocity;
		enemyVelocity = velocity;
		this.ourEnergy = ourEnergy;
		this.time = time;
		ourX = X;
		ourY = Y;
		enemyX = ourX+ enemyDistance * Math.sin(enemyAbsBearing);
		enemyY = ourY+ enemyDistance * Math.cos(enemyAbsBearing);
		
		// Positive when the enemy's velocity has a clockwise component around us. At zero speed
		// the old sign is kept, so stopping does not count as a reversal.
		if (enemyVelocity != 0) {
			if (Math.sin(enemyHeading - enemyAbsBearing) * enemyVelocity < 0)
				direction = -1;
			else
				direction = 1;
				}
		
		ticksSinceDirChange++;
		if (direction != lastDir){
			lastDir = direction;
			ticksSinceDirChange = 0;
		}
		ticksSinceAccelChange++;
		// This relies on the velocity update above; called earlier, accelSeg would compare stale
		// values.
		if (lastAccel != accelSeg()){
			lastAccel = accelSeg();
			ticksSinceAccelChange = 0;
		}
		// Reset on any scan where the enemy's speed magnitude dropped.
		ticksSinceDecel++;
		if (accelSeg() == 0)
			ticksSinceDecel = 0;

		}

	/**
	 * Logs a gun6 wave, then reads gun6's peak bin. The result is a turn relative to the current
	 * gun heading, for the caller to apply.
	 */
	public double gun(){
		shotsFired++;
		
		gun6(true);
		return normalGun();
	}
	
	//All gun functions below.
	
	public double normalGun(){
		return convertGFVCStoAngle(gun6(false), maxEscapeAngle());
	}
	
	/**
	 * Aims from gun2's table. Calling gun2 with false resolves its pending waves without launching
	 * a new one.
	 */
	public double antiSurferGun(){
		return convertGFVCStoAngle(gun2(false), maxEscapeAngle());
	}
	

	
	/**
	 * Segments on speed, relative heading, 12 distance bins, wall room ahead and behind,
	 * acceleration and time since reversal. The returned row is the table's own array, so waves
	 * launched here add straight into it.
	 */
	public double[] gun1(boolean fireWave)
	{
		
		updateWaves(gunOnewaves);

		double power = Math.min(3, Math.max(.1, firePower()));
		int velocitySeg = velocitySeg(8);
		int headSeg = headSeg(4);
		int distSeg = distSeg(12);
		int distToWallSeg = distToWallSeg(50,4);
		int distBackToWallSeg = distBackToWallSeg(50,4);
		int accelSeg = accelSeg();
		int ticksSinceDirChangeSeg = ticksSinceDirChangeSeg(10,3);
		
		
		gunOneWavesCount[velocitySeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][ticksSinceDirChangeSeg][0]++;

		double[] currentStats;
		currentStats = gunOneStats[velocitySeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][ticksSinceDirChangeSeg];
		
		// While gun heat is above zero the wave gets weight 5; at zero heat it gets weight 3. Both
		// use a decay factor of 1, so the row is not shrunk when they pass.
		if (fireWave)
		{
		
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 5, 1, 0);
		
			if (robot.getGunHeat() > 0)
			gunOnewaves.add(newWave);
			else
				{
				Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 3, 1, 0);
				gunOnewaves.add(nonFiringWave);
		
				}
		}
		return currentStats;

	}
	
	/**
	 * Same segments as gun1. While gun heat is above zero, waves carry weight 15 and a 0.95 decay,
	 * so each one that passes shrinks the older content by 5%; otherwise they carry weight 1 and
	 * no decay.
	 */
	public double[] gun2(boolean fireWave)
	{
		updateWaves(gunTwowaves);

		double power = Math.min(3, Math.max(.1, firePower()));
		int veloSeg = velocitySeg(8);
		int headSeg = headSeg(4);
		int distSeg = distSeg(12);
		int distToWallSeg = distToWallSeg(50,4);
		int distBackToWallSeg = distBackToWallSeg(50,4);
		int accelSeg = accelSeg();
		int ticksSinceDirChangeSeg = ticksSinceDirChangeSeg(10,3);
		
		gunTwoWavesCount[veloSeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][ticksSinceDirChangeSeg][0]++;
		
		double[] currentStats;
		currentStats = gunTwoStats[veloSeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][ticksSinceDirChangeSeg];

		if (fireWave)
		{
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 15, 0.95, .75);
		
		
		if (robot.getGunHeat() > 0)
		  gunTwowaves.add(newWave);
		
	    else
		{
		Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 1, 1, .75);
		gunTwowaves.add(nonFiringWave);
			
		}
		}
		return currentStats;
		
	}
	
	/**
	 * Segments on lateral speed instead of raw speed, with four distance bins, wall room and
	 * acceleration. Wave weights match gun1.
	 */
	public double[] gun3(boolean fireWave)
	{
		
		updateWaves(gunThreewaves);

		
		double power = Math.min(3, Math.max(.1, firePower()));
		int latVelocitySeg = lateralVelocitySeg(8);
		int distSeg = distSeg(4);
		int distToWallSeg = distToWallSeg(50, 4);
		int distBackToWallSeg = distBackToWallSeg(50, 4);
		int accelSeg = accelSeg();
		
		
		gunThreeWavesCount[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][0]++;

		double[] currentStats;
		currentStats = gunThreeStats[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg];
		
		if (fireWave)
		{
		
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 5, 1, 0);
		
			if (robot.getGunHeat() > 0)
			gunThreewaves.add(newWave);
			else
				{
				Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 3, 1, 0);
				gunThreewaves.add(nonFiringWave);
		
				}
		}
		return currentStats;
		
		
	}
	
	/**
	 * velocitySeg(1) always returns 0, so speed plays no part here. Wave weights and decay match
	 * gun2.
	 */
	public double[] gun4(boolean fireWave)
	{
		
		updateWaves(gunFourwaves);

		
		double power = Math.min(3, Math.max(.1, firePower()));
		int veloSeg = velocitySeg(1);
		int headSeg = headSeg(4);
		int distSeg = distSeg(4);
		int distToWallSeg = distToWallSeg(50, 4);
		int distBackToWallSeg = distBackToWallSeg(50, 4);
		int accelSeg = accelSeg();
		
		
		gunFourWavesCount[veloSeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][0]++;

		double[] currentStats;
		currentStats = gunFourStats[veloSeg][headSeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg];
		
		if (fireWave)
		{
		
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 15, 0.95, .75);
		

		if (robot.getGunHeat() > 0)
			gunFourwaves.add(newWave);
			else
				{
				Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 1, 1, .75);
				gunFourwaves.add(nonFiringWave);
		
				}
		
		}
		return currentStats;
		
		
	}

	
	/**
	 * A single unsegmented row shared by every situation. A wave is logged only while gun heat is
	 * above zero, with weight 2 and no decay.
	 */
	public double[] gun5(boolean fireWave)
	{
		updateWaves(gunFivewaves);

		double power = Math.min(3, Math.max(.1, firePower()));

		gunFiveWavesCount[0]++;
		double[] currentStats;
		currentStats = gunFiveStats;
		if (fireWave){
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 2, 1, .75);
			if (robot.getGunHeat() > 0)
				gunFivewaves.add(newWave);
		}
		return currentStats;
		
	}

	/**
	 * The gun behind gun(). It adds ticks since reversal and since deceleration to gun3's segments
	 * and uses 5 wall probes per side, giving 6 slots. Both branches log the same wave of weight 3
	 * with no decay, so every call logs a wave whatever fireWave is.
	 */
	public double[] gun6(boolean fireWave)
	{
		updateWaves(gunSixwaves);

		
		double power = Math.min(3, Math.max(.1, firePower()));
		int latVelocitySeg = lateralVelocitySeg(8);
		int distSeg = distSeg(4);
		int distToWallSeg = distToWallSeg(50, 5);
		int distBackToWallSeg = distBackToWallSeg(50, 5);
		int ticksSinceDirChangeSeg = ticksSinceDirChangeSeg(10, 4);
		int ticksSinceDecelSeg = ticksSinceDecelSeg(10,4);
		int accelSeg = accelSeg();
		
		
		gunSixWavesCount[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][ticksSinceDirChangeSeg][ticksSinceDecelSeg][accelSeg][0]++;

		double[] currentStats;
		currentStats = gunSixStats[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][ticksSinceDirChangeSeg][ticksSinceDecelSeg][accelSeg];
		
		if (fireWave)
		{
		
			Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 3, 1, .75);
			gunSixwaves.add(newWave);
		
		}
		
		else
		{
			Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 3, 1, .75);
			gunSixwaves.add(nonFiringWave);
	
		}
		
		return currentStats;
		
		
	}
	
	/**
	 * gun3's segmentation. While gun heat is above zero, waves carry weight 5 and a 0.97 decay;
	 * otherwise weight 3 and no decay.
	 */
	public double[] gun7(boolean fireWave)
	{
		
		updateWaves(gunSevenwaves);

		
		double power = Math.min(3, Math.max(.1, firePower()));
		int latVelocitySeg = lateralVelocitySeg(8);
		int distSeg = distSeg(4);
		int distToWallSeg = distToWallSeg(50, 4);
		int distBackToWallSeg = distBackToWallSeg(50, 4);
		int accelSeg = accelSeg();
		
		
		gunSevenWavesCount[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg][0]++;

		double[] currentStats;
		currentStats = gunSevenStats[latVelocitySeg][distSeg][distToWallSeg][distBackToWallSeg][accelSeg];
		
		if (fireWave)
		{
		
		Wave newWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 5, 0.97, .75);

		if (robot.getGunHeat() > 0)
			gunSevenwaves.add(newWave);
			else
				{
				Wave nonFiringWave = new Wave(ourX, ourY, enemyAbsBearing, power, direction, time, currentStats, 3, 1, .75);
				gunSevenwaves.add(nonFiringWave);
		
				}
		
		}
		return currentStats;
		
		
	}



	/**
	 * Later rules override earlier ones. Above 40 energy power is 1.99, else energy/20-0.01 (30
	 * energy gives 1.49). Inside 200 px it becomes 2.99. If the enemy has under 18 energy, power
	 * is capped at enemy/4+0.1: 8 energy caps at 2.1, so 1.99 stands, while 4 energy caps at 1.1.
	 * The gun methods clamp the result to 0.1..3, but maxEscapeAngle uses it raw.
	 */
	public double firePower(){
		double bulletPower;
		if (ourEnergy > 40){
			bulletPower = 1.99;
		}
		else {
			bulletPower = (ourEnergy/20)-.01;
		}
		
		//if enemy close, max the firepower.
		if(enemyDistance < 200){
			bulletPower = 2.99;
		}
		
		if (enemyEnergy < 18){
			bulletPower = Math.min((enemyEnergy/4)+.1,bulletPower);
		}
		return bulletPower;
	}
	
	/**
	 * Gives each wave the enemy's current position and time. A wave that reports it has passed is
	 * removed, and i is stepped back so the element shifted into slot i is not skipped.
	 */
	public void updateWaves(List<Wave> WavesCollection){
		for (int i = 0; i < WavesCollection.size(); i ++)
		{
			Wave currentWave = WavesCollection.get(i);
				if (currentWave.checkHit(enemyX, enemyY, time)){
					WavesCollection.remove(currentWave);
					i--;
				}
		}
	}
	
	public double convertGFVCStoAngle (double[] currentStats, double maxEscapeAngle){
		// Starting at the middle bin means an all-zero row aims straight at the enemy. Only a
		// strictly larger value moves the choice, so ties keep the middle bin or else the
		// lowest-index peak.
		int bestindex = currentStats.length / 2;
		for (int i = 0; i < currentStats.length; i++) {
			if (currentStats[bestindex] < currentStats[i]){
				bestindex = i;
			}
		}
		// The cast comes before the division, so it is floating point; with 47 bins, bin 35 gives
		// (35-23)/23 ≈ 0.52. The offset is then signed by direction and scaled by the escape
		// angle.
		double guessfactor  = (double)(bestindex - (currentStats.length - 1) / 2) / ((currentStats.length - 1) / 2);
		double angleOffset = direction * guessfactor * maxEscapeAngle;
		return Utils.normalRelativeAngle(enemyAbsBearing - (robot.getGunHeadingRadians()) + angleOffset);
		
	}
	public double getAverageStats(double[] stats){
		// An empty array gives NaN, from 0/0.
		double sum = 0;
	    for (int i = 0; i < stats.length; i++){
	      sum = sum + stats[i];
	    }
	       return sum/stats.length;
	}

	public double getMaxStats(double[] stats){
		// Starting from 0 means a row with no positive bin reports 0.
		double max = 0;
	    for (int i = 0; i < stats.length; i++){
	      if (stats[i] > max){
	        max = stats[i];
	      }
	    }
	     return max;
	}
	
	
	//Segmentation helpers.
	
	
	public int velocitySeg (int numOfVelocitySegs){
	
		// Speed 0..8 maps to n equal bins, with a speed of 8 capped to n-1; speed 5 with 8 bins
		// gives 5.
		return (int)Math.min(Math.abs(enemyVelocity)/8*numOfVelocitySegs, numOfVelocitySegs-1);

	}
	
	public int lateralVelocitySeg(int numOfLateralVelSegs){
		
		// Lateral speed 0 to 8 maps to n bins capped at n-1, as in velocitySeg.
		return (int)Math.min(Math.abs(enemyVelocity*Math.sin(enemyHeading-enemyAbsBearing))/8*numOfLateralVelSegs, numOfLateralVelSegs-1);
	}
	
	public int headSeg (int normalizedHeadingSegments){
		// Heading relative to the line from us, shifted by π/8 and wrapped into 0..2π, then cut
		// into n equal sectors. With 4 sectors, bin 0 covers -π/8 to 3π/8 around heading straight
		// away from us.
		return (int)(normalizedHeadingSegments * Utils.normalAbsoluteAngle(enemyHeading - enemyAbsBearing + (Math.PI / 8)) / (2 * Math.PI));
	}
	
	public int distSeg(int numOfDistSegs){
		// Distance as a fraction of 1200 px; 450 px with 4 bins gives 1.
		return (int)((enemyDistance * numOfDistSegs) / 1200);
	}
	
	public int accelSeg(){
		int accelSeg;
		// Compares the speed magnitudes of the last two scans: 0 slowing, 1 unchanged, 2 speeding
		// up. Reversing at the same speed counts as unchanged.
		if (Math.abs(oldEnemyVelocity) == Math.abs(enemyVelocity)) {
				accelSeg = 1;
		} else if (Math.abs(oldEnemyVelocity) > Math.abs(enemyVelocity)){
				accelSeg = 0;
		} else {
				accelSeg = 2;
		}
	
		return accelSeg;
	}
	
	/**
	 * This probes points segmentSize*i ahead along the enemy heading, or behind it when velocity
	 * is negative, for i from segments-1 down to 1. The last hit wins, so the result is the
	 * nearest probe outside the field, or segments if none is. It never returns 0, which is why
	 * the tables give this axis segments+1 slots. For example, with 50 and 4 it probes 150, 100
	 * and 50 px; if only 150 is outside, it returns 3.
	 */
	public int distToWallSeg(int segmentSize, int segments){
		double dir = 1;
		int distToWallSeg = segments;
		if (enemyVelocity < 0) {
			dir = -1;
		}
		for (int i = segments-1; i > 0; i--) {
			double newX = enemyX + Math.sin(enemyHeading) * segmentSize * i * dir;
			double newY = enemyY + Math.cos(enemyHeading) * segmentSize * i * dir;
			if (newX < 0 || newY < 0 || newX > battleFieldWidth || newY > battleFieldHeight) {
				distToWallSeg = i;
			}
		}
		return distToWallSeg;
	}
		
	/**
	 * Mirror of distToWallSeg that probes against the direction of travel, with the same range of
	 * 1..segments.
	 */
	public int distBackToWallSeg(int segmentSize, int segments){
		double dir = 1;
		int distBackToWallSeg = segments;
		if (enemyVelocity < 0) {
			dir = -1;
		}
		for (int i = segments-1; i > 0; i--) {
			double newX = enemyX - Math.sin(enemyHeading) * segmentSize * i * dir;
			double newY = enemyY - Math.cos(enemyHeading) * segmentSize * i * dir;
			if (newX < 0 || newY < 0 || newX > battleFieldWidth || newY > battleFieldHeight) {
				distBackToWallSeg = i;
			}
		}
		return distBackToWallSeg;
	}
	
	public int ticksSinceDirChangeSeg(int segmentSize, int segments){
		
		// Scans since the last reversal, in bins of segmentSize, capped at the last bin; 25 scans
		// with size 10 and 4 bins gives 2.
		return Math.min(segments - 1, ticksSinceDirChange/segmentSize);
			
	}
	public int ticksSinceAccelChange(int segmentSize, int segments){
		
		// Same binning, applied to the scans since the acceleration class last changed.
		return Math.min(segments - 1, ticksSinceAccelChange/segmentSize);
			
	}
	public int ticksSinceDecelSeg(int segmentSize, int segments){
		return Math.min(segments -1, ticksSinceDecel/segmentSize);
	}
	public double getBulletSpeed(double power){
		// Robocode's bullet speed: power 2 gives 14 and power 3 gives 11.
		return 20 - (3 * power);
	}
	public double maxEscapeAngle(){
		// Widest angle an enemy at top speed 8 can cover before the bullet arrives: asin(8/14) ≈
		// 0.61 rad at power 2.
		return Math.asin(8/getBulletSpeed(firePower()));
	}
}
