/*
 * Anchor points that NumberDrawer uses to shift where a drawn number starts.
 */
package app.util;

public enum Alignment {
	Left_Top, Middle_Top, Right_Top, 
	Left_Bottom, Middle_Bottom, Right_Bottom,
	Middle_Middle
}
