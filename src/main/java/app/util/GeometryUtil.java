package app.util;

public class GeometryUtil
{
	public static double angleRadians(float x0, float y0, float x1, float y1)
	{
		return Math.atan2((y1 - y0) * 1000, (x1 - x0) * 1000);
	}
	
	public static double angleDegrees(float x0, float y0, float x1, float y1)
	{
		double anglevalue = angleRadians(x0, y0, x1, y1) * 180 / Math.PI;
		return anglevalue;
	}
	
	public static float xComponent(double degrees, float length)
	{
		return (float) (length * Math.cos(Math.PI * degrees / 180));
	}

	public static float yComponent(double degrees, float length)
	{
		return (float) (length * Math.sin(Math.PI * degrees / 180));
	}

	// Get the quadrant of a angle in degrees. Quadrant 1 is top right.
	// Quadrants are numbered counter clockwise.
	public static int quadrant(float angle)
	{
		angle = (angle + 360) % 360;
		if (angle >= 0 && angle < 90)
		{
			return 1;
		}
		else if (angle >= 90 && angle < 180)
		{
			return 2;
		}
		else if (angle >= 180 && angle < 270)
		{
			return 3;
		}
		else if (angle >= 270 && angle < 360)
		{
			return 4;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Determine the shortest way to turn to an angle from current angle.
	 * @param thisAngle
	 *            The current angle.
	 * @param otherAngle
	 *            The angle that you want to turn to.
	 * @param bestAccuracy
	 *            The closest "0" difference angle against which to test.
	 * @return 1 = turn towards larger angles, -1 = turn towards smaller angles, 0 = no turn.
	 */
	public static int turnDirection(float thisAngle, float otherAngle,float bestAccuracy)
	{
		int direction=0;

		thisAngle = (360 + thisAngle) % 360;
		int quad1 = quadrant(thisAngle);
		otherAngle = (360 + otherAngle) % 360;
		int quad2 = quadrant(otherAngle);

		// The quadrants create a space from which you can determine which
		// direction to turn.
		if (quad2==1){
			if (quad1==1){
				if (Math.abs(otherAngle-thisAngle)<bestAccuracy){ //no turn
					direction=0;
				}else if ((otherAngle>thisAngle)){
					direction=1;
				}else {
					direction=-1;
				}
			}else if (quad1==2){
				direction=-1;
			}else if (quad1==3){
				direction = (thisAngle-otherAngle>180?1:-1);
			}else if (quad1==4){
				direction=1;
			}
		}else if (quad2==2){
			if (quad1==1){
				direction=1;
			}else if (quad1==2){
				if (Math.abs(otherAngle-thisAngle)<bestAccuracy){ //no turn
					direction=0;
				}else if ((otherAngle>thisAngle)){
					direction=1;
				}else {
					direction=-1;
				}
			}else if (quad1==3){
				direction=-1;
			}else if (quad1==4){
				direction = (thisAngle-otherAngle>180?1:-1);
			}
		}else if (quad2==3){
			if (quad1==1){
				direction=(otherAngle-thisAngle>180?-1:1);
			}else if (quad1==2){
				direction=1;
			}else if (quad1==3){
				if (Math.abs(otherAngle-thisAngle)<bestAccuracy){ //no turn
					direction=0;
				}else if ((otherAngle>thisAngle)){
					direction=1;
				}else {
					direction=-1;
				}
			}else if (quad1==4){
				direction=-1;
			}
		}else if (quad2==4){
			if (quad1==1){
				direction=-1;
			}else if (quad1==2){
				direction=(otherAngle-thisAngle>180?-1:1);
			}else if (quad1==3){
				direction=1;
			}else if (quad1==4){
				if (Math.abs(otherAngle-thisAngle)<bestAccuracy){ //no turn
					direction=0;
				}else if ((otherAngle>thisAngle)){
					direction=1;
				}else {
					direction=-1;
				}
			}
		}
		return direction;
	}


}
