package aw;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/**
 * The robot that Robocode loads: it feeds every scan to a GFGun, turns the gun by its aim and
 * fires. It does not move.
 */
public class GFBot extends AdvancedRobot {

	GFGun gfGun;

	public void run(){
		gfGun = new GFGun(this);
		gfGun.battleFieldSettings(getBattleFieldWidth(), getBattleFieldHeight());
		setAdjustGunForRobotTurn(true);
		setAdjustRadarForGunTurn(true);
		while (true) {
			turnRadarRightRadians(Double.POSITIVE_INFINITY);
		}
	}

	public void onScannedRobot(ScannedRobotEvent e){
		gfGun.updateVars(e.getBearingRadians(), e.getHeadingRadians(), e.getEnergy(), e.getDistance(), e.getVelocity(), getTime(), getX(), getY(), getEnergy());
		setTurnGunRightRadians(gfGun.gun());
		setFire(gfGun.firePower());
		// Turning past the enemy by as much again keeps the radar sweeping back onto it.
		setTurnRadarRightRadians(2 * Utils.normalRelativeAngle(getHeadingRadians() + e.getBearingRadians() - getRadarHeadingRadians()));
	}
}
