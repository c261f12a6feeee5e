/*
 * Empty type whose only shown use is a null SaveBitmapTask argument.
 */
package app.image;

public final class ImagePlaceholder {
}
