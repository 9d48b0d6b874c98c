package com.obmebex.gdx.io.persistent.backend;

import com.badlogic.gdx.files.FileHandle;

/**
 * Keeps each record as a UTF-8 text file named after its key inside one folder.
 */
public class FileStorageBackend implements StorageBackend {

    private final FileHandle directory;

    public FileStorageBackend(FileHandle directory) {
        this.directory = directory;
    }

    private FileHandle file(String key) {
        return directory.child(key);
    }

    @Override
    public boolean contains(String key) {
        FileHandle file = file(key);
        return file.exists() && !file.isDirectory();
    }

    @Override
    public String read(String key) {
        if (!contains(key)) {
            return null;
        }
        return file(key).readString("UTF-8");
    }

    @Override
    public boolean write(String key, String data) {
        if (data == null) {
            return false;
        }
        try {
            // writeString creates the folder when it is missing.
            file(key).writeString(data, false, "UTF-8");
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public boolean delete(String key) {
        return contains(key) && file(key).delete();
    }
}
