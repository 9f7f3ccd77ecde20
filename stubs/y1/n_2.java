// Stand-in for com.badlogic.gdx.graphics.glutils.ShaderProgram (shrunk name y1.n_2).
package y1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class n_2 extends ShaderProgram {
    public n_2(FileHandle vertexShader, FileHandle fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public boolean b0() {
        return isCompiled();
    }

    public String Y() {
        return getLog();
    }

    public void g() {
        bind();
    }

    public void i() {
        end();
    }

    public void h0(String name, float value) {
        setUniformf(name, value);
    }

    public void k0(String name, int value) {
        setUniformi(name, value);
    }

    public void j0(String name, float x, float y, float z) {
        setUniformf(name, x, y, z);
    }
}
