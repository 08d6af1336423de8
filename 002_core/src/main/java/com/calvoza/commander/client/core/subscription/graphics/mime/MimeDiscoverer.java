/*
 * Declares how to find the MIME type of content given as bytes, an input stream, an image input
 * stream or a file, the first three also with a file name; every form except the byte forms may
 * throw IOException.
 */
package com.calvoza.commander.client.core.subscription.graphics.mime;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.stream.ImageInputStream;

public interface MimeDiscoverer {
   String discoverMimeType(byte[] content);
   
   String discoverMimeType(byte[] content, String fileName);
   
   String discoverMimeType(InputStream content) throws IOException;
   
   String discoverMimeType(InputStream content, String fileName) throws IOException;
   
   String discoverMimeType(ImageInputStream content) throws IOException;
   
   String discoverMimeType(ImageInputStream content, String fileName) throws IOException;
   
   String discoverMimeType(File file) throws IOException; 
}
