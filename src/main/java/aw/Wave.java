/*
 * Models one virtual bullet spreading from the firing point at the speed its power gives, and
 * records where the enemy was when the front reached it. The owner calls checkHit once per tick;
 * it adds a smoothed bump around the enemy's bin and returns true once the front has passed, so
 * the owner can drop the wave.
 */
package aw;

import java.awt.geom.Point2D;

import robocode.util.Utils;

public class Wave {

	private double startX, startY, power, startBearing, waveWeighting, rollingFactor, extrapolationFactor;
	private int direction;
	private long fireTime;
	/**
	 * The owner's table row itself, since the constructor stores the reference; updates land in
	 * GFGun's stats.
	 */
	private double[] returnSegment;
	private double minHitAngle, maxHitAngle;
	
	Wave(double X, double Y, double bearing, double power, int direction, long time, double[] segment, double weight, double rollingFact, double extrapolationFact){

		startX = X;
		startY = Y;
		this.power = power;
		startBearing = bearing;
		this.direction = direction;
		fireTime = time;
		returnSegment = segment;
		waveWeighting = weight;
		rollingFactor = rollingFact;
		extrapolationFactor = extrapolationFact;

	}
	
	public boolean checkHit(double X, double Y, long currentTime){
		// Reached means within the front's radius plus 18, half a 36 px bot. The block repeats on
		// each later call until removal, which is about three scans at speed 14.
		if (Point2D.distance(X, Y, startX, startY) < (getBulletSpeed() * (currentTime - fireTime)) + 18)
		{
			double desiredDirection = Math.atan2((X - startX), (Y - startY));
			double desiredOffset = Utils.normalRelativeAngle(desiredDirection - startBearing);
			double guessFactor = Math.max(-1, Math.min(1, desiredOffset / maxEscapeAngle())) * direction;
			int index = (int) Math.round(((returnSegment.length - 1) / 2) * (guessFactor + 1));
			// Peaks when the enemy is half a bullet step beyond the front: with speed 14, the
			// front at 392 and the enemy at 400, |400-392-7| = 1 gives a weight of 2.5.
			double weightOfTime = 5/(1 + Math.abs(Point2D.distance(X, Y,startX, startY) - getBulletSpeed()*(currentTime - fireTime) - getBulletSpeed()/2));
			for (int count =0; count < returnSegment.length; count++){
				// Spread around the hit index; the denominator controls how sharp the peak is.
				returnSegment[count] += waveWeighting * weightOfTime * ((1/(1 + (Math.pow((count - index), 2)))));
			}
		}
		// Once the front is 18 px past the enemy, the row is decayed and true is returned.
		if (Point2D.distance(X, Y, startX, startY) < (getBulletSpeed() * (currentTime - fireTime)) - 18)
		{
			for(int i = 0; i < returnSegment.length; i++) {
				returnSegment[i] *= rollingFactor;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Same reach test and bin as checkHit, but without writing; -1 means the enemy is not yet
	 * reached.
	 */
	public int getCorrectGF(double X, double Y, long currentTime){
		
		if (Point2D.distance(X, Y, startX, startY) < (getBulletSpeed() * (currentTime - fireTime)) + 18)
		{
			double desiredDirection = Math.atan2((X - startX), (Y - startY));
			double desiredOffset = Utils.normalRelativeAngle(desiredDirection - startBearing);
			double guessFactor = Math.max(-1, Math.min(1, desiredOffset / maxEscapeAngle())) * direction;
			int index = (int) Math.round(((returnSegment.length - 1) / 2) * (guessFactor + 1));
			return index;

		}	
		return -1;
	}
	
	public int getGFsBotCovers(double X, double Y, int numOfGFs){
		// This counts the bins a 36 px bot covers; the bins span twice the escape angle. At distance
		// 400, power 2 and 47 bins, 0.09 rad over 1.22 rad gives 3.
		return (int)((2*Math.atan(18/Point2D.distance(X,Y,startX, startY))*numOfGFs)/(2*maxEscapeAngle()));
	}
	public double getBulletSpeed(){
		return 20 - (3 * power);
	}
	public double maxEscapeAngle(){
		return Math.asin(8/getBulletSpeed());
	}

}
