/*
 * Holds the image stored by BufferedImageTranscoder.writeImage, so callers read it with
 * getBufferedImage after transcoding; it is null before then.
 */
package com.calvoza.commander.client.core.subscription.graphics;

import java.awt.image.BufferedImage;

import org.apache.batik.transcoder.TranscoderOutput;

public class BufferedImageTranscoderOutput extends TranscoderOutput {
	private BufferedImage image;

	public void setBufferedImage (final BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getBufferedImage () {
		return image;
	}
}
