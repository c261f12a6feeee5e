/*
 * Contract for a byte sink that can seek, report its position, write and close.
 */
package com.fl.saas;

public interface SeekableByteStream {

    void seek(long offset) throws StorageException;

    long position() throws StorageException;

    int write(byte[] data) throws StorageException;

    void close();

}
