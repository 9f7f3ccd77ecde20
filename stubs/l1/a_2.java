// Stand-in for the shrunk name of com.badlogic.gdx.files.FileHandle (absolute file handles).
package l1;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class a_2 extends FileHandle {
    public a_2(String fileName) {
        super(fileName);
    }

    public a_2(File file) {
        super(file);
    }
}
