/*
 * Holds an image with its position, anchor and owning ScrollView, and draws it; a centre anchor
 * becomes a point offset by half the image's own extent on one axis and half the container's on
 * the other.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem {
	public Image image;

	public int x;

	public int y;

	public int width;

	public int height;

	public int align;

	public ScrollView container;

	public ImageItem(Image image, int x, int y, int align, ScrollView container) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.align = align;
		this.container = container;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	public final void paint(Graphics g) {
		if (align == (Graphics.HCENTER | Graphics.VCENTER)) {
			// Orientation 1 centres across the container's height; any other value centres across
			// its width.
			if (container.orientation == 1) {
				g.drawImage(image, x + (width >> 1),
						y + (container.height >> 1), align);
			} else {
				g.drawImage(image, x + (container.width >> 1),
						y + (height >> 1), align);
			}
		} else {
			g.drawImage(image, x, y, align);
		}
	}
}
