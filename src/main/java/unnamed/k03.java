/*
 * Abstract base that keeps its own Matrix and leaves a(Matrix, Path) for subclasses to implement.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class k03 {
    public final Matrix a = new Matrix();

    public abstract void a(Matrix matrix, Path path);
}
