/*
 * Abstract HomeFragmentHost that only passes its File to the superclass.
 */
package io;

import java.io.File;

public abstract class FileStore extends HomeFragmentHost {
    public FileStore(File file) {
        super(file);
    }
}
