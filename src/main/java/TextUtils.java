import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtils {

	public static Font smallFont;

	public static Font mediumFont;

	private static Font largeFont;

	static {
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
	}

	/**
	 * Draws text wrapped to width at spaces and '\n', one font height per line, using the font
	 * already set on g.
	 */
	public static void drawWrapped(String text, Graphics g, int x, int y,
			int width, int anchor) {
		int height = 0;
		int startIndex = 0;
		int lineBreakIndex = 0;
		int wordBreakIndex = 0;
		int endIndex = 0;

		// fetch the desired font
		Font textFont = g.getFont();
		height = textFont.getHeight();

		// push out individual lines
		while (text != null && text.length() > 0 && startIndex < text.length()) {
			int searchIndex = startIndex;

			// scan through text to extract one line
			while (endIndex < text.length()) {
				int previousEnd = endIndex;
				// Adds one more word to the line for each pass while the text still fits.
				endIndex = text.indexOf(' ', searchIndex);
				if (endIndex == -1)
					endIndex = text.length();

				lineBreakIndex = text.substring(startIndex, endIndex).indexOf(
						'\n');
				wordBreakIndex = text.substring(startIndex, endIndex).indexOf(
						' ');

				// A newline ends the line early; if the text up to it is too wide, the line falls
				// back to the last fitting space, where one lies in this line.
				if (lineBreakIndex != -1) {
					endIndex = (startIndex + lineBreakIndex);
					int len = textFont.substringWidth(text, startIndex,
							endIndex - startIndex);
					if (len > width && previousEnd > startIndex)
						endIndex = previousEnd;
					break;
				} else {
					int len = textFont.substringWidth(text, startIndex,
							endIndex - startIndex);
					if (len <= width) {
						// the words so far still fit, try the next one
						searchIndex = endIndex + 1;
						continue;
					}
					if (wordBreakIndex != -1) {
						endIndex = previousEnd;
						break;
					}
					// a single word wider than the line is split by characters
					int count = 1;
					while (textFont.substringWidth(text, startIndex,
							count) < width)
						count++;
					endIndex = startIndex + count - 1;
					if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
						// Subtraction binds before >>, so with width 100 and text 60 wide the line
						// starts at x + 20.
						g.drawSubstring(
								text,
								startIndex,
								endIndex - startIndex,
								x
										+ (width - textFont.substringWidth(text,
												startIndex, endIndex - startIndex) >> 1),
								y, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawSubstring(text, startIndex, endIndex - startIndex, x, y,
								anchor);
					}
					startIndex = endIndex;
					y += height;
					searchIndex = startIndex;
				}
			}

			// draw the line
			if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
				g.drawSubstring(
						text,
						startIndex,
						endIndex - startIndex,
						x
								+ (width - textFont.substringWidth(text,
										startIndex, endIndex - startIndex) >> 1),
						y, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawSubstring(text, startIndex, endIndex - startIndex, x, y,
						anchor);
			}
			// Skips the space or newline that ended the line.
			startIndex = endIndex + 1;
			y += height;
		}
	}

	/**
	 * Counts lines using the same breaking rules as drawWrapped, so the height it gives matches
	 * what is drawn.
	 */
	public static byte countLines(String text, Font textFont, int width) {
		// The count is a byte, so more than 127 lines wraps around to a negative value.
		byte lines = 0;
		int startIndex = 0;
		int lineBreakIndex = 0;
		int wordBreakIndex = 0;
		int endIndex = 0;

		// count individual lines
		while (text != null && text.length() > 0 && startIndex < text.length()) {
			int searchIndex = startIndex;

			// scan through text to count one line
			while (endIndex < text.length()) {
				int previousEnd = endIndex;
				endIndex = text.indexOf(' ', searchIndex);
				if (endIndex == -1)
					endIndex = text.length();

				lineBreakIndex = text.substring(startIndex, endIndex).indexOf(
						'\n');
				wordBreakIndex = text.substring(startIndex, endIndex).indexOf(
						' ');

				if (lineBreakIndex != -1) {
					endIndex = (startIndex + lineBreakIndex);
					int len = textFont.substringWidth(text, startIndex,
							endIndex - startIndex);
					if (len > width && previousEnd > startIndex)
						endIndex = previousEnd;
					break;
				} else {
					int len = textFont.substringWidth(text, startIndex,
							endIndex - startIndex);
					if (len <= width) {
						// the words so far still fit, try the next one
						searchIndex = endIndex + 1;
						continue;
					}
					if (wordBreakIndex != -1) {
						endIndex = previousEnd;
						break;
					}
					// a single word wider than the line is split by characters
					int count = 1;
					while (textFont.substringWidth(text, startIndex,
							count) < width)
						count++;
					endIndex = startIndex + count - 1;
					startIndex = endIndex;
					searchIndex = endIndex;
					// Each character-split piece of a long word counts as its own line.
					lines++;
				}
			}
			startIndex = endIndex + 1;
			lines++;
		}

		return lines;
	}
}
