/*
 * Contract for storage that is opened and closed explicitly, reports its length and reads from a
 * given position; every method except isOpen can throw StorageException.
 */
package com.fl.saas;

public interface SeekableStorage {

    void open() throws StorageException;

    boolean isOpen();

    long length() throws StorageException;

    int read(byte[] buffer, long startPos, int size) throws StorageException;

    void write(byte[] buffer, int size) throws StorageException;

    void close() throws StorageException;
}
