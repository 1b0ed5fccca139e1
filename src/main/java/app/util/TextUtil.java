/*
 * Text helpers: counting wrapped lines at a pixel width in the small font, formatting millisecond
 * durations as clock text, and reading text files from local storage with an internal fallback. It
 * also splits and tokenizes strings and applies a repeating-key XOR.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import app.font.FontRenderer;

import java.util.StringTokenizer;
import java.util.Vector;

public class TextUtil {
	
	public static TextUtil instance = new TextUtil();
	
	public static int countWrappedLines(String text, int width) {
		String currentText = text;
		String finalText = "";
		// The first cut does not increment and the leftover adds one at the end, so the result is
		// cuts plus one; text that fits returns 1, two cuts give 3.
		int lineCnt = 1;
		boolean finished = false;
		
		while(!finished) {
			
			float textWidth = new GlyphLayout(FontRenderer.getSmallFont(), currentText).width;
			
			if(textWidth > width) {
				
				for(int i = 1; i < currentText.length() + 1; i++) {
					// Takes the shortest prefix whose width reaches the limit, so each cut line
					// includes the character that reached it. Each test builds a new GlyphLayout,
					// so cost grows with the square of the length.
					if(new GlyphLayout(FontRenderer.getSmallFont(), currentText.substring(0, i)).width >= width) {
						if(finalText.length() == 0) {
							finalText = currentText.substring(0, i);
						}
						else {
							finalText += "\n" + currentText.substring(0, i);
							lineCnt++;
						}
						
						currentText = currentText.substring(i);
						break;
					}
				}
			}
			else {
				finished = true;
			}
		}
		
		// The loop exits only once the remainder fits, so this always counts the last line when
		// any cut was made.
		if(new GlyphLayout(FontRenderer.getSmallFont(), currentText).width <= width && finalText.length() != 0) {
			lineCnt++;
			finalText += "\n" + currentText;
		}
		
		return lineCnt;
	}
	
	public static String formatDuration(long ms_duration) {
		// Whole seconds by integer division after casting the long to int, so inputs past
		// Integer.MAX_VALUE ms wrap.
		float duration = (int)ms_duration / 1000;
		float hr = 0;
		float min = 0;
		float sec = 0;
		String durationText = "";

		// Hours and minutes stay fractional floats and are truncated when printed. For example,
		// 3725000 ms gives hr 1.03, min 2.08, sec 5, which prints as "01:02:05". Exactly 3600 s
		// takes the else branch and prints "60:00".
		if (duration > 3600) {
			hr = duration / 3600;
			float remainSec = duration % 3600;
			if (remainSec != 0) {
				if (remainSec > 60) {
					min = remainSec / 60;
					if (remainSec % 60 != 0)
						sec = remainSec % 60;																						
				}
				else {
					sec = remainSec;
				}
			}

		}
		else {
			min = duration / 60;
			if (duration % 60 != 0)
				sec = duration % 60;
		}
		
		// Both branches without hours print m:ss with unpadded minutes, for example 125 s as
		// "2:05".
		if((int)hr == 0 && (int)min == 0) {
			String secT = sec < 10 ? "0" : "";
			durationText = (int) min + ":" + secT + (int) sec;
		}
		else if((int)hr == 0) {
			String secT = sec < 10 ? "0" : "";
			durationText = (int) min + ":" + secT + (int) sec;
		}
		else if((int)hr != 0) {
			String hrT = hr < 10 ? "0" : "";
			String minT = min < 10 ? "0" : "";
			String secT = sec < 10 ? "0" : "";
			durationText = hrT + (int) hr + ":" + minT + (int) min + ":" + secT + (int) sec;
		}
		
		return durationText;
	}
	
	public static String readTextFile(String path) {

		 String text = "";
		 try {
			 if(Gdx.files.local(path).exists()) {
				 // The suffix is the text after the first dot, so "a.b.txt" does not match. A path
				 // without a dot compares the whole path.
				 if(path.substring(path.indexOf(".") + 1).equals("txt"))
					 text = xorTransform(Gdx.files.local(path).readString("UTF-8"), "");
				 else
					 text = Gdx.files.local(path).readString("UTF-8");
			 }
			 else {
				 if(path.substring(path.indexOf(".") + 1).equals("txt"))
					 text = xorTransform(Gdx.files.internal(path).readString("UTF-8"), "");
				 else
					 text = Gdx.files.internal(path).readString("UTF-8");
			 }
		 }
		 catch(Exception e) {
			// Any failure reading local storage falls back to the internal file; errors from that
			// read propagate.
			if(path.substring(path.indexOf(".") + 1).equals("txt"))
				text = xorTransform(Gdx.files.internal(path).readString("UTF-8"), "");
			else
				text = Gdx.files.internal(path).readString("UTF-8");
		 }
		 
		 return text;
	}
	
	public static String[] splitByDelimiter(String input, String delimiter) {

        int delimLength = delimiter.length();
        Vector vector = new Vector();
        String[] returnString = null;

        int strbegin = 0;
        int strend = input.indexOf(delimiter);

        // Keeps empty pieces: "a,,b" gives "a", "", "b", and a trailing delimiter adds a final "".
        while(strend < input.length() && strend != -1) {

            vector.addElement(input.substring(strbegin, strend));
            strbegin = strend + delimLength;
            strend = input.indexOf(delimiter, strend + delimLength);
        }

        // strbegin stays 0 only if no delimiter was found, in which case the whole input is the
        // single element.
        if(strbegin != 0) {
	        vector.addElement(input.substring(strbegin));
			returnString = new String[vector.size()];
	        for ( int i = 0; i < vector.size(); i++ ) {
	            returnString[i] = (String)vector.elementAt(i);
	        }
        }
        else {
        	returnString = new String[1];
        	returnString[0] = input;
        }
        
        return returnString;
    }
	
	public static String[] tokenize(String input, String delim) {
		
		// Every character of delim is a separator and empty runs are skipped, but tokens are
		// trimmed, so "a, ,b" with "," yields "a", "", "b".
		StringTokenizer st = new StringTokenizer(input, delim);
		String[] tokens = new String[st.countTokens()];

		int index = 0;
		while(st.hasMoreTokens()) {

			 String val = st.nextToken();
			 val = val.trim();
			 tokens[index] = val;
			 index++;
		}
		return tokens;
     }
	
	public static String xorTransform(String content, String key){
		
		if(content != null){
			char[] cArr = content.toCharArray();
			char[] keyArr = key.toCharArray();
			if(keyArr.length == 0) return content;
			
			StringBuffer sb = new StringBuffer();
			
			// The key index wraps, so a two-character key applies positions 0,1,0,1. Applying the
			// same key twice restores the content.
			for(int i=0, j=0; i<cArr.length; i++) {
		           
				sb.append((char)(cArr[i] ^ keyArr[j]));
	            
	           if(j < keyArr.length -1 ) {
	               j++;
	           } else {
	           		j = 0;
	           }
			}
			return sb.toString();
		}
		
		return null;	
	}
}
