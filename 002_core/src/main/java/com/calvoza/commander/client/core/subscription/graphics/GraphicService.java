/*
 * Turns a Paint's SVG content into PNG thumbnail bytes. Batik first parses the SVG into a graphics
 * tree only to measure its width-to-height ratio. The same input stream is then rewound and
 * transcoded to a PNG a quarter of the paint width wide, with its height set from that ratio. The
 * PNG is decoded and drawn bottom-aligned on a transparent canvas exactly 200 pixels high, and
 * that canvas is encoded as the result. Failures inside the main try are logged and give null.
 */
package com.calvoza.commander.client.core.subscription.graphics;

import com.calvoza.commander.client.core.subscription.cache.Paint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.util.XMLResourceDescriptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;

@Service
public class GraphicService {
	private static final Logger LOGGER = LoggerFactory.getLogger (GraphicService.class);

	/**
	 * Constructeur par défaut.
	 */
	public GraphicService () {
		super ();
	}

	/**
	 * Needs a paint whose content is non-null: the content is read before the try block, so a null
	 * there throws instead of returning null. Every other failure, including a malformed SVG, is
	 * logged and returns null.
	 */
	public byte[] getThumbnail (final Paint paint) {
		// Half the SVG size is only an initial capacity hint; the stream grows as needed.
		final ByteArrayOutputStream bos = new ByteArrayOutputStream (paint.getContent ().length/2);

		final Color transparent = new Color (0.0f, 0.0f, 0.0f, 0.0f);

		try {
			// This one stream feeds both the DOM parser and, later, the PNG transcoder through
			// svgInput; the reset in step 4 rewinds it to the start between the two reads.
			final ByteArrayInputStream bis = new ByteArrayInputStream (paint.getContent ());
			// ---------------------------------------------------------------------------------------------------------
			//   1)  Charge le document XML original.
			// ---------------------------------------------------------------------------------------------------------
			final TranscoderInput svgInput = new TranscoderInput (bis);

			// Modern SVG DOM Document Factory
			final SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory (XMLResourceDescriptor.getXMLParserClassName ());

			// Create an SVG document
			final Document inputDocument = factory.createDocument ("image.svg", bis);

			// ---------------------------------------------------------------------------------------------------------
			//   2)  Initialisations pour ce document.
			// ---------------------------------------------------------------------------------------------------------
			final UserAgent agent = new UserAgentAdapter ();

			// Get the GVT for the document.
			final DocumentLoader loader   = new DocumentLoader  (agent);
			final BridgeContext  context  = new BridgeContext   (agent, loader);
			context.setDynamic (true);
			final GVTBuilder     builder  = new GVTBuilder      ();
			// The graphics tree is only used to measure the drawing; the actual rendering happens
			// later through the PNG transcoder.
			final GraphicsNode   root     = builder.build       (context, inputDocument);

			// ---------------------------------------------------------------------------------------------------------
			//   3)  Détermination des dimensions optimales.
			// ---------------------------------------------------------------------------------------------------------
			final double svgWidth  = root.getPrimitiveBounds().getWidth  ();
			// The ratio from these bounds fixes the thumbnail height; for example, bounds of 400
			// by 200 give a ratio of 2.0.
			final double svgHeigth = root.getPrimitiveBounds().getHeight ();
			final double svgRatio  = svgWidth/svgHeigth;

			LOGGER.trace ("SVG Width : {}", svgWidth);
			LOGGER.trace ("SVG Heigth: {}", svgHeigth);

			// ---------------------------------------------------------------------------------------------------------
			//   4)  Construction.
			// ---------------------------------------------------------------------------------------------------------
			// 4.1) Réinitialise le flux d'entrée.
			bis.reset ();

			// ---------------------------------------------------------------------------------------------------------
			//   5)  Détermination des paramètres optimaux pour le transcodeur PNG.
			// ---------------------------------------------------------------------------------------------------------
			final int surfaceWidth      = paint.getWidth ()/4;
			// The width is divided as integers, so 803 gives 200.
			final int surfaceHeight     = 200;

			final int targetWidth       = surfaceWidth;
			// The height keeps the SVG proportions: a paint width of 800 gives a surfaceWidth of
			// 200, and a ratio of 2.0 then gives 200/2.0 = 100.
			final int targetHeight      = (int) (surfaceWidth/svgRatio);
			// Places the image so its bottom edge sits 4 pixels above the bottom of the canvas:
			// 200 - 100 - 4 = 96, so rows 96 to 195 hold the image. A target taller than 196 gives
			// a negative base, and the canvas cuts off its top.
			final int targetBase        = surfaceHeight - targetHeight - 4;

			LOGGER.trace ("Projection Width : {}", targetWidth);
			LOGGER.trace ("Projection Height: {}", targetHeight);

			// ---------------------------------------------------------------------------------------------------------
			//   6)  Lancement de la transposition.
			// ---------------------------------------------------------------------------------------------------------
			 // 6.1) Préparation des flux intermédiaires et structures associées.
			final ByteArrayOutputStream    intermediateBos    = new ByteArrayOutputStream ();
			// The PNG is written to memory and decoded again in step 7, because the transcoder
			// produces encoded bytes rather than an image that can be drawn.
			final TranscoderOutput         intermediateOutput = new TranscoderOutput (intermediateBos);
			final PNGTranscoder            pngTranscoder      = new PNGTranscoder ();

			// 6.2) Configure le transcodeur PNG.
			pngTranscoder.addTranscodingHint (PNGTranscoder.KEY_BACKGROUND_COLOR,  transparent);
			// Both dimensions are given explicitly, so the transcoder scales the SVG to exactly
			// targetWidth by targetHeight.
			pngTranscoder.addTranscodingHint (PNGTranscoder.KEY_WIDTH,             (float) targetWidth);
			pngTranscoder.addTranscodingHint (PNGTranscoder.KEY_HEIGHT,            (float) targetHeight);

			// 6.3) Transpose le SVG.
			pngTranscoder.transcode (svgInput, intermediateOutput);

			// 6.4) Permet la relecture des flux intermédiaires.
			bis.close ();
			// Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
			// the full PNG.
			intermediateBos.flush ();
			intermediateBos.close ();

			// ---------------------------------------------------------------------------------------------------------
			//   7)  Lecture du fichier intermédiaire.
			// ---------------------------------------------------------------------------------------------------------
			// 7.1) Transforme le ByteArrayOutputStream en tableau de bytes.
			final byte[] intermediateBytes = intermediateBos.toByteArray ();

			// 7.2) Charge l'image dans un BufferedImage.
			final BufferedImage transcodedImage = ImageIO.read (new ByteArrayInputStream (intermediateBytes));

			// ---------------------------------------------------------------------------------------------------------
			//   8)  Génère l'image qui sera conservée, d'une hauteur fixe de 200
			// ---------------------------------------------------------------------------------------------------------
			final BufferedImage outputImage = new BufferedImage (surfaceWidth, surfaceHeight, BufferedImage.TYPE_4BYTE_ABGR);
			// The ABGR type keeps an alpha channel, so the unused area around the image stays
			// transparent in the written PNG.
			final Graphics2D   outputGraphics = outputImage.createGraphics ();

			// 8.1) Arrière plan
			outputGraphics.setBackground    (transparent);
			outputGraphics.setColor         (transparent);
			outputGraphics.fillRect         (0, 0, surfaceWidth, surfaceHeight);

			// 8.2) Image transposée, alignée en bas
			outputGraphics.drawImage (transcodedImage, 0, targetBase, null);

			// ---------------------------------------------------------------------------------------------------------
			//   9)  Sauvegarde l'image PNG en mémoire.
			// ---------------------------------------------------------------------------------------------------------
			// 9.1) Fermeture des flux.
			bis.close ();

			// 9.2) Ecriture réelle
			ImageIO.write (outputImage, "PNG", bos);

			// ---------------------------------------------------------------------------------------------------------
			//   10)  Renvoi les données binaires correspondantes.
			// ---------------------------------------------------------------------------------------------------------
			return bos.toByteArray ();
		} catch (final Exception ex) {
			// Any failure from parsing to encoding ends here, and the partial output is discarded.
			LOGGER.error ("Failed to render thumbnail", ex);
		}

		// Null signals a failed thumbnail, so callers must check for it.
		return null;
	}
}
