/*
 * Draws a non-negative integer from per-digit atlas regions. It measures the total width first,
 * shifts the start point by the chosen alignment, then returns the drawn width.
 */
package app.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class NumberDrawer {

	public static int drawNumber(
			Batch spriteBatch, Array<?> numbers, 
			int number, float x, float y, Alignment align){
		int total = 0;
		TextureRegion tmp;
		tmp = (TextureAtlas.AtlasRegion)numbers.first();
		// Every digit is placed using the height of the first region.
		int digitH = (int)tmp.getRegionHeight();
		String line = (new Integer(number)).toString();
		int len = line.length();
		int[] digitList = new int[len];
		for(int i = 0;i<len;i++){
			// Each digit character indexes the array directly, so entries 0 to 9 must hold the
			// digit regions in order. A minus sign would give a negative index.
			digitList[i] = (int)line.charAt(i)-(int)'0';
			tmp = (TextureAtlas.AtlasRegion)numbers.get(digitList[i]);
			total += (int)tmp.getRegionWidth();
		}
		switch(align){
		case Left_Top:
			y -= digitH;
			break;
		case Right_Top:
			x -= total;
			y -= digitH;
			break;
		case Left_Bottom:
			break;
		case Right_Bottom:
			x -= total;
			break;
		case Middle_Top:
			// Integer halving: digits 12 and 14 wide give a total of 26, so the start moves 13
			// left.
			x -= (total/2);
			y -= digitH;
			break;
		case Middle_Bottom:
			x -= (total/2);
			break;
		case Middle_Middle:
			x -= (total/2);
			y -= (digitH/2);
			break;	
		default:
			x = y = 0;
			break;
		}		

		// total is reused as the running x offset, ending equal to the measured width.
		total = 0;
		for(int i = 0;i<len;i++){			
			spriteBatch.draw((TextureRegion)numbers.get(digitList[i]), x+total, y);
			total += ((TextureAtlas.AtlasRegion)numbers.get(digitList[i])).getRegionWidth();
		}
		return total;
	}
}
