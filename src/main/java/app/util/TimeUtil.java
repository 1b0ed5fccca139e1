/*
 * Produces a current timestamp string and tests whether its time of day lies between two HH:mm:ss
 * bounds, comparing hour, minute and second in turn.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	
	public static String currentTimestamp() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		return format.format(date);
	}
	
	public static boolean isTimeBetween(String d1, String d2, String d3) {
		// d1 must follow currentTimestamp's layout, where the 11-character "yyyy-MM-dd-" prefix
		// puts HH:mm:ss at indices 11 to 19.
		int runtimeHH = Integer.parseInt(d1.substring(11, 13));
		int runtimeMM = Integer.parseInt(d1.substring(14, 16));
		int runtimeSS = Integer.parseInt(d1.substring(17, 19));
		
		// Bounds are plain HH:mm:ss; a shorter string throws from substring, and a non-digit field
		// throws NumberFormatException.
		int startHH = Integer.parseInt(d2.substring(0, 2));
		int startMM = Integer.parseInt(d2.substring(3, 5));
		int startSS = Integer.parseInt(d2.substring(6, 8));
		
        int endHH = Integer.parseInt(d3.substring(0, 2));
        int endMM = Integer.parseInt(d3.substring(3, 5));
        int endSS = Integer.parseInt(d3.substring(6, 8));
        
        boolean result = true;
        
        // A start hour after the end hour never matches, so spans past midnight return false. For
        // example, 10:30:00 against 10:15:00 to 12:00:00 passes the second test.
        if(runtimeHH >= startHH && runtimeHH <= endHH) {
        	
        	if(runtimeHH > startHH && runtimeHH < endHH) {
        		result = true;
        	}
        	else if(runtimeHH == startHH && runtimeMM >= startMM && (runtimeHH < endHH || runtimeMM < endMM)) {
        		result = true;
        	}
        	else if(runtimeHH == startHH && runtimeMM == startMM && runtimeSS >= startSS && runtimeSS <= endSS) {
        		result = true;
        	}
        	else if(runtimeHH > startHH && runtimeHH == endHH && runtimeMM < endMM) {
        		result = true;
        	}
        	else if(runtimeHH >= startHH && runtimeHH == endHH && runtimeMM == endMM && runtimeSS <= endSS) {
        		result = true;
        	}
        	else {
        		result = false;
        	}
        	
        }
        else {
        	result = false;
        }
        
        return result;
	}
}
