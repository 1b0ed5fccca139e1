/*
 * Measures a code's display width, counting every character above 0xff as two, and rejects any
 * width other than 12.
 */
package app.util;

/**
 * Gift codes are 12 characters wide. A wide character (outside 0x00-0xff, such as a Chinese one)
 * counts two, as in the nickname limit.
 */
public class GiftCodeValidator {

	public static boolean isWideChar(char c) {
		return c > 0xff;
	}

	/**
	 * True when the code is not 12 wide.
	 */
	public static boolean isInvalid(String code) {
		int width = 0;
		for (int i = 0; i < code.length(); i++) {
			// Six wide characters give a width of 12, as do twelve narrow ones.
			width += isWideChar(code.charAt(i)) ? 2 : 1;
		}
		return width != 12;
	}
}
