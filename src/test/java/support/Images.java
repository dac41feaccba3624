/*
 * png() encodes a new 36-wide, 64-high RGB image as PNG with ImageIO and returns the bytes.
 */
package support;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Images for ad creatives. */
public final class Images {
    private Images() {
    }

    public static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
