package loader

/** The image loader of the Nebula config, under the name AppConfig imports. */
typealias Loader = imageloader.ImageLoader
