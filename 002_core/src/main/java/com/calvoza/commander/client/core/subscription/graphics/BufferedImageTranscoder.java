/*
 * Renders Batik output into an in-memory BufferedImage instead of encoded bytes. The constructor
 * sets a fully transparent background hint, createImage supplies the ARGB canvas, and writeImage
 * hands the finished image to a BufferedImageTranscoderOutput. Any other output type makes
 * writeImage throw IllegalArgumentException.
 */
package com.calvoza.commander.client.core.subscription.graphics;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

public class BufferedImageTranscoder extends ImageTranscoder {

	public BufferedImageTranscoder () {
		final Color transparent = new Color (0.0f, 0.0f, 0.0f, 0.0f);

		hints.put (ImageTranscoder.KEY_BACKGROUND_COLOR, transparent);
	}

	@Override
	public void writeImage (final BufferedImage img, final TranscoderOutput output) throws TranscoderException {
		if (output instanceof final BufferedImageTranscoderOutput transcoderOutput) {
			transcoderOutput.setBufferedImage (img);
		}
		else {
			throw new IllegalArgumentException ("Expected a BufferedImageTranscoderOutput");
		}
	}

	@Override
	public BufferedImage createImage (final int width, final int height) {
		// TYPE_INT_ARGB keeps an alpha channel, so the transparent background set in the
		// constructor survives.
		return new BufferedImage (width, height, BufferedImage.TYPE_INT_ARGB);
	}
}
