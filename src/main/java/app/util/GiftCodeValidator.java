package app.util;

/**
 * Gift codes are 12 characters wide. A wide character (outside 0x00-0xff, such as a Chinese one)
 * counts two, as in the nickname limit.
 */
public class GiftCodeValidator {

	public static final int CODE_WIDTH = 12;

	public static boolean isWideChar(char c) {
		return c > 0xff;
	}

	/**
	 * True when the code's width is not CODE_WIDTH.
	 */
	public static boolean isInvalid(String code) {
		int width = 0;
		for (int i = 0; i < code.length(); i++) {
			width += isWideChar(code.charAt(i)) ? 2 : 1;
		}
		return width != CODE_WIDTH;
	}
}
